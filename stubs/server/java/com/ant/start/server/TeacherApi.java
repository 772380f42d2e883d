/*
 * Registers teacher endpoints on the ApiServer after running server/teacher.sql, each answering
 * with SQL over the shared Store. They cover a seven-day timetable grouped by date with weekday
 * labels and booking counts, sign-in lists and their confirmation, and lookup of a store's
 * students by phone-number prefix for late sign-in. They also cover homework listing and review,
 * and publishing or editing preview and highlight videos. Bad input or a missing row is raised as
 * ApiServer.Fault with a message, and schedule() rejects an unknown scheduleId for the video
 * endpoints.
 */
package com.ant.start.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师：我的课表、签到记录、确认上课、补签找学员、课程视频的回显与发布、作业点评、老师统计。
 * 课节详情、套餐卡、签到与课程视频列表由 CourseApi 答。
 */
class TeacherApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** 一节课与其班级的列。 */
    private static final String SCHEDULE = "SELECT s.scheduleId AS \"id\", s.classId, s.storeId, s.teacherUserId AS \"teacherId\","
            + " s.imgUrl, s.courseName, s.className, s.scheduleCount, s.roomName, s.courseName AS \"periodName\", s.lesson,"
            + " FORMATDATETIME(s.startDate, 'yyyy-MM-dd') AS \"startDate\", s.startTime, s.endTime, st.storeName"
            + " FROM course_schedule s JOIN store st ON st.storeId = s.storeId";

    /** 一份作业与它的签到、学员、课节。 */
    private static final String HOMEWORK = " FROM homework h JOIN sign_in g ON g.id = h.signInId JOIN app_user u ON u.userId = g.userId"
            + " JOIN course_schedule s ON s.scheduleId = g.scheduleId";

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
            for (Map<String, Object> row : store.rows(SCHEDULE + " WHERE s.teacherUserId = ? AND s.startDate BETWEEN ? AND ?"
                    + " ORDER BY s.startDate, s.startTime", Api.str(request, "userId"), from, from.plusDays(6))) {
                String date = (String) row.get("startDate");
                row.put("bookingCount", store.rows("SELECT userId FROM course_booking WHERE scheduleId = ?", row.get("id")).size());
                days.computeIfAbsent(date, d -> Api.map("dateStr", d,
                        "week", WEEK[LocalDate.parse(d).getDayOfWeek().getValue() - 1],
                        "courseManageList", new ArrayList<>()));
                ((List<Object>) days.get(date).get("courseManageList")).add(row);
            }
            return Api.map("scheduleList", new ArrayList<>(days.values()));
        });

        // 上课记录：预约与签到的学员
        server.register("app/v3/chore/signRecord", request -> Api.map("signUserList", store.rows(CourseApi.SIGN_LIST + " LIMIT ?2 OFFSET ?3",
                Api.num(request, "scheduleId", 0), Api.num(request, "limit", 10), Api.offset(request))));

        // 待确认：已签到（含补签）但老师还没确认的学员
        server.register("app/store/signOkUser", request -> Api.map("userList", store.rows(
                "SELECT g.id, u.nickname AS \"name\", u.username AS \"phone\", COALESCE(c.nickname, '') AS \"counselor\""
                        + " FROM sign_in g JOIN app_user u ON u.userId = g.userId JOIN course_schedule s ON s.scheduleId = g.scheduleId"
                        + " LEFT JOIN student m ON m.storeId = s.storeId AND m.userId = g.userId LEFT JOIN app_user c ON c.userId = m.counselorId"
                        + " WHERE g.scheduleId = ? AND g.confirmed = FALSE ORDER BY g.id",
                Api.str(request, "scheduleId"))));

        server.register("app/store/signOk", request -> {
            String ids = Api.str(request, "signIds");
            if (ids.isEmpty()) {
                throw new ApiServer.Fault("没有待确认的学员");
            }
            for (String id : ids.split(",")) {
                if (store.update("UPDATE sign_in SET confirmed = TRUE, confirmedBy = ? WHERE id = ?",
                        Api.str(request, "adminId"), id.trim()) == 0) {
                    throw new ApiServer.Fault("签到记录不存在");
                }
            }
            return "";
        });

        // 补签：按手机号找该门店的学员（有该店的卡、预约、签到或试课，不是该店员工）
        server.register("app/store/signUser", request -> {
            String phone = Api.str(request, "phone");
            if (!phone.matches("\\d{4,11}")) {
                throw new ApiServer.Fault("请输入正确的手机号");
            }
            String ofStore = " JOIN course_schedule s ON s.scheduleId = x.scheduleId WHERE x.userId = u.userId AND s.storeId = ?1)";
            List<Map<String, Object>> users = store.rows("SELECT u.userId, u.nickname AS \"nickName\", u.username AS \"phone\""
                    + " FROM app_user u WHERE u.username LIKE ?2 AND NOT EXISTS(SELECT 1 FROM staff_role r WHERE r.userId = u.userId AND r.storeId = ?1)"
                    + " AND (EXISTS(SELECT 1 FROM user_package p WHERE p.userId = u.userId AND p.storeId = ?1)"
                    + " OR EXISTS(SELECT 1 FROM course_booking x" + ofStore + " OR EXISTS(SELECT 1 FROM sign_in x" + ofStore
                    + " OR EXISTS(SELECT 1 FROM student_try_course x" + ofStore + ") ORDER BY u.userId", Api.num(request, "storeId", 0), phone + "%");
            if (users.isEmpty()) {
                throw new ApiServer.Fault("没有找到该手机号的学员");
            }
            return Api.map("userList", users);
        });

        // 正式会员：该店的正式学员（意向学员、游客不是）
        server.register("app/common/isStoreUser", request -> Api.map("isExist", store.row(
                "SELECT userId FROM student WHERE storeId = ? AND userId = ? AND status = 'formal'",
                Api.str(request, "storeId"), Api.str(request, "userId")) != null));



        // 作业点评：type "0" 待点评，"1" 已点评
        server.register("app/v3/chore/taskAll", request -> Api.map("videoList", store.rows(
                "SELECT h.id AS \"lessonId\", u.nickname AS \"nickName\", s.courseName AS \"category\", h.title AS \"videoName\", s.className,"
                        + " s.lesson AS \"scheduleName\"" + HOMEWORK + " WHERE g.scheduleId = ? AND (h.review IS NULL) = ? ORDER BY h.id LIMIT ? OFFSET ?",
                Api.str(request, "scheduleId"), !"1".equals(Api.str(request, "type")),
                Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/v3/chore/viewTask", request -> {
            Map<String, Object> task = store.row("SELECT u.nickname AS \"nickName\", s.courseName AS \"periodName\", s.courseName AS \"categoryName\","
                    + " h.title AS \"name\", s.className, s.lesson AS \"scheduleName\", FORMATDATETIME(h.submitDate, 'yyyy-MM-dd') AS \"date\","
                    + " COALESCE(h.review, '') AS \"content\", h.videoUrl, h.imgUrl" + HOMEWORK + " WHERE h.id = ?", Api.str(request, "lessonId"));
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
            if (store.update("UPDATE homework SET review = ?, reviewerId = ? WHERE id = ?", content, Api.num(request, "userId", 0),
                    Api.str(request, "lessonId")) == 0) {
                throw new ApiServer.Fault("作业不存在");
            }
            return "";
        });

        // 发布页回显：postType "0" 预告，"1" 集锦
        server.register("app/common/classEcho", request -> {
            Map<String, Object> schedule = schedule(store, Api.str(request, "scheduleId"));
            Map<String, Object> video = store.row("SELECT name AS \"videoName\" FROM video WHERE scheduleId = ? AND lessonKind = ?"
                    + " ORDER BY videoId DESC LIMIT 1", schedule.get("id"), "1".equals(Api.str(request, "type")) ? "RECORD" : "HERALD");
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
            store.update("INSERT INTO video(userId, storeId, name, imgUrl, videoUrl, scheduleId, lessonKind) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    Api.str(request, "userId"), schedule.get("storeId"), Api.str(request, "name"), Api.str(request, "imgUrl"),
                    Api.str(request, "videoUrl"), schedule.get("id"), "2".equals(Api.str(request, "videoType")) ? "RECORD" : "HERALD");
            return "";
        });

        server.register("app/v3/chore/updateVideo", request -> {
            if (store.update("UPDATE video SET videoUrl = ?, imgUrl = ? WHERE videoId = ? AND lessonKind IN ('HERALD', 'RECORD')", Api.str(request, "videoUrl"),
                    Api.str(request, "imgUrl"), Api.str(request, "lessonId")) == 0) {
                throw new ApiServer.Fault("视频不存在");
            }
            return "";
        });

        // 上传表单的课时选择：班级的全部课节
        server.register("app/chore/scheduleClassList", request -> Api.map("scheduleList", store.rows(
                "SELECT s.scheduleId AS \"id\", s.courseName AS \"name\", s.lesson, FORMATDATETIME(s.startDate, 'yyyy-MM-dd') AS \"startDate\""
                        + " FROM course_schedule s WHERE s.classId = ?"
                        + " ORDER BY s.startDate LIMIT ? OFFSET ?",
                Api.str(request, "classId"), Api.num(request, "limit", 10), Api.offset(request))));
    }

    /** 一节课；没有时拒绝。 */
    static Map<String, Object> schedule(Store store, String scheduleId) throws Exception {
        Map<String, Object> schedule = store.row(SCHEDULE + " WHERE s.scheduleId = ?", scheduleId);
        if (schedule == null) {
            throw new ApiServer.Fault("课节不存在");
        }
        return schedule;
    }
}
