package com.ant.start.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;

/**
 * Publishing videos: the VOD upload credentials (getAliyunVod) and the upload path they name.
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
