package com.ant.start.server;

import java.util.Map;

/**
 * A store's users for its staff (app/chore/shopVIP: by user type, a manager sees all, others the
 * users they look after) and one user's details with cards and sign-ins (app/chore/vipDetails).
 */
class StoreMemberApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/store_member.sql");

        server.register("app/chore/shopVIP", request -> {
            boolean all = "MANAGER".equals(Api.str(request, "identity"));
            String keyword = Api.str(request, "keyword");
            return Api.map("useList", store.rows(
                    "SELECT u.userId, '' AS \"imgUrl\", u.nickname, u.username AS \"phone\", m.addDate, m.userType"
                            + " FROM store_member m JOIN app_user u ON u.userId = m.userId"
                            + " WHERE m.storeId = ? AND m.userType = ? AND (? OR m.counselorId = ?)"
                            + " AND (? = '' OR u.nickname LIKE ? OR u.username LIKE ?) ORDER BY m.addDate DESC LIMIT ? OFFSET ?",
                    Api.num(request, "shopId", 0), Api.str(request, "userType"), all, Api.num(request, "userId", 0),
                    keyword, "%" + keyword + "%", "%" + keyword + "%", Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/chore/vipDetails", request -> {
            int storeId = Api.num(request, "storeId", 0);
            int memberId = Api.num(request, "id", 0);
            Map<String, Object> user = store.row(
                    "SELECT '' AS \"imgUrl\", m.userType, u.gender, u.nickname AS \"name\", u.username AS \"phone\","
                            + " m.addDate AS \"startDate\", m.recommendName, c.nickname AS \"counselorName\""
                            + " FROM store_member m JOIN app_user u ON u.userId = m.userId LEFT JOIN app_user c ON c.userId = m.counselorId"
                            + " WHERE m.storeId = ? AND m.userId = ?", storeId, memberId);
            if (user == null) {
                throw new ApiServer.Fault("该用户不是本店用户");
            }
            return Api.map("user", user,
                    "normalPackageList", store.rows(
                            "SELECT c.packageName, t.storeName, CASE WHEN c.type IN ('3', '4') THEN '1' ELSE '0' END AS \"type\","
                                    + " FORMATDATETIME(c.startDate, 'yyyy.MM.dd') AS \"startDate\", FORMATDATETIME(c.endDate, 'yyyy.MM.dd') AS \"endDate\","
                                    + " c.category, CASE WHEN c.endDate IS NULL THEN c.consume ELSE GREATEST(DATEDIFF('DAY', CURRENT_DATE, c.endDate), 0) END"
                                    + " AS \"remainingDays\", CAST(p.price AS INT) AS \"price\", c.residueDegree"
                                    + " FROM user_package c JOIN store_package p ON p.packageId = c.packageId"
                                    + " JOIN store t ON t.storeId = c.storeId WHERE c.userId = ? AND c.storeId = ? ORDER BY c.id",
                            memberId, storeId),
                    "signList", store.rows("SELECT className, signDate, number FROM member_sign"
                            + " WHERE userId = ? AND storeId = ? ORDER BY signDate DESC", memberId, storeId));
        });
    }
}
