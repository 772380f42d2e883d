package com.ant.start.server;

import java.util.List;
import java.util.Map;

/**
 * The players: a hot (member) video's or a teaching video's details, comments and their likes,
 * like / favourite, danmaku, deleting one's own video. Comments wait for review (status 0) and
 * the list shows the approved ones.
 */
class VideoApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/video.sql");

        server.register("app/v3/home/videoDetailForHot", request -> {
            int id = Api.num(request, "videoLessonId", 0);
            int userId = Api.num(request, "userId", 0);
            store.update("UPDATE video SET viewCount = viewCount + 1 WHERE videoId = ?", id);
            Map<String, Object> info = store.row("SELECT videoId AS \"id\", name, imgUrl, videoUrl, lessonName,"
                    + " viewCount, " + follows("video.videoId", "1", 1) + " AS \"likeCount\", dateTime, CAST(storeId AS VARCHAR) AS \"storeId\", userId"
                    + " FROM video WHERE videoId = ?", id);
            if (info == null) {
                throw new ApiServer.Fault("视频不存在");
            }
            int owner = (Integer) info.remove("userId");
            info.put("commentCount", commentCount(store, id));
            info.put("like", followed(store, userId, id, "1", 1));
            info.put("favorite", followed(store, userId, id, "1", 2));
            info.put("followCount", fans(store, owner));
            Map<String, Object> teacher = store.row("SELECT u.userId AS \"id\", u.userId AS \"userIdX\", u.imgUrl,"
                    + " u.nickname AS \"name\", u.teacherId <> 0 AS \"teacher\","
                    + " (SELECT COUNT(*) FROM video v WHERE v.userId = u.userId) AS \"workCount\""
                    + " FROM app_user u WHERE u.userId = ?", owner);
            List<Map<String, Object>> recommend = store.rows("SELECT videoId AS \"id\", imgUrl, name, viewCount"
                    + " FROM video WHERE videoId <> ? ORDER BY viewCount DESC LIMIT ?", id, Api.num(request, "size", 8));
            return Api.map("teacher", teacher, "recommendVideoList", recommend, "videoInfo", info);
        });

        server.register("app/v3/home/videoDetailForTeach", request -> {
            String key = Api.str(request, "videoId").isEmpty() ? "videoLessonId" : "videoId";
            int id = Api.num(request, key, 0);
            int userId = Api.num(request, "userId", 0);
            store.update("UPDATE teaching_video SET viewCount = viewCount + 1 WHERE videoId = ?", id);
            Map<String, Object> info = store.row("SELECT videoId AS \"id\", name, imgUrl, videoUrl, dateTime, viewCount,"
                    + " " + follows("teaching_video.videoId", "2", 1) + " AS \"likeCount\", COALESCE(CAST(storeId AS VARCHAR), '') AS \"storeId\", teacherId"
                    + " FROM teaching_video WHERE videoId = ?", id);
            if (info == null) {
                throw new ApiServer.Fault("视频不存在");
            }
            Object teacherId = info.remove("teacherId");
            info.put("commentCount", commentCount(store, id));
            info.put("isLike", followed(store, userId, id, "2", 1));
            info.put("isFavorite", followed(store, userId, id, "2", 2));
            Map<String, Object> teaching = store.row("SELECT COALESCE(CAST(u.teacherId AS VARCHAR), '') AS \"id\","
                    + " COALESCE(CAST(u.userId AS VARCHAR), '') AS \"userIdX\", COALESCE(u.teacherId <> 0, FALSE) AS \"teacher\","
                    + " COALESCE(u.imgUrl, '') AS \"imgUrl\", COALESCE(u.nickname, t.nickname) AS \"nickName\","
                    + " COALESCE(u.attestation, '') AS \"attestation\", COALESCE(u.danceAge, 0) AS \"danceAge\","
                    + " COALESCE(u.teachAge, 0) AS \"teachAge\", t.videoCategoryName AS \"category\","
                    + " CASE WHEN u.honor IS NULL OR u.honor = '[]' THEN '' ELSE u.honor END AS \"honor\""
                    + " FROM teaching_video t LEFT JOIN app_user u ON u.userId = t.teacherId WHERE t.videoId = ?", id);
            int teacher = teacherId == null ? 0 : (Integer) teacherId;
            teaching.put("fans", fans(store, teacher));
            teaching.put("works", store.row("SELECT COUNT(*) AS n FROM teaching_video WHERE teacherId = ?", teacher).get("n") + "");
            List<Map<String, Object>> recommend = store.rows("SELECT videoId AS \"id\", imgUrl, name AS \"lessonName\", viewCount"
                    + " FROM teaching_video WHERE videoId <> ? ORDER BY CASE WHEN teacherId = ? THEN 0 ELSE 1 END, videoId LIMIT ?",
                    id, teacher, Api.num(request, "size", 4));
            return Api.map("teaching", teaching, "recommendVideoList", recommend, "videoInfo", info);
        });

        server.register("app/home/commentList", request -> Api.map("commentList", store.rows(
                "SELECT c.id AS \"id\", c.content, FORMATDATETIME(c.createTime, 'yyyy-MM-dd HH:mm') AS \"date\","
                        + " u.nickname AS \"name\", u.imgUrl AS \"imgUrl\","
                        + " (SELECT COUNT(*) FROM video_comment_like l WHERE l.commentId = c.id) AS \"likeCount\","
                        + " EXISTS(SELECT 1 FROM video_comment_like l WHERE l.commentId = c.id AND l.userId = ?) AS \"like\""
                        + " FROM video_comment c JOIN app_user u ON u.userId = c.userId"
                        + " WHERE c.videoLessonId = ? AND c.status = 1 ORDER BY c.createTime DESC, c.id DESC LIMIT ? OFFSET ?",
                Api.num(request, "userId", 0), Api.num(request, "videoLessonId", 0),
                Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/home/likeComment", request -> {
            int userId = user(request);
            int commentId = Api.num(request, "commentId", 0);
            if (store.row("SELECT id FROM video_comment WHERE id = ?", commentId) == null) {
                throw new ApiServer.Fault("评论不存在");
            }
            if ("1".equals(Api.str(request, "type"))) {
                store.update("MERGE INTO video_comment_like(commentId, userId) KEY(commentId, userId) VALUES (?, ?)",
                        commentId, userId);
            } else {
                store.update("DELETE FROM video_comment_like WHERE commentId = ? AND userId = ?", commentId, userId);
            }
            return "";
        });

        server.register("app/home/publishComment", request -> {
            int userId = user(request);
            int id = existing(store, request);
            String content = Api.str(request, "content").trim();
            if (content.isEmpty()) {
                throw new ApiServer.Fault("请输入评论内容");
            }
            store.insert("INSERT INTO video_comment(videoLessonId, userId, content) VALUES (?, ?, ?)", id, userId, content);
            return "";
        });

        // followType 1 点赞 / 2 收藏；type 1 添加 / 2 取消。点赞数、收藏数即该类视频 video_follow 的行数。
        // category：id 是会员视频（video）为 1，教学视频（teaching_video）为 2；请求只带 id，两表的 id 不重合（seed.sql）。
        server.register("app/home/followVideo", request -> {
            int userId = user(request);
            int id = existing(store, request);
            int followType = Api.num(request, "followType", 0);
            if (followType != 1 && followType != 2) {
                throw new ApiServer.Fault("操作类型有误");
            }
            String category = store.row("SELECT 1 FROM video WHERE videoId = ?", id) != null ? "1" : "2";
            if (!"1".equals(Api.str(request, "type"))) {
                store.update("DELETE FROM video_follow WHERE userId = ? AND videoLessonId = ? AND category = ? AND followType = ?",
                        userId, id, category, followType);
            } else if (!followed(store, userId, id, category, followType)) {
                store.update("INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES (?, ?, ?, ?)",
                        userId, id, followType, category);
            }
            return "";
        });

        // 弹幕流：c = "出现秒数,颜色,模式,字号,用户id,发送时间"，m = 内容
        server.register("app/video/queryBarrageAndroid", request -> Api.map("barrageList", store.rows(
                "SELECT CONCAT(existenceTime, ',', color, ',', mode, ',', font, ',', userId, ',', unixTime) AS \"c\","
                        + " content AS \"m\" FROM barrage WHERE videoLessonId = ? ORDER BY existenceTime, id LIMIT ?",
                Api.num(request, "videoLessonId", 0), Api.num(request, "size", 1000))));

        server.register("app/video/saveBarrage", request -> {
            int userId = user(request);
            int id = existing(store, request);
            String content = Api.str(request, "content").trim();
            if (content.isEmpty()) {
                throw new ApiServer.Fault("请输入弹幕内容");
            }
            store.insert("INSERT INTO barrage(videoLessonId, userId, content, existenceTime, color, font, mode, type, unixTime)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", id, userId, content, Api.num(request, "existenceTime", 0),
                    Api.str(request, "color"), Api.str(request, "font"), Api.str(request, "mode"),
                    Api.str(request, "type"), Api.str(request, "unixTime"));
            return "";
        });

        server.register("app/video/deleteVideo", request -> {
            int userId = user(request);
            int deleted = 0;
            for (String id : Api.str(request, "videoLessonIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    deleted += store.update("DELETE FROM video WHERE videoId = ? AND userId = ?",
                            Integer.parseInt(id.trim()), userId);
                }
            }
            if (deleted == 0) {
                throw new ApiServer.Fault("只能删除自己发布的视频");
            }
            return "";
        });

        // 我的作品（可删除）：videoCount = 播放次数
        server.register("app/video/myVideo", request -> Api.map("videoList", store.rows(
                "SELECT CAST(videoId AS VARCHAR) AS \"id\", imgUrl, CAST(viewCount AS VARCHAR) AS \"videoCount\", name"
                        + " FROM video WHERE userId = ? ORDER BY videoId DESC", user(request))));

        // 教学视频详情（旧版播放页）：发布的老师，我是否关注 / 点赞 / 收藏，其他视频（同一老师的在前，size 条；不标价）
        server.register("app/home/videoDetail", request -> {
            int id = Api.num(request, "videoLessonId", 0);
            int userId = Api.num(request, "userId", 0);
            store.update("UPDATE teaching_video SET viewCount = viewCount + 1 WHERE videoId = ?", id);
            Map<String, Object> video = store.row("SELECT CAST(videoId AS VARCHAR) AS \"id\", name, courseName AS \"remark\","
                    + " viewCount, COALESCE(CAST(storeId AS VARCHAR), '') AS \"shopId\", videoUrl, imgUrl, teacherId"
                    + " FROM teaching_video WHERE videoId = ?", id);
            if (video == null) {
                throw new ApiServer.Fault("视频不存在");
            }
            Object teacherId = video.remove("teacherId");
            int teacher = teacherId == null ? 0 : (Integer) teacherId;
            Map<String, Object> publisher = store.row("SELECT COALESCE(CAST(u.userId AS VARCHAR), '') AS \"id\","
                    + " COALESCE(u.imgUrl, '') AS \"imgUrl\", COALESCE(u.nickname, t.nickname) AS \"name\""
                    + " FROM teaching_video t LEFT JOIN app_user u ON u.userId = t.teacherId WHERE t.videoId = ?", id);
            publisher.put("followCount", fans(store, teacher));
            Map<String, Object> user = Api.map("isFollow", store.row("SELECT 1 FROM user_follow WHERE userId = ? AND followUserId = ?",
                    userId, teacher) != null, "isLike", followed(store, userId, id, "2", 1), "isFavorite", followed(store, userId, id, "2", 2));
            return Api.map("video", video, "publisher", publisher, "user", user, "videoList", store.rows(
                    "SELECT CAST(videoId AS VARCHAR) AS \"id\", viewCount, name, videoCategoryName AS \"categoryName\", teacherName, imgUrl"
                            + " FROM teaching_video WHERE videoId <> ? ORDER BY CASE WHEN teacherId = ? THEN 0 ELSE 1 END, videoId LIMIT ?",
                    id, teacher, Api.num(request, "size", 10)));
        });
    }

    /** The signed-in user of the request; refused when there is none. */
    static int user(com.google.gson.JsonObject request) throws ApiServer.Fault {
        int userId = Api.num(request, "userId", 0);
        if (userId == 0) {
            throw new ApiServer.Fault("请先登录");
        }
        return userId;
    }

    /** The request's videoLessonId, refused when neither a hot nor a teaching video has it. */
    private static int existing(Store store, com.google.gson.JsonObject request) throws Exception {
        int id = Api.num(request, "videoLessonId", 0);
        if (store.row("SELECT videoId FROM video WHERE videoId = ? UNION SELECT videoId FROM teaching_video WHERE videoId = ?",
                id, id) == null) {
            throw new ApiServer.Fault("视频不存在");
        }
        return id;
    }

    private static boolean followed(Store store, int userId, int videoId, String category, int followType) throws Exception {
        return store.row("SELECT 1 FROM video_follow WHERE userId = ? AND videoLessonId = ? AND category = ? AND followType = ?",
                userId, videoId, category, followType) != null;
    }

    /** SQL: the likes (followType 1) or favourites (2) of the video whose id is the column id, of category 1 (member video) or 2 (teaching video). */
    static String follows(String id, String category, int followType) {
        return "(SELECT COUNT(*) FROM video_follow f WHERE f.videoLessonId = " + id + " AND f.category = '" + category + "' AND f.followType = " + followType + ")";
    }

    /** SQL: the columns likeCount, favoriteCount, isLike and isFavorite of that video; the last two take the asking userId (two parameters). */
    static String followColumns(String id, String category) {
        String mine = "EXISTS(SELECT 1 FROM video_follow f WHERE f.videoLessonId = " + id + " AND f.category = '" + category + "' AND f.userId = ? AND f.followType = ";
        return follows(id, category, 1) + " AS \"likeCount\", " + follows(id, category, 2) + " AS \"favoriteCount\", "
                + mine + "1) AS \"isLike\", " + mine + "2) AS \"isFavorite\"";
    }

    /** SQL: the approved comments of the video whose id is the column id. */
    static String comments(String id) {
        return "(SELECT COUNT(*) FROM video_comment c WHERE c.videoLessonId = " + id + " AND c.status = 1)";
    }

    private static Object commentCount(Store store, int videoId) throws Exception {
        return store.row("SELECT COUNT(*) AS n FROM video_comment WHERE videoLessonId = ? AND status = 1", videoId).get("n");
    }

    static Object fans(Store store, int userId) throws Exception {
        return store.row("SELECT COUNT(*) AS n FROM user_follow WHERE followUserId = ?", userId).get("n");
    }
}
