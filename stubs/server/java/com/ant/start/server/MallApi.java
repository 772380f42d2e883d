package com.ant.start.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The points mall: daily sign-in, goods and their types, exchanges for points, the points
 * ledger, my prizes and shipping addresses. A user's points are the sum of points_ledger.
 * Sign-in gives 5 points per day of the streak, at most 30.
 */
class MallApi {

    private static final String ADDRESS = "SELECT id, consignee, cellphone, region, address, is_default"
            + " FROM shipping_address WHERE userId = ?";

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/mall.sql");

        server.register("app/shopping/shoppingHome", request -> {
            int userId = user(store, request);
            String order = new String[]{"sort, id", "purchases DESC, id", "price, id"}[
                    Math.max(0, Math.min(2, Api.num(request, "condition", 0)))];
            int type = Api.num(request, "type", 0);
            return Api.map(
                    "slideshowList", store.rows("SELECT s.imgUrl, s.shoppingId FROM mall_slideshow s JOIN mall_goods g"
                            + " ON g.id = s.shoppingId WHERE g.status = '上架' ORDER BY s.id"),
                    "shoppingList", store.rows("SELECT id, name, price, purchases, imgUrl FROM mall_goods"
                                    + " WHERE status = '上架' AND (? = 0 OR type = ?) ORDER BY " + order + " LIMIT ? OFFSET ?",
                            type, type, Api.num(request, "limit", 10), Api.offset(request)),
                    "signIn", Api.map("is_signIn", signedToday(store, userId)),
                    "integral", Api.map("integral", points(store, userId)));
        });

        server.register("app/shopping/shopType", request ->
                Api.map("shopTypeList", store.rows("SELECT id, name FROM mall_goods_type ORDER BY id")));

        server.register("app/shopping/signInNum", request -> {
            int userId = user(store, request);
            if (signedToday(store, userId)) {
                throw new ApiServer.Fault("今天已经签到过了");
            }
            Map<String, Object> yesterday = store.row("SELECT continuous FROM mall_sign_in"
                    + " WHERE userId = ? AND signDate = DATEADD('DAY', -1, CURRENT_DATE)", userId);
            int continuous = yesterday == null ? 1 : (Integer) yesterday.get("continuous") + 1;
            store.update("INSERT INTO mall_sign_in(userId, signDate, continuous) VALUES (?, CURRENT_DATE, ?)",
                    userId, continuous);
            store.update("INSERT INTO points_ledger(userId, type, number, remark) VALUES (?, 0, ?, '每日签到')",
                    userId, Math.min(5 * continuous, 30));
            return Api.map("result", Api.map("integral", points(store, userId), "continuous", continuous));
        });

        server.register("app/shopping/shoppingDetails", request -> {
            int userId = user(store, request);
            Map<String, Object> goods = goods(store, Api.str(request, "id"));
            Map<String, Object> address = store.row(ADDRESS + " ORDER BY is_default DESC, id DESC", userId);
            return Api.map("shopping", goods,
                    "shoppingDetailList", store.rows("SELECT imgUrl FROM mall_goods_image WHERE goodsId = ? ORDER BY id",
                            goods.get("id")),
                    "defaultAddress", address != null && (Boolean) address.get("is_default") ? address
                            : Api.map("consignee", "", "cellphone", "", "region", "", "address", "", "id", ""));
        });

        server.register("app/shopping/shoppingConversion", request -> {
            int userId = user(store, request);
            Map<String, Object> goods = goods(store, Api.str(request, "shoppingId"));
            Map<String, Object> address = store.row(ADDRESS + " AND id = ?", userId, Api.str(request, "addressId"));
            if (address == null) {
                throw new ApiServer.Fault("请选择收货地址");
            }
            int number = Api.str(request, "number").matches("\\d{1,4}") ? Api.num(request, "number", 0) : 0;
            if (number < 1) {
                throw new ApiServer.Fault("兑换数量不正确");
            }
            if ((Integer) goods.get("inventory") < number) {
                throw new ApiServer.Fault("库存不足");
            }
            int price = (Integer) goods.get("price");
            if (points(store, userId) < price * number) {
                throw new ApiServer.Fault("积分不足");
            }
            store.update("INSERT INTO mall_exchange(userId, goodsId, number, price, consignee, cellphone, address)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?)", userId, goods.get("id"), number, price,
                    address.get("consignee"), address.get("cellphone"),
                    "" + address.get("region") + address.get("address"));
            store.update("INSERT INTO points_ledger(userId, type, number, remark) VALUES (?, 1, ?, ?)",
                    userId, price * number, "兑换商品：" + goods.get("name") + "×" + number);
            store.update("UPDATE mall_goods SET purchases = purchases + ?, inventory = inventory - ? WHERE id = ?",
                    number, number, goods.get("id"));
            return "";
        });

        server.register("app/shopping/pageConversionDetail", request -> Api.map("integralList", store.rows(
                "SELECT remark, FORMATDATETIME(gmtCreated, 'yyyy-MM-dd HH:mm') AS \"gmtCreated\", type, number"
                        + " FROM points_ledger WHERE userId = ? ORDER BY gmtCreated DESC, id DESC LIMIT ? OFFSET ?",
                user(store, request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/user/myExchange", request -> {
            int userId = user(store, request);
            return Api.map("expenditure", store.row("SELECT COALESCE(SUM(price * number), 0) AS s"
                            + " FROM mall_exchange WHERE userId = ?", userId).get("s"),
                    "pageInfo", store.rows("SELECT e.trackingNumber, g.imgUrl, e.number, g.name, e.price,"
                            + " FORMATDATETIME(e.gmtCreated, 'yyyy-MM-dd HH:mm') AS \"gmtCreated\", e.logisticsCompany"
                            + " FROM mall_exchange e JOIN mall_goods g ON g.id = e.goodsId WHERE e.userId = ?"
                            + " ORDER BY e.gmtCreated DESC, e.id DESC LIMIT ? OFFSET ?",
                    userId, Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/user/listShippingAddress", request -> Api.map("pageInfo", store.rows(
                ADDRESS + " ORDER BY is_default DESC, id DESC LIMIT ? OFFSET ?",
                user(store, request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/user/addShippingAddress", request -> {
            int userId = user(store, request);
            boolean isDefault = checkAddress(store, request, userId);
            store.update("INSERT INTO shipping_address(userId, consignee, cellphone, region, address, is_default)"
                            + " VALUES (?, ?, ?, ?, ?, ?)", userId, Api.str(request, "consignee").trim(),
                    Api.str(request, "cellphone").trim(), Api.str(request, "region").trim(),
                    Api.str(request, "address").trim(), isDefault);
            return "";
        });

        server.register("app/user/updateShippingAddress", request -> {
            int userId = user(store, request);
            ownAddress(store, request, userId);
            boolean isDefault = checkAddress(store, request, userId);
            store.update("UPDATE shipping_address SET consignee = ?, cellphone = ?, region = ?, address = ?,"
                            + " is_default = ? WHERE id = ?", Api.str(request, "consignee").trim(),
                    Api.str(request, "cellphone").trim(), Api.str(request, "region").trim(),
                    Api.str(request, "address").trim(), isDefault, Api.str(request, "id"));
            return "";
        });

        server.register("app/user/deleteShippingAddress", request -> {
            ownAddress(store, request, user(store, request));
            store.update("DELETE FROM shipping_address WHERE id = ?", Api.str(request, "id"));
            return "";
        });
    }

    /** The request's user, who must exist. */
    static int user(Store store, JsonObject request) throws Exception {
        Map<String, Object> user = store.row("SELECT userId FROM app_user WHERE CAST(userId AS VARCHAR) = ?",
                Api.str(request, "userId"));
        if (user == null) {
            throw new ApiServer.Fault("请先登录");
        }
        return (Integer) user.get("userId");
    }

    private static int points(Store store, int userId) throws Exception {
        return ((Number) store.row("SELECT COALESCE(SUM(CASE WHEN type = 0 THEN number ELSE -number END), 0) AS p"
                + " FROM points_ledger WHERE userId = ?", userId).get("p")).intValue();
    }

    private static boolean signedToday(Store store, int userId) throws Exception {
        return store.row("SELECT id FROM mall_sign_in WHERE userId = ? AND signDate = CURRENT_DATE", userId) != null;
    }

    private static Map<String, Object> goods(Store store, String id) throws Exception {
        Map<String, Object> goods = store.row("SELECT id, name, price, purchases, imgUrl, inventory FROM mall_goods"
                + " WHERE CAST(id AS VARCHAR) = ? AND status = '上架'", id);
        if (goods == null) {
            throw new ApiServer.Fault("商品不存在");
        }
        return goods;
    }

    private static void ownAddress(Store store, JsonObject request, int userId) throws Exception {
        if (store.row(ADDRESS + " AND CAST(id AS VARCHAR) = ?", userId, Api.str(request, "id")) == null) {
            throw new ApiServer.Fault("地址不存在");
        }
    }

    /** Checks the form and returns is_default; a new default address clears the user's other default. */
    private static boolean checkAddress(Store store, JsonObject request, int userId) throws Exception {
        for (String key : new String[]{"consignee", "cellphone", "region", "address"}) {
            if (Api.str(request, key).trim().isEmpty()) {
                throw new ApiServer.Fault("请仔细填写地址信息不能有空");
            }
        }
        if (!Api.str(request, "cellphone").trim().matches("1\\d{10}")) {
            throw new ApiServer.Fault("手机号格式不正确");
        }
        boolean isDefault = "1".equals(Api.str(request, "is_default"));
        if (isDefault) {
            store.update("UPDATE shipping_address SET is_default = FALSE WHERE userId = ?", userId);
        }
        return isDefault;
    }
}
