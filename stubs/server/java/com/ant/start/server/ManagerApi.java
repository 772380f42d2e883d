package com.ant.start.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 店长 (store manager): monthly sales / intention / teaching reports, card-deal statistics,
 * personnel (consultants, teachers, market staff), account-change audit and trial-class
 * applications. Every report is counted from the rows of the month the request names; students,
 * packages, sales, tuning, trial classes and follow-ups are StudentApi's tables (packages, sales and
 * tuning through the views in manager.sql).
 */
class ManagerApi {

    /** Sales that count as performance: purchases and upgrades. */
    private static final String SOLD = " r.dealType IN ('BUY', 'UPGRADE') ";
    private static final String[] CARD_TYPE_NAMES = {"少儿套餐", "成人套餐", "特殊套餐"};
    /** A student's channel: the store_channel row that CHANNEL_JOIN joins to student s. */
    private static final String CHANNEL = "COALESCE(ch.channelName, '')";
    private static final String CHANNEL_JOIN = " LEFT JOIN store_channel ch ON ch.id = s.channelId";

    static void register(ApiServer server) throws Exception {
        server.store.script("server/manager.sql");
        Store store = server.store;
        registerSales(server, store);
        registerIntention(server, store);
        registerCardDeals(server, store);
        registerConsultants(server, store);
        registerAccountApply(server, store);
        registerMarket(server, store);
        registerTeaching(server, store);
        registerMallGoods(server, store);
        registerWebReports(server);
    }

    /**
     * 店务首页的网页报表（StaffApi 的 choreHome 给出地址）：/report/{intention|member|teach}/{storeId}，
     * 本月的数字，取自店长报表接口对同一门店、同一月份的回答。
     */
    @SuppressWarnings("unchecked")
    private static void registerWebReports(ApiServer server) {
        server.registerFiles("report/", name -> {
            String[] parts = name.split("/");
            JsonObject request = new JsonObject();
            request.addProperty("storeId", parts.length == 2 ? parts[1] : "");
            request.addProperty("yearMonth", YearMonth.now().toString());
            String title;
            List<String> lines = new ArrayList<>();
            if (parts[0].equals("intention")) {
                title = "意向储备报表";
                Map<String, Object> total = (Map<String, Object>) server.answer("app/storemng/statistics/intentionReportDetail", request);
                lines.add("本月意向学员：" + total.get("intentionCount") + "　试课人数：" + total.get("trialClassCount"));
                for (Map<String, Object> row : (List<Map<String, Object>>) ((Map<String, Object>) server.answer(
                        "app/storemng/statistics/intentionReport", request)).get("intReportList")) {
                    lines.add(row.get("realname") + "　意向储备：" + row.get("intentionMemCount") + "　试课人数：" + row.get("trialClassCount"));
                }
            } else if (parts[0].equals("member")) {
                title = "会员报表";
                Map<String, Object> m = (Map<String, Object>) server.answer("app/storemng/statistics/saleReportDetail", request);
                lines.add("系统学员数：" + m.get("memCount"));
                lines.add("本月新增会员：" + m.get("monthNewMemCount") + "　今日新增：" + m.get("newMemCount"));
                lines.add("购买学员套餐数：" + m.get("totalCardMemCount") + "　已购买套餐数：" + m.get("totalCardCount"));
            } else if (parts[0].equals("teach")) {
                title = "教务报表";
                Map<String, Object> t = (Map<String, Object>) server.answer("app/storemng/statistics/teachReport", request);
                lines.add("月班级数：" + t.get("monthClassCount") + "　月课时数：" + t.get("monthCourseCount") + "　月签到数：" + t.get("monthSignCount"));
                for (Map<String, Object> row : (List<Map<String, Object>>) t.get("courseScheduleList")) {
                    lines.add(row.get("date") + " " + row.get("name") + " " + row.get("schedule") + " " + java.util.Objects.toString(row.get("teacherName"), "")
                            + "　签到：" + row.get("userCount") + "/" + row.get("totalUserCount"));
                }
            } else {
                return null;
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                    .append("</title></head><body><h3>").append(title).append(" ").append(request.get("yearMonth").getAsString()).append("</h3>");
            for (String line : lines) {
                html.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
            }
            return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The request's month as "yyyy-MM"; a date like "2026-12-03" counts as its month. */
    static String month(JsonObject request, String key) throws ApiServer.Fault {
        String s = Api.str(request, key);
        if (!s.matches("\\d{4}-\\d{2}.*")) {
            throw new ApiServer.Fault("请选择月份");
        }
        return s.substring(0, 7);
    }

    static String storeId(JsonObject request) throws ApiServer.Fault {
        String s = Api.str(request, "storeId");
        if (s.isEmpty()) {
            throw new ApiServer.Fault("请先选择门店");
        }
        return s;
    }

    private static void registerSales(ApiServer server, Store store) {
        server.register("app/storemng/statistics/saleReport", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            String consultantId = Api.str(request, "consultantId");
            String who = consultantId.isEmpty() || consultantId.equals("0") ? "" : " AND r.consultantId = " + Integer.parseInt(consultantId);
            String from = " FROM sale_record r JOIN sale_card c ON c.cardId = r.cardId WHERE r.storeId = ?"
                    + " AND FORMATDATETIME(r.saleDate, 'yyyy-MM') = ? AND" + SOLD + who;
            Map<String, Object> sums = store.row("SELECT COALESCE(SUM(r.amount), 0) AS \"monthSum\","
                    + " COALESCE(SUM(CASE WHEN c.cardType = 0 THEN r.amount END), 0) AS \"monthChildrenSum\","
                    + " COALESCE(SUM(CASE WHEN c.cardType = 1 THEN r.amount END), 0) AS \"monthPersonSum\","
                    + " COALESCE(SUM(CASE WHEN c.cardType = 2 THEN r.amount END), 0) AS \"monthSpecial\"" + from, storeId, ym);
            sums.put("tuningCount", store.row("SELECT COUNT(*) AS n FROM card_tuning t JOIN sale_record r ON r.id = t.saleId"
                    + " WHERE r.storeId = ? AND FORMATDATETIME(t.tuningDate, 'yyyy-MM') = ?" + who, storeId, ym).get("n"));
            List<Map<String, Object>> consultants = new ArrayList<>();
            consultants.add(Api.map("consultantId", "0", "realname", "全部顾问", "amount", store.row(
                    "SELECT COALESCE(SUM(r.amount), 0) AS a FROM sale_record r WHERE r.storeId = ?"
                            + " AND FORMATDATETIME(r.saleDate, 'yyyy-MM') = ? AND" + SOLD, storeId, ym).get("a")));
            consultants.addAll(store.rows("SELECT u.userId AS \"consultantId\", u.realname AS \"realname\","
                    + " COALESCE((SELECT SUM(r.amount) FROM sale_record r WHERE r.consultantId = u.userId AND r.storeId = ?"
                    + " AND FORMATDATETIME(r.saleDate, 'yyyy-MM') = ? AND" + SOLD + "), 0) AS \"amount\""
                    + " FROM app_user u WHERE u.storeId = ? AND u.roleTypes LIKE '%CONSULTANT%' ORDER BY u.userId", storeId, ym, storeId));
            List<Map<String, Object>> detail = new ArrayList<>();
            for (int type = 0; type < CARD_TYPE_NAMES.length; type++) {
                List<Map<String, Object>> cards = store.rows("SELECT c.cardId AS \"cardId\", c.cardName AS \"cardName\","
                        + " COUNT(*) AS \"cardCount\", SUM(r.amount) AS \"cardAmount\"" + from + " AND c.cardType = ?"
                        + " GROUP BY c.cardId, c.cardName ORDER BY c.cardId", storeId, ym, type);
                if (!cards.isEmpty()) {
                    detail.add(Api.map("cardType", String.valueOf(type), "cardTypeName", CARD_TYPE_NAMES[type], "cardDetailList", cards));
                }
            }
            return Api.map("saleMonth", sums, "consultantList", consultants, "saleCardDetail", detail);
        });

        server.register("app/storemng/statistics/saleReportDetail", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            return store.row("SELECT"
                    + " (SELECT COUNT(*) FROM student WHERE storeId = ?1 AND status = 'formal') AS \"memCount\","
                    + " (SELECT COUNT(*) FROM student WHERE storeId = ?1 AND status = 'formal' AND FORMATDATETIME(joinDate, 'yyyy-MM') = ?2) AS \"monthNewMemCount\","
                    + " (SELECT COUNT(*) FROM student WHERE storeId = ?1 AND status = 'formal' AND joinDate = CURRENT_DATE) AS \"newMemCount\","
                    + " (SELECT COUNT(DISTINCT studentId) FROM sale_record r WHERE storeId = ?1 AND" + SOLD + ") AS \"totalCardMemCount\","
                    + " (SELECT COUNT(*) FROM sale_record r WHERE storeId = ?1 AND" + SOLD + ") AS \"totalCardCount\","
                    + " (SELECT COUNT(*) FROM sale_record r WHERE storeId = ?1 AND" + SOLD + " AND saleDate = CURRENT_DATE) AS \"cardCount\","
                    + " (SELECT COUNT(*) FROM sale_record r WHERE storeId = ?1 AND" + SOLD + " AND FORMATDATETIME(saleDate, 'yyyy-MM') = ?2) AS \"monthCardCount\","
                    + " (SELECT COUNT(*) FROM card_tuning t JOIN sale_record r ON r.id = t.saleId WHERE r.storeId = ?1 AND t.tuningDate = CURRENT_DATE) AS \"tuningCount\","
                    + " (SELECT COUNT(*) FROM card_tuning t JOIN sale_record r ON r.id = t.saleId WHERE r.storeId = ?1 AND FORMATDATETIME(t.tuningDate, 'yyyy-MM') = ?2) AS \"monthTuningCount\"",
                    storeId, ym);
        });

        server.register("app/storemng/statistics/saleReportDetailForCard", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            // type 0 全部；1..3 按套餐类别（cardType 0..2）
            int type = Api.num(request, "type", 0);
            List<Map<String, Object>> types = new ArrayList<>();
            types.add(Api.map("type", "0", "description", "全部套餐"));
            for (int i = 0; i < CARD_TYPE_NAMES.length; i++) {
                types.add(Api.map("type", String.valueOf(i + 1), "description", CARD_TYPE_NAMES[i]));
            }
            return Api.map("cardTypeList", types, "cardDealRecordList", store.rows("SELECT"
                    + " CASE r.dealType WHEN 'BUY' THEN '购买' WHEN 'UPGRADE' THEN '升级' ELSE '退费' END AS \"type\","
                    + " s.realname AS \"realname\", c.cardName AS \"cardName\", r.amount AS \"amount\","
                    + " u.realname AS \"consultantRealname\", FORMATDATETIME(r.saleDate, 'yyyy-MM-dd') AS \"date\""
                    + " FROM sale_record r JOIN sale_card c ON c.cardId = r.cardId JOIN student s ON s.userId = r.studentId"
                    + " LEFT JOIN app_user u ON u.userId = r.consultantId"
                    + " WHERE r.storeId = ? AND FORMATDATETIME(r.saleDate, 'yyyy-MM') = ? AND (? = 0 OR c.cardType = ? - 1)"
                    + " ORDER BY r.saleDate DESC, r.id DESC LIMIT ? OFFSET ?",
                    storeId, ym, type, type, Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/storemng/statistics/saleReportDetailForStatistics", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            String from = " FROM sale_record r JOIN sale_card c ON c.cardId = r.cardId WHERE r.storeId = ?"
                    + " AND FORMATDATETIME(r.saleDate, 'yyyy-MM') = ? AND" + SOLD;
            Map<String, Object> answer = store.row("SELECT COUNT(*) AS \"cardCount\","
                    + " COUNT(CASE WHEN c.cardType = 0 THEN 1 END) AS \"childrenCardCount\","
                    + " COUNT(CASE WHEN c.cardType = 1 THEN 1 END) AS \"personCardCount\","
                    + " COUNT(CASE WHEN c.cardType = 2 THEN 1 END) AS \"specialCardCount\"" + from, storeId, ym);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int type = 0; type < CARD_TYPE_NAMES.length; type++) {
                list.add(Api.map("cardType", String.valueOf(type), "cardStatisticsList", store.rows(
                        "SELECT c.cardName AS \"cardName\", COUNT(*) AS \"cardCount\", SUM(r.amount) AS \"cardAmount\""
                                + from + " AND c.cardType = ? GROUP BY c.cardId, c.cardName ORDER BY c.cardId", storeId, ym, type)));
            }
            answer.put("cardTypeStatisticsList", list);
            return answer;
        });

        server.register("app/storemng/statistics/saleReportDetailForTuning", request -> {
            String keyword = "%" + Api.str(request, "keyword") + "%";
            return Api.map("tuningList", store.rows("SELECT t.id AS \"id\", s.realname AS \"realname\", s.mobile AS \"mobile\","
                    + " c.cardName AS \"cardName\", FORMATDATETIME(t.tuningDate, 'yyyy-MM-dd') AS \"date\","
                    + " t.preTuningCount AS \"preTuningCount\", t.tuningCount AS \"tuningCount\","
                    + " FORMATDATETIME(t.preTuningStartDate, 'yyyy-MM-dd') AS \"preTuningStartDate\","
                    + " FORMATDATETIME(t.preTuningEndDate, 'yyyy-MM-dd') AS \"preTuningEndDate\","
                    + " FORMATDATETIME(t.tuningStartDate, 'yyyy-MM-dd') AS \"tuningStartDate\","
                    + " FORMATDATETIME(t.tuningEndDate, 'yyyy-MM-dd') AS \"tuningEndDate\", t.remark AS \"remark\""
                    + " FROM card_tuning t JOIN sale_record r ON r.id = t.saleId JOIN sale_card c ON c.cardId = r.cardId"
                    + " JOIN student s ON s.userId = r.studentId"
                    + " WHERE r.storeId = ? AND FORMATDATETIME(t.tuningDate, 'yyyy-MM') = ? AND (s.realname LIKE ? OR s.mobile LIKE ?)"
                    + " ORDER BY t.tuningDate DESC, t.id DESC", storeId(request), month(request, "yearMonth"), keyword, keyword));
        });
    }

    /** 意向储备：本月新进的学员（按加入日期），试课（已上的），跟进。 */
    private static void registerIntention(ApiServer server, Store store) {
        String joined = " FROM student s WHERE s.storeId = ? AND FORMATDATETIME(s.joinDate, 'yyyy-MM') = ?";
        String tried = " FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId WHERE t.storeId = ? AND t.status = 'DONE' AND FORMATDATETIME(k.startDate, 'yyyy-MM') = ?";

        server.register("app/storemng/statistics/intentionReport", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            List<Map<String, Object>> list = store.rows("SELECT u.userId AS \"consultantId\", u.realname AS \"realname\","
                    + " (SELECT COUNT(*)" + joined + " AND s.counselorId = u.userId) AS \"intentionMemCount\","
                    + " (SELECT COUNT(*)" + tried + " AND t.adminId = u.userId) AS \"trialClassCount\","
                    + " (SELECT COUNT(*)" + tried + " AND t.adminId = u.userId AND EXISTS (SELECT 1 FROM sale_record r"
                    + " WHERE r.studentId = t.userId AND r.dealType = 'BUY' AND r.saleDate >= k.startDate)) AS deals"
                    + " FROM app_user u WHERE u.storeId = ? AND u.roleTypes LIKE '%CONSULTANT%' ORDER BY u.userId",
                    storeId, ym, storeId, ym, storeId, ym, storeId);
            for (Map<String, Object> row : list) {
                long intention = ((Number) row.get("intentionMemCount")).longValue();
                long trial = ((Number) row.get("trialClassCount")).longValue();
                long deals = ((Number) row.remove("deals")).longValue();
                // 试课率 = 试课 / 意向；试课成交率 = 试课后购卡 / 试课；没有分母时为空
                row.put("trialClassApr", intention == 0 ? "" : String.valueOf((double) trial / intention));
                row.put("trialClassDealApr", trial == 0 ? "" : String.valueOf((double) deals / trial));
            }
            return Api.map("intReportList", list);
        });

        server.register("app/storemng/statistics/intentionReportDetail", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            String perConsultant = "SELECT s.counselorId AS \"consultantId\", u.realname AS \"realname\", COUNT(*) AS \"intentionMemCount\""
                    + joined + " %s GROUP BY s.counselorId, u.realname ORDER BY s.counselorId";
            perConsultant = perConsultant.replace(" WHERE", " LEFT JOIN app_user u ON u.userId = s.counselorId WHERE");
            List<Map<String, Object>> days = store.rows("SELECT FORMATDATETIME(s.joinDate, 'yyyy-MM-dd') AS \"date\","
                    + " COUNT(*) AS \"intentionMemCount\"" + joined + " GROUP BY s.joinDate ORDER BY s.joinDate DESC", storeId, ym);
            for (Map<String, Object> day : days) {
                day.put("remark", "新增意向" + day.get("intentionMemCount") + "人");
                day.put("intentionDetailList", store.rows("SELECT s.userId AS \"userId\", s.realname AS \"realname\","
                        + " " + CHANNEL + " AS \"channelName\", u.realname AS \"consultantRealname\" FROM student s" + CHANNEL_JOIN
                        + " LEFT JOIN app_user u ON u.userId = s.counselorId WHERE s.storeId = ? AND s.joinDate = ? ORDER BY s.userId",
                        storeId, day.get("date")));
                day.put("conIntentionDetailList", store.rows(String.format(perConsultant, "AND s.joinDate = ?"), storeId, ym, day.get("date")));
            }
            return Api.map("intentionCount", store.row("SELECT COUNT(*) AS n" + joined, storeId, ym).get("n"),
                    "trialClassCount", store.row("SELECT COUNT(*) AS n" + tried, storeId, ym).get("n"),
                    "conIntentionDetailList", store.rows(String.format(perConsultant, ""), storeId, ym),
                    "intentionDetailList", days);
        });

        server.register("app/storemng/statistics/intentionReportDetailForTrialClass", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            List<Map<String, Object>> days = store.rows("SELECT FORMATDATETIME(k.startDate, 'yyyy-MM-dd') AS \"date\","
                    + " COUNT(*) AS \"trialClassCount\"" + tried + " GROUP BY k.startDate ORDER BY k.startDate DESC", storeId, ym);
            for (Map<String, Object> day : days) {
                day.put("trialClassInfoList", store.rows("SELECT t.id AS \"id\", s.realname AS \"realname\", k.className AS \"className\""
                        + " FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId JOIN student s ON s.userId = t.userId"
                        + " WHERE t.storeId = ? AND t.status = 'DONE' AND k.startDate = ? ORDER BY t.id", storeId, day.get("date")));
            }
            return Api.map("trialClassDetailList", days);
        });

        server.register("app/storemng/statistics/intentionReportDetailForFollow", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            List<Map<String, Object>> days = store.rows("SELECT FORMATDATETIME(followDate, 'yyyy-MM-dd') AS \"date\","
                    + " COUNT(*) AS \"followCount\" FROM student_follow WHERE storeId = ? AND FORMATDATETIME(followDate, 'yyyy-MM') = ?"
                    + " GROUP BY followDate ORDER BY followDate DESC", storeId, ym);
            for (Map<String, Object> day : days) {
                day.put("followInfoList", store.rows("SELECT s.realname AS \"realname\", u.realname AS \"consultantRealname\","
                        + " f.content AS \"remark\" FROM student_follow f JOIN student s ON s.userId = f.userId"
                        + " LEFT JOIN app_user u ON u.userId = f.adminId WHERE f.storeId = ? AND f.followDate = ? ORDER BY f.id",
                        storeId, day.get("date")));
            }
            return Api.map("followDetailList", days);
        });
    }

    /** 统计报表：本月成交，type 1 新办（学员首次购卡）, 0 续费（再次购卡）, 4 其他（升级、退费）。 */
    private static void registerCardDeals(ApiServer server, Store store) {
        server.register("app/v3/chore/cardDealStatistics", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            String type = Api.str(request, "type");
            String first = "NOT EXISTS (SELECT 1 FROM sale_record p WHERE p.studentId = r.studentId AND p.dealType = 'BUY'"
                    + " AND (p.saleDate < r.saleDate OR p.saleDate = r.saleDate AND p.id < r.id))";
            String kind = type.equals("1") ? "r.dealType = 'BUY' AND " + first
                    : type.equals("0") ? "r.dealType = 'BUY' AND NOT " + first : "r.dealType <> 'BUY'";
            int counselor = Api.num(request, "counselorId", 0);
            String from = " FROM sale_record r JOIN sale_card c ON c.cardId = r.cardId JOIN student s ON s.userId = r.studentId"
                    + " LEFT JOIN app_user u ON u.userId = r.consultantId WHERE r.storeId = ?"
                    + " AND FORMATDATETIME(r.saleDate, 'yyyy-MM') = ? AND (? = 0 OR r.consultantId = ?) AND " + kind;
            List<Map<String, Object>> counselors = new ArrayList<>();
            counselors.add(Api.map("counselorId", "0", "counselorName", "全部顾问"));
            counselors.addAll(store.rows("SELECT userId AS \"counselorId\", realname AS \"counselorName\" FROM app_user"
                    + " WHERE storeId = ? AND roleTypes LIKE '%CONSULTANT%' ORDER BY userId", storeId));
            return Api.map("priceMap", store.row("SELECT COUNT(*) AS \"cardCount\", COALESCE(SUM(r.amount), 0) AS \"countAmount\""
                            + from, storeId, ym, counselor, counselor),
                    "counselorList", counselors,
                    "dealStatisticsList", store.rows("SELECT s.realname AS \"nickName\", c.cardName AS \"packageName\","
                            + " r.amount AS \"amount\", u.realname AS \"counselorName\"" + from
                            + " ORDER BY r.saleDate DESC, r.id DESC LIMIT ? OFFSET ?",
                            storeId, ym, counselor, counselor, Api.num(request, "limit", 10), Api.offset(request)));
        });
    }

    /** "d in the month of dateStr" with two parameters (dateStr, dateStr); an empty dateStr means all dates. */
    static String inMonth(String column) {
        return " (? = '' OR FORMATDATETIME(" + column + ", 'yyyy-MM') = LEFT(?, 7)) ";
    }

    /** 人事：课程顾问（门店首页入口的"我的业绩"见 StudentApi）。 */
    private static void registerConsultants(ApiServer server, Store store) {
        String amounts = "COALESCE(SUM(CASE WHEN r.dealType IN ('BUY', 'UPGRADE') AND" + inMonth("r.saleDate") + "THEN r.amount END), 0) AS \"amountCount\","
                + " COALESCE(SUM(CASE WHEN r.dealType = 'UPGRADE' AND" + inMonth("r.saleDate") + "THEN r.amount END), 0) AS \"upgradeAmountCount\","
                + " COALESCE(SUM(CASE WHEN r.dealType = 'REFUND' AND" + inMonth("r.refundDate") + "THEN r.refundAmount END), 0) AS \"refundAmountCount\"";

        server.register("app/storemng/administration/indexConsultant", request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            Map<String, Object> count = store.row("SELECT " + amounts + ","
                    + " COALESCE(SUM(CASE WHEN r.dealType = 'REFUND' AND r.refundDate < COALESCE(CAST(NULLIF(CONCAT(LEFT(?, 7), '-01'), '-01') AS DATE), CURRENT_DATE)"
                    + " THEN r.refundAmount END), 0) AS \"historyRefundAmountCount\""
                    + " FROM sale_record r WHERE r.storeId = ?", d, d, d, d, d, d, d, storeId);
            count.put("thisMonthRefundAmountCount", count.get("refundAmountCount"));
            count.put("studentCount", store.row("SELECT COUNT(*) AS n FROM student s WHERE s.storeId = ? AND" + inMonth("s.joinDate"),
                    storeId, d, d).get("n"));
            return Api.map("countMap", count, "consultantList", store.rows("SELECT u.userId AS \"adminId\", u.realname AS \"realname\","
                    + " FORMATDATETIME(u.entryDate, 'yyyy-MM-dd') AS \"entryDate\", " + amounts + ","
                    + " COUNT(CASE WHEN r.dealType = 'BUY' AND" + inMonth("r.saleDate") + "THEN 1 END) AS \"studentCount\""
                    + " FROM app_user u LEFT JOIN sale_record r ON r.consultantId = u.userId AND r.storeId = u.storeId"
                    + " WHERE u.storeId = ? AND u.roleTypes LIKE '%CONSULTANT%' GROUP BY u.userId, u.realname, u.entryDate"
                    + " ORDER BY u.userId LIMIT ? OFFSET ?", d, d, d, d, d, d, d, d, storeId,
                    Api.num(request, "limit", 10), Api.offset(request)));
        });

        ApiServer.Handler details = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            String who = " r.storeId = ? AND (? = 0 OR r.consultantId = ?) ";
            if (Api.str(request, "type").equals("1")) {
                // 退款：dealType 0 当月退款，1 历史退款（所选月份之前）
                String when = Api.str(request, "dealType").equals("1")
                        ? " r.refundDate < COALESCE(CAST(NULLIF(CONCAT(LEFT(?, 7), '-01'), '-01') AS DATE), CURRENT_DATE) AND ? IS NOT NULL " : inMonth("r.refundDate");
                Map<String, Object> month = store.row("SELECT COALESCE(SUM(r.refundAmount), 0) AS \"refundAmount\" FROM sale_record r"
                        + " WHERE r.dealType = 'REFUND' AND" + who + "AND" + inMonth("r.refundDate"), storeId, admin, admin, d, d);
                Map<String, Object> history = store.row("SELECT COALESCE(SUM(r.refundAmount), 0) AS \"refundHisAmount\" FROM sale_record r"
                        + " WHERE r.dealType = 'REFUND' AND" + who + "AND r.refundDate < COALESCE(CAST(NULLIF(CONCAT(LEFT(?, 7), '-01'), '-01') AS DATE), CURRENT_DATE)",
                        storeId, admin, admin, d);
                return Api.map("detailsMap", Api.map("amountTypeMap", Api.map("refundAmountMap", month, "refundHisAmountMap", history),
                        "userList", store.rows("SELECT s.userId AS \"userId\", r.id AS \"mealCardDealId\", s.realname AS \"realname\","
                                + " s.mobile AS \"phone\", FORMATDATETIME(r.refundDate, 'yyyy-MM-dd') AS \"refundDate\", c.cardName AS \"cardName\","
                                + " r.receiveAmount AS \"amount\", r.refundAmount AS \"refundAmount\" FROM sale_record r"
                                + " JOIN student s ON s.userId = r.studentId JOIN sale_card c ON c.cardId = r.cardId"
                                + " WHERE r.dealType = 'REFUND' AND" + who + "AND" + when + "ORDER BY r.refundDate DESC LIMIT ? OFFSET ?",
                                storeId, admin, admin, d, d, Api.num(request, "limit", 10), Api.offset(request))));
            }
            String sold = " r.dealType IN ('BUY', 'UPGRADE') AND" + who + "AND" + inMonth("r.saleDate");
            Map<String, Object> consultant = store.row("SELECT " + (admin == 0 ? "'全部顾问' AS \"realname\", '' AS \"entryDate\""
                    : "u.realname AS \"realname\", FORMATDATETIME(u.entryDate, 'yyyy-MM-dd') AS \"entryDate\"")
                    + " FROM app_user u WHERE u.userId = ? OR ? = 0 LIMIT 1", admin, admin);
            if (consultant == null) {
                throw new ApiServer.Fault("顾问不存在");
            }
            Map<String, Object> sums = store.row("SELECT " + amounts + " FROM sale_record r WHERE" + who,
                    d, d, d, d, d, d, storeId, admin, admin);
            consultant.put("amountCount", sums.get("amountCount"));
            consultant.put("upgradeAmount", sums.get("upgradeAmountCount"));
            consultant.put("refundAmount", sums.get("refundAmountCount"));
            consultant.put("studentCount", store.row("SELECT COUNT(*) AS n FROM student s WHERE s.storeId = ?"
                    + " AND (? = 0 OR s.counselorId = ?) AND" + inMonth("s.joinDate"), storeId, admin, admin, d, d).get("n"));
            Map<String, Object> byType = store.row("SELECT"
                    + " COALESCE(SUM(CASE WHEN c.cardType = 0 THEN r.amount END), 0) AS a0,"
                    + " COALESCE(SUM(CASE WHEN c.cardType = 1 THEN r.amount END), 0) AS a1,"
                    + " COALESCE(SUM(CASE WHEN c.cardType = 2 THEN r.amount END), 0) AS a2"
                    + " FROM sale_record r JOIN sale_card c ON c.cardId = r.cardId WHERE" + sold, storeId, admin, admin, d, d);
            return Api.map("consultantMap", consultant, "detailsMap", Api.map(
                    "cardTypeMap", Api.map("childrenMap", Api.map("type", "0", "childrenAmount", byType.get("a0")),
                            "personMap", Api.map("type", "1", "personAmount", byType.get("a1")),
                            "specialMap", Api.map("type", "2", "specialAmount", byType.get("a2"))),
                    "packageList", store.rows("SELECT c.cardId AS \"cardId\", c.cardName AS \"cardName\", COUNT(*) AS \"cardCount\","
                            + " SUM(r.amount) AS \"amount\" FROM sale_record r JOIN sale_card c ON c.cardId = r.cardId WHERE" + sold
                            + " AND c.cardType = ? GROUP BY c.cardId, c.cardName ORDER BY c.cardId LIMIT ? OFFSET ?",
                            storeId, admin, admin, d, d, Api.num(request, "cardType", 0), Api.num(request, "limit", 10), Api.offset(request))));
        };
        server.register("app/storemng/administration/consultantDetails", details);

        ApiServer.Handler upgradeOrReserve = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            if (Api.str(request, "type").equals("1")) {
                // 储备：顾问名下在所选月份加入的学员
                return Api.map("userList", store.rows("SELECT s.userId AS \"userId\", s.realname AS \"realname\", s.mobile AS \"phone\","
                        + " FORMATDATETIME(s.joinDate, 'yyyy-MM-dd') AS \"joinDate\", m.realname AS \"marketName\","
                        + " COALESCE(rf.realname, '') AS \"referrerName\", s.remark AS \"remark\" FROM student s LEFT JOIN student rf ON rf.userId = s.referrerId"
                        + " LEFT JOIN app_user m ON m.userId = s.marketId"
                        + " WHERE s.storeId = ? AND (? = 0 OR s.counselorId = ?) AND" + inMonth("s.joinDate")
                        + " ORDER BY s.joinDate DESC, s.userId LIMIT ? OFFSET ?", storeId, admin, admin, d, d,
                        Api.num(request, "limit", 10), Api.offset(request)));
            }
            return Api.map("userList", store.rows("SELECT s.userId AS \"userId\", r.id AS \"mealCardDealId\", s.realname AS \"realname\","
                    + " s.mobile AS \"phone\", FORMATDATETIME(r.saleDate, 'yyyy-MM-dd') AS \"upgradeDate\", c.cardName AS \"cardName\","
                    + " c.price AS \"receiveAmount\", r.amount AS \"subAmount\", r.receiveAmount AS \"amount\" FROM sale_record r"
                    + " JOIN student s ON s.userId = r.studentId JOIN sale_card c ON c.cardId = r.cardId"
                    + " WHERE r.dealType = 'UPGRADE' AND r.storeId = ? AND (? = 0 OR r.consultantId = ?) AND" + inMonth("r.saleDate")
                    + " ORDER BY r.saleDate DESC LIMIT ? OFFSET ?", storeId, admin, admin, d, d,
                    Api.num(request, "limit", 10), Api.offset(request)));
        };
        server.register("app/storemng/administration/upgradeOrReserve", upgradeOrReserve);

        server.register("app/storemng/administration/purchasedUser", request -> {
            String keyword = "%" + Api.str(request, "keyword") + "%";
            // 套餐状态：2 使用中, 3 已用完, 5 已退款
            return Api.map("userList", store.rows("SELECT s.userId AS \"userId\", s.realname AS \"realname\", s.mobile AS \"phone\","
                    + " CASE s.gender WHEN '男' THEN '1' ELSE '2' END AS \"gender\", " + StudentApi.AGE + " AS \"age\", c.cardName AS \"cardName\","
                    + " CASE WHEN r.dealType = 'REFUND' THEN '5' WHEN r.remainCount = 0 THEN '3' ELSE '2' END AS \"status\","
                    + " r.remainCount AS \"remainCount\", r.remainDay AS \"remainDay\" FROM sale_record r"
                    + " JOIN student s ON s.userId = r.studentId JOIN sale_card c ON c.cardId = r.cardId"
                    + " WHERE r.storeId = ? AND r.cardId = ? AND (s.realname LIKE ? OR s.mobile LIKE ?) ORDER BY r.saleDate DESC",
                    storeId(request), Api.num(request, "cardId", 0), keyword, keyword));
        });

        server.register("app/storemng/administration/useMealCardDeal", request -> {
            int deal = Api.num(request, "mealCardDealId", 0);
            return Api.map("recordList", store.rows("SELECT s.realname AS \"realname\", s.mobile AS \"phone\","
                    + " FORMATDATETIME(r.saleDate, 'yyyy-MM-dd') AS \"payDate\", c.cardName AS \"cardName\","
                    + " r.amount AS \"receiveAmount\", r.receiveAmount AS \"amount\" FROM sale_record r"
                    + " JOIN student s ON s.userId = r.studentId JOIN sale_card c ON c.cardId = r.cardId"
                    + " WHERE r.storeId = ? AND r.studentId = ? AND (? = 0 OR r.id = ?) ORDER BY r.saleDate DESC",
                    storeId(request), Api.num(request, "uid", 0), deal, deal));
        });
    }

    /** 账号变更审核（列表 type 0 待处理, 1 已通过, 2 已拒绝；审核 type 2 通过, 3 拒绝）与试课申请。 */
    private static void registerAccountApply(ApiServer server, Store store) {
        String columns = "SELECT a.id AS \"id\", a.mobile AS \"mobile\", u.realname AS \"applyRealname\","
                + " FORMATDATETIME(a.applyTime, 'yyyy-MM-dd HH:mm') AS \"applyTime\", v.realname AS \"auditRealname\","
                + " FORMATDATETIME(a.optTime, 'yyyy-MM-dd HH:mm') AS \"optTime\", a.reason AS \"reason\", st.storeName AS \"storeName\""
                + " FROM account_apply a LEFT JOIN app_user u ON u.userId = a.applyUserId LEFT JOIN app_user v ON v.userId = a.auditUserId"
                + " LEFT JOIN store st ON st.storeId = a.storeId";

        server.register("app/storemng/mobile/applyList", request -> Api.map("applyList", store.rows(columns
                + " WHERE a.storeId = ? AND a.status = ? ORDER BY a.applyTime DESC LIMIT ? OFFSET ?",
                storeId(request), Api.num(request, "type", 0), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/storemng/mobile/auditIndex", request -> {
            Map<String, Object> apply = store.row("SELECT preMobile AS \"preMobile\", mobile AS \"mobile\", reason AS \"reason\","
                    + " FORMATDATETIME(optTime, 'yyyy-MM-dd HH:mm') AS \"auditDate\", studentId FROM account_apply WHERE id = ? AND storeId = ?",
                    Api.num(request, "applyId", 0), storeId(request));
            if (apply == null) {
                throw new ApiServer.Fault("申请不存在");
            }
            // 同一学员的全部变更申请
            apply.put("applyList", store.rows(columns + " WHERE a.studentId = ? ORDER BY a.applyTime DESC", apply.remove("studentId")));
            return apply;
        });

        server.register("app/storemng/mobile/audit", request -> {
            int id = Api.num(request, "applyId", 0);
            String type = Api.str(request, "type");
            Map<String, Object> apply = store.row("SELECT storeId, studentId, preMobile, mobile, status FROM account_apply"
                    + " WHERE id = ? AND storeId = ?", id, storeId(request));
            if (apply == null) {
                throw new ApiServer.Fault("申请不存在");
            }
            if (((Number) apply.get("status")).intValue() != 0) {
                throw new ApiServer.Fault("该申请已处理");
            }
            if (!type.equals("2") && !type.equals("3")) {
                throw new ApiServer.Fault("审核类型错误");
            }
            store.update("UPDATE account_apply SET status = ?, auditUserId = ?, optTime = CURRENT_TIMESTAMP, reason = ? WHERE id = ?",
                    type.equals("2") ? 1 : 2, Api.num(request, "userId", 0), Api.str(request, "remark"), id);
            if (type.equals("2")) {
                store.update("UPDATE student SET mobile = ? WHERE userId = ?", apply.get("mobile"), apply.get("studentId"));
            }
            return "";
        });

        server.register("app/storemng/home/courseApply", request -> Api.map("userList", store.rows(
                "SELECT s.realname AS \"nickName\", s.mobile AS \"phone\", k.className AS \"className\", (k.lesson || ' ' || k.courseName) AS \"scheduleName\","
                        + " FORMATDATETIME(k.startDate, 'yyyy-MM-dd') AS \"startDate\", k.startTime AS \"startTime\", k.endTime AS \"endTime\""
                        + " FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId JOIN student s ON s.userId = t.userId WHERE t.storeId = ? AND t.status = 'APPLY'"
                        + " ORDER BY k.startDate, k.startTime", storeId(request))));
    }

    /**
     * 人事：市场。流量 = 市场人员名下本月加入的学员；转化 = 其名下学员本月的购卡；历史转化 = 本月之前的购卡；
     * 未转化 = 本月流量里还没有购卡的。adminId 为 0 时统计全部市场人员（门店首页入口的"我的业绩"见 ChannelApi）。
     */
    private static void registerMarket(ApiServer server, Store store) {
        String mine = " s.storeId = ? AND (? = 0 OR s.marketId = ?) ";
        String monthStart = "COALESCE(CAST(NULLIF(CONCAT(LEFT(?, 7), '-01'), '-01') AS DATE), CURRENT_DATE)";
        String bought = "EXISTS (SELECT 1 FROM sale_record b WHERE b.studentId = s.userId AND b.dealType = 'BUY')";
        // 每个统计都带 (dateStr, dateStr) 或 (dateStr) 参数，由 stats() 依次填入
        String stats = "COUNT(DISTINCT CASE WHEN" + inMonth("s.joinDate") + "THEN s.userId END) AS \"flowCount\","
                + " COUNT(CASE WHEN" + inMonth("r.saleDate") + "THEN r.id END) AS \"transCount\","
                + " COALESCE(SUM(CASE WHEN" + inMonth("r.saleDate") + "THEN r.amount END), 0) AS \"transAmount\","
                + " COUNT(CASE WHEN r.saleDate < " + monthStart + " THEN r.id END) AS \"hisTransCount\","
                + " COALESCE(SUM(CASE WHEN r.saleDate < " + monthStart + " THEN r.amount END), 0) AS \"hisTransAmount\","
                + " COUNT(DISTINCT CASE WHEN" + inMonth("s.joinDate") + "AND NOT " + bought + " THEN s.userId END) AS \"unTransCount\","
                + " COUNT(r.id) AS \"allTransCount\", COALESCE(SUM(r.amount), 0) AS \"allTransAmount\"";
        String from = " FROM student s" + CHANNEL_JOIN + " LEFT JOIN sale_record r ON r.studentId = s.userId AND r.dealType = 'BUY' WHERE" + mine;

        server.register("app/storemng/administration/indexMarket", request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : store.rows("SELECT userId, realname FROM app_user WHERE storeId = ? AND roleTypes LIKE '%MARKET%'"
                    + " ORDER BY userId LIMIT ? OFFSET ?", storeId, Api.num(request, "limit", 10), Api.offset(request))) {
                Map<String, Object> row = store.row("SELECT " + stats + ", COUNT(DISTINCT " + CHANNEL + ") AS \"channelCount\"" + from,
                        d, d, d, d, d, d, d, d, d, d, storeId, m.get("userId"), m.get("userId"));
                row.put("adminId", m.get("userId"));
                row.put("realname", m.get("realname"));
                list.add(row);
            }
            return Api.map("marketList", list);
        });

        ApiServer.Handler channels = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            Map<String, Object> market = store.row(admin == 0 ? "SELECT '全部市场' AS \"realname\", '' AS \"entryDate\", '1' AS \"sex\""
                    : "SELECT realname AS \"realname\", FORMATDATETIME(entryDate, 'yyyy-MM-dd') AS \"entryDate\", sex AS \"sex\""
                    + " FROM app_user WHERE userId = ? AND roleTypes LIKE '%MARKET%'", admin == 0 ? new Object[0] : new Object[]{admin});
            if (market == null) {
                throw new ApiServer.Fault("市场人员不存在");
            }
            Object[] args = {d, d, d, d, d, d, d, d, d, d, storeId, admin, admin};
            List<Map<String, Object>> list = store.rows("SELECT " + CHANNEL + " AS \"channelName\", " + stats + from
                    + " GROUP BY " + CHANNEL + " ORDER BY " + CHANNEL, args);
            for (Map<String, Object> c : list) {
                c.put("totalFlow", c.get("flowCount"));
                c.put("channelTrans", c.get("transCount"));
                c.put("totalTransCount", c.get("allTransCount"));
                c.put("totalHisTransCount", c.get("hisTransCount"));
                c.put("totalTransAmount", c.get("transAmount"));
                c.put("totalAmount", c.get("allTransAmount"));
            }
            return Api.map("market", market, "channelList", Api.map("riseMap", store.row("SELECT " + stats + from, args), "channels", list));
        };
        server.register("app/storemng/administration/marketDetailsChannel", channels);

        String deals = "SELECT s.realname AS \"realname\", " + CHANNEL + " AS \"channelName\", FORMATDATETIME(r.saleDate, 'yyyy-MM-dd') AS \"dateStr\","
                + " c.cardName AS \"cardName\", c.price AS \"receiveAmount\", r.amount AS \"amount\" FROM sale_record r"
                + " JOIN student s ON s.userId = r.studentId" + CHANNEL_JOIN + " JOIN sale_card c ON c.cardId = r.cardId WHERE r.dealType = 'BUY' AND" + mine;
        ApiServer.Handler trans = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            return Api.map("transMap", Api.map("totalMap", store.row("SELECT " + stats + from, d, d, d, d, d, d, d, d, d, d, storeId, admin, admin),
                    "userList", store.rows(deals + "AND" + inMonth("r.saleDate") + "ORDER BY r.saleDate DESC", storeId, admin, admin, d, d)));
        };
        server.register("app/storemng/administration/marketTranCountDetails", trans);

        ApiServer.Handler history = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            Map<String, Object> total = store.row("SELECT " + stats + from, d, d, d, d, d, d, d, d, d, d, storeId, admin, admin);
            return Api.map("transMap", Api.map("totalMap", Api.map("transCount", total.get("hisTransCount"), "transAmount", total.get("hisTransAmount")),
                    "userList", store.rows(deals + "AND r.saleDate < " + monthStart + " ORDER BY r.saleDate DESC", storeId, admin, admin, d)));
        };
        server.register("app/storemng/administration/marketHisTranCountDetails", history);

        ApiServer.Handler untrans = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            return Api.map("transMap", Api.map("totalMap", store.row("SELECT " + stats + from, d, d, d, d, d, d, d, d, d, d, storeId, admin, admin),
                    "userList", store.rows("SELECT s.realname AS \"realname\", CASE s.gender WHEN '男' THEN '1' ELSE '2' END AS \"gender\","
                            + " s.mobile AS \"phone\", " + StudentApi.AGE + " AS \"age\", " + CHANNEL + " AS \"channelName\","
                            + " (SELECT COUNT(*) FROM student_follow f WHERE f.userId = s.userId) AS \"trackCount\","
                            + " EXISTS (SELECT 1 FROM student_try_course t WHERE t.userId = s.userId AND t.status = 'DONE') AS \"isTryCourse\""
                            + " FROM student s" + CHANNEL_JOIN + " WHERE" + mine + "AND" + inMonth("s.joinDate") + "AND NOT " + bought
                            + " ORDER BY s.joinDate DESC", storeId, admin, admin, d, d)));
        };
        server.register("app/storemng/administration/marketUnTranCountDetails", untrans);
    }

    /** 教务报表与人事：老师。课节见 course_schedule，签到 sign_in，试课 course_try_apply，预约 course_booking。 */
    private static void registerTeaching(ApiServer server, Store store) {
        String counts = " (SELECT COUNT(*) FROM sign_in g WHERE g.scheduleId = c.scheduleId) AS \"signCount\","
                + " (SELECT COUNT(*) FROM sign_in g JOIN course_try_apply t ON t.scheduleId = g.scheduleId AND t.userId = g.userId"
                + " WHERE g.scheduleId = c.scheduleId) AS \"trySignCount\","
                + " (SELECT COUNT(*) FROM course_booking b WHERE b.scheduleId = c.scheduleId) AS \"bookCount\"";

        server.register("app/storemng/statistics/teachReport", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            String where = " FROM course_schedule c WHERE c.storeId = ? AND FORMATDATETIME(c.startDate, 'yyyy-MM') = ?";
            Map<String, Object> answer = store.row("SELECT COUNT(DISTINCT c.classId) AS \"monthClassCount\","
                    + " COUNT(*) AS \"monthCourseCount\", COALESCE(SUM((SELECT COUNT(*) FROM sign_in g"
                    + " WHERE g.scheduleId = c.scheduleId)), 0) AS \"monthSignCount\"" + where, storeId, ym);
            List<Map<String, Object>> list = store.rows("SELECT c.scheduleId AS \"id\", FORMATDATETIME(c.startDate, 'yyyy-MM-dd') AS \"date\","
                    + " c.courseName AS \"name\", c.className || ' ' || c.lesson || '/' || c.scheduleCount || '节' AS \"schedule\","
                    + " COALESCE(NULLIF(u.realname, ''), u.nickname) AS \"teacherName\"," + counts
                    + where.replace(" WHERE", " LEFT JOIN app_user u ON u.userId = c.teacherUserId WHERE")
                    + " ORDER BY c.startDate DESC, c.scheduleId LIMIT ? OFFSET ?", storeId, ym, Api.num(request, "limit", 10), Api.offset(request));
            for (Map<String, Object> row : list) {
                row.put("userCount", row.remove("signCount"));
                row.put("trialClassUserCount", row.remove("trySignCount"));
                row.put("totalUserCount", row.remove("bookCount"));
            }
            answer.put("courseScheduleList", list);
            return answer;
        });

        // 门店的老师：在本店任教的（store_teacher，门店页的老师列表读同一张表）
        String teachers = " FROM app_user u JOIN store_teacher t ON t.userId = u.userId WHERE t.storeId = ?";
        server.register("app/storemng/administration/indexTeacher", request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            String mine = " FROM course_schedule c WHERE c.teacherUserId = u.userId AND c.storeId = t.storeId AND" + inMonth("c.startDate");
            List<Map<String, Object>> list = store.rows("SELECT u.userId AS \"teacherId\", u.realname AS \"name\", u.nickname AS \"nickName\","
                    + " (SELECT COUNT(*)" + mine + ") AS \"scheduleCount\","
                    + " (SELECT COUNT(*) FROM sign_in g WHERE g.scheduleId IN (SELECT c.scheduleId" + mine + ")) AS \"signInCount\""
                    + teachers + " ORDER BY u.userId LIMIT ? OFFSET ?", d, d, d, d, storeId, Api.num(request, "limit", 10), Api.offset(request));
            for (Map<String, Object> row : list) {
                long schedules = ((Number) row.get("scheduleCount")).longValue();
                long signs = ((Number) row.get("signInCount")).longValue();
                // 平均每节签到人数
                row.put("aver", schedules == 0 ? "0" : String.format("%.1f", (double) signs / schedules));
            }
            return Api.map("teacherList", list);
        });

        ApiServer.Handler details = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            // 门店首页入口不带 teacherId：当前登录的老师本人
            int teacher = Api.num(request, "teacherId", Api.num(request, "userId", 0));
            Map<String, Object> head = store.row("SELECT COALESCE(NULLIF(u.realname, ''), u.nickname) AS \"name\", u.sex AS \"sex\","
                    + " COALESCE(FORMATDATETIME(u.entryDate, 'yyyy-MM-dd'), '') AS \"entryDate\"" + teachers + " AND u.userId = ?", storeId, teacher);
            if (head == null) {
                throw new ApiServer.Fault("老师不存在");
            }
            String mine = " FROM course_schedule c WHERE c.storeId = ? AND c.teacherUserId = ? AND" + inMonth("c.startDate");
            head.putAll(store.row("SELECT COUNT(DISTINCT c.classId) AS \"countPeriod\", COUNT(*) AS \"countSchedule\","
                    + " COALESCE(SUM((SELECT COUNT(*) FROM sign_in g WHERE g.scheduleId = c.scheduleId)), 0) AS \"signCount\"" + mine,
                    storeId, teacher, d, d));
            List<Map<String, Object>> list = store.rows("SELECT c.scheduleId AS \"scheduleId\", c.className AS \"className\","
                    + " FORMATDATETIME(c.startDate, 'yyyy-MM-dd') AS \"startDate\", c.courseName AS \"periodName\", c.lesson AS \"lesson\","
                    + counts + mine + " ORDER BY c.startDate DESC LIMIT ? OFFSET ?",
                    storeId, teacher, d, d, Api.num(request, "limit", 10), Api.offset(request));
            for (Map<String, Object> row : list) {
                // 会员签到 = 签到 - 试课
                row.put("userSignCount", ((Number) row.get("signCount")).longValue() - ((Number) row.get("trySignCount")).longValue());
                row.remove("bookCount");
            }
            return Api.map("teacherMap", Api.map("teacherMap", head, "scheduleList", list));
        };
        server.register("app/storemng/administration/teacherDetails", details);
        server.register("app/storemng/home/homeTeacher", details);
    }

    /** 积分商城商品管理：列表（按名称搜索）、类型、详情、新增、编辑。 */
    private static void registerMallGoods(ApiServer server, Store store) {
        server.register("app/storemng/home/queryShopping", request -> Api.map("shoppingList", Api.map("list", store.rows(
                "SELECT g.id AS \"id\", g.imgUrl AS \"imgUrl\", g.name AS \"NAME\", g.status AS \"STATUS\", g.price AS \"price\","
                        + " g.purchases AS \"purchases\", g.inventory AS \"inventory\" FROM mall_goods g"
                        + " WHERE g.storeId = ? AND g.name LIKE ? ORDER BY g.sort, g.id LIMIT ?",
                storeId(request), "%" + Api.str(request, "shoppingName") + "%", Api.num(request, "limit", 100)))));

        server.register("app/storemng/home/queryShoppingType", request -> Api.map("typeList",
                store.rows("SELECT id AS \"id\", name AS \"name\" FROM mall_goods_type ORDER BY id")));

        server.register("app/storemng/home/shoppingDetail", request -> {
            Map<String, Object> detail = store.row("SELECT g.imgUrl AS \"imgUrl\", g.name AS \"name\", g.inventory AS \"inventory\","
                    + " g.sort AS \"sort\", g.price AS \"price\", g.type AS \"type\", t.name AS \"typeName\" FROM mall_goods g"
                    + " LEFT JOIN mall_goods_type t ON t.id = g.type WHERE g.id = ? AND g.storeId = ?",
                    Api.num(request, "shoppingId", 0), storeId(request));
            if (detail == null) {
                throw new ApiServer.Fault("商品不存在");
            }
            return Api.map("detail", detail);
        });

        server.register("app/storemng/home/addShopping", request -> {
            Object[] goods = goods(store, request);
            store.insert("INSERT INTO mall_goods(name, imgUrl, price, inventory, sort, type, storeId) VALUES (?, ?, ?, ?, ?, ?, ?)", goods);
            return "";
        });

        server.register("app/storemng/home/modifyShopping", request -> {
            Object[] goods = goods(store, request);
            Object[] args = java.util.Arrays.copyOf(goods, goods.length + 1);
            args[goods.length] = Api.num(request, "shoppingId", 0);
            if (store.update("UPDATE mall_goods SET name = ?, imgUrl = ?, price = ?, inventory = ?, sort = ?, type = ?"
                    + " WHERE storeId = ? AND id = ?", args) == 0) {
                throw new ApiServer.Fault("商品不存在");
            }
            return "";
        });
    }

    /** The goods fields of an add / modify request, checked, in the order name, imgUrl, price, inventory, sort, type, storeId. */
    private static Object[] goods(Store store, JsonObject request) throws Exception {
        String name = Api.str(request, "name").trim();
        if (name.isEmpty()) {
            throw new ApiServer.Fault("商品名称必传");
        }
        int price;
        int inventory;
        int sort;
        try {
            price = Integer.parseInt(Api.str(request, "price"));
            inventory = Integer.parseInt(Api.str(request, "inventory"));
            sort = Integer.parseInt(Api.str(request, "sort"));
        } catch (NumberFormatException e) {
            throw new ApiServer.Fault("积分、库存和排序须为整数");
        }
        int type = Api.num(request, "type", 0);
        if (store.row("SELECT id FROM mall_goods_type WHERE id = ?", type) == null) {
            throw new ApiServer.Fault("商品类型不存在");
        }
        return new Object[]{name, Api.str(request, "imgUrl"), price, inventory, sort, type, storeId(request)};
    }
}
