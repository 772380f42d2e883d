package com.ant.start.server;

import java.util.Map;

/**
 * Visitors that store staff register (app/chore/addVisitor): kept as students (status visitor) of
 * the store of the staff member who adds them (his first store in staff_role, the one the login answers).
 */
class VisitorApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;

        server.register("app/chore/addVisitor", request -> {
            // 请求不带门店：用登录答的那家（员工任职的第一家门店）
            Map<String, Object> staff = store.row("SELECT COALESCE(CAST((SELECT MIN(r.storeId) FROM staff_role r WHERE r.userId = u.userId)"
                    + " AS VARCHAR), '') AS storeId FROM app_user u WHERE u.userId = ?", Api.num(request, "userId", 0));
            if (staff == null) {
                throw new ApiServer.Fault("用户不存在");
            }
            String name = Api.str(request, "name");
            String phone = Api.str(request, "phone");
            if (name.isEmpty() || phone.isEmpty()) {
                throw new ApiServer.Fault("姓名和手机号不能为空");
            }
            if (staff.get("storeId").toString().isEmpty()) {
                throw new ApiServer.Fault("请先选择门店");
            }
            if (store.row("SELECT userId FROM student WHERE mobile = ? AND storeId = ?", phone, staff.get("storeId")) != null) {
                throw new ApiServer.Fault("该手机号已是本店学员");
            }
            // gender 1 男, 2 女
            String gender = Api.str(request, "gender");
            // 游客也是该手机号的账号
            store.update("INSERT INTO student(userId, storeId, realname, mobile, gender, status, marketId, remark)"
                            + " VALUES (?, ?, ?, ?, ?, 'visitor', ?, ?)", CommonApi.account(store, phone, name),
                    staff.get("storeId"), name, phone, gender.equals("1") ? "男" : gender.equals("2") ? "女" : "",
                    Api.num(request, "userId", 0), Api.str(request, "remark"));
            return "";
        });
    }
}
