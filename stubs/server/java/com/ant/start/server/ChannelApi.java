package com.ant.start.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 市场：门店的获客渠道、渠道跟进与市场业绩。它的脚本也放入顾问/市场员工，StudentApi 用到。
 * 渠道的流量是来自它的学员，转化是其中成为正式学员的，转化金额是这些学员的实收合计。
 */
class ChannelApi {

    private static final String[] FIELDS = {"channelName", "address", "nameOne", "positionOne", "phoneOne",
            "nameTwo", "positionTwo", "phoneTwo", "remark"};

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/channel.sql");
        performance(server);

        server.register("app/storemng/channel/findChannel", request -> {
            int storeId = StudentApi.storeId(request);
            String keyword = Api.str(request, "keyword");
            String like = "%" + keyword + "%";
            String where = " FROM store_channel WHERE storeId = ? AND (? = '' OR channelName LIKE ? OR address LIKE ?)";
            return Api.map("countChannel", store.row("SELECT COUNT(*) AS n" + where, storeId, keyword, like, like).get("n"),
                    "channelList", store.rows("SELECT id, channelName AS \"channelName\", address" + where
                            + " ORDER BY id LIMIT ? OFFSET ?", storeId, keyword, like, like,
                            Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/storemng/channel/findChannelById", request -> {
            int channelId = channel(store, request);
            return Api.map("channel", store.row("SELECT c.channelName AS \"channelName\", c.address, c.nameOne AS \"nameOne\","
                            + " c.positionOne AS \"positionOne\", c.phoneOne AS \"phoneOne\", c.nameTwo AS \"nameTwo\","
                            + " c.positionTwo AS \"positionTwo\", c.phoneTwo AS \"phoneTwo\", c.remark,"
                            + " COALESCE(a.nickname, '') AS realname FROM store_channel c LEFT JOIN app_user a ON a.userId = c.adminId"
                            + " WHERE c.id = ?", channelId),
                    "updateDetails", store.rows("SELECT COALESCE(a.nickname, '') AS \"nickName\","
                            + " CAST(f.nextTime AS VARCHAR) AS \"nextTime\", CAST(f.upTime AS VARCHAR) AS \"upTime\", f.remark"
                            + " FROM channel_follow f LEFT JOIN app_user a ON a.userId = f.adminId WHERE f.channelId = ?"
                            + " ORDER BY f.upTime DESC, f.id DESC LIMIT ?", channelId, Api.num(request, "size", 10)),
                    "channelAmount", store.row("SELECT COUNT(*) AS \"flowCount\","
                            + " COALESCE(SUM(CASE WHEN s.status = 'formal' THEN 1 ELSE 0 END), 0) AS \"flowNumber\","
                            + " (SELECT COALESCE(SUM(d.realAmount), 0) FROM student_purchase d JOIN student x ON x.userId = d.userId AND x.storeId = d.storeId"
                            + " WHERE x.channelId = ?) AS \"flowPrice\" FROM student s WHERE s.channelId = ?", channelId, channelId));
        });

        server.register("app/storemng/channel/saveChannel", request -> {
            check(request);
            store.insert("INSERT INTO store_channel(channelName, address, nameOne, positionOne, phoneOne,"
                            + " nameTwo, positionTwo, phoneTwo, remark, storeId, adminId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    values(request, StudentApi.storeId(request), Api.num(request, "userId", 0)));
            return "";
        });

        server.register("app/storemng/channel/modifiedChannel", request -> {
            int channelId = channel(store, request);
            check(request);
            store.update("UPDATE store_channel SET channelName = ?, address = ?, nameOne = ?, positionOne = ?, phoneOne = ?,"
                    + " nameTwo = ?, positionTwo = ?, phoneTwo = ?, remark = ? WHERE id = ?", values(request, channelId));
            return "";
        });

        server.register("app/storemng/channel/saveChanelUp", request -> {
            int channelId = channel(store, request);
            store.insert("INSERT INTO channel_follow(channelId, adminId, upTime, nextTime, remark)"
                            + " VALUES (?, ?, CAST(? AS DATE), CAST(? AS DATE), ?)",
                    channelId, Api.num(request, "userId", 0), StudentApi.date(Api.str(request, "upTime")),
                    StudentApi.date(Api.str(request, "nextTime")), Api.str(request, "remark"));
            return "";
        });
    }

    /**
     * 我的市场业绩：登录的市场人员负责的渠道带来的学员。dateStr "2026-12" 是统计的月份，空时是本月；
     * 当月流量是当月加入的学员，当月转化是他们当月的购买，历史转化是以前加入的学员当月的购买。
     */
    private static void performance(ApiServer server) {
        Store store = server.store;
        String mine = " FROM student s JOIN store_channel ch ON ch.id = s.channelId WHERE ch.storeId = ? AND ch.adminId = ?";
        String joined = " AND FORMATDATETIME(s.joinDate, 'yyyy-MM') = ?";
        String before = " AND FORMATDATETIME(s.joinDate, 'yyyy-MM') < ?";
        String deals = " FROM student_purchase d JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId"
                + " JOIN store_channel ch ON ch.id = s.channelId"
                + " JOIN store_package p ON p.packageId = d.packageId"
                + " WHERE ch.storeId = ? AND ch.adminId = ? AND FORMATDATETIME(d.dealDate, 'yyyy-MM') = ?";
        String dealRows = "SELECT s.realname, ch.channelName AS \"channelName\", CAST(d.dealDate AS VARCHAR) AS \"dateStr\","
                + " p.name AS \"cardName\", d.receiveAmount AS \"receiveAmount\", d.realAmount AS amount";
        String sums = "SELECT COUNT(DISTINCT d.userId) AS \"transCount\", COALESCE(SUM(d.realAmount), 0) AS \"transAmount\"";

        server.register("app/storemng/home/homeMarketChannel", request -> {
            Object[] scope = scope(request);
            Map<String, Object> market = store.row("SELECT nickname AS realname, sex, COALESCE(CAST(entryDate AS VARCHAR), '') AS \"entryDate\""
                    + " FROM app_user WHERE userId = ?", scope[1]);
            if (market == null) {
                throw new ApiServer.Fault("用户不存在");
            }
            List<Map<String, Object>> channels = new ArrayList<>();
            for (Map<String, Object> ch : store.rows("SELECT id, channelName AS \"channelName\" FROM store_channel"
                    + " WHERE storeId = ? AND adminId = ? ORDER BY id", scope[0], scope[1])) {
                Object id = ch.get("id");
                String one = " AND s.channelId = ?";
                ch.put("totalFlow", store.row("SELECT COUNT(*) AS n" + mine + one, scope[0], scope[1], id).get("n"));
                ch.put("unTransCount", store.row("SELECT COUNT(*) AS n" + mine + one + joined + " AND s.status = 'intention'",
                        scope[0], scope[1], id, scope[2]).get("n"));
                ch.put("channelTrans", store.row("SELECT COUNT(*) AS n" + mine + one + " AND s.status = 'formal'",
                        scope[0], scope[1], id).get("n"));
                ch.put("totalAmount", store.row("SELECT COALESCE(SUM(d.realAmount), 0) AS n FROM student_purchase d"
                        + " JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId WHERE s.channelId = ?", id).get("n"));
                Map<String, Object> now = store.row(sums + deals + one + joined, scope[0], scope[1], scope[2], id, scope[2]);
                Map<String, Object> his = store.row(sums + deals + one + before, scope[0], scope[1], scope[2], id, scope[2]);
                ch.put("totalTransCount", now.get("transCount"));
                ch.put("totalTransAmount", now.get("transAmount"));
                ch.put("totalHisTransCount", his.get("transCount"));
                ch.put("hisTransAmount", his.get("transAmount"));
                ch.remove("id");
                channels.add(ch);
            }
            Map<String, Object> rise = store.row(sums + deals + joined, scope[0], scope[1], scope[2], scope[2]);
            rise.put("flowCount", store.row("SELECT COUNT(*) AS n" + mine + joined, scope).get("n"));
            return Api.map("market", market, "channelList", Api.map("riseMap", rise, "channels", channels));
        });

        server.register("app/storemng/home/homeMarketTranCountDetails", request -> {
            Object[] scope = scope(request);
            Map<String, Object> total = store.row(sums + deals + joined, scope[0], scope[1], scope[2], scope[2]);
            total.put("flowCount", store.row("SELECT COUNT(*) AS n" + mine + joined, scope).get("n"));
            return Api.map("transMap", Api.map("userList", store.rows(dealRows + deals + joined + " ORDER BY d.dealDate DESC",
                    scope[0], scope[1], scope[2], scope[2]), "totalMap", total));
        });

        server.register("app/storemng/home/homeMarketHisTranCountDetails", request -> {
            Object[] scope = scope(request);
            return Api.map("transMap", Api.map("userList", store.rows(dealRows + deals + before + " ORDER BY d.dealDate DESC",
                    scope[0], scope[1], scope[2], scope[2]),
                    "totalMap", store.row(sums + deals + before, scope[0], scope[1], scope[2], scope[2])));
        });

        server.register("app/storemng/home/marketUnTranCountDetails", request -> {
            Object[] scope = scope(request);
            String open = mine + joined + " AND s.status = 'intention'";
            return Api.map("transMap", Api.map("userList", store.rows("SELECT s.realname,"
                            + " CASE s.gender WHEN '男' THEN '1' ELSE '2' END AS gender, s.mobile AS phone,"
                            + " DATEDIFF('YEAR', s.birthday, CURRENT_DATE) AS age,"
                            + " '跟进' || CAST((SELECT COUNT(*) FROM student_follow f WHERE f.userId = s.userId AND f.storeId = s.storeId) AS VARCHAR) || '次' AS \"trackCount\","
                            + " EXISTS(SELECT 1 FROM student_try_course t WHERE t.userId = s.userId AND t.storeId = s.storeId AND t.status = 'DONE') AS \"isTryCourse\","
                            + " ch.channelName AS \"channelName\"" + open + " ORDER BY s.joinDate DESC", scope),
                    "totalMap", Api.map("flowCount", store.row("SELECT COUNT(*) AS n" + mine + joined, scope).get("n"),
                            "unTransCount", store.row("SELECT COUNT(*) AS n" + open, scope).get("n"))));
        });
    }

    /** storeId, the logged-in market staff and the month "yyyy-MM" the request counts. */
    private static Object[] scope(JsonObject request) throws Exception {
        String month = Api.str(request, "dateStr");
        if (month.isEmpty()) {
            month = java.time.YearMonth.now().toString();
        }
        return new Object[]{StudentApi.storeId(request), Api.num(request, "userId", 0), month};
    }

    /** The request's channelId, checked to be a channel of its store. */
    private static int channel(Store store, JsonObject request) throws Exception {
        int channelId = Api.num(request, "channelId", 0);
        if (store.row("SELECT id FROM store_channel WHERE id = ? AND storeId = ?", channelId, StudentApi.storeId(request)) == null) {
            throw new ApiServer.Fault("渠道不存在");
        }
        return channelId;
    }

    private static void check(JsonObject request) throws ApiServer.Fault {
        if (Api.str(request, "channelName").trim().isEmpty()) {
            throw new ApiServer.Fault("请输入渠道名称");
        }
    }

    /** The form fields in FIELDS order, then the given values. */
    private static Object[] values(JsonObject request, Object... tail) {
        Object[] values = new Object[FIELDS.length + tail.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = Api.str(request, FIELDS[i]);
        }
        System.arraycopy(tail, 0, values, FIELDS.length, tail.length);
        return values;
    }
}
