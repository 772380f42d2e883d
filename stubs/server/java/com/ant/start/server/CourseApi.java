package com.ant.start.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Courses (student side): a schedule's details and videos, bookings, trial requests, sub-accounts,
 * the store timetable, package cards (check and activate) and the class QR sign-in.
 */
class CourseApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** A schedule's videos (video.scheduleId) with the asking user's like / favourite state. */
    static final String VIDEOS = "SELECT v.videoId AS \"lessonId\", v.videoUrl AS \"videoUrl\", v.name AS \"videoName\","
            + " v.name AS \"name\", v.imgUrl AS \"imgUrl\", v.imgUrl AS \"imgUrl1\", " + VideoApi.followColumns("v.videoId", "1") + ","
            + " s.className AS \"scheduleName\", s.className AS \"className\", s.lesson AS \"periodName\", u.nickname AS \"nickName\","
            + " CAST(s.startDate AS VARCHAR) AS \"startDate\", " + VideoApi.comments("v.videoId") + " AS \"commentCount\", '1' AS \"status\""
            + " FROM video v JOIN course_schedule s ON s.scheduleId = v.scheduleId JOIN app_user u ON u.userId = v.userId";

    /** A class's bookings and sign-ins (?1 = scheduleId), one row a student: signed first, then the booked. */
    static final String SIGN_LIST = "SELECT COALESCE(u.imgUrl, '') AS \"imgUrl\", COALESCE(u.nickname, '') AS \"nickName\","
            + " COALESCE(u.username, '') AS \"phone\", COALESCE(FORMATDATETIME(g.signDate, 'yyyy-MM-dd HH:mm'), '') AS \"date\","
            + " COALESCE(FORMATDATETIME(b.bookingDate, 'yyyy-MM-dd HH:mm'), '') AS \"bookingDate\", COALESCE(g.signIn, '1') AS \"signIn\","
            + " CASE WHEN b.userId IS NULL THEN '1' ELSE '0' END AS \"appointmentStatus\","
            + " COALESCE(g.imgUrls, '') AS \"imgUrls\", COALESCE(g.retroactiveNote, '') AS \"retroactiveNote\""
            + " FROM (SELECT userId FROM course_booking WHERE scheduleId = ?1 UNION SELECT userId FROM sign_in WHERE scheduleId = ?1) p"
            + " LEFT JOIN app_user u ON u.userId = p.userId LEFT JOIN sign_in g ON g.scheduleId = ?1 AND g.userId = p.userId"
            + " LEFT JOIN course_booking b ON b.scheduleId = ?1 AND b.userId = p.userId"
            + " ORDER BY g.id IS NULL, g.id, b.bookingDate, p.userId";

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/course.sql");

        // 课程详情（学员）：getScheduleAll 与 getStoreCourseDetails 同一路径，答复含两者的字段
        server.register("app/v3/store/scheduleAll", request -> {
            Map<String, Object> s = schedule(store, Api.str(request, "scheduleId"));
            int scheduleId = (Integer) s.get("scheduleId");
            int userId = Api.num(request, "userId", 0);
            String status = booked(store, scheduleId, userId) ? "0" : "1";
            boolean signed = store.row("SELECT 1 FROM sign_in WHERE scheduleId = ? AND userId = ?", scheduleId, userId) != null;
            boolean applied = store.row("SELECT 1 FROM student_try_course WHERE scheduleId = ? AND userId = ?", scheduleId, userId) != null;
            Map<String, Object> teacher = store.row("SELECT nickname FROM app_user WHERE userId = ?", s.get("teacherUserId"));
            String teacherName = teacher == null ? "" : (String) teacher.get("nickname");
            Object signCount = store.row("SELECT COUNT(*) AS n FROM course_booking WHERE scheduleId = ?", scheduleId).get("n");
            boolean mine = Integer.valueOf(userId).equals(s.get("teacherUserId"));
            return Api.map(
                    "schedule", Api.map("tryCourse", s.get("tryCourse"), "apply", applied, "appointmentStatus", status,
                            "imgUrl", s.get("imgUrl"), "courseName", s.get("courseName"), "className", s.get("className"),
                            "scheduleCount", s.get("scheduleCount"), "nickName", teacherName),
                    "videoList", store.rows(VIDEOS + " WHERE v.scheduleId = ? ORDER BY v.videoId DESC LIMIT ? OFFSET ?",
                            userId, userId, scheduleId, Api.num(request, "limit", 10), Api.offset(request)),
                    "scheduleClass", Api.map("id", scheduleId, "imgUrl", s.get("imgUrl"), "courseName", s.get("courseName"),
                            "className", s.get("className"), "scheduleCount", s.get("scheduleCount"), "teacherName", teacherName,
                            "signIn", signed ? "0" : "1", "appointmentStatus", status, "roomName", s.get("roomName"),
                            "lesson", s.get("lesson"), "signCount", String.valueOf(signCount), "startDate", s.get("startDate"),
                            "startTime", s.get("startTime"), "endTime", s.get("endTime"), "name", s.get("courseName")),
                    "scheduleClassList", store.rows("SELECT CAST(startDate AS VARCHAR) AS \"startDate\", startTime AS \"startTime\","
                            + " className AS \"className\", roomName AS \"roomName\", lesson AS \"lesson\", courseName AS \"name\""
                            + " FROM course_schedule WHERE classId = ? ORDER BY startDate", s.get("classId")),
                    "courseSignList", signList(store, scheduleId),
                    "isOneself", mine,
                    "isRole", store.row("SELECT 1 FROM staff_role WHERE userId = ? AND storeId = ?", userId, s.get("storeId")) != null,
                    "isTeacher", mine, "tryCourse", s.get("tryCourse"));
        });

        // 预约 type 0 / 取消预约 type 1
        server.register("app/store/courseAppointment", request -> {
            int scheduleId = (Integer) schedule(store, Api.str(request, "scheduleId")).get("scheduleId");
            int userId = user(store, request);
            boolean booked = booked(store, scheduleId, userId);
            if (Api.str(request, "type").equals("0")) {
                if (booked) {
                    throw new ApiServer.Fault("您已预约该课程");
                }
                store.update("INSERT INTO course_booking(scheduleId, userId) VALUES (?, ?)", scheduleId, userId);
            } else {
                if (!booked) {
                    throw new ApiServer.Fault("您未预约该课程");
                }
                store.update("DELETE FROM course_booking WHERE scheduleId = ? AND userId = ?", scheduleId, userId);
            }
            return "";
        });

        server.register("app/store/tryApply", request -> {
            Map<String, Object> s = schedule(store, Api.str(request, "scheduleId"));
            int userId = user(store, request);
            if (!(Boolean) s.get("tryCourse")) {
                throw new ApiServer.Fault("该课程不开放试课");
            }
            if (store.row("SELECT 1 FROM student_try_course WHERE scheduleId = ? AND userId = ?", s.get("scheduleId"), userId) != null) {
                throw new ApiServer.Fault("您已申请过试课");
            }
            // 顾问为学员约的试课（StudentApi addTryCourse）与店长的试课申请读同一张表
            store.update("INSERT INTO student_try_course(userId, storeId, scheduleId) VALUES (?, ?, ?)", userId, s.get("storeId"), s.get("scheduleId"));
            return "";
        });

        server.register("app/user/MySubAccount", request -> Api.map("subList", store.rows(
                "SELECT FALSE AS \"yn\", u.userId AS \"userId\", u.realname AS \"realname\", u.username AS \"phone\""
                        + " FROM sub_account a JOIN app_user u ON u.userId = a.userId WHERE a.parentUserId = ? ORDER BY u.userId",
                user(store, request))));

        // 课程预告 / 课程锦集 / 佳作欣赏（学员详情页与门店课程详情页）
        registerVideos(server, "app/v3/store/heraldVideo", "HERALD");
        registerVideos(server, "app/v3/store/recordVideo", "RECORD");
        registerVideos(server, "app/v3/store/taskVideo", "TASK");
        registerVideos(server, "app/v3/chore/heraldVideo", "HERALD");
        registerVideos(server, "app/v3/chore/recordVideo", "RECORD");

        // 门店课表：从 dateStr 起 7 天，每天的课程；type 1 是请求者（老师）自己的课表
        server.register("app/store/courseManage", request -> {
            boolean mine = "1".equals(Api.str(request, "type"));
            LocalDate from;
            try {
                from = LocalDate.parse(Api.str(request, "dateStr"), DateTimeFormatter.ofPattern("y-M-d"));
            } catch (Exception e) {
                throw new ApiServer.Fault("日期格式不正确");
            }
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate day = from.plusDays(i);
                days.add(Api.map("dateStr", day.toString(), "week", WEEK[day.getDayOfWeek().getValue() - 1],
                        "courseManageList", store.rows("SELECT s.classId AS \"classId\", s.scheduleId AS \"id\", s.imgUrl AS \"imgUrl\","
                                + " s.className AS \"className\", s.lesson AS \"periodName\", s.courseName AS \"name\", s.lesson AS \"lesson\","
                                + " s.startTime AS \"startTime\", s.endTime AS \"endTime\", u.nickname AS \"teacherName\""
                                + " FROM course_schedule s LEFT JOIN app_user u ON u.userId = s.teacherUserId"
                                + " WHERE s.storeId = ? AND s.startDate = ? AND (? OR s.teacherUserId = ?) ORDER BY s.startTime",
                                Api.num(request, "storeId", 0), java.sql.Date.valueOf(day), !mine, Api.num(request, "userId", 0))));
            }
            return Api.map("scheduleList", days);
        });

        // 签到可用的套餐卡：签到学员在该门店未失效（未激活、未生效、生效中）的卡
        server.register("app/store/userPackages", request -> {
            int signUserId = Api.num(request, "signUserId", 0);
            Map<String, Object> course = Api.str(request, "scheduleId").isEmpty() ? null
                    : store.row("SELECT courseName FROM course_schedule WHERE scheduleId = ?", Api.num(request, "scheduleId", 0));
            return Api.map("cardMap", Api.map(
                    "cardTypeName", course == null ? "" : course.get("courseName") + " 可用套餐卡",
                    "cardList", store.rows("SELECT p.id AS \"id\", p.packageId AS \"packageId\", p.packageName AS \"packageName\","
                            + " p.status AS \"status\", p.isFreeze AS \"freeze\", CAST(p.startDate AS VARCHAR) AS \"startDate\","
                            + " COALESCE(GREATEST(DATEDIFF('DAY', CURRENT_DATE, p.activateBy), 0) || '天', '') AS \"countDown\", p.category AS \"category\","
                            + " CASE WHEN p.startDate IS NULL THEN p.consume ELSE GREATEST(p.consume - DATEDIFF('DAY', p.startDate, CURRENT_DATE), 0) END AS \"remainingDays\","
                            + " p.consume AS \"consume\", p.residueDegree AS \"residueDegree\", p.number AS \"number\","
                            + " CAST(p.buyDate AS VARCHAR) AS \"buyDate\", st.storeName AS \"storeName\""
                            + " FROM user_package p JOIN store st ON st.storeId = p.storeId"
                            + " WHERE p.userId = ? AND (? = 0 OR p.storeId = ?) AND p.status IN ('0', '1', '2') ORDER BY p.id",
                            signUserId, Api.num(request, "storeId", 0), Api.num(request, "storeId", 0))));
        });

        // 查卡：未激活 / 未生效的卡可以激活（isActivation），其余给出卡的状态
        server.register("app/user/checkCard", request -> {
            Map<String, Object> card = card(store, request);
            switch ((String) card.get("status")) {
                case "0":
                case "1":
                    return Api.map("isActivation", true, "tips", "激活后「" + card.get("packageName") + "」开始计算有效期，确定激活吗？");
                case "2":
                    return Api.map("isActivation", false, "tips", "该套餐卡已激活" + (card.get("endDate") == null ? "" : "，有效期至" + card.get("endDate")));
                case "5":
                    return Api.map("isActivation", false, "tips", "该套餐卡已退款");
                default:
                    return Api.map("isActivation", false, "tips", "该套餐卡已失效");
            }
        });

        // 激活：从今天起算，限时卡（含限时限次）按有效天数定结束日
        server.register("app/user/activeCard", request -> {
            Map<String, Object> card = card(store, request);
            if (!"0".equals(card.get("status")) && !"1".equals(card.get("status"))) {
                throw new ApiServer.Fault("2".equals(card.get("status")) ? "该套餐卡已激活" : "该套餐卡无需激活");
            }
            store.update("UPDATE user_package SET status = '2', startDate = CURRENT_DATE,"
                    + " endDate = CASE WHEN category = '2' THEN NULL ELSE DATEADD('DAY', consume, CURRENT_DATE) END"
                    + " WHERE id = ?", card.get("id"));
            return "";
        });

        // 扫码签到：用一张已激活的卡签到该节课，限次卡扣一次
        server.register("app/store/signCourse", request -> {
            Map<String, Object> s = schedule(store, Api.str(request, "scheduleId"));
            // a teacher's make-up sign-in (补签) names the student in signUserId (MakeUpActivity: in userId, with adminId)
            boolean makeUp = !Api.str(request, "signUserId").isEmpty() || !Api.str(request, "adminId").isEmpty();
            int userId = Api.str(request, "signUserId").isEmpty() ? user(store, request) : Api.num(request, "signUserId", 0);
            // packageId "0" 或空（意向会员/游客的补签）：不使用套餐卡
            String packageId = Api.str(request, "packageId");
            Map<String, Object> card = packageId.isEmpty() || "0".equals(packageId) ? null : usableCard(store, request, userId);
            if (store.row("SELECT 1 FROM sign_in WHERE scheduleId = ? AND userId = ?", s.get("scheduleId"), userId) != null) {
                throw new ApiServer.Fault("您已签到过该课程");
            }
            store.update("INSERT INTO sign_in(scheduleId, userId, cardId, signIn, imgUrls, retroactiveNote) VALUES (?, ?, ?, ?, ?, ?)",
                    s.get("scheduleId"), userId, card == null ? null : card.get("id"), makeUp ? "2" : "0",
                    Api.str(request, "imgUrls"), Api.str(request, "retroactiveNote"));
            if (card != null && !"1".equals(card.get("category"))) {
                store.update("UPDATE user_package SET residueDegree = residueDegree - 1 WHERE id = ?", card.get("id"));
            }
            // 签到了试课的那节课：试课已上
            store.update("UPDATE student_try_course SET status = 'DONE' WHERE scheduleId = ? AND userId = ?", s.get("scheduleId"), userId);
            return "";
        });
    }

    /** Cards not activated whose activateBy has come take effect from that day, as activeCard would have set them. */
    static void cardsDue(Store store) throws Exception {
        store.update("UPDATE user_package SET status = '2', startDate = activateBy,"
                + " endDate = CASE WHEN category = '2' THEN NULL ELSE DATEADD('DAY', consume, activateBy) END"
                + " WHERE status IN ('0', '1') AND activateBy <= CURRENT_DATE");
    }

    /** The user's card named by userSetId, active, not frozen, with classes left (限时卡 have no count). */
    private static Map<String, Object> usableCard(Store store, JsonObject request, int userId) throws Exception {
        Map<String, Object> card = store.row("SELECT id, status, category, residueDegree, isFreeze FROM user_package WHERE id = ? AND userId = ?",
                Api.num(request, "userSetId", 0), userId);
        if (card == null) {
            throw new ApiServer.Fault("套餐卡不存在");
        }
        if (!"2".equals(card.get("status"))) {
            throw new ApiServer.Fault("请先激活套餐卡");
        }
        if ((Boolean) card.get("isFreeze")) {
            throw new ApiServer.Fault("该套餐卡已冻结");
        }
        if (!"1".equals(card.get("category")) && (Integer) card.get("residueDegree") <= 0) {
            throw new ApiServer.Fault("套餐卡剩余次数不足");
        }
        return card;
    }

    private static void registerVideos(ApiServer server, String path, String kind) {
        server.register(path, request -> {
            int userId = Api.num(request, "userId", 0);
            return Api.map("videoList", server.store.rows(VIDEOS + " WHERE v.scheduleId = ? AND v.lessonKind = ?"
                            + " ORDER BY v.videoId DESC LIMIT ? OFFSET ?", userId, userId, Api.num(request, "scheduleId", 0), kind,
                    Api.num(request, "limit", 10), Api.offset(request)));
        });
    }

    /** The class's sign-in records as the class screens read them (signTim is the sign-in time). */
    static List<Map<String, Object>> signList(Store store, int scheduleId) throws Exception {
        List<Map<String, Object>> list = store.rows(SIGN_LIST, scheduleId);
        for (Map<String, Object> row : list) {
            row.put("signTim", row.remove("date"));
        }
        return list;
    }

    static Map<String, Object> schedule(Store store, String scheduleId) throws Exception {
        Map<String, Object> s = scheduleId.matches("\\d+") ? store.row("SELECT scheduleId, storeId, classId, courseName, className,"
                + " teacherUserId, CAST(startDate AS VARCHAR) AS startDate, startTime, endTime, lesson, scheduleCount, roomName,"
                + " tryCourse, imgUrl FROM course_schedule WHERE scheduleId = ?", Integer.parseInt(scheduleId)) : null;
        if (s == null) {
            throw new ApiServer.Fault("课程不存在");
        }
        return s;
    }

    /** The request's userId, which must name a user. */
    static int user(Store store, JsonObject request) throws Exception {
        int userId = Api.num(request, "userId", 0);
        if (store.row("SELECT 1 FROM app_user WHERE userId = ?", userId) == null) {
            throw new ApiServer.Fault("请先登录");
        }
        return userId;
    }

    private static boolean booked(Store store, int scheduleId, int userId) throws Exception {
        return store.row("SELECT 1 FROM course_booking WHERE scheduleId = ? AND userId = ?", scheduleId, userId) != null;
    }

    private static Map<String, Object> card(Store store, JsonObject request) throws Exception {
        int userId = user(store, request);
        // 卡的主人，或卡所在门店的员工（补签时替学员激活）
        Map<String, Object> card = store.row("SELECT id, status, packageName, FORMATDATETIME(endDate, 'yyyy-MM-dd') AS endDate"
                + " FROM user_package p WHERE id = ? AND (userId = ?"
                + " OR EXISTS (SELECT 1 FROM staff_role r WHERE r.userId = ? AND r.storeId = p.storeId))",
                Api.num(request, "cardId", 0), userId, userId);
        if (card == null) {
            throw new ApiServer.Fault("套餐卡不存在");
        }
        return card;
    }
}
