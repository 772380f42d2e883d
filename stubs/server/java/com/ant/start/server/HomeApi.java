package com.ant.start.server;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The home tab (featured teaching videos, hot teachers), the dance-video feed and the store tab.
 * Following a user / liking a video (app/home/attentionUser, followVideo) are UserPageApi's, on the
 * same user_follow / video_follow tables.
 */
class HomeApi {

    /** type 0 最新，1 推荐，2 最热 */
    private static final String[] VIDEO_ORDER = {
            " ORDER BY v.dateTime DESC, v.videoId DESC",
            " WHERE v.recommend ORDER BY v.dateTime DESC, v.videoId DESC",
            " ORDER BY \"likeCount\" DESC, v.videoId DESC"};

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/home.sql");

        server.register("app/v3/home/scheduleTeaching", request -> Api.map("teachingList", store.rows(
                "SELECT videoId, name, courseName, imgUrl, imgUrl2, nickname, teacherName, videoCategoryName"
                        + " FROM teaching_video ORDER BY videoId LIMIT ? OFFSET ?",
                Api.num(request, "limit", 10), Api.offset(request))));

        // 全部老师，粉丝多的在前；门店是老师任教的（第一家）门店，请求带坐标时给出到它的距离（km）
        server.register("app/v3/home/excellentTeacher", request -> {
            List<Map<String, Object>> teachers = store.rows(
                    "SELECT u.teacherId, u.userId, u.imgUrl, u.nickname AS \"teacherName\", u.teachAge,"
                            + " u.danceTypeIds, s.storeName AS \"orgName\", s.address, s.latitude, s.longitude,"
                            + " (SELECT COUNT(*) FROM user_follow f WHERE f.userId = u.userId) AS \"attentionNum\","
                            + " (SELECT COUNT(*) FROM user_follow f WHERE f.followUserId = u.userId) AS \"fansClub\","
                            + " EXISTS(SELECT 1 FROM user_follow f WHERE f.userId = ? AND f.followUserId = u.userId) AS \"isAttention\""
                            + " FROM app_user u LEFT JOIN store s ON s.storeId = (SELECT MIN(t.storeId) FROM staff_role t WHERE t.userId = u.userId AND t.roleTypes LIKE '%TEACHER%')"
                            + " WHERE u.teacherId <> 0 ORDER BY \"fansClub\" DESC, u.userId LIMIT ? OFFSET ?",
                    Api.num(request, "userId", 0), Api.num(request, "limit", 10), Api.offset(request));
            String lat = Api.str(request, "latitude");
            String lng = Api.str(request, "longitude");
            for (Map<String, Object> t : teachers) {
                t.put("danceTypeList", UserPageApi.danceNames(store, (String) t.remove("danceTypeIds")));
                Object storeLat = t.remove("latitude");
                Object storeLng = t.remove("longitude");
                t.put("coordinate", storeLat == null ? "" : storeLat + "," + storeLng);
                t.put("distance", storeLat == null || lat.isEmpty() || lng.isEmpty() ? ""
                        : String.format(Locale.ROOT, "%.1f", km(Double.parseDouble(lat), Double.parseDouble(lng),
                        (Double) storeLat, (Double) storeLng)));
            }
            return Api.map("teacherList", teachers);
        });

        server.register("app/v3/video/excellentVideo", request -> {
            int type = Api.num(request, "type", 0);
            if (type < 0 || type >= VIDEO_ORDER.length) {
                throw new ApiServer.Fault("类型错误");
            }
            int userId = Api.num(request, "userId", 0);
            return Api.map("videoList", store.rows("SELECT v.videoId AS \"id\", '2' AS \"upType\", v.name, v.imgUrl,"
                    + " u.imgUrl AS \"imgUrl1\", u.nickname, '' AS \"className\", '' AS \"scheduleName\","
                    + " " + VideoApi.comments("v.videoId") + " AS \"commentCount\", " + VideoApi.followColumns("v.videoId", "1")
                    + " FROM video v JOIN app_user u ON u.userId = v.userId" + VIDEO_ORDER[type] + " LIMIT ? OFFSET ?",
                    userId, userId, Api.num(request, "limit", 10), Api.offset(request)));
        });

        // 门店页签：轮播 + 门店列表（带坐标时按距离由近到远）；belong = 用户所属门店，storeCount = 门店人数
        server.register("app/store/storeIndex", request -> {
            String userId = Api.str(request, "userId");
            List<Map<String, Object>> stores = store.rows("SELECT CAST(s.storeId AS VARCHAR) AS \"storeId\", s.storeName, s.imgUrl,"
                    + " s.address AS \"detailedAddress\", s.latitude, s.longitude,"
                    + " EXISTS(SELECT 1 FROM staff_role r WHERE CAST(r.userId AS VARCHAR) = ? AND r.storeId = s.storeId) AS \"belong\","
                    + " (SELECT COUNT(*) FROM staff_role r WHERE r.storeId = s.storeId) AS \"storeCount\""
                    + " FROM store s ORDER BY s.storeId", userId);
            String lat = Api.str(request, "latitude");
            String lng = Api.str(request, "longitude");
            for (Map<String, Object> s : stores) {
                Double storeLat = (Double) s.remove("latitude");
                Double storeLng = (Double) s.remove("longitude");
                s.put("distance", storeLat == null || lat.isEmpty() || lng.isEmpty() ? ""
                        : String.format(Locale.ROOT, "%.1f", km(Double.parseDouble(lat), Double.parseDouble(lng), storeLat, storeLng)));
            }
            if (!lat.isEmpty() && !lng.isEmpty()) {
                stores.sort((a, b) -> Double.compare(number(a.get("distance")), number(b.get("distance"))));
            }
            int from = Math.min(Api.offset(request), stores.size());
            return Api.map("storeList", stores.subList(from, Math.min(from + Api.num(request, "limit", 10), stores.size())),
                    "videoCarouselList", store.rows("SELECT imgUrl, status, COALESCE(CAST(videoLessonId AS VARCHAR), '') AS \"videoLessonId\","
                            + " COALESCE(CAST(activityId AS VARCHAR), '') AS \"activityId\" FROM home_carousel ORDER BY sort"));
        });

        server.register("app/video/getVideoUrl", request -> {
            Map<String, Object> info = store.row("SELECT CAST(videoId AS VARCHAR) AS \"id\", name, videoUrl FROM teaching_video"
                    + " WHERE videoId = ?", Api.num(request, "videoLessonId", 0));
            if (info == null) {
                throw new ApiServer.Fault("视频不存在");
            }
            return Api.map("videoInfo", info);
        });

        // 精品教学（旧版列表）：播放多的在前；刷新与加载更多按 page1 / limit1 分页，首次加载按 page / limit
        server.register("app/home/teachIndex", request -> {
            int limit = Api.num(request, "limit1", Api.num(request, "limit", 10));
            int page = Api.num(request, "page1", Api.num(request, "page", 1));
            return Api.map("teachVideoList", store.rows("SELECT CAST(videoId AS VARCHAR) AS \"id\", name, videoUrl FROM teaching_video"
                    + " ORDER BY viewCount DESC, videoId LIMIT ? OFFSET ?", limit, (page - 1) * limit));
        });

        // 热门视频：播放多的在前（type 1 打开时、0 刷新时，是同一个列表）
        server.register("app/home/hotIndex", request -> Api.map("hotVideoList", store.rows(
                "SELECT CAST(v.videoId AS VARCHAR) AS \"id\", v.videoUrl, v.name, '2' AS \"publisherType\", v.imgUrl,"
                        + " u.imgUrl AS \"imgUrl1\", v.lessonName AS \"categoryName\", v.viewCount, u.nickname AS \"teacherName\""
                        + " FROM video v JOIN app_user u ON u.userId = v.userId ORDER BY v.viewCount DESC, v.videoId LIMIT ? OFFSET ?",
                Api.num(request, "limit", 10), Api.offset(request))));
    }

    /** A distance text as a number; no distance sorts last. */
    private static double number(Object distance) {
        return distance.toString().isEmpty() ? Double.MAX_VALUE : Double.parseDouble(distance.toString());
    }

    /** 两个经纬度之间的球面距离（km）。 */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
