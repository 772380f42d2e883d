package com.ant.start.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的: favourites, package cards and their activation, sub-accounts, bookings and class records,
 * homework (submit, teacher's review), the activities I signed up for, messages.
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
                    + " v.imgUrl, u.nickname AS nickName FROM user_favorite f JOIN video v ON v.videoId = f.videoId"
                    + " LEFT JOIN app_user u ON u.userId = v.userId WHERE f.category = '1' AND f.userId = ?"
                    + " UNION ALL SELECT f.id, f.category, t.videoId, t.videoUrl, t.name, NULL, t.imgUrl, t.nickname"
                    + " FROM user_favorite f JOIN teaching_video t ON t.videoId = f.videoId WHERE f.category = '2' AND f.userId = ?"
                    + ") ORDER BY favId DESC LIMIT ? OFFSET ?", userId, userId, Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/user/myPackage", request -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> card : store.rows("SELECT c.type, c.typeName, c.status, c.isFreeze,"
                    + day("c.startDate") + " AS startDate, " + day("c.endDate") + " AS endDate, "
                    + day("c.refundDate") + " AS refundDate, " + day("c.buyDate") + " AS buyDate,"
                    + " c.packageName, c.cardType, c.cardDay, c.cardCount, c.cardCount - c.usedCount AS remainCount,"
                    + " CASE WHEN c.endDate IS NULL THEN c.cardDay ELSE GREATEST(DATEDIFF('DAY', CURRENT_DATE, c.endDate), 0) END AS remainDay,"
                    + " s.storeName, c.cardId, s.longitude || ',' || s.latitude AS coordinate"
                    + " FROM package_card c LEFT JOIN store s ON s.storeId = c.storeId WHERE c.userId = ? ORDER BY c.type, c.cardId",
                    user(store, request))) {
                Map<String, Object> group = groups.computeIfAbsent((String) card.remove("type"), type -> Api.map(
                        "type", type, "typeName", card.get("typeName"), "cardList", new ArrayList<Object>()));
                card.remove("typeName");
                ((List<Object>) group.get("cardList")).add(card);
            }
            return Api.map("packageList", groups.values());
        });

        server.register("app/user/checkCard", request -> {
            Map<String, Object> card = card(store, request);
            switch ((String) card.get("status")) {
                case "0":
                    return Api.map("isActivation", true, "tips", "激活后开始计算有效期，确定激活「" + card.get("packageName") + "」吗？");
                case "1":
                    return Api.map("isActivation", false, "tips", "该卡已激活，将于" + card.get("startDate") + "生效");
                case "2":
                    return Api.map("isActivation", false, "tips", "该卡已激活" + (card.get("endDate") == null ? "" : "，有效期至" + card.get("endDate")));
                case "5":
                    return Api.map("isActivation", false, "tips", "该卡已退款");
                default:
                    return Api.map("isActivation", false, "tips", "该卡已失效");
            }
        });

        server.register("app/user/activeCard", request -> {
            Map<String, Object> card = card(store, request);
            if (!"0".equals(card.get("status"))) {
                throw new ApiServer.Fault("该卡无需激活");
            }
            store.update("UPDATE package_card SET status = '2', startDate = CURRENT_DATE,"
                    + " endDate = CASE WHEN cardType = '2' THEN NULL ELSE DATEADD('DAY', cardDay, CURRENT_DATE) END"
                    + " WHERE cardId = ?", card.get("cardId"));
            return "";
        });

        server.register("app/user/MySubAccount", request -> Api.map("subList", store.rows(
                "SELECT userId, realname, username AS phone FROM app_user WHERE parentId = ? ORDER BY userId",
                user(store, request))));

        server.register("app/user/myAppointment", request -> Api.map("list", store.rows("SELECT a.appointment_status, "
                + day("l.startDate") + " AS startDate, l.startTime AS start_time, l.roomName, l.className, l.lessonsName, l.lesson,"
                + " CASE WHEN l.startDate < CURRENT_DATE THEN 1 ELSE 0 END AS type"
                + " FROM my_appointment a JOIN my_lesson l ON l.lessonId = a.lessonId WHERE a.userId = ?"
                + " ORDER BY l.startDate DESC LIMIT ? OFFSET ?",
                user(store, request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/user/myClassRecord", request -> Api.map("list", store.rows("SELECT r.signInId, "
                + day("l.startDate") + " AS startDate, l.className, l.startTime, t.nickname AS teacherName, l.imgUrl,"
                + " EXISTS(SELECT 1 FROM homework h WHERE h.signInId = r.signInId) AS isTask"
                + " FROM class_record r JOIN my_lesson l ON l.lessonId = r.lessonId LEFT JOIN app_user t ON t.userId = l.teacherId"
                + " WHERE r.userId = ? ORDER BY l.startDate DESC LIMIT ? OFFSET ?",
                user(store, request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/v3/video/uploadVideo4WorkIndex", request -> Api.map("videoMap", store.row(
                "SELECT l.lesson AS periodName, l.lessonsName AS scheduleName, l.className, l.categoryName, l.lessonId AS scheduleId"
                        + " FROM my_lesson l WHERE l.lessonId = ?", signIn(store, request).get("lessonId"))));

        server.register("app/v3/video/uploadVideo4Work", request -> {
            Map<String, Object> signIn = signIn(store, request);
            if (store.row("SELECT id FROM homework WHERE signInId = ?", signIn.get("signInId")) != null) {
                throw new ApiServer.Fault("该课已提交过作业");
            }
            store.insert("INSERT INTO homework(signInId, userId, title, imgUrl, videoUrl) VALUES (?, ?, ?, ?, ?)",
                    signIn.get("signInId"), signIn.get("userId"), Api.str(request, "title"),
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
                "SELECT a.id, s.storeId, a.imgUrl FROM activity_signup s JOIN my_activity a ON a.id = s.activeId"
                        + " WHERE s.userId = ? ORDER BY s.id DESC LIMIT ? OFFSET ?",
                user(store, request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/activity/detail", request -> {
            Map<String, Object> active = store.row("SELECT id, phone FROM my_activity WHERE id = ?", Api.str(request, "id"));
            if (active == null) {
                throw new ApiServer.Fault("活动不存在");
            }
            return Api.map("isJoin", store.row("SELECT id FROM activity_signup WHERE activeId = ? AND userId = ?",
                            active.get("id"), Api.str(request, "userId")) != null,
                    "active", Api.map("phone", active.get("phone")),
                    "detail", store.rows("SELECT imgUrl FROM my_activity_detail WHERE activityId = ? ORDER BY id", active.get("id")));
        });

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

    /** The user's card named by cardId. */
    private static Map<String, Object> card(Store store, JsonObject request) throws Exception {
        Map<String, Object> card = store.row("SELECT cardId, status, packageName, " + day("startDate") + " AS startDate, "
                + day("endDate") + " AS endDate FROM package_card WHERE cardId = ? AND userId = ?",
                Api.str(request, "cardId"), user(store, request));
        if (card == null) {
            throw new ApiServer.Fault("套餐卡不存在");
        }
        return card;
    }

    /** The class record named by signInId, of the user or one of the user's sub-accounts. */
    private static Map<String, Object> signIn(Store store, JsonObject request) throws Exception {
        String userId = user(store, request);
        Map<String, Object> signIn = store.row("SELECT r.signInId, r.userId, r.lessonId FROM class_record r"
                + " JOIN app_user u ON u.userId = r.userId WHERE r.signInId = ? AND (r.userId = ? OR u.parentId = ?)",
                Api.str(request, "signInId"), userId, userId);
        if (signIn == null) {
            throw new ApiServer.Fault("上课记录不存在");
        }
        return signIn;
    }
}
