package com.ant.start.server;

/**
 * The settings screens: "about us" and users' feedback.
 */
class SettingApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/setting.sql");

        server.register("app/user/introduce", request -> Api.map("aboutAs", store.row(
                "SELECT appIntroduce, companyPhone, companyAddress FROM about_us ORDER BY id DESC LIMIT 1")));

        server.register("app/user/addFeedback", request -> {
            int userId = MallApi.user(store, request);
            String content = Api.str(request, "content");
            if (content.trim().isEmpty()) {
                throw new ApiServer.Fault("反馈消息不能为空");
            }
            if (content.length() > 120) {
                throw new ApiServer.Fault("反馈内容不能超过120字");
            }
            store.update("INSERT INTO feedback(userId, content) VALUES (?, ?)", userId, content);
            return "";
        });
    }
}
