package com.ant.start.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Search: the hot keywords, and videos whose name, course or teacher holds the keyword (teaching
 * videos type "5", members' videos type "1"), each with its cover and its teacher's or member's
 * picture. Each search counts for its keyword.
 */
class SearchApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/search.sql");

        server.register("app/home/searchKeyword", request -> {
            List<Object> keywords = new ArrayList<>();
            for (Map<String, Object> row : store.rows("SELECT keyword FROM search_keyword ORDER BY hits DESC, keyword LIMIT ?",
                    Api.num(request, "number", 10))) {
                keywords.add(row.get("keyword"));
            }
            return Api.map("keywords", keywords);
        });

        server.register("app/v3/home/search", request -> {
            String name = Api.str(request, "name").trim();
            if (name.isEmpty()) {
                throw new ApiServer.Fault("请输入搜索内容");
            }
            if (store.update("UPDATE search_keyword SET hits = hits + 1 WHERE keyword = ?", name) == 0) {
                store.update("INSERT INTO search_keyword(keyword, hits) VALUES (?, 1)", name);
            }
            String like = "%" + name + "%";
            return Api.map("videoList", store.rows("SELECT * FROM ("
                    + " SELECT '5' AS \"type\", t.videoId AS \"id\", t.videoUrl, t.name, '' AS \"publisherType\", t.imgUrl,"
                    + " tu.imgUrl AS \"imgUrl1\", t.teacherName, t.viewCount, t.videoCategoryName AS \"categoryName\""
                    + " FROM teaching_video t LEFT JOIN app_user tu ON tu.userId = t.teacherId"
                    + " WHERE t.name LIKE ? OR t.courseName LIKE ? OR t.teacherName LIKE ? OR t.videoCategoryName LIKE ?"
                    + " UNION ALL"
                    + " SELECT '1', v.videoId, v.videoUrl, v.name, '1', v.imgUrl, u.imgUrl, u.nickname, v.viewCount, v.lessonName"
                    + " FROM video v JOIN app_user u ON u.userId = v.userId"
                    + " WHERE v.name LIKE ? OR v.lessonName LIKE ? OR u.nickname LIKE ?"
                    + ") ORDER BY \"viewCount\" DESC, \"id\" LIMIT ? OFFSET ?",
                    like, like, like, like, like, like, like, Api.num(request, "limit", 10), Api.offset(request)));
        });
    }
}
