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
 * trial classes and follow-ups are StudentApi's tables (student, student_try_course, student_follow); sales are its
 * purchases (student_purchase d: new, renew, upgrade; a refund is the refundDate / refundAmount of
 * its purchase), packages are store_package (p), cards user_package (c), tuning student_card_tuning.
 */
class ManagerApi {

    /** Card types 0 少儿, 1 成人, 2 特殊: the packages' audience. */
    private static final String[] CARD_TYPE_NAMES = {"少儿套餐", "成人套餐", "特殊套餐"};
    /** A student's channel: the store_channel row that CHANNEL_JOIN joins to student s. */
    private static final String CHANNEL = "COALESCE(ch.channelName, '')";
    private static final String CHANNEL_JOIN = " LEFT JOIN store_channel ch ON ch.id = s.channelId";
    private static final String[] AUDIENCES = {"young", "adult", "other"};
    /** 试课 t 的人：学员 s；会员在课程详情页自己申请的、还不是学员的，用其账号 u。 */
    private static final String TRIAL_PERSON = " LEFT JOIN student s ON s.userId = t.userId AND s.storeId = t.storeId"
            + " LEFT JOIN app_user u ON u.userId = t.userId";
    private static final String TRIAL_NAME = "COALESCE(s.realname, u.nickname)";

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

    /** The audience of card type 0..2; "" for any other. */
    private static String audience(int cardType) {
        return cardType >= 0 && cardType < AUDIENCES.length ? AUDIENCES[cardType] : "";
    }

    /** Joins staff_role r: the store's (r.storeId = ?) staff members u who have this role there. */
    private static String staff(String role) {
        return " JOIN staff_role r ON r.userId = u.userId AND r.storeId = ? AND r.roleTypes LIKE '%" + role + "%'";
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
            int who = consultantId.isEmpty() ? 0 : Integer.parseInt(consultantId);
            String from = " FROM student_purchase d JOIN store_package p ON p.packageId = d.packageId WHERE d.storeId = ?"
                    + " AND FORMATDATETIME(d.dealDate, 'yyyy-MM') = ? AND (? = 0 OR d.counselorId = ?)";
            Map<String, Object> sums = store.row("SELECT COALESCE(SUM(d.realAmount), 0) AS \"monthSum\","
                    + " COALESCE(SUM(CASE WHEN p.audience = 'young' THEN d.realAmount END), 0) AS \"monthChildrenSum\","
                    + " COALESCE(SUM(CASE WHEN p.audience = 'adult' THEN d.realAmount END), 0) AS \"monthPersonSum\","
                    + " COALESCE(SUM(CASE WHEN p.audience = 'other' THEN d.realAmount END), 0) AS \"monthSpecial\"" + from,
                    storeId, ym, who, who);
            sums.put("tuningCount", store.row("SELECT COUNT(*) AS n FROM student_card_tuning t JOIN user_package c ON c.id = t.userMealCardId"
                    + " WHERE c.storeId = ? AND FORMATDATETIME(t.tuningDate, 'yyyy-MM') = ? AND (? = 0 OR EXISTS (SELECT 1"
                    + " FROM student_purchase d WHERE d.userMealCardId = c.id AND d.counselorId = ?))", storeId, ym, who, who).get("n"));
            List<Map<String, Object>> consultants = new ArrayList<>();
            consultants.add(Api.map("consultantId", "0", "realname", "全部顾问", "amount", store.row(
                    "SELECT COALESCE(SUM(d.realAmount), 0) AS a FROM student_purchase d WHERE d.storeId = ?"
                            + " AND FORMATDATETIME(d.dealDate, 'yyyy-MM') = ?", storeId, ym).get("a")));
            consultants.addAll(store.rows("SELECT u.userId AS \"consultantId\", u.realname AS \"realname\","
                    + " COALESCE((SELECT SUM(d.realAmount) FROM student_purchase d WHERE d.counselorId = u.userId AND d.storeId = ?"
                    + " AND FORMATDATETIME(d.dealDate, 'yyyy-MM') = ?), 0) AS \"amount\""
                    + " FROM app_user u" + staff("CONSULTANT") + " ORDER BY u.userId", storeId, ym, storeId));
            List<Map<String, Object>> detail = new ArrayList<>();
            for (int type = 0; type < CARD_TYPE_NAMES.length; type++) {
                List<Map<String, Object>> cards = store.rows("SELECT p.packageId AS \"cardId\", p.name AS \"cardName\","
                        + " COUNT(*) AS \"cardCount\", SUM(d.realAmount) AS \"cardAmount\"" + from + " AND p.audience = ?"
                        + " GROUP BY p.packageId, p.name ORDER BY p.packageId", storeId, ym, who, who, AUDIENCES[type]);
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
                    + " (SELECT COUNT(DISTINCT userId) FROM student_purchase WHERE storeId = ?1) AS \"totalCardMemCount\","
                    + " (SELECT COUNT(*) FROM student_purchase WHERE storeId = ?1) AS \"totalCardCount\","
                    + " (SELECT COUNT(*) FROM student_purchase WHERE storeId = ?1 AND dealDate = CURRENT_DATE) AS \"cardCount\","
                    + " (SELECT COUNT(*) FROM student_purchase WHERE storeId = ?1 AND FORMATDATETIME(dealDate, 'yyyy-MM') = ?2) AS \"monthCardCount\","
                    + " (SELECT COUNT(*) FROM student_card_tuning t JOIN user_package c ON c.id = t.userMealCardId WHERE c.storeId = ?1"
                    + " AND t.tuningDate = CURRENT_DATE) AS \"tuningCount\","
                    + " (SELECT COUNT(*) FROM student_card_tuning t JOIN user_package c ON c.id = t.userMealCardId WHERE c.storeId = ?1"
                    + " AND FORMATDATETIME(t.tuningDate, 'yyyy-MM') = ?2) AS \"monthTuningCount\"",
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
            // 每笔购买、升级一行；退掉的购买再记一行退费（记在购买的日期）
            return Api.map("cardTypeList", types, "cardDealRecordList", store.rows("SELECT"
                    + " CASE WHEN r.kind = '退费' OR d.dealType <> 'upgrade' THEN r.kind ELSE '升级' END AS \"type\","
                    + " s.realname AS \"realname\", p.name AS \"cardName\","
                    + " CASE WHEN r.kind = '退费' THEN d.refundAmount ELSE d.realAmount END AS \"amount\","
                    + " u.realname AS \"consultantRealname\", FORMATDATETIME(d.dealDate, 'yyyy-MM-dd') AS \"date\""
                    + " FROM student_purchase d JOIN (SELECT '购买' AS kind UNION ALL SELECT '退费') r"
                    + " ON r.kind = '购买' OR d.refundDate IS NOT NULL JOIN store_package p ON p.packageId = d.packageId"
                    + " JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId LEFT JOIN app_user u ON u.userId = d.counselorId"
                    + " WHERE d.storeId = ? AND FORMATDATETIME(d.dealDate, 'yyyy-MM') = ? AND (? = 0 OR p.audience = ?)"
                    + " ORDER BY d.dealDate DESC, d.userMealCardDealId DESC, r.kind LIMIT ? OFFSET ?",
                    storeId, ym, type, audience(type - 1), Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/storemng/statistics/saleReportDetailForStatistics", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            String from = " FROM student_purchase d JOIN store_package p ON p.packageId = d.packageId WHERE d.storeId = ?"
                    + " AND FORMATDATETIME(d.dealDate, 'yyyy-MM') = ?";
            Map<String, Object> answer = store.row("SELECT COUNT(*) AS \"cardCount\","
                    + " COUNT(CASE WHEN p.audience = 'young' THEN 1 END) AS \"childrenCardCount\","
                    + " COUNT(CASE WHEN p.audience = 'adult' THEN 1 END) AS \"personCardCount\","
                    + " COUNT(CASE WHEN p.audience = 'other' THEN 1 END) AS \"specialCardCount\"" + from, storeId, ym);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int type = 0; type < CARD_TYPE_NAMES.length; type++) {
                list.add(Api.map("cardType", String.valueOf(type), "cardStatisticsList", store.rows(
                        "SELECT p.name AS \"cardName\", COUNT(*) AS \"cardCount\", SUM(d.realAmount) AS \"cardAmount\""
                                + from + " AND p.audience = ? GROUP BY p.packageId, p.name ORDER BY p.packageId", storeId, ym, AUDIENCES[type])));
            }
            answer.put("cardTypeStatisticsList", list);
            return answer;
        });

        server.register("app/storemng/statistics/saleReportDetailForTuning", request -> {
            String keyword = "%" + Api.str(request, "keyword") + "%";
            // 微调前后的有效期：从购卡日起，到微调日加上微调前 / 后距到期的天数
            return Api.map("tuningList", store.rows("SELECT t.id AS \"id\", s.realname AS \"realname\", s.mobile AS \"mobile\","
                    + " c.packageName AS \"cardName\", FORMATDATETIME(t.tuningDate, 'yyyy-MM-dd') AS \"date\","
                    + " t.preNum AS \"preTuningCount\", t.lastNum AS \"tuningCount\","
                    + " FORMATDATETIME(c.buyDate, 'yyyy-MM-dd') AS \"preTuningStartDate\","
                    + " FORMATDATETIME(DATEADD('DAY', t.preDay, t.tuningDate), 'yyyy-MM-dd') AS \"preTuningEndDate\","
                    + " FORMATDATETIME(c.buyDate, 'yyyy-MM-dd') AS \"tuningStartDate\","
                    + " FORMATDATETIME(DATEADD('DAY', t.lastDay, t.tuningDate), 'yyyy-MM-dd') AS \"tuningEndDate\", t.remark AS \"remark\""
                    + " FROM student_card_tuning t JOIN user_package c ON c.id = t.userMealCardId"
                    + " JOIN student s ON s.userId = c.userId AND s.storeId = c.storeId"
                    + " WHERE c.storeId = ? AND FORMATDATETIME(t.tuningDate, 'yyyy-MM') = ? AND (s.realname LIKE ? OR s.mobile LIKE ?)"
                    + " ORDER BY t.tuningDate DESC, t.id DESC", storeId(request), month(request, "yearMonth"), keyword, keyword));
        });
    }

    /** 意向储备：本月加入的意向学员（按加入日期），试课（已上的），跟进。 */
    private static void registerIntention(ApiServer server, Store store) {
        String joined = " FROM student s WHERE s.storeId = ? AND FORMATDATETIME(s.joinDate, 'yyyy-MM') = ? AND s.status = 'intention'";
        String tried = " FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId WHERE t.storeId = ? AND t.status = 'DONE' AND FORMATDATETIME(k.startDate, 'yyyy-MM') = ?";

        server.register("app/storemng/statistics/intentionReport", request -> {
            String storeId = storeId(request);
            String ym = month(request, "yearMonth");
            List<Map<String, Object>> list = store.rows("SELECT u.userId AS \"consultantId\", u.realname AS \"realname\","
                    + " (SELECT COUNT(*)" + joined + " AND s.counselorId = u.userId) AS \"intentionMemCount\","
                    + " (SELECT COUNT(*)" + tried + " AND t.adminId = u.userId) AS \"trialClassCount\","
                    + " (SELECT COUNT(*)" + tried + " AND t.adminId = u.userId AND EXISTS (SELECT 1 FROM student_purchase d"
                    + " WHERE d.userId = t.userId AND d.dealType <> 'upgrade' AND d.dealDate >= k.startDate)) AS deals"
                    + " FROM app_user u" + staff("CONSULTANT") + " ORDER BY u.userId",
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
                        + " LEFT JOIN app_user u ON u.userId = s.counselorId WHERE s.storeId = ? AND s.joinDate = ? AND s.status = 'intention' ORDER BY s.userId",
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
                day.put("trialClassInfoList", store.rows("SELECT t.id AS \"id\", " + TRIAL_NAME + " AS \"realname\", k.className AS \"className\""
                        + " FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId" + TRIAL_PERSON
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
                        + " f.content AS \"remark\" FROM student_follow f JOIN student s ON s.userId = f.userId AND s.storeId = f.storeId"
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
            // 购卡是新购与续费（不算升级）
            String first = "NOT EXISTS (SELECT 1 FROM student_purchase e WHERE e.userId = d.userId AND e.storeId = d.storeId AND e.dealType <> 'upgrade'"
                    + " AND (e.dealDate < d.dealDate OR e.dealDate = d.dealDate AND e.userMealCardDealId < d.userMealCardDealId))";
            String kind = type.equals("1") ? "d.dealType <> 'upgrade' AND " + first
                    : type.equals("0") ? "d.dealType <> 'upgrade' AND NOT " + first : "(d.dealType = 'upgrade' OR d.refundDate IS NOT NULL)";
            int counselor = Api.num(request, "counselorId", 0);
            String from = " FROM student_purchase d JOIN store_package p ON p.packageId = d.packageId JOIN student s ON s.userId = d.userId"
                    + " AND s.storeId = d.storeId LEFT JOIN app_user u ON u.userId = d.counselorId WHERE d.storeId = ?"
                    + " AND FORMATDATETIME(d.dealDate, 'yyyy-MM') = ? AND (? = 0 OR d.counselorId = ?) AND " + kind;
            List<Map<String, Object>> counselors = new ArrayList<>();
            counselors.add(Api.map("counselorId", "0", "counselorName", "全部顾问"));
            counselors.addAll(store.rows("SELECT u.userId AS \"counselorId\", u.realname AS \"counselorName\" FROM app_user u"
                    + staff("CONSULTANT") + " ORDER BY u.userId", storeId));
            return Api.map("priceMap", store.row("SELECT COUNT(*) AS \"cardCount\", COALESCE(SUM(d.realAmount), 0) AS \"countAmount\""
                            + from, storeId, ym, counselor, counselor),
                    "counselorList", counselors,
                    "dealStatisticsList", store.rows("SELECT s.realname AS \"nickName\", p.name AS \"packageName\","
                            + " d.realAmount AS \"amount\", u.realname AS \"counselorName\"" + from
                            + " ORDER BY d.dealDate DESC, d.userMealCardDealId DESC LIMIT ? OFFSET ?",
                            storeId, ym, counselor, counselor, Api.num(request, "limit", 10), Api.offset(request)));
        });
    }

    /** "d in the month of dateStr" with two parameters (dateStr, dateStr); an empty dateStr means all dates. */
    static String inMonth(String column) {
        return " (? = '' OR FORMATDATETIME(" + column + ", 'yyyy-MM') = LEFT(?, 7)) ";
    }

    /** 人事：课程顾问（门店首页入口的"我的业绩"见 StudentApi）。 */
    private static void registerConsultants(ApiServer server, Store store) {
        String amounts = "COALESCE(SUM(CASE WHEN" + inMonth("d.dealDate") + "THEN d.realAmount END), 0) AS \"amountCount\","
                + " COALESCE(SUM(CASE WHEN d.dealType = 'upgrade' AND" + inMonth("d.dealDate") + "THEN d.realAmount END), 0) AS \"upgradeAmountCount\","
                + " COALESCE(SUM(CASE WHEN d.refundDate IS NOT NULL AND" + inMonth("d.refundDate") + "THEN d.refundAmount END), 0) AS \"refundAmountCount\"";
        // 历史退款：所选月份以前的退款；不选月份（全部数据）时没有历史（与 StudentApi 的 homeConsultant 同一规则）
        String monthStart = "CAST(NULLIF(CONCAT(LEFT(?, 7), '-01'), '-01') AS DATE)";

        server.register("app/storemng/administration/indexConsultant", request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            Map<String, Object> count = store.row("SELECT " + amounts + ","
                    + " COALESCE(SUM(CASE WHEN d.refundDate < " + monthStart + " THEN d.refundAmount END), 0) AS \"historyRefundAmountCount\""
                    + " FROM student_purchase d WHERE d.storeId = ?", d, d, d, d, d, d, d, storeId);
            count.put("thisMonthRefundAmountCount", count.get("refundAmountCount"));
            count.put("studentCount", store.row("SELECT COUNT(*) AS n FROM student s WHERE s.storeId = ? AND s.status = 'intention' AND"
                    + inMonth("s.joinDate"), storeId, d, d).get("n"));
            // 意向储备：顾问名下在所选月份加入的意向学员（与表头、顾问详情、储备列表同一算法）
            return Api.map("countMap", count, "consultantList", store.rows("SELECT u.userId AS \"adminId\", u.realname AS \"realname\","
                    + " FORMATDATETIME(u.entryDate, 'yyyy-MM-dd') AS \"entryDate\", " + amounts + ","
                    + " (SELECT COUNT(*) FROM student s WHERE s.storeId = r.storeId AND s.counselorId = u.userId AND s.status = 'intention' AND"
                    + inMonth("s.joinDate") + ") AS \"studentCount\""
                    + " FROM app_user u" + staff("CONSULTANT") + " LEFT JOIN student_purchase d ON d.counselorId = u.userId AND d.storeId = r.storeId"
                    + " GROUP BY u.userId, u.realname, u.entryDate, r.storeId"
                    + " ORDER BY u.userId LIMIT ? OFFSET ?", d, d, d, d, d, d, d, d, storeId,
                    Api.num(request, "limit", 10), Api.offset(request)));
        });

        ApiServer.Handler details = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            String who = " d.storeId = ? AND (? = 0 OR d.counselorId = ?) ";
            if (Api.str(request, "type").equals("1")) {
                // 退款：dealType 0 当月退款，1 历史退款（所选月份之前）
                String when = Api.str(request, "dealType").equals("1")
                        ? " d.refundDate < " + monthStart + " AND ? IS NOT NULL " : inMonth("d.refundDate");
                Map<String, Object> month = store.row("SELECT COALESCE(SUM(d.refundAmount), 0) AS \"refundAmount\" FROM student_purchase d"
                        + " WHERE d.refundDate IS NOT NULL AND" + who + "AND" + inMonth("d.refundDate"), storeId, admin, admin, d, d);
                Map<String, Object> history = store.row("SELECT COALESCE(SUM(d.refundAmount), 0) AS \"refundHisAmount\" FROM student_purchase d"
                        + " WHERE" + who + "AND d.refundDate < " + monthStart, storeId, admin, admin, d);
                return Api.map("detailsMap", Api.map("amountTypeMap", Api.map("refundAmountMap", month, "refundHisAmountMap", history),
                        "userList", store.rows("SELECT s.userId AS \"userId\", d.userMealCardDealId AS \"mealCardDealId\", s.realname AS \"realname\","
                                + " s.mobile AS \"phone\", FORMATDATETIME(d.refundDate, 'yyyy-MM-dd') AS \"refundDate\", p.name AS \"cardName\","
                                + " d.realAmount AS \"amount\", d.refundAmount AS \"refundAmount\" FROM student_purchase d"
                                + " JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId JOIN store_package p ON p.packageId = d.packageId"
                                + " WHERE d.refundDate IS NOT NULL AND" + who + "AND" + when + "ORDER BY d.refundDate DESC LIMIT ? OFFSET ?",
                                storeId, admin, admin, d, d, Api.num(request, "limit", 10), Api.offset(request))));
            }
            String sold = who + "AND" + inMonth("d.dealDate");
            Map<String, Object> consultant = store.row("SELECT " + (admin == 0 ? "'全部顾问' AS \"realname\", '' AS \"entryDate\""
                    : "u.realname AS \"realname\", FORMATDATETIME(u.entryDate, 'yyyy-MM-dd') AS \"entryDate\"")
                    + " FROM app_user u WHERE u.userId = ? OR ? = 0 LIMIT 1", admin, admin);
            if (consultant == null) {
                throw new ApiServer.Fault("顾问不存在");
            }
            Map<String, Object> sums = store.row("SELECT " + amounts + " FROM student_purchase d WHERE" + who,
                    d, d, d, d, d, d, storeId, admin, admin);
            consultant.put("amountCount", sums.get("amountCount"));
            consultant.put("upgradeAmount", sums.get("upgradeAmountCount"));
            consultant.put("refundAmount", sums.get("refundAmountCount"));
            consultant.put("studentCount", store.row("SELECT COUNT(*) AS n FROM student s WHERE s.storeId = ?"
                    + " AND (? = 0 OR s.counselorId = ?) AND s.status = 'intention' AND" + inMonth("s.joinDate"), storeId, admin, admin, d, d).get("n"));
            String sales = " FROM student_purchase d JOIN store_package p ON p.packageId = d.packageId WHERE";
            Map<String, Object> byType = store.row("SELECT"
                    + " COALESCE(SUM(CASE WHEN p.audience = 'young' THEN d.realAmount END), 0) AS a0,"
                    + " COALESCE(SUM(CASE WHEN p.audience = 'adult' THEN d.realAmount END), 0) AS a1,"
                    + " COALESCE(SUM(CASE WHEN p.audience = 'other' THEN d.realAmount END), 0) AS a2" + sales + sold, storeId, admin, admin, d, d);
            return Api.map("consultantMap", consultant, "detailsMap", Api.map(
                    "cardTypeMap", Api.map("childrenMap", Api.map("type", "0", "childrenAmount", byType.get("a0")),
                            "personMap", Api.map("type", "1", "personAmount", byType.get("a1")),
                            "specialMap", Api.map("type", "2", "specialAmount", byType.get("a2"))),
                    "packageList", store.rows("SELECT p.packageId AS \"cardId\", p.name AS \"cardName\", COUNT(*) AS \"cardCount\","
                            + " SUM(d.realAmount) AS \"amount\"" + sales + sold + " AND p.audience = ? GROUP BY p.packageId, p.name"
                            + " ORDER BY p.packageId LIMIT ? OFFSET ?", storeId, admin, admin, d, d,
                            audience(Api.num(request, "cardType", 0)), Api.num(request, "limit", 10), Api.offset(request))));
        };
        server.register("app/storemng/administration/consultantDetails", details);

        ApiServer.Handler upgradeOrReserve = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            if (Api.str(request, "type").equals("1")) {
                // 储备：顾问名下在所选月份加入的意向学员；remark 显示在"渠道"下，是学员的渠道
                return Api.map("userList", store.rows("SELECT s.userId AS \"userId\", s.realname AS \"realname\", s.mobile AS \"phone\","
                        + " FORMATDATETIME(s.joinDate, 'yyyy-MM-dd') AS \"joinDate\", COALESCE(m.realname, '') AS \"marketName\","
                        + " COALESCE(rf.realname, '') AS \"referrerName\", " + CHANNEL + " AS \"remark\" FROM student s LEFT JOIN student rf ON rf.userId = s.referrerId"
                        + " AND rf.storeId = s.storeId"
                        + " LEFT JOIN app_user m ON m.userId = s.marketId" + CHANNEL_JOIN
                        + " WHERE s.storeId = ? AND (? = 0 OR s.counselorId = ?) AND s.status = 'intention' AND" + inMonth("s.joinDate")
                        + " ORDER BY s.joinDate DESC, s.userId LIMIT ? OFFSET ?", storeId, admin, admin, d, d,
                        Api.num(request, "limit", 10), Api.offset(request)));
            }
            return Api.map("userList", store.rows("SELECT s.userId AS \"userId\", d.userMealCardDealId AS \"mealCardDealId\","
                    + " s.realname AS \"realname\", s.mobile AS \"phone\", FORMATDATETIME(d.dealDate, 'yyyy-MM-dd') AS \"upgradeDate\","
                    + " p.name AS \"cardName\", p.price AS \"receiveAmount\", d.realAmount AS \"subAmount\", d.realAmount AS \"amount\""
                    + " FROM student_purchase d JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId"
                    + " JOIN store_package p ON p.packageId = d.packageId"
                    + " WHERE d.dealType = 'upgrade' AND d.storeId = ? AND (? = 0 OR d.counselorId = ?) AND" + inMonth("d.dealDate")
                    + " ORDER BY d.dealDate DESC LIMIT ? OFFSET ?", storeId, admin, admin, d, d,
                    Api.num(request, "limit", 10), Api.offset(request)));
        };
        server.register("app/storemng/administration/upgradeOrReserve", upgradeOrReserve);

        server.register("app/storemng/administration/purchasedUser", request -> {
            String keyword = "%" + Api.str(request, "keyword") + "%";
            // 套餐状态：2 使用中, 3 已用完（或已过期）, 5 已退款
            return Api.map("userList", store.rows("SELECT s.userId AS \"userId\", s.realname AS \"realname\", s.mobile AS \"phone\","
                    + " CASE s.gender WHEN '男' THEN '1' ELSE '2' END AS \"gender\", " + StudentApi.AGE + " AS \"age\", p.name AS \"cardName\","
                    + " CASE WHEN d.refundDate IS NOT NULL THEN '5' WHEN c.status IN ('3', '4') OR c.category <> '1' AND c.residueDegree <= 0"
                    + " THEN '3' ELSE '2' END AS \"status\", c.residueDegree AS \"remainCount\","
                    + " DATEDIFF('DAY', CURRENT_DATE, c.endDate) AS \"remainDay\" FROM student_purchase d"
                    + " JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId JOIN store_package p ON p.packageId = d.packageId"
                    + " LEFT JOIN user_package c ON c.id = d.userMealCardId"
                    + " WHERE d.storeId = ? AND d.packageId = ? AND (s.realname LIKE ? OR s.mobile LIKE ?) ORDER BY d.dealDate DESC",
                    storeId(request), Api.num(request, "cardId", 0), keyword, keyword));
        });

        server.register("app/storemng/administration/useMealCardDeal", request -> {
            int deal = Api.num(request, "mealCardDealId", 0);
            return Api.map("recordList", store.rows("SELECT s.realname AS \"realname\", s.mobile AS \"phone\","
                    + " FORMATDATETIME(d.dealDate, 'yyyy-MM-dd') AS \"payDate\", p.name AS \"cardName\","
                    + " d.realAmount AS \"receiveAmount\", d.realAmount AS \"amount\" FROM student_purchase d"
                    + " JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId JOIN store_package p ON p.packageId = d.packageId"
                    + " WHERE d.storeId = ? AND d.userId = ? AND (? = 0 OR d.userMealCardDealId = ?) ORDER BY d.dealDate DESC",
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
                "SELECT " + TRIAL_NAME + " AS \"nickName\", COALESCE(s.mobile, u.username) AS \"phone\", k.className AS \"className\", (k.lesson || ' ' || k.courseName) AS \"scheduleName\","
                        + " FORMATDATETIME(k.startDate, 'yyyy-MM-dd') AS \"startDate\", k.startTime AS \"startTime\", k.endTime AS \"endTime\""
                        + " FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId" + TRIAL_PERSON + " WHERE t.storeId = ? AND t.status = 'APPLY'"
                        + " ORDER BY k.startDate, k.startTime", storeId(request))));
    }

    /**
     * 人事：市场。流量 = 市场人员名下本月加入的学员；转化 = 其名下学员本月的购卡；历史转化 = 本月之前的购卡；
     * 未转化 = 本月流量里还没有购卡的。adminId 为 0 时统计全部市场人员（门店首页入口的"我的业绩"见 ChannelApi）。
     */
    private static void registerMarket(ApiServer server, Store store) {
        String mine = " s.storeId = ? AND (? = 0 OR s.marketId = ?) ";
        String monthStart = "COALESCE(CAST(NULLIF(CONCAT(LEFT(?, 7), '-01'), '-01') AS DATE), CURRENT_DATE)";
        String bought = "EXISTS (SELECT 1 FROM student_purchase b WHERE b.userId = s.userId AND b.storeId = s.storeId AND b.dealType <> 'upgrade')";
        // 每个统计都带 (dateStr, dateStr) 或 (dateStr) 参数，由 stats() 依次填入
        String stats = "COUNT(DISTINCT CASE WHEN" + inMonth("s.joinDate") + "THEN s.userId END) AS \"flowCount\","
                + " COUNT(CASE WHEN" + inMonth("d.dealDate") + "THEN d.userMealCardDealId END) AS \"transCount\","
                + " COALESCE(SUM(CASE WHEN" + inMonth("d.dealDate") + "THEN d.realAmount END), 0) AS \"transAmount\","
                + " COUNT(CASE WHEN d.dealDate < " + monthStart + " THEN d.userMealCardDealId END) AS \"hisTransCount\","
                + " COALESCE(SUM(CASE WHEN d.dealDate < " + monthStart + " THEN d.realAmount END), 0) AS \"hisTransAmount\","
                + " COUNT(DISTINCT CASE WHEN" + inMonth("s.joinDate") + "AND NOT " + bought + " THEN s.userId END) AS \"unTransCount\","
                + " COUNT(d.userMealCardDealId) AS \"allTransCount\", COALESCE(SUM(d.realAmount), 0) AS \"allTransAmount\"";
        String from = " FROM student s" + CHANNEL_JOIN + " LEFT JOIN student_purchase d ON d.userId = s.userId AND d.storeId = s.storeId"
                + " AND d.dealType <> 'upgrade' WHERE" + mine;

        server.register("app/storemng/administration/indexMarket", request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : store.rows("SELECT u.userId, u.realname FROM app_user u" + staff("MARKET")
                    + " ORDER BY u.userId LIMIT ? OFFSET ?", storeId, Api.num(request, "limit", 10), Api.offset(request))) {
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
                    : "SELECT u.realname AS \"realname\", FORMATDATETIME(u.entryDate, 'yyyy-MM-dd') AS \"entryDate\", u.sex AS \"sex\""
                    + " FROM app_user u" + staff("MARKET") + " WHERE u.userId = ?", admin == 0 ? new Object[0] : new Object[]{storeId, admin});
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

        String deals = "SELECT s.realname AS \"realname\", " + CHANNEL + " AS \"channelName\", FORMATDATETIME(d.dealDate, 'yyyy-MM-dd') AS \"dateStr\","
                + " p.name AS \"cardName\", p.price AS \"receiveAmount\", d.realAmount AS \"amount\" FROM student_purchase d"
                + " JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId" + CHANNEL_JOIN + " JOIN store_package p ON p.packageId = d.packageId WHERE d.dealType <> 'upgrade' AND" + mine;
        ApiServer.Handler trans = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            return Api.map("transMap", Api.map("totalMap", store.row("SELECT " + stats + from, d, d, d, d, d, d, d, d, d, d, storeId, admin, admin),
                    "userList", store.rows(deals + "AND" + inMonth("d.dealDate") + "ORDER BY d.dealDate DESC", storeId, admin, admin, d, d)));
        };
        server.register("app/storemng/administration/marketTranCountDetails", trans);

        ApiServer.Handler history = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            Map<String, Object> total = store.row("SELECT " + stats + from, d, d, d, d, d, d, d, d, d, d, storeId, admin, admin);
            return Api.map("transMap", Api.map("totalMap", Api.map("transCount", total.get("hisTransCount"), "transAmount", total.get("hisTransAmount")),
                    "userList", store.rows(deals + "AND d.dealDate < " + monthStart + " ORDER BY d.dealDate DESC", storeId, admin, admin, d)));
        };
        server.register("app/storemng/administration/marketHisTranCountDetails", history);

        ApiServer.Handler untrans = request -> {
            String storeId = storeId(request);
            String d = Api.str(request, "dateStr");
            int admin = Api.num(request, "adminId", 0);
            return Api.map("transMap", Api.map("totalMap", store.row("SELECT " + stats + from, d, d, d, d, d, d, d, d, d, d, storeId, admin, admin),
                    "userList", store.rows("SELECT s.realname AS \"realname\", CASE s.gender WHEN '男' THEN '1' ELSE '2' END AS \"gender\","
                            + " s.mobile AS \"phone\", " + StudentApi.AGE + " AS \"age\", " + CHANNEL + " AS \"channelName\","
                            + " (SELECT COUNT(*) FROM student_follow f WHERE f.userId = s.userId AND f.storeId = s.storeId) AS \"trackCount\","
                            + " EXISTS (SELECT 1 FROM student_try_course t WHERE t.userId = s.userId AND t.storeId = s.storeId"
                            + " AND t.status = 'DONE') AS \"isTryCourse\""
                            + " FROM student s" + CHANNEL_JOIN + " WHERE" + mine + "AND" + inMonth("s.joinDate") + "AND NOT " + bought
                            + " ORDER BY s.joinDate DESC", storeId, admin, admin, d, d)));
        };
        server.register("app/storemng/administration/marketUnTranCountDetails", untrans);
    }

    /** 教务报表与人事：老师。课节见 course_schedule，签到 sign_in，试课 student_try_course，预约 course_booking。 */
    private static void registerTeaching(ApiServer server, Store store) {
        String counts = " (SELECT COUNT(*) FROM sign_in g WHERE g.scheduleId = c.scheduleId) AS \"signCount\","
                + " (SELECT COUNT(*) FROM sign_in g JOIN student_try_course t ON t.scheduleId = g.scheduleId AND t.userId = g.userId"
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

        // 门店的老师：在本店任教的（staff_role 的 TEACHER_*，门店页的老师列表读同一张表）
        String teachers = " FROM app_user u JOIN staff_role t ON t.userId = u.userId WHERE t.roleTypes LIKE '%TEACHER%' AND t.storeId = ?";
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
