package com.ant.start.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师：我的课表、课节详情、签到记录、确认上课、补签、课程视频、作业点评、老师统计。
 */
class TeacherApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** 一节课与其班级的列。 */
    private static final String SCHEDULE = "SELECT s.id, s.classId, c.storeId, c.teacherId, c.imgUrl, c.courseName,"
            + " c.className, c.scheduleCount, c.roomName, c.periodName, c.periodName AS \"name\", s.lesson,"
            + " FORMATDATETIME(s.startDate, 'yyyy-MM-dd') AS \"startDate\", s.startTime, s.endTime,"
            + " t.name AS \"teacherName\", st.storeName"
            + " FROM class_schedule s JOIN class_info c ON c.classId = s.classId"
            + " JOIN staff_teacher t ON t.userId = c.teacherId JOIN store st ON st.storeId = c.storeId";

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/teacher.sql");

        // 从所选日期起 7 天内老师自己的课，按天分组
        server.register("app/v3/chore/teacherSchedule", request -> {
            LocalDate from;
            try {
                from = LocalDate.parse(Api.str(request, "date"), DateTimeFormatter.ofPattern("yyyy-M-d"));
            } catch (RuntimeException e) {
                throw new ApiServer.Fault("日期格式不正确");
            }
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            for (Map<String, Object> row : store.rows(SCHEDULE + " WHERE c.teacherId = ? AND s.startDate BETWEEN ? AND ?"
                    + " ORDER BY s.startDate, s.startTime", Api.str(request, "userId"), from, from.plusDays(6))) {
                String date = (String) row.get("startDate");
                row.put("bookingCount", count(store, "appointmentStatus = '0'", row.get("id")));
                days.computeIfAbsent(date, d -> Api.map("dateStr", d,
                        "week", WEEK[LocalDate.parse(d).getDayOfWeek().getValue() - 1],
                        "courseManageList", new ArrayList<>()));
                ((List<Object>) days.get(date).get("courseManageList")).add(row);
            }
            return Api.map("scheduleList", new ArrayList<>(days.values()));
        });

        // 课节详情：班级、本节课、全部课节与签到名单
        server.register("app/v3/store/scheduleAll", request -> {
            Map<String, Object> schedule = schedule(store, Api.str(request, "scheduleId"));
            String userId = Api.str(request, "userId");
            Map<String, Object> mine = store.row("SELECT signIn, appointmentStatus FROM sign_in WHERE scheduleId = ? AND userId = ?",
                    schedule.get("id"), userId);
            schedule.put("signIn", mine == null ? "1" : mine.get("signIn"));
            schedule.put("appointmentStatus", mine == null ? "1" : mine.get("appointmentStatus"));
            schedule.put("signCount", count(store, "signIn IN ('0', '2')", schedule.get("id")));
            boolean teacher = String.valueOf(schedule.get("teacherId")).equals(userId);
            return Api.map("scheduleClass", schedule,
                    "scheduleClassList", store.rows("SELECT FORMATDATETIME(s.startDate, 'yyyy-MM-dd') AS \"startDate\", s.startTime,"
                            + " c.className, c.roomName, s.lesson, c.periodName AS \"name\" FROM class_schedule s"
                            + " JOIN class_info c ON c.classId = s.classId WHERE s.classId = ? ORDER BY s.startDate", schedule.get("classId")),
                    "courseSignList", store.rows("SELECT u.imgUrl, u.nickname AS \"nickName\", u.username AS \"phone\","
                            + " g.signDate AS \"signTim\", g.signIn, g.appointmentStatus FROM sign_in g"
                            + " JOIN app_user u ON u.userId = g.userId WHERE g.scheduleId = ? ORDER BY g.id", schedule.get("id")),
                    "isOneself", teacher, "isTeacher", teacher,
                    "isRole", store.row("SELECT userId FROM staff_role WHERE userId = ? AND storeId = ?", userId, schedule.get("storeId")) != null,
                    "tryCourse", false);
        });

        server.register("app/v3/chore/signRecord", request -> Api.map("signUserList", store.rows(
                "SELECT u.imgUrl, u.nickname AS \"nickName\", u.username AS \"phone\", g.signDate AS \"date\", g.bookingDate,"
                        + " g.signIn, g.appointmentStatus FROM sign_in g JOIN app_user u ON u.userId = g.userId"
                        + " WHERE g.scheduleId = ? ORDER BY g.id LIMIT ? OFFSET ?",
                Api.str(request, "scheduleId"), Api.num(request, "limit", 10), Api.offset(request))));

        // 待确认：已签到（含补签）但老师还没确认的学员
        server.register("app/store/signOkUser", request -> Api.map("userList", store.rows(
                "SELECT g.id, u.nickname AS \"name\", u.username AS \"phone\", COALESCE(m.counselor, '') AS \"counselor\""
                        + " FROM sign_in g JOIN app_user u ON u.userId = g.userId JOIN class_schedule s ON s.id = g.scheduleId"
                        + " JOIN class_info c ON c.classId = s.classId"
                        + " LEFT JOIN store_student m ON m.storeId = c.storeId AND m.userId = g.userId"
                        + " WHERE g.scheduleId = ? AND g.signIn IN ('0', '2') AND g.confirmed = FALSE ORDER BY g.id",
                Api.str(request, "scheduleId"))));

        server.register("app/store/signOk", request -> {
            String ids = Api.str(request, "signIds");
            if (ids.isEmpty()) {
                throw new ApiServer.Fault("没有待确认的学员");
            }
            for (String id : ids.split(",")) {
                if (store.update("UPDATE sign_in SET confirmed = TRUE, confirmedBy = ? WHERE id = ? AND signIn IN ('0', '2')",
                        Api.str(request, "adminId"), id.trim()) == 0) {
                    throw new ApiServer.Fault("签到记录不存在");
                }
            }
            return "";
        });

        // 补签：按手机号找学员
        server.register("app/store/signUser", request -> {
            String phone = Api.str(request, "phone");
            if (!phone.matches("\\d{4,11}")) {
                throw new ApiServer.Fault("请输入正确的手机号");
            }
            List<Map<String, Object>> users = store.rows("SELECT userId, nickname AS \"nickName\", username AS \"phone\""
                    + " FROM app_user WHERE username LIKE ? ORDER BY userId", phone + "%");
            if (users.isEmpty()) {
                throw new ApiServer.Fault("没有找到该手机号的学员");
            }
            return Api.map("userList", users);
        });

        server.register("app/common/isStoreUser", request -> Api.map("isExist", store.row(
                "SELECT userId FROM store_student WHERE storeId = ? AND userId = ?",
                Api.str(request, "storeId"), Api.str(request, "userId")) != null));

        // 套餐卡：type "1" 为店员替学员（signUserId）查
        server.register("app/store/userPackages", request -> {
            String owner = Api.str(request, "signUserId").isEmpty() ? Api.str(request, "userId") : Api.str(request, "signUserId");
            return Api.map("cardMap", Api.map("cardTypeName", "套餐卡", "cardList", store.rows(
                    "SELECT p.id, p.packageId, p.packageName, p.status, p.freeze, p.startDate, p.category, p.remainingDays,"
                            + " p.consume, p.residueDegree, p.number, p.buyDate, s.storeName,"
                            + " CASE WHEN p.status = '2' THEN '' ELSE p.consume || '天' END AS \"countDown\""
                            + " FROM teacher_student_card p JOIN store s ON s.storeId = p.storeId"
                            + " WHERE p.userId = ? AND (? = '' OR p.storeId = ?) ORDER BY p.id",
                    owner, Api.str(request, "storeId"), Api.str(request, "storeId"))));
        });

        server.register("app/user/checkCard", request -> {
            Map<String, Object> card = card(store, Api.str(request, "cardId"));
            boolean active = "2".equals(card.get("status"));
            return Api.map("isActivation", active, "tips", active ? "该套餐卡已激活"
                    : "激活后开始计算有效期（" + card.get("consume") + "天），确定激活“" + card.get("packageName") + "”吗？");
        });

        server.register("app/user/activeCard", request -> {
            card(store, Api.str(request, "cardId"));
            store.update("UPDATE teacher_student_card SET status = '2', startDate = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd')"
                    + " WHERE id = ?", Api.str(request, "cardId"));
            return "";
        });

        // 签到：学员自己扫码（type "1"），或店员补签（type "0"，signUserId 为学员）
        server.register("app/store/signCourse", request -> {
            Map<String, Object> schedule = schedule(store, Api.str(request, "scheduleId"));
            boolean makeUp = !Api.str(request, "signUserId").isEmpty();
            String user = makeUp ? Api.str(request, "signUserId") : Api.str(request, "userId");
            Map<String, Object> sign = store.row("SELECT id, signIn FROM sign_in WHERE scheduleId = ? AND userId = ?",
                    schedule.get("id"), user);
            if (sign != null && !"1".equals(sign.get("signIn"))) {
                throw new ApiServer.Fault("该学员本节课已签到");
            }
            String cardId = Api.str(request, "userSetId");
            boolean useCard = !cardId.isEmpty() && !"0".equals(Api.str(request, "packageId"));
            if (useCard) {
                Map<String, Object> card = card(store, cardId);
                if (!String.valueOf(card.get("userId")).equals(user)) {
                    throw new ApiServer.Fault("套餐卡不属于该学员");
                }
                if (!"2".equals(card.get("status")) || Boolean.TRUE.equals(card.get("freeze"))) {
                    throw new ApiServer.Fault("套餐卡未激活或已冻结");
                }
                if (!"1".equals(card.get("category")) && ((Number) card.get("residueDegree")).intValue() <= 0) {
                    throw new ApiServer.Fault("套餐卡次数已用完");
                }
                store.update("UPDATE teacher_student_card SET residueDegree = residueDegree - 1 WHERE id = ? AND category <> '1'", cardId);
            }
            String now = java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            Object[] values = {makeUp ? "2" : "0", now, useCard ? cardId : null, makeUp ? Api.str(request, "adminId") : null,
                    Api.str(request, "retroactiveNote"), Api.str(request, "imgUrls")};
            if (sign == null) {
                store.update("INSERT INTO sign_in(signIn, signDate, userPackageId, adminId, retroactiveNote, imgUrls, scheduleId, userId)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", concat(values, schedule.get("id"), user));
            } else {
                store.update("UPDATE sign_in SET signIn = ?, signDate = ?, userPackageId = ?, adminId = ?, retroactiveNote = ?,"
                        + " imgUrls = ? WHERE id = ?", concat(values, sign.get("id")));
            }
            return "";
        });

        // 作业点评：type "0" 待点评，"1" 已点评
        server.register("app/v3/chore/taskAll", request -> Api.map("videoList", store.rows(
                "SELECT h.lessonId, u.nickname AS \"nickName\", c.categoryName AS \"category\", h.videoName, c.className,"
                        + " s.lesson AS \"scheduleName\" FROM teacher_homework h JOIN app_user u ON u.userId = h.userId"
                        + " JOIN class_schedule s ON s.id = h.scheduleId JOIN class_info c ON c.classId = s.classId"
                        + " WHERE h.scheduleId = ? AND (h.content = '') = ? ORDER BY h.lessonId LIMIT ? OFFSET ?",
                Api.str(request, "scheduleId"), !"1".equals(Api.str(request, "type")),
                Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/v3/chore/viewTask", request -> {
            Map<String, Object> task = store.row("SELECT u.nickname AS \"nickName\", c.periodName, c.categoryName, h.videoName AS \"name\","
                    + " c.className, s.lesson AS \"scheduleName\", h.submitDate AS \"date\", h.content, h.videoUrl, h.imgUrl"
                    + " FROM teacher_homework h JOIN app_user u ON u.userId = h.userId JOIN class_schedule s ON s.id = h.scheduleId"
                    + " JOIN class_info c ON c.classId = s.classId WHERE h.lessonId = ?", Api.str(request, "lessonId"));
            if (task == null) {
                throw new ApiServer.Fault("作业不存在");
            }
            return Api.map("videoLesson", task);
        });

        server.register("app/v3/chore/taskReview", request -> {
            String content = Api.str(request, "content").trim();
            if (content.isEmpty()) {
                throw new ApiServer.Fault("请输入点评内容");
            }
            if (store.update("UPDATE teacher_homework SET content = ? WHERE lessonId = ?", content, Api.str(request, "lessonId")) == 0) {
                throw new ApiServer.Fault("作业不存在");
            }
            return "";
        });

        // 老师统计：本人（homeTeacher）或店长查看某位老师（teacherDetails）；dateStr 为 yyyy-MM，空则全部
        ApiServer.Handler teacherStats = request -> {
            String teacherId = Api.str(request, "teacherId").isEmpty() ? Api.str(request, "userId") : Api.str(request, "teacherId");
            Map<String, Object> teacher = store.row("SELECT name, sex, entryDate FROM staff_teacher WHERE userId = ?", teacherId);
            if (teacher == null) {
                throw new ApiServer.Fault("该员工不是老师");
            }
            String where = " WHERE c.teacherId = ? AND c.storeId = ? AND (? = '' OR FORMATDATETIME(s.startDate, 'yyyy-MM') = ?)";
            Object[] args = {teacherId, Api.str(request, "storeId"), Api.str(request, "dateStr"), Api.str(request, "dateStr")};
            String signs = "(SELECT COUNT(*) FROM sign_in g WHERE g.scheduleId = s.id AND g.signIn IN ('0', '2')";
            Map<String, Object> totals = store.row("SELECT COUNT(DISTINCT c.classId) AS \"countPeriod\", COUNT(*) AS \"countSchedule\","
                    + " COALESCE(SUM(" + signs + ")), 0) AS \"signCount\" FROM class_schedule s"
                    + " JOIN class_info c ON c.classId = s.classId" + where, args);
            teacher.putAll(totals);
            List<Map<String, Object>> list = store.rows("SELECT s.id AS \"scheduleId\", c.className,"
                    + " FORMATDATETIME(s.startDate, 'yyyy-MM-dd') AS \"startDate\", c.periodName, s.lesson,"
                    + " " + signs + " AND g.userId IN (SELECT m.userId FROM store_student m WHERE m.storeId = c.storeId)) AS \"userSignCount\","
                    + " " + signs + " AND g.userId NOT IN (SELECT m.userId FROM store_student m WHERE m.storeId = c.storeId)) AS \"trySignCount\","
                    + " " + signs + ") AS \"signCount\" FROM class_schedule s JOIN class_info c ON c.classId = s.classId" + where
                    + " ORDER BY s.startDate DESC, s.startTime LIMIT ? OFFSET ?",
                    concat(args, Api.num(request, "limit", 10), Api.offset(request)));
            return Api.map("teacherMap", Api.map("teacherMap", teacher, "scheduleList", list));
        };
        server.register("app/storemng/home/homeTeacher", teacherStats);
        server.register("app/storemng/administration/teacherDetails", teacherStats);

        // 课程视频：课程预告（type '0'）与课程集锦（type '1'）
        server.register("app/v3/chore/heraldVideo", request -> classVideos(store, request, "0"));
        server.register("app/v3/chore/recordVideo", request -> classVideos(store, request, "1"));

        // 发布页回显：postType "0" 预告，"1" 集锦
        server.register("app/common/classEcho", request -> {
            Map<String, Object> schedule = schedule(store, Api.str(request, "scheduleId"));
            Map<String, Object> video = store.row("SELECT videoName FROM class_video WHERE scheduleId = ? AND type = ?"
                    + " ORDER BY lessonId DESC LIMIT 1", schedule.get("id"), Api.str(request, "type"));
            return Api.map("echoMap", Api.map("courseName", schedule.get("courseName"), "className", schedule.get("className"),
                    "scheduleCount", schedule.get("scheduleCount"), "periodName", schedule.get("periodName"),
                    "scheduleName", schedule.get("lesson"),
                    "videoName", video != null ? video.get("videoName")
                            : schedule.get("lesson") + ("1".equals(Api.str(request, "type")) ? "课堂集锦" : "预告")));
        });

        // videoType "1" 来自课程预告，"2" 来自课程集锦
        server.register("app/v3/chore/uploadCourseVideo", request -> {
            Map<String, Object> schedule = schedule(store, Api.str(request, "scheduleId"));
            if (Api.str(request, "videoUrl").isEmpty()) {
                throw new ApiServer.Fault("视频上传地址不能为空");
            }
            store.update("INSERT INTO class_video(scheduleId, type, videoName, videoUrl, imgUrl) VALUES (?, ?, ?, ?, ?)",
                    schedule.get("id"), "2".equals(Api.str(request, "videoType")) ? "1" : "0", Api.str(request, "name"),
                    Api.str(request, "videoUrl"), Api.str(request, "imgUrl"));
            return "";
        });

        server.register("app/v3/chore/updateVideo", request -> {
            if (store.update("UPDATE class_video SET videoUrl = ?, imgUrl = ? WHERE lessonId = ?", Api.str(request, "videoUrl"),
                    Api.str(request, "imgUrl"), Api.str(request, "lessonId")) == 0) {
                throw new ApiServer.Fault("视频不存在");
            }
            return "";
        });

        // 上传表单的课时选择：班级的全部课节
        server.register("app/chore/scheduleClassList", request -> Api.map("scheduleList", store.rows(
                "SELECT s.id, c.periodName AS \"name\", s.lesson, FORMATDATETIME(s.startDate, 'yyyy-MM-dd') AS \"startDate\""
                        + " FROM class_schedule s JOIN class_info c ON c.classId = s.classId WHERE s.classId = ?"
                        + " ORDER BY s.startDate LIMIT ? OFFSET ?",
                Api.str(request, "classId"), Api.num(request, "limit", 10), Api.offset(request))));
    }

    private static Object[] concat(Object[] head, Object... tail) {
        Object[] all = java.util.Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }

    private static Map<String, Object> classVideos(Store store, com.google.gson.JsonObject request, String type) throws Exception {
        return Api.map("videoList", store.rows("SELECT v.lessonId, v.videoUrl, v.videoName, v.imgUrl, c.periodName,"
                + " s.lesson AS \"scheduleName\", FORMATDATETIME(s.startDate, 'yyyy-MM-dd') AS \"startDate\" FROM class_video v"
                + " JOIN class_schedule s ON s.id = v.scheduleId JOIN class_info c ON c.classId = s.classId"
                + " WHERE v.scheduleId = ? AND v.type = ? ORDER BY v.lessonId DESC LIMIT ? OFFSET ?",
                Api.str(request, "scheduleId"), type, Api.num(request, "limit", 10), Api.offset(request)));
    }

    /** 一张套餐卡；没有时拒绝。 */
    private static Map<String, Object> card(Store store, String cardId) throws Exception {
        Map<String, Object> card = store.row("SELECT * FROM teacher_student_card WHERE id = ?", cardId);
        if (card == null) {
            throw new ApiServer.Fault("套餐卡不存在");
        }
        return card;
    }

    /** 一节课；没有时拒绝。 */
    static Map<String, Object> schedule(Store store, String scheduleId) throws Exception {
        Map<String, Object> schedule = store.row(SCHEDULE + " WHERE s.id = ?", scheduleId);
        if (schedule == null) {
            throw new ApiServer.Fault("课节不存在");
        }
        return schedule;
    }

    /** 一节课里满足条件的签到记录数。 */
    private static long count(Store store, String where, Object scheduleId) throws Exception {
        return ((Number) store.row("SELECT COUNT(*) AS n FROM sign_in WHERE scheduleId = ? AND " + where, scheduleId).get("n")).longValue();
    }
}
