package com.ant.start.server;

/**
 * The home tab: featured teaching videos.
 */
class HomeApi {

    static void register(ApiServer server) {
        Store store = server.store;

        server.register("app/v3/home/scheduleTeaching", request -> Api.map("teachingList", store.rows(
                "SELECT videoId, name, courseName, imgUrl, nickname, teacherName, videoCategoryName"
                        + " FROM teaching_video ORDER BY videoId LIMIT ? OFFSET ?",
                Api.num(request, "limit", 10), Api.offset(request))));
    }
}
