package com.ant.start.server;

import java.util.Map;

/**
 * A store's package cards (app/store/storePackage by type, a page at a time, with how many were
 * sold), one card's introduction (app/store/storePackageDetails), and the cards a user bought with
 * their state (app/user/mySetMeal); for staff, the cards sold in their store by status
 * (app/chore/querySetMealByAdmin: a manager sees all, a consultant or market staff their own
 * sales).
 */
class StorePackageApi {

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/store_package.sql");

        server.register("app/store/storePackage", request -> {
            Map<String, Object> shop = store.row("SELECT phone FROM store WHERE storeId = ?", Api.num(request, "storeId", 0));
            if (shop == null) {
                throw new ApiServer.Fault("门店不存在");
            }
            return Api.map("store", shop, "packageList", store.rows(
                    "SELECT p.packageId, p.name, p.type, p.category, p.price, p.consume, p.number,"
                            + " (SELECT COUNT(*) FROM store_package_sale s WHERE s.packageId = p.packageId) AS \"countPackage\""
                            + " FROM store_package_card p WHERE p.storeId = ? AND p.type = ? ORDER BY p.packageId LIMIT ? OFFSET ?",
                    Api.num(request, "storeId", 0), Api.str(request, "type"), Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/store/storePackageDetails", request -> {
            Map<String, Object> card = store.row("SELECT introduce FROM store_package_card WHERE packageId = ?",
                    Api.num(request, "packageId", 0));
            if (card == null) {
                throw new ApiServer.Fault("套餐不存在");
            }
            return Api.map("aPackage", card);
        });

        server.register("app/user/mySetMeal", request -> Api.map("list", store.rows(
                "SELECT p.name, t.storeName, p.type AS \"packeageType\", p.category AS \"type\", p.consume, p.number,"
                        + " s.startDate, s.endDate, s.residueDegree, s.status, s.overlayStatus, s.refund"
                        + " FROM store_package_sale s JOIN store_package_card p ON p.packageId = s.packageId"
                        + " JOIN store t ON t.storeId = p.storeId WHERE s.userId = ? ORDER BY s.id LIMIT ? OFFSET ?",
                Api.num(request, "userId", 0), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/chore/querySetMealByAdmin", request -> {
            boolean all = "MANAGER".equals(Api.str(request, "identity"));
            String keyword = Api.str(request, "keyword");
            return Api.map("setMeal", store.rows(
                    "SELECT '' AS \"imgUrl\", p.type AS \"packageType\", p.name, u.nickname AS \"username\", s.status,"
                            + " p.category AS \"type\", s.residueDegree,"
                            + " CASE WHEN s.endDate = '' THEN '' ELSE CAST(DATEDIFF('DAY', CURRENT_DATE,"
                            + " PARSEDATETIME(s.endDate, 'yyyy.MM.dd')) AS VARCHAR) END AS \"remainingDays\""
                            + " FROM store_package_sale s JOIN store_package_card p ON p.packageId = s.packageId"
                            + " JOIN app_user u ON u.userId = s.userId"
                            + " WHERE p.storeId = ? AND s.status = ? AND (? OR s.soldBy = ?) AND (? = '' OR u.nickname LIKE ?)"
                            + " ORDER BY s.id LIMIT ? OFFSET ?",
                    Api.num(request, "shopId", 0), Api.str(request, "status"), all, Api.num(request, "userId", 0),
                    keyword, "%" + keyword + "%", Api.num(request, "limit", 10), Api.offset(request)));
        });
    }
}
