package com.ant.start.server;

import java.util.Map;

/**
 * A store's packages (app/store/storePackage by kind, a page at a time, with how many were sold),
 * one package's introduction (app/store/storePackageDetails), and the member cards of user_package
 * (CourseApi's course.sql) with their state: mine (app/user/mySetMeal) and, for staff, the cards
 * of their store by state (app/chore/querySetMealByAdmin: a manager sees all, a consultant or
 * market staff the cards of their own sales).
 */
class StorePackageApi {

    /** A card's state as these lists show it: 0 已激活, 1 已冻结, 2 未使用, 3 已过期, 4 已用完, 5 已退款. */
    private static final String STATE = "CASE WHEN c.status = '5' THEN '5' WHEN c.status IN ('0', '1') THEN '2'"
            + " WHEN c.status = '4' OR c.endDate < CURRENT_DATE THEN '3'"
            + " WHEN c.status = '3' OR c.category <> '1' AND c.residueDegree <= 0 THEN '4' WHEN c.isFreeze THEN '1' ELSE '0' END";

    /** The card face: groups 3 and 4 are black (1), the others yellow (0). */
    private static final String FACE = "CASE WHEN c.type IN ('3', '4') THEN '1' ELSE '0' END";

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/store_package.sql");

        // type 0 全部, 1 次卡, 2 期限卡
        server.register("app/store/storePackage", request -> {
            Map<String, Object> shop = store.row("SELECT phone FROM store WHERE storeId = ?", Api.num(request, "storeId", 0));
            if (shop == null) {
                throw new ApiServer.Fault("门店不存在");
            }
            String type = Api.str(request, "type");
            String category = "1".equals(type) ? "2" : "2".equals(type) ? "1" : "";
            return Api.map("store", shop, "packageList", store.rows(
                    "SELECT p.packageId, p.name, CASE WHEN p.type IN ('3', '4') THEN '1' ELSE '0' END AS \"type\", p.category,"
                            + " CAST(p.price AS INT) AS \"price\", p.consume, p.number,"
                            + " (SELECT COUNT(*) FROM user_package c WHERE c.packageId = p.packageId) AS \"countPackage\""
                            + " FROM store_package p WHERE p.storeId = ? AND (? = '' OR p.category = ?) ORDER BY p.packageId LIMIT ? OFFSET ?",
                    Api.num(request, "storeId", 0), category, category, Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/store/storePackageDetails", request -> {
            Map<String, Object> card = store.row("SELECT introduce FROM store_package WHERE packageId = ?",
                    Api.num(request, "packageId", 0));
            if (card == null) {
                throw new ApiServer.Fault("套餐不存在");
            }
            return Api.map("aPackage", card);
        });

        server.register("app/user/mySetMeal", request -> Api.map("list", store.rows(
                "SELECT c.packageName AS \"name\", t.storeName, " + FACE + " AS \"packeageType\", c.category AS \"type\","
                        + " c.consume, c.number, FORMATDATETIME(c.startDate, 'yyyy.MM.dd') AS \"startDate\","
                        + " FORMATDATETIME(c.endDate, 'yyyy.MM.dd') AS \"endDate\", c.residueDegree, " + STATE + " AS \"status\","
                        + " '' AS \"overlayStatus\", CASE WHEN c.status = '5' THEN '1' ELSE '0' END AS \"refund\""
                        + " FROM user_package c JOIN store t ON t.storeId = c.storeId WHERE c.userId = ? ORDER BY c.id LIMIT ? OFFSET ?",
                Api.num(request, "userId", 0), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/chore/querySetMealByAdmin", request -> {
            boolean all = "MANAGER".equals(Api.str(request, "identity"));
            String keyword = Api.str(request, "keyword");
            int userId = Api.num(request, "userId", 0);
            return Api.map("setMeal", store.rows(
                    "SELECT '' AS \"imgUrl\", " + FACE + " AS \"packageType\", c.packageName AS \"name\", u.nickname AS \"username\","
                            + " " + STATE + " AS \"status\", c.category AS \"type\", c.residueDegree,"
                            + " CASE WHEN c.endDate IS NULL THEN c.consume ELSE GREATEST(DATEDIFF('DAY', CURRENT_DATE, c.endDate), 0) END"
                            + " AS \"remainingDays\" FROM user_package c JOIN app_user u ON u.userId = c.userId"
                            + " WHERE c.storeId = ? AND " + STATE + " = ? AND (? OR EXISTS(SELECT 1 FROM student_purchase d"
                            + " WHERE d.userMealCardId = c.id AND (d.counselorId = ? OR d.marketId = ?)))"
                            + " AND (? = '' OR u.nickname LIKE ?) ORDER BY c.id LIMIT ? OFFSET ?",
                    Api.num(request, "shopId", 0), Api.str(request, "status"), all, userId, userId,
                    keyword, "%" + keyword + "%", Api.num(request, "limit", 10), Api.offset(request)));
        });
    }
}
