package com.ant.start.server;

import java.util.Map;

/**
 * Visitors that store staff register (app/chore/addVisitor): kept for the store of the staff
 * member who adds them.
 */
class VisitorApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/visitor.sql");

        server.register("app/chore/addVisitor", request -> {
            Map<String, Object> staff = store.row("SELECT storeId FROM app_user WHERE userId = ?", Api.num(request, "userId", 0));
            if (staff == null) {
                throw new ApiServer.Fault("用户不存在");
            }
            String name = Api.str(request, "name");
            String phone = Api.str(request, "phone");
            if (name.isEmpty() || phone.isEmpty()) {
                throw new ApiServer.Fault("姓名和手机号不能为空");
            }
            store.insert("INSERT INTO visitor(storeId, addedBy, name, phone, gender, remark) VALUES (?, ?, ?, ?, ?, ?)",
                    staff.get("storeId"), Api.num(request, "userId", 0), name, phone,
                    Api.str(request, "gender").isEmpty() ? "0" : Api.str(request, "gender"), Api.str(request, "remark"));
            return "";
        });
    }
}
