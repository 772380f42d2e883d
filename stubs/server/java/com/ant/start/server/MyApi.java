package com.ant.start.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的: favourites, my package cards (CourseApi's user_package; checking and activating a card and
 * the sub-account list are CourseApi's), bookings and class records, homework (submit, teacher's
 * review), the activities I signed up for (StaffApi's staff_activity, whose detail StaffApi
 * answers), messages.
 */
class MyApi {

    private static final String DAY = "FORMATDATETIME(%s, 'yyyy-MM-dd')";

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/my.sql");

        server.register("app/v3/user/myFavorite", request -> {
            String userId = user(store, request);
            return Api.map("favoriteList", store.rows("SELECT category, id, videoUrl, name, publisherId, imgUrl, nickName FROM ("
                    + "SELECT f.id AS favId, f.category, v.videoId AS id, v.videoUrl, v.name, v.userId AS publisherId,"
                    + " v.imgUrl, u.nickname AS nickName FROM video_follow f JOIN video v ON v.videoId = f.videoLessonId"
                    + " LEFT JOIN app_user u ON u.userId = v.userId WHERE f.category = '1' AND f.followType = 2 AND f.userId = ?"
                    + " UNION ALL SELECT f.id, f.category, t.videoId, t.videoUrl, t.name, NULL, t.imgUrl, t.nickname"
                    + " FROM video_follow f JOIN teaching_video t ON t.videoId = f.videoLessonId WHERE f.category = '2' AND f.followType = 2 AND f.userId = ?"
                    + ") ORDER BY favId DESC LIMIT ? OFFSET ?", userId, userId, Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/user/myPackage", request -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> card : store.rows("SELECT c.type, c.typeName, c.status, c.isFreeze,"
                    + day("c.startDate") + " AS startDate, " + day("c.endDate") + " AS endDate, "
                    + day("c.refundDate") + " AS refundDate, " + day("c.buyDate") + " AS buyDate,"
                    + " c.packageName, c.category AS cardType, c.consume AS cardDay, c.number AS cardCount, c.residueDegree AS remainCount,"
                    + " CASE WHEN c.endDate IS NULL THEN c.consume ELSE GREATEST(DATEDIFF('DAY', CURRENT_DATE, c.endDate), 0) END AS remainDay,"
                    + " s.storeName, c.id AS cardId, s.longitude || ',' || s.latitude AS coordinate"
                    + " FROM user_package c LEFT JOIN store s ON s.storeId = c.storeId WHERE c.userId = ?"
                    + " ORDER BY c.type, c.buyDate DESC, c.id",
                    user(store, request))) {
                Map<String, Object> group = groups.computeIfAbsent((String) card.remove("type"), type -> Api.map(
                        "type", type, "typeName", card.get("typeName"), "cardList", new ArrayList<Object>()));
                card.remove("typeName");
                ((List<Object>) group.get("cardList")).add(card);
            }
            return Api.map("packageList", groups.values());
        });

        // appointment_status 0 待上课, 1 已签到; type 1 课已过
        server.register("app/user/myAppointment", request -> Api.map("list", store.rows("SELECT CASE WHEN EXISTS(SELECT 1 FROM sign_in g"
                + " WHERE g.scheduleId = b.scheduleId AND g.userId = b.userId) THEN 1 ELSE 0 END AS appointment_status, "
                + day("l.startDate") + " AS startDate, l.startTime || '-' || l.endTime AS start_time, l.roomName, l.courseName AS className,"
                + " l.className AS lessonsName, l.lesson, CASE WHEN l.startDate < CURRENT_DATE THEN 1 ELSE 0 END AS type"
                + " FROM course_booking b JOIN course_schedule l ON l.scheduleId = b.scheduleId WHERE b.userId = ?"
                + " ORDER BY l.startDate DESC, l.startTime DESC LIMIT ? OFFSET ?",
                user(store, request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/user/myClassRecord", request -> Api.map("list", store.rows("SELECT r.id AS signInId, "
                + day("l.startDate") + " AS startDate, l.courseName AS className, l.startTime || '-' || l.endTime AS startTime,"
                + " t.nickname AS teacherName, l.imgUrl, EXISTS(SELECT 1 FROM homework h WHERE h.signInId = r.id) AS isTask,"
                + " r.imgUrls, r.retroactiveNote"
                + " FROM sign_in r JOIN course_schedule l ON l.scheduleId = r.scheduleId LEFT JOIN app_user t ON t.userId = l.teacherUserId"
                + " WHERE r.userId = ? ORDER BY l.startDate DESC, l.startTime DESC LIMIT ? OFFSET ?",
                user(store, request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/v3/video/uploadVideo4WorkIndex", request -> Api.map("videoMap", store.row(
                "SELECT l.lesson AS periodName, l.lesson AS scheduleName, l.className, l.courseName AS categoryName, l.scheduleId"
                        + " FROM course_schedule l WHERE l.scheduleId = ?", signIn(store, request).get("scheduleId"))));

        server.register("app/v3/video/uploadVideo4Work", request -> {
            Map<String, Object> signIn = signIn(store, request);
            if (store.row("SELECT id FROM homework WHERE signInId = ?", signIn.get("signInId")) != null) {
                throw new ApiServer.Fault("该课已提交过作业");
            }
            store.insert("INSERT INTO homework(signInId, title, imgUrl, videoUrl) VALUES (?, ?, ?, ?)",
                    signIn.get("signInId"), Api.str(request, "title"),
                    Api.str(request, "imgUrl"), Api.str(request, "videoUrl"));
            return "";
        });

        server.register("app/v3/home/findLessonBySignIn", request -> {
            Map<String, Object> work = store.row("SELECT h.videoUrl, h.imgUrl, h.review, t.imgUrl AS teacherImg, t.nickname"
                    + " FROM homework h LEFT JOIN app_user t ON t.userId = h.reviewerId WHERE h.signInId = ?",
                    signIn(store, request).get("signInId"));
            if (work == null) {
                throw new ApiServer.Fault("还没有提交作业");
            }
            return Api.map("videoMap", Api.map("videoUrl", work.get("videoUrl"), "imgUrl", work.get("imgUrl")),
                    "comment", work.get("review") == null ? Api.map("imgUrl", "", "nickname", "", "content", "老师还未点评")
                            : Api.map("imgUrl", work.get("teacherImg"), "nickname", work.get("nickname"), "content", work.get("review")));
        });

        server.register("app/user/myActive", request -> Api.map("activityList", store.rows(
                "SELECT a.id, s.storeId, a.imgUrl FROM staff_activity_signup s JOIN staff_activity a ON a.id = s.activityId"
                        + " WHERE s.userId = ? ORDER BY s.id DESC LIMIT ? OFFSET ?",
                user(store, request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/user/myMessage", request -> Api.map("msgList", store.rows(
                "SELECT m.genre, m.title, FORMATDATETIME(m.gmtCreated, 'yyyy-MM-dd HH:mm') AS gmtCreated, m.content, s.storeName"
                        + " FROM user_message m LEFT JOIN store s ON s.storeId = m.storeId WHERE m.userId = ? ORDER BY m.gmtCreated DESC",
                user(store, request))));
    }

    private static String day(String column) {
        return String.format(DAY, column);
    }

    /** The requesting user's id; refused when the app sends none or an unknown one. */
    private static String user(Store store, JsonObject request) throws Exception {
        String userId = Api.str(request, "userId");
        if (userId.isEmpty() || store.row("SELECT userId FROM app_user WHERE userId = ?", userId) == null) {
            throw new ApiServer.Fault("请先登录");
        }
        return userId;
    }

    /** The class record (sign-in) named by signInId, of the user or one of the user's sub-accounts. */
    private static Map<String, Object> signIn(Store store, JsonObject request) throws Exception {
        String userId = user(store, request);
        Map<String, Object> signIn = store.row("SELECT r.id AS signInId, r.userId, r.scheduleId FROM sign_in r WHERE r.id = ?"
                + " AND (r.userId = ? OR r.userId IN (SELECT a.userId FROM sub_account a WHERE a.parentUserId = ?))",
                Api.str(request, "signInId"), userId, userId);
        if (signIn == null) {
            throw new ApiServer.Fault("上课记录不存在");
        }
        return signIn;
    }
}
