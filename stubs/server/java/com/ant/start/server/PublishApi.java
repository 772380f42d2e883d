package com.ant.start.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

/**
 * Publishing videos: the stores, categories and courses a video can name, the VOD upload
 * credentials (getAliyunVod), the upload path they name and the published video record.
 * getAliyunVod gives an address http://127.0.0.1:PORT/vod/<videoId>-<filename> and a random auth;
 * a PUT to that address with the header X-Upload-Auth stores the bytes (403 for a wrong auth).
 */
class PublishApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/publish.sql");

        server.register("app/common/getAliyunVod", request -> {
            String userId = Api.str(request, "userId");
            if (userId.isEmpty() || store.row("SELECT userId FROM app_user WHERE userId = ?", userId) == null) {
                throw new ApiServer.Fault("请先登录");
            }
            String filename = Api.str(request, "filename").replaceAll("[^A-Za-z0-9._-]", "");
            if (filename.isEmpty()) {
                throw new ApiServer.Fault("文件名不能为空");
            }
            byte[] bytes = new byte[16];
            RANDOM.nextBytes(bytes);
            StringBuilder auth = new StringBuilder();
            for (byte b : bytes) {
                auth.append(String.format("%02x", b));
            }
            long videoId = store.insert("INSERT INTO vod_upload(userId, title, filename, object, uploadAuth)"
                            + " VALUES (?, ?, ?, ?, ?)", userId, Api.str(request, "title"), filename,
                    "pending-" + auth, auth.toString());
            String object = "vod/" + videoId + "-" + filename;
            store.update("UPDATE vod_upload SET object = ? WHERE videoId = ?", object, videoId);
            return Api.map("videoId", videoId, "uploadAuth", auth.toString(),
                    "uploadAddress", server.baseUrl() + object);
        });

        server.register("app/v3/video/findStoreAll", request -> Api.map("storeList", store.rows(
                "SELECT storeId, storeName, imgUrl, address AS \"detailedAddress\" FROM store ORDER BY storeId")));

        server.register("app/v3/video/findCategoryByStore", request -> Api.map("categoryList", store.rows(
                "SELECT categoryId, name FROM publish_category WHERE CAST(storeId AS VARCHAR) = ? ORDER BY categoryId",
                Api.str(request, "storeId"))));

        server.register("app/v3/video/findCourseByStoreAndCategory", request -> Api.map("categoryList", store.rows(
                "SELECT courseId, name FROM publish_course WHERE CAST(storeId AS VARCHAR) = ?"
                        + " AND CAST(categoryId AS VARCHAR) = ? ORDER BY courseId",
                Api.str(request, "storeId"), Api.str(request, "categoryId"))));

        // The video URL ends in the object an upload of this user stored; the cover is an OSS object.
        server.register("app/v3/video/uploadVideo", request -> {
            int userId = MallApi.user(store, request);
            String title = Api.str(request, "title").trim();
            if (title.isEmpty()) {
                throw new ApiServer.Fault("标题不能为空");
            }
            if (store.row("SELECT categoryId FROM publish_category WHERE CAST(categoryId AS VARCHAR) = ?",
                    Api.str(request, "categoryId")) == null) {
                throw new ApiServer.Fault("课程类别不存在");
            }
            String videoUrl = Api.str(request, "videoUrl");
            Map<String, Object> upload = store.row("SELECT videoId FROM vod_upload WHERE userId = ?"
                    + " AND content IS NOT NULL AND ? LIKE CONCAT('%/', object)", userId, videoUrl);
            if (upload == null) {
                throw new ApiServer.Fault("视频未上传");
            }
            String imgUrl = Api.str(request, "imgUrl");
            if (store.row("SELECT objectKey FROM oss_object WHERE CONCAT('/', objectKey) = ?", imgUrl) == null) {
                throw new ApiServer.Fault("封面未上传");
            }
            String storeId = Api.str(request, "storeId");
            String courseId = Api.str(request, "courseId");
            long videoId = store.insert("INSERT INTO video(userId, storeId, name, imgUrl, videoUrl, categoryId, courseId)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?)", userId, storeId.isEmpty() ? null : storeId, title,
                    imgUrl, videoUrl, Api.str(request, "categoryId"),
                    courseId.isEmpty() ? null : courseId);
            return Api.map("videoId", videoId);
        });

        server.context("/vod/", exchange -> {
            try {
                Map<String, Object> upload = store.row("SELECT videoId, uploadAuth FROM vod_upload WHERE object = ?",
                        exchange.getRequestURI().getPath().substring(1));
                if (!"PUT".equals(exchange.getRequestMethod())) {
                    reply(exchange, 405, "只支持PUT上传");
                } else if (upload == null) {
                    reply(exchange, 404, "上传地址不存在");
                } else if (!upload.get("uploadAuth").equals(exchange.getRequestHeaders().getFirst("X-Upload-Auth"))) {
                    reply(exchange, 403, "上传凭证无效");
                } else {
                    byte[] content = exchange.getRequestBody().readAllBytes();
                    store.update("UPDATE vod_upload SET content = ?, size = ? WHERE videoId = ?",
                            content, content.length, upload.get("videoId"));
                    reply(exchange, 200, "");
                }
            } catch (Exception e) {
                reply(exchange, 500, String.valueOf(e));
            }
        });
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
