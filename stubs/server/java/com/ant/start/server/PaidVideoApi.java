package com.ant.start.server;

/**
 * Purchased video courses: the courses a user bought with their number of lessons
 * (app/user/myVideo), and the lessons of one of them (app/user/myVideoDetail). Each lesson is a
 * teaching video (teaching_video); who may play a teaching video is mayPlay.
 */
class PaidVideoApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/paid_video.sql");

        server.register("app/user/myVideo", request -> Api.map("videoList", store.rows(
                "SELECT c.id, c.name, c.imgUrl, (SELECT COUNT(*) FROM paid_lesson l WHERE l.courseId = c.id) AS \"counts\""
                        + " FROM paid_course c JOIN paid_course_purchase p ON p.courseId = c.id"
                        + " WHERE p.userId = ? ORDER BY c.id LIMIT ? OFFSET ?",
                Api.num(request, "userId", 0), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/user/myVideoDetail", request -> {
            int courseId = Api.num(request, "videoId", 0);
            if (store.row("SELECT courseId FROM paid_course_purchase WHERE userId = ? AND courseId = ?",
                    Api.num(request, "userId", 0), courseId) == null) {
                throw new ApiServer.Fault("未购买该课程");
            }
            return Api.map("videoList", store.rows(
                    "SELECT t.name, l.lesson, t.imgUrl, t.videoUrl FROM paid_lesson l JOIN teaching_video t ON t.videoId = l.videoId"
                            + " WHERE l.courseId = ? ORDER BY l.id", courseId));
        });
    }

    /** Whether the user (one ?) may play the teaching video: it is in no course, or in a course the user bought. */
    static String mayPlay(String videoId) {
        return "(NOT EXISTS(SELECT 1 FROM paid_lesson l WHERE l.videoId = " + videoId + ") OR EXISTS(SELECT 1 FROM paid_lesson l"
                + " JOIN paid_course_purchase p ON p.courseId = l.courseId WHERE l.videoId = " + videoId + " AND p.userId = ?))";
    }
}
