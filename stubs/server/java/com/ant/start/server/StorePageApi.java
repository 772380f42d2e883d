package com.ant.start.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A store's pages: index (carousel, store card, the timetable of seven days from the picked date,
 * read from CourseApi's course_schedule), a carousel video's address, introduction and photos,
 * products and their packages, the store's teachers and the store's videos; the stores where an
 * activity (StaffApi's staff_activity) takes sign-ups, and signing up at one.
 */
class StorePageApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/storepage.sql");

        server.register("app/v3/store/index", request -> {
            int storeId = Api.num(request, "storeId", 0);
            Map<String, Object> card = store.row("SELECT CAST(storeId AS VARCHAR) AS \"storeId\", address AS \"detailedAddress\","
                    + " storeName, COALESCE(CONCAT(longitude, ',', latitude), '') AS \"coordinate\", phone FROM store WHERE storeId = ?", storeId);
            if (card == null) {
                throw new ApiServer.Fault("门店不存在");
            }
            LocalDate from;
            try {
                String[] ymd = (request.has("date") ? Api.str(request, "date") : Api.str(request, "dateStr")).split("-");
                from = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            } catch (RuntimeException e) {
                throw new ApiServer.Fault("日期格式不正确");
            }
            List<Object> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate day = from.plusDays(i);
                days.add(Api.map("dateStr", day.toString(), "week", WEEK[day.getDayOfWeek().getValue() - 1],
                        "courseManageList", store.rows("SELECT c.scheduleId AS \"id\", c.classId AS \"classId\", c.imgUrl,"
                                + " c.className AS \"className\", c.courseName AS \"name\", c.lesson AS \"lesson\","
                                + " c.startTime AS \"startTime\", c.endTime AS \"endTime\", COALESCE(u.nickname, '') AS \"teacherName\","
                                + " CASE WHEN c.startTime < '12:00' THEN '上午' WHEN c.startTime < '18:00' THEN '下午' ELSE '晚上' END AS \"periodName\""
                                + " FROM course_schedule c LEFT JOIN app_user u ON u.userId = c.teacherUserId"
                                + " WHERE c.storeId = ? AND c.startDate = ? ORDER BY c.startTime", storeId, java.sql.Date.valueOf(day))));
            }
            return Api.map("store", Api.map("storeIndex", card, "scheduleList", days),
                    "videoCarouselList", store.rows("SELECT imgUrl, status, COALESCE(CAST(videoLessonId AS VARCHAR), '') AS \"videoLessonId\","
                            + " COALESCE(CAST(activityId AS VARCHAR), '') AS \"activityId\" FROM store_carousel WHERE storeId = ? ORDER BY sort",
                            storeId));
        });

        server.register("app/store/storeShow", request -> {
            int storeId = Api.num(request, "storeId", 0);
            Map<String, Object> card = store.row("SELECT imgUrl2, imgUrl, storeName, phone, address AS \"detailedAddress\", introduce"
                    + " FROM store WHERE storeId = ?", storeId);
            if (card == null) {
                throw new ApiServer.Fault("门店不存在");
            }
            return Api.map("store", card, "storeImages", store.rows("SELECT imgUrl FROM store_image WHERE storeId = ?"
                    + " ORDER BY id LIMIT ? OFFSET ?", storeId, Api.num(request, "limit", 10), Api.offset(request)));
        });

        // 同一页产品：produceList 给 ProductDescription2Activity，courseList 给较早的 ProductDescriptionActivity
        server.register("app/v3/store/productDetails", request -> {
            Object[] page = {Api.num(request, "storeId", 0), Api.num(request, "limit", 10), Api.offset(request)};
            return Api.map("produceList", store.rows("SELECT CAST(id AS VARCHAR) AS \"id\", category, remark, courseName, imgUrl, videoUrl"
                            + " FROM store_product WHERE storeId = ? ORDER BY id LIMIT ? OFFSET ?", page),
                    "courseList", store.rows("SELECT CAST(id AS VARCHAR) AS \"id\", courseName AS \"name\", imgUrl,"
                            + " category AS \"categoryName\", levelStr FROM store_product WHERE storeId = ? ORDER BY id LIMIT ? OFFSET ?", page));
        });

        // 一个产品与它的适用套餐（同 productPackage：该产品的，加上适用全店的）
        server.register("app/store/productDetails", request -> {
            Map<String, Object> course = store.row("SELECT c.courseName AS \"name\", c.levelStr, c.category AS \"categoryName\","
                    + " c.remark AS \"introduce\", c.imgUrl, COALESCE((SELECT LISTAGG(p.name, ',') WITHIN GROUP (ORDER BY p.productId NULLS LAST, p.packageId)"
                    + " FROM store_package p WHERE p.storeId = c.storeId AND (p.productId = c.id OR p.productId IS NULL)), '') AS \"packageName\""
                    + " FROM store_product c WHERE c.id = ?", Api.num(request, "courseId", 0));
            if (course == null) {
                throw new ApiServer.Fault("产品不存在");
            }
            return Api.map("courseManageDto", course);
        });

        // 适用套餐：该产品（categoryId 为产品 id）的，加上适用全店的
        server.register("app/v3/store/productPackage", request -> Api.map("packageList", store.rows(
                "SELECT name, category, consume, number, CAST(price AS INT) AS \"price\" FROM store_package"
                        + " WHERE storeId = ? AND (productId = ? OR productId IS NULL) ORDER BY productId NULLS LAST, packageId", Api.num(request, "storeId", 0), Api.num(request, "categoryId", 0))));

        // type 0 全部 / 1 人气（粉丝多的在前）/ 2 最新；storeId 0 = 所有门店
        server.register("app/v3/store/teacherList", request -> {
            String order = "1".equals(Api.str(request, "type")) ? "\"fans\" DESC, u.userId"
                    : "2".equals(Api.str(request, "type")) ? "u.userId DESC" : "u.userId";
            int storeId = Api.num(request, "storeId", 0);
            String keyword = "%" + Api.str(request, "keyword") + "%";
            List<Map<String, Object>> teachers = store.rows("SELECT CAST(u.teacherId AS VARCHAR) AS \"teacherId\","
                    + " CAST(u.userId AS VARCHAR) AS \"userId\", u.imgUrl, u.nickname AS \"nickName\", u.attestation, u.danceTypeIds,"
                    + " EXISTS(SELECT 1 FROM user_follow f WHERE f.userId = ? AND f.followUserId = u.userId) AS \"isAttention\","
                    + " (SELECT COUNT(*) FROM user_follow f WHERE f.followUserId = u.userId) AS \"fans\","
                    + " CAST((SELECT COUNT(*) FROM video v WHERE v.userId = u.userId) AS VARCHAR) AS \"works\""
                    + " FROM app_user u WHERE u.teacherId <> 0 AND u.nickname LIKE ?"
                    + " AND (? = 0 OR EXISTS(SELECT 1 FROM staff_role t WHERE t.storeId = ? AND t.userId = u.userId AND t.roleTypes LIKE '%TEACHER%'))"
                    + " ORDER BY " + order + " LIMIT ? OFFSET ?",
                    Api.num(request, "userId", 0), keyword, storeId, storeId, Api.num(request, "limit", 10), Api.offset(request));
            for (Map<String, Object> t : teachers) {
                t.put("category", UserPageApi.danceNames(store, (String) t.remove("danceTypeIds")));
            }
            return Api.map("teacherList", teachers);
        });

        server.register("app/v3/store/storeVideo", request -> {
            int userId = Api.num(request, "userId", 0);
            return Api.map("videoList", store.rows("SELECT CAST(v.videoId AS VARCHAR) AS \"lessonId\", v.videoUrl, v.imgUrl,"
                    + " u.imgUrl AS \"imgUrl1\", u.nickname AS \"nickName\", " + VideoApi.comments("v.videoId") + " AS \"commentCount\","
                    + " " + VideoApi.followColumns("v.videoId", "1")
                    + " FROM video v JOIN app_user u ON u.userId = v.userId WHERE v.storeId = ?"
                    + " ORDER BY v.videoId DESC LIMIT ? OFFSET ?",
                    userId, userId, Api.num(request, "storeId", 0), Api.num(request, "limit", 10), Api.offset(request)));
        });
    

        // 活动可报名的门店：活动自己的门店和参与门店
        server.register("app/store/activeStore", request -> {
            int activityId = Api.num(request, "activeId", 0);
            if (store.row("SELECT id FROM staff_activity WHERE id = ?", activityId) == null) {
                throw new ApiServer.Fault("活动不存在");
            }
            return Api.map("storeList", store.rows("SELECT CAST(s.storeId AS VARCHAR) AS \"id\", s.storeName, s.phone, FALSE AS \"yn\""
                    + " FROM store s WHERE s.storeId IN (SELECT storeId FROM staff_activity WHERE id = ?"
                    + " UNION SELECT storeId FROM store_activity_store WHERE activityId = ?) ORDER BY s.storeId", activityId, activityId));
        });

        server.register("app/store/userActive", request -> {
            int userId = VideoApi.user(request);
            int activityId = Api.num(request, "activeId", 0);
            int shopId = Api.num(request, "shopId", 0);
            if (shopId == 0) {
                throw new ApiServer.Fault("请选择报名门店");
            }
            if (store.row("SELECT 1 FROM staff_activity a WHERE a.id = ? AND (a.storeId = ?"
                    + " OR EXISTS(SELECT 1 FROM store_activity_store t WHERE t.activityId = a.id AND t.storeId = ?))",
                    activityId, shopId, shopId) == null) {
                throw new ApiServer.Fault("该门店不参与此活动");
            }
            if (store.row("SELECT id FROM staff_activity_signup WHERE activityId = ? AND userId = ?", activityId, userId) != null) {
                throw new ApiServer.Fault("您已报名该活动");
            }
            store.insert("INSERT INTO staff_activity_signup(activityId, storeId, userId, signDate) VALUES (?, ?, ?, ?)",
                    activityId, shopId, userId, LocalDate.now().toString());
            return "";
        });
    }
}
