/*
 * Registers homepage and profile endpoints on the ApiServer after running server/userpage.sql,
 * each answering with SQL over the shared Store. profile() builds a user's header with fan and
 * follow counts and turns the comma-separated danceTypeIds into dance names through danceNames(),
 * and it raises a Fault for an unknown user. The WORKS and PEOPLE column lists feed the works,
 * favourites, likes, fans and follows lists, which are paged by limit and Api.offset. The older
 * teacher pages find the teacher through teacherUser(), and honorHtml() joins the honor JSON list
 * with "<br>".
 */
package com.ant.start.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Homepages of teachers and users, follows and fans, likes / favourites of videos, my profile,
 * its labels and my works.
 */
class UserPageApi {

    /** Works (video table) in the Json1VideoTeacherListBean / MyZuoPingBean shape; ? = viewer, viewer. */
    private static final String WORKS = "SELECT v.videoId AS \"videoLessonId\", v.videoId AS \"lessonId\", v.name AS \"name\","
            + " v.name AS \"videoName\", v.videoUrl AS \"videoUrl\", v.imgUrl AS \"imgUrl\", v.imgUrl AS \"imgUrl1\","
            + " TRUE AS \"excellent\", '2' AS \"upType\", '2' AS \"publisherType\", v.viewCount, " + VideoApi.followColumns("v.videoId", "1") + ","
            + " '' AS \"className\", '' AS \"scheduleName\", '' AS \"videoCategory\", u.nickname AS \"nickname\", u.nickname AS \"nickName\","
            + " " + VideoApi.comments("v.videoId") + " AS \"commentCount\" FROM video v JOIN app_user u ON u.userId = v.userId";

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/userpage.sql");

        // 关注 type 1 / 取消关注 type 2
        server.register("app/home/attentionUser", request -> {
            int userId = CourseApi.user(store, request);
            int other = Api.num(request, "attentionUserId", 0);
            if (store.row("SELECT 1 FROM app_user WHERE userId = ?", other) == null) {
                throw new ApiServer.Fault("用户不存在");
            }
            if (other == userId) {
                throw new ApiServer.Fault("不能关注自己");
            }
            boolean on = following(store, userId, other);
            if (Api.str(request, "type").equals("1")) {
                if (on) {
                    throw new ApiServer.Fault("您已关注该用户");
                }
                store.update("INSERT INTO user_follow(userId, followUserId) VALUES (?, ?)", userId, other);
            } else {
                if (!on) {
                    throw new ApiServer.Fault("您未关注该用户");
                }
                store.update("DELETE FROM user_follow WHERE userId = ? AND followUserId = ?", userId, other);
            }
            return "";
        });

        // 老师 / 用户主页头部
        server.register("app/v3/home/userIndex", request -> {
            int viewer = Api.num(request, "userId", 0);
            Map<String, Object> u = profile(store, Api.num(request, "followUserId", 0));
            List<Map<String, Object>> videos = store.rows(WORKS + " WHERE v.userId = ? ORDER BY v.videoId DESC",
                    viewer, viewer, u.get("id"));
            return Api.map("isAttention", following(store, viewer, (Integer) u.get("id")), "userMap", u,
                    "userLabelList", labels(store, (Integer) u.get("id")), "videoList", videos,
                    "isTeacher", (Integer) u.get("teacherId") != 0);
        });

        // 老师主页：0 作品 / 1 教学视频 / 2 课程安排
        server.register("app/v3/home/videoTeacherList", request -> {
            int viewer = Api.num(request, "userId", 0);
            int owner = (Integer) profile(store, Api.num(request, "followUserId", 0)).get("id");
            int limit = Api.num(request, "limit", 10);
            String type = Api.str(request, "type");
            if (type.equals("1")) {
                return Api.map("videoList", store.rows("SELECT t.videoId AS \"videoLessonId\", t.name AS \"name\", '' AS \"videoUrl\","
                        + " t.imgUrl AS \"imgUrl\", t.imgUrl AS \"imgUrl1\", '1' AS \"upType\", t.courseName AS \"className\","
                        + " t.videoCategoryName AS \"scheduleName\", t.nickname AS \"nickname\","
                        + " " + VideoApi.comments("t.videoId") + " AS \"commentCount\", " + VideoApi.followColumns("t.videoId", "2")
                        + " FROM teaching_video t WHERE t.teacherId = ? ORDER BY t.videoId DESC LIMIT ? OFFSET ?",
                        viewer, viewer, owner, limit, Api.offset(request)));
            }
            if (type.equals("2")) {
                return Api.map("videoList", store.rows("SELECT s.scheduleId AS \"scheduleId\", s.storeId AS \"storeId\","
                        + " s.className AS \"className\", s.courseName AS \"periodName\", s.lesson AS \"lesson\","
                        + " CAST(s.startDate AS VARCHAR) || ' ' || s.startTime || '-' || s.endTime AS \"date\", st.storeName AS \"storeName\","
                        + " (SELECT COUNT(*) FROM course_booking b WHERE b.scheduleId = s.scheduleId) AS \"bookingCount\", s.roomName AS \"roomName\""
                        + " FROM course_schedule s JOIN store st ON st.storeId = s.storeId WHERE s.teacherUserId = ?"
                        + " AND s.startDate >= CURRENT_DATE ORDER BY s.startDate, s.startTime LIMIT ? OFFSET ?",
                        owner, limit, Api.offset(request)));
            }
            return Api.map("videoList", store.rows(WORKS + " WHERE v.userId = ? ORDER BY v.videoId DESC LIMIT ? OFFSET ?",
                    viewer, viewer, owner, limit, Api.offset(request)));
        });

        // 用户主页：0 作品 / 1 收藏 / 2 喜欢
        server.register("app/v3/home/videoUserList", request -> {
            int viewer = Api.num(request, "userId", 0);
            int owner = (Integer) profile(store, Api.num(request, "followUserId", 0)).get("id");
            String type = Api.str(request, "type");
            if (type.equals("0")) {
                return Api.map("videoList", store.rows(WORKS + " WHERE v.userId = ? ORDER BY v.videoId DESC LIMIT ? OFFSET ?",
                        viewer, viewer, owner, Api.num(request, "limit", 10), Api.offset(request)));
            }
            // 1 收藏 / 2 喜欢：会员视频（excellent）和教学视频，后收藏的在前
            int followType = type.equals("1") ? 2 : 1;
            String columns = " AS \"videoLessonId\", %1$s.name AS \"name\", %1$s.videoUrl AS \"videoUrl\", %1$s.imgUrl AS \"imgUrl\","
                    + " %1$s.imgUrl AS \"imgUrl1\", ";
            return Api.map("videoList", store.rows("SELECT * FROM (SELECT f.id AS \"followId\", TRUE AS \"excellent\", '2' AS \"upType\","
                    + " v.videoId" + String.format(columns, "v") + "'' AS \"className\", '' AS \"scheduleName\", u.nickname AS \"nickname\", "
                    + VideoApi.comments("v.videoId") + " AS \"commentCount\", " + VideoApi.followColumns("v.videoId", "1")
                    + " FROM video_follow f JOIN video v ON v.videoId = f.videoLessonId JOIN app_user u ON u.userId = v.userId"
                    + " WHERE f.category = '1' AND f.userId = ? AND f.followType = ?"
                    + " UNION ALL SELECT f.id, FALSE, '1', t.videoId" + String.format(columns, "t") + "t.courseName, t.videoCategoryName,"
                    + " t.nickname, " + VideoApi.comments("t.videoId") + ", " + VideoApi.followColumns("t.videoId", "2")
                    + " FROM video_follow f JOIN teaching_video t ON t.videoId = f.videoLessonId"
                    + " WHERE f.category = '2' AND f.userId = ? AND f.followType = ?) ORDER BY \"followId\" DESC LIMIT ? OFFSET ?",
                    viewer, viewer, owner, followType, viewer, viewer, owner, followType, Api.num(request, "limit", 10), Api.offset(request)));
        });

        // 我的页头部
        server.register("app/user/myHomeIndex", request -> {
            int userId = CourseApi.user(store, request);
            Map<String, Object> u = profile(store, userId);
            Map<String, Object> more = store.row("SELECT imgUrl1 AS \"imgUrl1\", address AS \"address\","
                    + " personalSignature AS \"personalSignature\", username AS \"phone\", CAST(userId AS VARCHAR) AS \"uid\","
                    + " (SELECT COUNT(*) FROM video WHERE video.userId = app_user.userId) AS \"countVideo\","
                    + " (SELECT CAST(COUNT(*) AS VARCHAR) FROM video_follow f WHERE f.userId = app_user.userId AND f.followType = 2) AS \"favoriteNum\""
                    + " FROM app_user WHERE userId = ?", userId);
            u.putAll(more);
            u.put("fansClub", u.get("fansClubNum"));
            u.put("userLabelList", labels(store, userId));
            return Api.map("userMap", u);
        });

        server.register("app/user/getLabelTable", request -> {
            int userId = CourseApi.user(store, request);
            List<Map<String, Object>> groups = store.rows("SELECT id, NAME AS \"NAME\" FROM label_group ORDER BY id");
            for (Map<String, Object> g : groups) {
                g.put("labelList", store.rows("SELECT l.id AS \"id\", l.name AS \"name\", EXISTS(SELECT 1 FROM user_label_pick p"
                        + " WHERE p.labelId = l.id AND p.userId = ?) AS \"ynChoose\" FROM user_label l WHERE l.groupId = ? ORDER BY l.id",
                        userId, g.remove("id")));
            }
            return Api.map("list", groups);
        });

        // userLabelList: 选中的标签 id，逗号分隔
        server.register("app/user/editMyLabel", request -> {
            int userId = CourseApi.user(store, request);
            List<Integer> ids = new ArrayList<>();
            for (String id : Api.str(request, "userLabelList").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                if (!id.matches("\\d+") || store.row("SELECT 1 FROM user_label WHERE id = ?", Integer.parseInt(id)) == null) {
                    throw new ApiServer.Fault("标签不存在");
                }
                ids.add(Integer.parseInt(id));
            }
            store.update("DELETE FROM user_label_pick WHERE userId = ?", userId);
            for (int id : ids) {
                store.update("INSERT INTO user_label_pick(userId, labelId) VALUES (?, ?)", userId, id);
            }
            return "";
        });

        // 背景图：horizontalFigure 是已上传到 OSS 的图片地址
        server.register("app/user/editMyVertical", request -> {
            int userId = CourseApi.user(store, request);
            String url = Api.str(request, "horizontalFigure");
            if (url.isEmpty()) {
                throw new ApiServer.Fault("请选择图片");
            }
            store.update("UPDATE app_user SET imgUrl1 = ? WHERE userId = ?", url, userId);
            return "";
        });

        server.register("app/user/userInfo", request -> {
            int userId = CourseApi.user(store, request);
            Map<String, Object> u = store.row("SELECT imgUrl AS \"imgUrl\", imgUrl1 AS \"imgUrl1\", danceTypeIds AS \"danceTypeIds\","
                    + " CAST(danceAge AS VARCHAR) AS \"danceAge\", CASE WHEN gender = '1' THEN '男' ELSE '女' END AS \"sex\","
                    + " honor AS \"honor\", nickname AS \"nickname\" FROM app_user WHERE userId = ?", userId);
            u.put("danceTypeList", danceNames(store, (String) u.get("danceTypeIds")));
            List<Map<String, Object>> dance = store.rows("SELECT id AS \"id\", name AS \"name\" FROM dance_type ORDER BY id");
            for (Map<String, Object> d : dance) {
                d.put("select", ("," + u.get("danceTypeIds") + ",").contains("," + d.get("id") + ","));
            }
            u.put("dance", dance);
            return u;
        });

        server.register("app/user/editMyMessage", request -> {
            int userId = CourseApi.user(store, request);
            String nickname = Api.str(request, "nickname").trim();
            if (nickname.isEmpty()) {
                throw new ApiServer.Fault("名字不能为空");
            }
            String danceAge = Api.str(request, "danceAge");
            if (!danceAge.matches("\\d{0,2}")) {
                throw new ApiServer.Fault("舞龄格式不正确");
            }
            String danceType = Api.str(request, "danceType");
            for (String id : danceType.split(",")) {
                if (!id.isEmpty() && (!id.matches("\\d+") || store.row("SELECT 1 FROM dance_type WHERE id = ?", Integer.parseInt(id)) == null)) {
                    throw new ApiServer.Fault("舞种不存在");
                }
            }
            store.update("UPDATE app_user SET nickname = ?, gender = ?, danceAge = ?, danceTypeIds = ?, honor = ?, imgUrl = ?, imgUrl1 = ?"
                            + " WHERE userId = ?", nickname, Api.str(request, "gender").equals("1") ? "1" : "2",
                    danceAge.isEmpty() ? 0 : Integer.parseInt(danceAge), danceType,
                    Api.str(request, "honor").isEmpty() ? "[]" : Api.str(request, "honor"),
                    Api.str(request, "imgUrl"), Api.str(request, "imgUrl1"), userId);
            return "";
        });

        // 粉丝：uid 的粉丝；isAttention = 我是否关注了他
        server.register("app/user/myFans", request -> Api.map("fansList", store.rows(PEOPLE
                        + " WHERE u.userId IN (SELECT userId FROM user_follow WHERE followUserId = ?) ORDER BY u.userId LIMIT ? OFFSET ?",
                Api.num(request, "userId", 0), profile(store, Api.num(request, "uid", 0)).get("id"),
                Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/user/myFocusOn", request -> Api.map("attentionList", store.rows(PEOPLE
                        + " WHERE u.userId IN (SELECT followUserId FROM user_follow WHERE userId = ?) ORDER BY u.userId LIMIT ? OFFSET ?",
                Api.num(request, "userId", 0), profile(store, Api.num(request, "uid", 0)).get("id"),
                Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/user/MyWorks", request -> {
            int userId = CourseApi.user(store, request);
            return Api.map("videoList", store.rows(WORKS + " WHERE v.userId = ? ORDER BY v.videoId DESC LIMIT ? OFFSET ?",
                    userId, userId, userId, Api.num(request, "limit", 10), Api.offset(request)));
        });

        // 用户主页（旧版）：资料 + 作品 worksList（page / limit）
        server.register("app/user/UserIndex", request -> {
            Map<String, Object> u = profile(store, Api.num(request, "followUserId", 0));
            int id = (Integer) u.get("id");
            u.put("fansClub", u.get("fansClubNum"));
            u.put("countVideo", store.row("SELECT COUNT(*) AS n FROM video WHERE userId = ?", id).get("n"));
            u.put("userLabelList", labels(store, id));
            return Api.map("isAttention", following(store, Api.num(request, "userId", 0), id), "userMap", u,
                    "worksList", store.rows("SELECT CAST(videoId AS VARCHAR) AS \"id\", videoUrl AS \"url\", name,"
                            + " CAST(userId AS VARCHAR) AS \"publisherId\", dateTime AS \"gmtCreated\", viewCount, imgUrl"
                            + " FROM video WHERE userId = ? ORDER BY videoId DESC LIMIT ? OFFSET ?",
                            id, Api.num(request, "limit", 10), Api.offset(request)));
        });

        // 老师（旧版页面）：type 0 全部老师 teacherList，1 门店（storeId）的老师 storeTeacherList，2 一位老师（teacherId）的主页
        server.register("app/home/teacherIndex", request -> {
            int viewer = Api.num(request, "userId", 0);
            String type = Api.str(request, "type");
            if (type.equals("2")) {
                return teacherPage(store, request, viewer);
            }
            int storeId = type.equals("1") ? Api.num(request, "storeId", 0) : 0;
            List<Map<String, Object>> teachers = store.rows("SELECT CAST(u.teacherId AS VARCHAR) AS \"id\","
                    + " CAST(u.userId AS VARCHAR) AS \"userId\", u.imgUrl AS \"imgUrl\", u.nickname AS \"NAME\", u.honor, u.danceTypeIds,"
                    + " CASE WHEN EXISTS(SELECT 1 FROM user_follow f WHERE f.userId = ? AND f.followUserId = u.userId) THEN '1' ELSE '0' END"
                    + " AS \"attentionId\" FROM app_user u WHERE u.teacherId <> 0"
                    + " AND (? = 0 OR EXISTS(SELECT 1 FROM staff_role t WHERE t.storeId = ? AND t.userId = u.userId AND t.roleTypes LIKE '%TEACHER%'))"
                    + " ORDER BY (SELECT COUNT(*) FROM user_follow f WHERE f.followUserId = u.userId) DESC, u.userId LIMIT ? OFFSET ?",
                    viewer, storeId, storeId, Api.num(request, "limit", 10), Api.offset(request));
            for (Map<String, Object> t : teachers) {
                t.put("categoryName", danceNames(store, (String) t.remove("danceTypeIds")));
                t.put("honor", honorHtml(t.get("honor")));
            }
            return Api.map(type.equals("1") ? "storeTeacherList" : "teacherList", teachers);
        });

        // 老师的课：type 0 所有门店，1 门店 storeId；今天起
        server.register("app/home/teacherCourse", request -> Api.map("classScheduleList", store.rows(
                "SELECT CAST(s.startDate AS VARCHAR) AS \"startDate\", s.startTime, s.className, st.storeName,"
                        + " CAST(s.scheduleCount AS VARCHAR) AS \"courseNum\", s.roomName FROM course_schedule s"
                        + " JOIN store st ON st.storeId = s.storeId WHERE s.teacherUserId = ? AND (? <> '1' OR s.storeId = ?)"
                        + " AND s.startDate >= CURRENT_DATE ORDER BY s.startDate, s.startTime",
                teacherUser(store, request), Api.str(request, "type"), Api.num(request, "storeId", 0))));

        // 老师的教学视频：type 1（门店页）只列在门店拍的 videoStoreList，其余 videoList；pay：请求的用户可以播放
        // （免费，或买了它所在的课程）；status 2 = 教学视频（作品页把 status 1 交给会员视频播放页）
        server.register("app/home/teacherVideo", request -> {
            boolean atStore = Api.str(request, "type").equals("1");
            return Api.map(atStore ? "videoStoreList" : "videoList", store.rows("SELECT CAST(t.videoId AS VARCHAR) AS \"id\","
                    + " CAST(t.videoId AS VARCHAR) AS \"lessonId\", t.videoUrl, t.name, t.name AS \"videoName\", '2' AS \"status\","
                    + " t.imgUrl, u.imgUrl AS \"imgUrl1\", t.videoCategoryName AS \"videoCategory\", t.videoCategoryName AS \"categoryName\","
                    + " t.viewCount, u.nickname AS \"nickName\", " + PaidVideoApi.mayPlay("t.videoId") + " AS \"pay\""
                    + " FROM teaching_video t JOIN app_user u ON u.userId = t.teacherId"
                    + " WHERE t.teacherId = ? AND (? OR t.storeId IS NOT NULL) ORDER BY t.videoId DESC LIMIT ? OFFSET ?",
                    Api.num(request, "userId", 0), teacherUser(store, request), !atStore, Api.num(request, "limit", 10),
                    Api.offset(request)));
        });
    }

    /** The userId of the teacher the request's teacherId names; Fault when there is none. */
    private static int teacherUser(Store store, JsonObject request) throws Exception {
        Map<String, Object> t = store.row("SELECT userId FROM app_user WHERE teacherId <> 0 AND teacherId = ?",
                Api.num(request, "teacherId", 0));
        if (t == null) {
            throw new ApiServer.Fault("老师不存在");
        }
        return (Integer) t.get("userId");
    }

    /**
     * A teacher's page, in the fields of both old pages: teacher, the teaching videos (page1 / limit1) and the
     * classes from today (page / limit), at store storeId (0 = all). The page that pages the videos (page1)
     * reads honor as the JSON list; the other shows it as HTML.
     */
    private static Map<String, Object> teacherPage(Store store, JsonObject request, int viewer) throws Exception {
        int userId = teacherUser(store, request);
        int storeId = Api.num(request, "storeId", 0);
        Map<String, Object> p = profile(store, userId);
        Object works = store.row("SELECT COUNT(*) AS n FROM teaching_video WHERE teacherId = ?", userId).get("n");
        boolean following = following(store, viewer, userId);
        Map<String, Object> teacher = Api.map("id", p.get("teacherId") + "", "userId", userId + "",
                "NAME", p.get("nickname"), "nickName", p.get("nickname"), "imgUrl", p.get("imgUrl"),
                "attestation", p.get("attestation"), "gender", p.get("gender"), "danceAge", p.get("danceAge"),
                "teachAge", p.get("teachAge"), "fans", p.get("fansClubNum"), "follow", p.get("attentionNum"),
                "works", works, "count", works, "isAttention", following, "attentionId", following ? "1" : "0",
                "category", p.get("danceTypeList"), "categoryName", p.get("danceTypeList"), "label", labels(store, userId),
                "autograph", store.row("SELECT personalSignature FROM app_user WHERE userId = ?", userId).get("personalSignature"),
                "honor", Api.str(request, "page1").isEmpty() ? honorHtml(p.get("honor")) : p.get("honor"));
        int limit1 = Api.num(request, "limit1", 10);
        return Api.map("teacher", teacher,
                "teacherVideoList", store.rows("SELECT videoUrl, name AS \"videoName\", CAST(videoId AS VARCHAR) AS \"lessonId\","
                        + " imgUrl, courseName AS \"lesson\", viewCount FROM teaching_video WHERE teacherId = ? AND (? = 0 OR storeId = ?)"
                        + " ORDER BY videoId DESC LIMIT ? OFFSET ?",
                        userId, storeId, storeId, limit1, (Api.num(request, "page1", 1) - 1) * limit1),
                "teacherScheduleList", store.rows("SELECT CAST(startDate AS VARCHAR) AS \"statDate\", startTime, className,"
                        + " roomName AS \"classRoom\", courseName AS \"name\", lesson FROM course_schedule WHERE teacherUserId = ?"
                        + " AND (? = 0 OR storeId = ?) AND startDate >= CURRENT_DATE ORDER BY startDate, startTime LIMIT ? OFFSET ?",
                        userId, storeId, storeId, Api.num(request, "limit", 10), Api.offset(request)));
    }

    /** '[{"honorName":"A"},{"honorName":"B"}]' -> "A<br>B": the old teacher pages show honor as HTML. */
    private static String honorHtml(Object honor) {
        StringBuilder html = new StringBuilder();
        String json = honor == null || honor.toString().isEmpty() ? "[]" : honor.toString();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            html.append(html.length() == 0 ? "" : "<br>").append(e.getAsJsonObject().get("honorName").getAsString());
        }
        return html.toString();
    }

    /** Rows of the fan / follow lists; ? = viewer. */
    private static final String PEOPLE = "SELECT CAST(u.userId AS VARCHAR) AS \"id\", CAST(u.teacherId AS VARCHAR) AS \"teacherId\","
            + " u.imgUrl AS \"imgUrl\", u.nickname AS \"name\", u.personalSignature AS \"signature\","
            + " (SELECT COUNT(*) FROM user_follow f WHERE f.followUserId = u.userId) AS \"attentionNumber\","
            + " (SELECT CAST(COUNT(*) AS VARCHAR) FROM video v WHERE v.userId = u.userId) AS \"countVideo\","
            + " EXISTS(SELECT 1 FROM user_follow f WHERE f.userId = ? AND f.followUserId = u.userId) AS \"isAttention\""
            + " FROM app_user u";

    private static boolean following(Store store, int userId, int other) throws Exception {
        return store.row("SELECT 1 FROM user_follow WHERE userId = ? AND followUserId = ?", userId, other) != null;
    }

    /** The userMap of a homepage; Fault when there is no such user. */
    private static Map<String, Object> profile(Store store, int userId) throws Exception {
        Map<String, Object> u = store.row("SELECT userId AS \"id\", teacherId AS \"teacherId\", nickname AS \"nickname\","
                + " imgUrl AS \"imgUrl\", gender AS \"gender\", danceAge AS \"danceAge\", teachAge AS \"teachAge\", honor AS \"honor\","
                + " attestation AS \"attestation\", danceTypeIds AS \"danceTypeIds\","
                + " (SELECT COUNT(*) FROM user_follow f WHERE f.followUserId = app_user.userId) AS \"fansClubNum\","
                + " (SELECT COUNT(*) FROM user_follow f WHERE f.userId = app_user.userId) AS \"attentionNum\""
                + " FROM app_user WHERE userId = ?", userId);
        if (u == null) {
            throw new ApiServer.Fault("用户不存在");
        }
        u.put("danceTypeList", danceNames(store, (String) u.remove("danceTypeIds")));
        return u;
    }

    private static List<Map<String, Object>> labels(Store store, int userId) throws Exception {
        return store.rows("SELECT l.id AS \"id\", l.name AS \"name\" FROM user_label l JOIN user_label_pick p ON p.labelId = l.id"
                + " WHERE p.userId = ? ORDER BY l.id", userId);
    }

    /** "1,3" -> "爵士舞 街舞" */
    static String danceNames(Store store, String ids) throws Exception {
        StringBuilder names = new StringBuilder();
        for (Map<String, Object> d : store.rows("SELECT name FROM dance_type WHERE POSITION(',' || id || ',', ?) > 0 ORDER BY id",
                "," + ids + ",")) {
            names.append(names.length() == 0 ? "" : " ").append(d.get("name"));
        }
        return names.toString();
    }
}
