package com.ant.start.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 店务：员工的门店（choreStore）、店务首页（choreHome，带 ManagerApi 的网页报表地址）、门店视频内容、
 * 门店活动（推荐、最新）与报名人员。
 */
class StaffApi {

    /** roleTypes 里的代码对应的中文身份。 */
    private static final String[][] ROLES = {{"CONSULTANT", "课程顾问"}, {"MARKET", "市场"}, {"FRONT", "前台"},
            {"MANAGER", "店长"}, {"TEACHER_FULL", "全职老师"}, {"TEACHER_PART", "兼职老师"}, {"AGENCY", "机构"}, {"SHOP", "门店"}};

    /** 推荐活动：报名人多的在前；最新活动：后建的在前（各门店）。 */
    private static final String RECOMMEND = "SELECT a.id, a.imgUrl FROM staff_activity a ORDER BY (SELECT COUNT(*)"
            + " FROM staff_activity_signup s WHERE s.activityId = a.id) DESC, a.id";
    private static final String NEWEST = "SELECT id, imgUrl FROM staff_activity ORDER BY id DESC";

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/staff.sql");

        server.register("app/chore/choreStore", request -> {
            List<Map<String, Object>> stores = store.rows("SELECT s.storeId, s.storeName FROM staff_role r"
                    + " JOIN store s ON s.storeId = r.storeId WHERE r.userId = ? ORDER BY s.storeId", Api.str(request, "userId"));
            if (stores.isEmpty()) {
                throw new ApiServer.Fault("您不是任何门店的店务人员");
            }
            return Api.map("storeList", stores);
        });

        server.register("app/chore/choreHome", request -> {
            Map<String, Object> home = store.row("SELECT s.storeName AS \"stroeName\", u.imgUrl, u.nickname, r.roleTypes"
                    + " FROM staff_role r JOIN store s ON s.storeId = r.storeId JOIN app_user u ON u.userId = r.userId"
                    + " WHERE r.userId = ? AND r.storeId = ?", Api.str(request, "userId"), Api.str(request, "storeId"));
            if (home == null) {
                throw new ApiServer.Fault("您不是该门店的店务人员");
            }
            List<String> roles = new ArrayList<>();
            for (String code : home.remove("roleTypes").toString().split(",")) {
                for (String[] role : ROLES) {
                    if (role[0].equals(code)) {
                        roles.add(role[1]);
                    }
                }
            }
            home.put("roles", String.join("/", roles));
            // shopNum：该员工任职的门店数
            home.put("shopNum", store.rows("SELECT storeId FROM staff_role WHERE userId = ?", Api.str(request, "userId")).size());
            String reports = server.baseUrl() + "report/";
            String storeId = Api.str(request, "storeId");
            return Api.map("homeIndex", home, "intentionUrl", reports + "intention/" + storeId,
                    "memberUrl", reports + "member/" + storeId, "teachUrl", reports + "teach/" + storeId);
        });

        server.register("app/storemng/home/videoContent", request -> Api.map("videoList", store.rows(
                "SELECT u.nickname AS \"nickName\", u.imgUrl, COUNT(*) AS \"videoCount\", SUM(v.viewCount) AS \"viewCount\","
                        + " SUM(" + VideoApi.follows("v.videoId", "1", 1) + ") AS \"likeCount\", SUM(" + VideoApi.comments("v.videoId") + ") AS \"commentCount\","
                        + " SUM(" + VideoApi.follows("v.videoId", "1", 2) + ") AS \"favoriteCount\""
                        + " FROM video v JOIN app_user u ON u.userId = v.userId"
                        + " WHERE v.storeId = ? AND u.nickname LIKE ? GROUP BY u.userId, u.nickname, u.imgUrl"
                        + " ORDER BY u.userId LIMIT ?",
                Api.str(request, "storeId"), "%" + Api.str(request, "keyword") + "%", Api.num(request, "size", 10))));

        server.register("app/store/storeActivity", request -> Api.map("activityList", store.rows(
                "SELECT id, storeId, title, imgUrl FROM staff_activity WHERE storeId = ? ORDER BY id LIMIT ? OFFSET ?",
                Api.str(request, "storeId"), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/activity/findRecommend", request -> Api.map("recommendList", store.rows(
                RECOMMEND + " LIMIT ? OFFSET ?", Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/activity/findNewest", request -> Api.map("newestList", store.rows(
                NEWEST + " LIMIT ? OFFSET ?", Api.num(request, "limit", 10), Api.offset(request))));

        // 活动首页：推荐活动 limit 条，也是轮播（status 1 打开活动详情）；最新活动 newLimit 条
        server.register("app/activity/index", request -> {
            List<Map<String, Object>> recommended = store.rows("SELECT a.id, a.imgUrl, '1' AS status FROM (" + RECOMMEND + " LIMIT ?) a",
                    Api.num(request, "limit", 10));
            return Api.map("bannerList", recommended, "recommendList", recommended,
                    "newestList", store.rows(NEWEST + " LIMIT ?", Api.num(request, "newLimit", 10)));
        });

        server.register("app/activity/detail", request -> {
            Map<String, Object> active = store.row("SELECT id, storeId, title, phone FROM staff_activity WHERE id = ?",
                    Api.str(request, "id"));
            if (active == null) {
                throw new ApiServer.Fault("活动不存在");
            }
            return Api.map("active", active,
                    "detail", store.rows("SELECT imgUrl FROM staff_activity_img WHERE activityId = ? ORDER BY id", active.get("id")),
                    "isJoin", store.row("SELECT id FROM staff_activity_signup WHERE activityId = ? AND userId = ?",
                            active.get("id"), Api.str(request, "userId")) != null);
        });

        server.register("app/store/queryActiveUser", request -> Api.map("userList", store.rows(
                "SELECT u.imgUrl, u.nickname AS \"nickName\", a.signDate, u.username AS \"phone\" FROM staff_activity_signup a"
                        + " JOIN app_user u ON u.userId = a.userId WHERE a.activityId = ? AND a.storeId = ?"
                        + " ORDER BY a.id LIMIT ? OFFSET ?",
                Api.str(request, "activeId"), Api.str(request, "shopId"), Api.num(request, "limit", 10), Api.offset(request))));
    }
}
