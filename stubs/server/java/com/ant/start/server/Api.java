package com.ant.start.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers every handler of the API replacement, and the helpers they share.
 */
public class Api {

    static void registerAll(ApiServer server) throws Exception {
        CommonApi.register(server);
        HomeApi.register(server);
        MallApi.register(server);
        SettingApi.register(server);
        StaffApi.register(server);
        CourseApi.register(server);
        TeacherApi.register(server);
        UserPageApi.register(server);
        MyApi.register(server);
        PublishApi.register(server);
        VisitorApi.register(server);
        // the store's packages (store_package), which the consultant areas below sell as user_package cards
        StorePackageApi.register(server);
        PaidVideoApi.register(server);
        StoreMemberApi.register(server);
        VideoApi.register(server);
        SearchApi.register(server);
        StorePageApi.register(server);
        // the consultant, market and manager areas add to CourseApi's course_schedule; ManagerApi reads
        // StudentApi's tables (views in manager.sql), so it comes after StudentApi
        ChannelApi.register(server);
        StudentApi.register(server);
        ManagerApi.register(server);
    }

    /** A request field as text; "" when it is missing or null. */
    static String str(JsonObject request, String key) {
        JsonElement e = request.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A request field as a number; def when it is missing or empty. */
    static int num(JsonObject request, String key, int def) {
        String s = str(request, key);
        return s.isEmpty() ? def : Integer.parseInt(s);
    }

    /** The OFFSET of the page that the request's "page" and "limit" fields name (page 1 first). */
    static int offset(JsonObject request) {
        return (num(request, "page", 1) - 1) * num(request, "limit", 10);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
