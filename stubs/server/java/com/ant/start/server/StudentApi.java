package com.ant.start.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程顾问：学员统计与分类列表、学员详情、跟进、试课、套餐购买（分笔收款）、新增正式/意向学员。
 * 一个请求的范围是它的 storeId，adminId 非 0 时只算该顾问负责的学员。
 */
class StudentApi {

    /** 学员 s 算出来的值：年龄、有效卡数、跟进次数、试课次数、最近签到。 */
    static final String AGE = "DATEDIFF('YEAR', s.birthday, CURRENT_DATE)";
    private static final String VALID_CARDS = "(SELECT COUNT(*) FROM user_package vc WHERE vc.userId = s.userId AND vc.storeId = s.storeId"
            + " AND vc.status IN ('0', '1', '2') AND COALESCE(vc.endDate, CURRENT_DATE) >= CURRENT_DATE AND (vc.category = '1' OR vc.residueDegree > 0))";
    private static final String FOLLOWS = "(SELECT COUNT(*) FROM student_follow vf WHERE vf.userId = s.userId AND vf.storeId = s.storeId)";
    private static final String TRIES = "(SELECT COUNT(*) FROM student_try_course vt WHERE vt.userId = s.userId AND vt.storeId = s.storeId"
            + " AND vt.status = 'DONE')";
    private static final String LAST_SIGN = "(SELECT CAST(MAX(vg.signDate) AS DATE) FROM sign_in vg JOIN course_schedule vk"
            + " ON vk.scheduleId = vg.scheduleId WHERE vg.userId = s.userId AND vk.storeId = s.storeId)";

    /** 学员分类（学员 s 上的条件），按统计页的顺序。 */
    private static final String[][] SEGMENTS = {
            {"intention", "意向学员", "s.status = 'intention'"},
            {"tryCourse", "已试课学员", TRIES + " > 0"},
            {"all", "正式学员", "s.status = 'formal'"},
            {"onlineMember", "在籍会员", "s.status = 'formal' AND " + VALID_CARDS + " > 0"},
            {"signIn", "7天未上课会员", "s.status = 'formal' AND " + VALID_CARDS + " > 0 AND (" + LAST_SIGN + " IS NULL OR "
                    + LAST_SIGN + " <= DATEADD('DAY', -7, CURRENT_DATE))"},
            {"lost", "流失学员", "s.status = 'lost'"},
    };

    /** 套餐卡分类（有效卡上的条件），分成人/少儿/特殊统计。 */
    private static final String[][] CARD_SEGMENTS = {
            {"day", "30天内到期", "c.category IN ('1', '3') AND DATEDIFF('DAY', CURRENT_DATE, c.endDate) <= 30"},
            {"degree", "剩余次数不足5次", "c.category IN ('2', '3') AND c.residueDegree <= 5"},
    };

    /** 学员的有效卡（会员的卡 user_package，套餐 store_package）：未激活或生效中、未过期。 */
    private static final String CARD_FROM = " FROM user_package c JOIN store_package p ON p.packageId = c.packageId"
            + " JOIN student s ON s.userId = c.userId AND s.storeId = c.storeId"
            + " WHERE c.status IN ('0', '1', '2') AND COALESCE(c.endDate, CURRENT_DATE) >= CURRENT_DATE"
            + " AND s.storeId = ? AND (? = 0 OR s.counselorId = ?)";

    private static final String CARD_STATUS = "CASE WHEN c.status IN ('0', '1') THEN '未激活' WHEN c.status = '5' THEN '已退款'"
            + " WHEN c.status = '4' OR c.endDate < CURRENT_DATE THEN '已过期'"
            + " WHEN c.status = '3' OR c.category <> '1' AND c.residueDegree <= 0 THEN '已用完' ELSE '使用中' END";

    /** 卡的剩余天数：未激活的卡是它的有效天数。 */
    private static final String REMAIN_DAY = "COALESCE(GREATEST(DATEDIFF('DAY', CURRENT_DATE, c.endDate), 0), c.consume)";

    private static final String SEARCH = " AND (? = '' OR s.realname LIKE ? OR s.mobile LIKE ?)";

    /** 售出的卡若不激活，这么多天后自行生效（user_package.activateBy）。 */
    private static final int ACTIVATE_WITHIN_DAYS = 7;

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/student.sql");

        details(server);
        followAndTrial(server);
        sales(server);
        performance(server);

        server.register("app/storemng/user/studentAggregate", request -> {
            int storeId = storeId(request);
            int adminId = Api.num(request, "adminId", 0);
            List<Map<String, Object>> aggregate = new ArrayList<>();
            for (String[] seg : SEGMENTS) {
                Map<String, Object> row = store.row("SELECT COUNT(*) AS \"count\","
                        + " COALESCE(SUM(CASE WHEN " + AGE + " >= 18 THEN 1 ELSE 0 END), 0) AS adult,"
                        + " COALESCE(SUM(CASE WHEN " + AGE + " < 18 THEN 1 ELSE 0 END), 0) AS young, 0 AS other"
                        + " FROM student s WHERE storeId = ? AND (? = 0 OR counselorId = ?) AND " + seg[2],
                        storeId, adminId, adminId);
                aggregate.add(segment(seg, row));
            }
            for (String[] seg : CARD_SEGMENTS) {
                Map<String, Object> row = store.row("SELECT COUNT(*) AS \"count\","
                        + " COALESCE(SUM(CASE WHEN p.audience = 'adult' THEN 1 ELSE 0 END), 0) AS adult,"
                        + " COALESCE(SUM(CASE WHEN p.audience = 'young' THEN 1 ELSE 0 END), 0) AS young,"
                        + " COALESCE(SUM(CASE WHEN p.audience = 'other' THEN 1 ELSE 0 END), 0) AS other"
                        + CARD_FROM + " AND " + seg[2], storeId, adminId, adminId);
                aggregate.add(segment(seg, row));
            }
            return Api.map("jurisdiction", jurisdiction(store, request, storeId), "aggregate", aggregate);
        });

        server.register("app/storemng/user/queryByIntention", request -> {
            String where = segmentWhere(Api.str(request, "type"));
            Object[] args = scopeAndSearch(request);
            Map<String, Object> count = store.row("SELECT COUNT(*) AS n FROM student s"
                    + " WHERE storeId = ? AND (? = 0 OR counselorId = ?)" + SEARCH + " AND " + where, args);
            List<Map<String, Object>> list = store.rows("SELECT s.userId AS \"userId\", s.realname, s.mobile, s.gender,"
                    + " " + AGE + " AS age, " + VALID_CARDS + " AS \"cardCount\", " + FOLLOWS + " AS \"followCount\","
                    + " CASE WHEN " + TRIES + " > 0 THEN '已试课' ELSE '未试课' END AS \"tryCourseStatus\","
                    + " COALESCE(ch.channelName, '') AS \"channelName\""
                    + " FROM student s LEFT JOIN store_channel ch ON ch.id = s.channelId"
                    + " WHERE s.storeId = ? AND (? = 0 OR s.counselorId = ?)" + SEARCH + " AND " + where
                    + " ORDER BY s.joinDate DESC, s.userId LIMIT ? OFFSET ?", page(request, args));
            return Api.map("userList", list, "userCount", count.get("n"));
        });

        server.register("app/storemng/user/tryCourseUser", request -> {
            Object[] args = scopeAndSearch(request);
            String from = " FROM student_try_course t JOIN student s ON s.userId = t.userId AND s.storeId = t.storeId"
                    + " JOIN course_schedule k ON k.scheduleId = t.scheduleId"
                    + " WHERE t.status = 'DONE' AND s.storeId = ? AND (? = 0 OR s.counselorId = ?)" + SEARCH;
            Map<String, Object> count = store.row("SELECT COUNT(*) AS n" + from, args);
            List<Map<String, Object>> list = store.rows("SELECT s.userId AS uid, s.realname, s.mobile AS phone,"
                    + " s.gender AS sex, " + AGE + " AS age, k.courseName AS \"className\", k.className AS \"periodName\", k.lesson"
                    + from + " ORDER BY k.startDate DESC LIMIT ? OFFSET ?", page(request, args));
            return Api.map("userList", list, "tryCourseCount", count.get("n"));
        });

        server.register("app/storemng/user/onlineMemberList", request -> {
            int storeId = storeId(request);
            int year = Api.num(request, "year", 0);
            List<Map<String, Object>> months = new ArrayList<>();
            for (int month = 1; month <= 12; month++) {
                String start = String.format("%04d-%02d-01", year, month);
                Map<String, Object> row = store.row("SELECT COUNT(DISTINCT c.userId) AS n FROM user_package c"
                        + " WHERE c.storeId = ? AND c.buyDate <= DATEADD('DAY', -1, DATEADD('MONTH', 1, CAST(? AS DATE)))"
                        + " AND c.endDate >= CAST(? AS DATE)", storeId, start, start);
                months.add(Api.map("memCount", row.get("n"), "month", month));
            }
            return Api.map("onlineMemberList", months);
        });

        server.register("app/storemng/user/onlineMemberDetailsList", request -> {
            Object[] args = scopeAndSearch(request);
            String from = " FROM student s WHERE storeId = ? AND (? = 0 OR counselorId = ?)" + SEARCH
                    + " AND " + segmentWhere("onlineMember");
            Map<String, Object> count = store.row("SELECT COUNT(*) AS n" + from, args);
            List<Map<String, Object>> list = store.rows("SELECT userId AS uid, realname, mobile, gender AS sex, " + AGE + " AS age,"
                    + " " + VALID_CARDS + " AS \"cardCount\"" + from + " ORDER BY userId LIMIT ? OFFSET ?", page(request, args));
            return Api.map("memberUserList", list, "onlineMemberCount", count.get("n"));
        });

        server.register("app/storemng/user/getNoClassUser", request -> {
            String days = Api.str(request, "type");
            List<Map<String, Object>> conditions = new ArrayList<>();
            conditions.add(Api.map("typeStr", "", "desc", "全部", "remark", "7天及以上", "yn", false));
            for (String d : new String[]{"7", "15", "30"}) {
                conditions.add(Api.map("typeStr", d, "desc", d + "天", "remark", d + "天及以上", "yn", false));
            }
            Object[] args = scopeAndSearch(request);
            Object[] all = new Object[args.length + 3];
            all[0] = days.isEmpty() ? 7 : Integer.parseInt(days);
            System.arraycopy(args, 0, all, 1, args.length);
            all[args.length + 1] = Api.num(request, "limit", 10);
            all[args.length + 2] = Api.offset(request);
            List<Map<String, Object>> list = store.rows("SELECT s.userId AS uid, s.mobile, s.realname, s.gender, " + AGE + " AS age,"
                    + " COALESCE(k.courseName, '暂无上课记录') AS \"className\","
                    + " CASE WHEN " + LAST_SIGN + " IS NULL THEN '从未上课' ELSE CAST(DATEDIFF('DAY', " + LAST_SIGN + ", CURRENT_DATE) AS VARCHAR) || '天' END AS \"noClassDays\","
                    + " COALESCE(k.className, '') AS \"classPeriodName\", COALESCE(k.lesson, '') AS \"classLessonName\","
                    + " COALESCE(CAST(" + LAST_SIGN + " AS VARCHAR), '') AS \"classDate\""
                    + " FROM student s LEFT JOIN sign_in g ON g.id ="
                    + " (SELECT MAX(x.id) FROM sign_in x JOIN course_schedule xk ON xk.scheduleId = x.scheduleId"
                    + " WHERE x.userId = s.userId AND xk.storeId = s.storeId)"
                    + " LEFT JOIN course_schedule k ON k.scheduleId = g.scheduleId"
                    + " WHERE status = 'formal' AND " + VALID_CARDS + " > 0"
                    + " AND (" + LAST_SIGN + " IS NULL OR DATEDIFF('DAY', " + LAST_SIGN + ", CURRENT_DATE) >= ?)"
                    + " AND s.storeId = ? AND (? = 0 OR s.counselorId = ?)" + SEARCH
                    + " ORDER BY " + LAST_SIGN + ", s.userId LIMIT ? OFFSET ?", all);
            return Api.map("conditionList", conditions, "userList", list);
        });

        server.register("app/storemng/user/queryByCondition", request -> {
            String type = Api.str(request, "type");
            String where = null;
            for (String[] seg : CARD_SEGMENTS) {
                if (seg[0].equals(type)) {
                    where = seg[2];
                }
            }
            if (where == null) {
                // 学员分类（备用的正式学员页）：该分类学员的有效卡
                where = segmentWhere(type);
            }
            int storeId = storeId(request);
            int adminId = Api.num(request, "adminId", 0);
            Map<String, Object> counts = new LinkedHashMap<>();
            String[][] kinds = {{"allMap", ""}, {"adoutMap", "adult"}, {"yongMap", "young"}, {"otherMap", "other"}};
            for (String[] kind : kinds) {
                Map<String, Object> row = store.row("SELECT COUNT(*) AS n" + CARD_FROM + " AND " + where
                        + " AND (? = '' OR p.audience = ?)", storeId, adminId, adminId, kind[1], kind[1]);
                counts.put(kind[0], Api.map("cardType", kind[1], "cardCount", row.get("n")));
            }
            String search = Api.str(request, "condition");
            String like = "%" + search + "%";
            // packageType 可为 adult/young/other，或套餐类别 1 成人、0 少儿、2 特殊
            String audience = Api.str(request, "packageType");
            audience = audience.equals("1") ? "adult" : audience.equals("0") ? "young" : audience.equals("2") ? "other" : audience;
            int packageId = Api.num(request, "packageId", 0);
            List<Map<String, Object>> cards = store.rows("SELECT s.userId AS \"userId\", '使用中' AS \"cardStatus\","
                    + " s.mobile, s.realname, s.gender, " + AGE + " AS age, c.packageName AS \"cardName\","
                    + " CASE WHEN c.category = '1' THEN '不限' ELSE CAST(c.residueDegree AS VARCHAR) END AS \"remainCount\","
                    + " " + REMAIN_DAY + " AS \"remainDay\""
                    + CARD_FROM + " AND " + where + " AND (? = '' OR p.audience = ?) AND (? = 0 OR c.packageId = ?)" + SEARCH
                    + " ORDER BY c.endDate, c.id LIMIT ? OFFSET ?",
                    storeId, adminId, adminId, audience, audience, packageId, packageId, search, like, like,
                    Api.num(request, "limit", 10), Api.offset(request));
            return Api.map("storeCardList", store.rows("SELECT name AS \"cardName\", packageId AS \"cardId\""
                            + " FROM store_package WHERE storeId = ? ORDER BY packageId", storeId),
                    "cardTypeList", counts, "cardList", cards);
        });
    }

    /** 学员详情：资料、打卡、套餐卡与微调、跟进、购买记录。 */
    private static void details(ApiServer server) {
        Store store = server.store;

        server.register("app/storemng/user/queryStudentDetails", request -> {
            int studentId = student(store, request);
            return Api.map("userInfo", store.row("SELECT s.remark, s.realname,"
                    + " CASE s.status WHEN 'formal' THEN '正式学员' WHEN 'lost' THEN '流失学员' ELSE '意向学员' END AS \"userType\","
                    + " s.mobile, COALESCE(c.nickname, '') AS \"counselorRealname\", COALESCE(m.nickname, '') AS \"marketRealname\","
                    + " s.gender, " + AGE + " AS age, CAST(s.joinDate AS VARCHAR) AS \"joinDate\", COALESCE(ch.channelName, '') AS \"channelName\","
                    + " COALESCE(r.realname, '') AS \"referrerRealname\", s.teacherName AS \"teacherRealname\", s.imgUrl AS \"imgUrl\""
                    + " FROM student s LEFT JOIN app_user c ON c.userId = s.counselorId"
                    + " LEFT JOIN app_user m ON m.userId = s.marketId LEFT JOIN store_channel ch ON ch.id = s.channelId"
                    + " LEFT JOIN student r ON r.userId = s.referrerId AND r.storeId = s.storeId WHERE s.userId = ? AND s.storeId = ?",
                    studentId, storeId(request)));
        });

        server.register("app/storemng/user/queryStudentFollow", request -> Api.map("userTrackList", store.rows(
                "SELECT COALESCE((SELECT MIN(description) FROM student_track_type t WHERE t.type = f.followType), '') AS \"followType\","
                        + " CAST(f.followDate AS VARCHAR) AS \"followDate\", f.content,"
                        + " COALESCE(CAST(f.nextFollowDate AS VARCHAR), '') AS \"nextFollowDate\""
                        + " FROM student_follow f WHERE f.userId = ? AND f.storeId = ? ORDER BY f.followDate DESC, f.id DESC LIMIT ? OFFSET ?",
                student(store, request), storeId(request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/storemng/user/querySignInV2", request -> Api.map("signList", store.rows(
                "SELECT c.packageName AS \"cardName\", g.courseNumber AS \"courseNumber\", k.className AS \"classPeriodName\","
                        + " k.courseName AS \"className\", g.id AS \"signId\", CAST(CAST(g.signDate AS DATE) AS VARCHAR) AS \"signDate\","
                        + " k.lesson AS \"classLessonName\" FROM sign_in g"
                        + " LEFT JOIN user_package c ON c.id = g.cardId"
                        + " LEFT JOIN course_schedule k ON k.scheduleId = g.scheduleId"
                        + " WHERE g.userId = ? AND k.storeId = ? ORDER BY g.signDate DESC, g.id DESC LIMIT ? OFFSET ?",
                student(store, request), storeId(request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/storemng/user/querySetMeal", request -> Api.map("userMealCardList", store.rows(
                "SELECT c.packageName AS \"cardName\", CAST(c.buyDate AS VARCHAR) AS \"buyDate\", c.id AS \"userMealCardId\","
                        + " CASE c.category WHEN '1' THEN '限时卡' WHEN '2' THEN '限次卡' ELSE '限时限次卡' END AS \"cardType\","
                        + " " + REMAIN_DAY + " AS \"remainDay\","
                        + " CASE WHEN c.category = '1' THEN '不限' ELSE CAST(c.residueDegree AS VARCHAR) END AS \"remainCount\","
                        + " c.status AS \"cardStatus\", " + CARD_STATUS + " AS \"cardStatusCn\""
                        + " FROM user_package c WHERE c.userId = ? AND c.storeId = ? ORDER BY c.buyDate DESC, c.id DESC LIMIT ? OFFSET ?",
                student(store, request), storeId(request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/storemng/user/purchaseRecord", request -> Api.map("userMealCardDealList", store.rows(
                "SELECT p.name AS \"cardName\", COALESCE(c.nickname, '') AS \"counselorRealname\","
                        + " COALESCE(m.nickname, '') AS \"marketRealname\", CAST(d.dealDate AS VARCHAR) AS \"dealDate\", d.remark,"
                        + " d.userMealCardDealId AS \"userMealCardDealId\", d.realAmount AS \"realAmount\","
                        + " d.receiveAmount AS \"receiveAmount\","
                        + " COALESCE(r.realname, '') AS \"recommendRealname\""
                        + " FROM student_purchase d JOIN store_package p ON p.packageId = d.packageId"
                        + " LEFT JOIN app_user c ON c.userId = d.counselorId LEFT JOIN app_user m ON m.userId = d.marketId"
                        + " LEFT JOIN student r ON r.userId = d.recommendId AND r.storeId = d.storeId"
                        + " WHERE d.userId = ? AND d.storeId = ? ORDER BY d.dealDate DESC, d.userMealCardDealId DESC LIMIT ? OFFSET ?",
                student(store, request), storeId(request), Api.num(request, "limit", 10), Api.offset(request))));

        server.register("app/storemng/user/packageTuning", request -> {
            Map<String, Object> card = store.row("SELECT c.packageName AS \"cardName\","
                    + " CASE WHEN c.category = '1' THEN '不限' ELSE CAST(c.residueDegree AS VARCHAR) END AS number,"
                    + " " + REMAIN_DAY + " AS consume FROM user_package c WHERE c.id = ? AND c.userId = ? AND c.storeId = ?",
                    Api.num(request, "userMealCardId", 0), Api.num(request, "uid", 0), storeId(request));
            if (card == null) {
                throw new ApiServer.Fault("套餐卡不存在");
            }
            return Api.map("cardMap", card, "tuningList", store.rows("SELECT COALESCE(a.nickname, '') AS \"adminName\","
                    + " t.lastNum AS \"lastNum\", t.preNum AS \"preNum\", t.lastDay AS \"lastDay\", t.remark,"
                    + " t.preDay AS \"preDay\", CAST(t.tuningDate AS VARCHAR) AS \"tuningDate\""
                    + " FROM student_card_tuning t LEFT JOIN app_user a ON a.userId = t.adminId"
                    + " WHERE t.userMealCardId = ? ORDER BY t.tuningDate DESC", Api.num(request, "userMealCardId", 0)));
        });
    }

    /** 跟进与试课（课表是 CourseApi 的 app/store/courseManage）。 */
    private static void followAndTrial(ApiServer server) {
        Store store = server.store;

        server.register("app/common/showTrackType", request -> Api.map("trackTypeList", store.rows(
                "SELECT type, description AS \"desc\" FROM student_track_type WHERE scene = ? ORDER BY type",
                Api.str(request, "type"))));

        server.register("app/storemng/user/userTrack", request -> {
            int studentId = Api.num(request, "uid", 0);
            int storeId = storeId(request);
            if (store.row("SELECT userId FROM student WHERE userId = ? AND storeId = ?", studentId, storeId) == null) {
                throw new ApiServer.Fault("学员不存在");
            }
            String type = Api.str(request, "type");
            if (store.row("SELECT type FROM student_track_type WHERE type = ?", type) == null) {
                throw new ApiServer.Fault("请选择跟进状态");
            }
            store.insert("INSERT INTO student_follow(userId, storeId, adminId, followType, content, nextFollowDate, mealCardId, scheduleId)"
                            + " VALUES (?, ?, ?, ?, ?, CAST(? AS DATE), ?, ?)", studentId, storeId, Api.num(request, "userId", 0),
                    type, Api.str(request, "remark"), date(Api.str(request, "nextTrackTime")),
                    Api.str(request, "mealCardId"), Api.str(request, "scheduleId"));
            return "";
        });

        server.register("app/storemng/user/addTryCourse", request -> {
            int storeId = storeId(request);
            int studentId = Api.num(request, "studentId", 0);
            int scheduleId = Api.num(request, "scheduleId", 0);
            if (store.row("SELECT userId FROM student WHERE userId = ? AND storeId = ?", studentId, storeId) == null) {
                throw new ApiServer.Fault("学员不存在");
            }
            Map<String, Object> course = store.row("SELECT startDate >= CURRENT_DATE AS open FROM course_schedule"
                    + " WHERE scheduleId = ? AND storeId = ?", scheduleId, storeId);
            if (course == null) {
                throw new ApiServer.Fault("课程不存在");
            }
            if (!(Boolean) course.get("open")) {
                throw new ApiServer.Fault("课程已结束，不能预约试课");
            }
            if (store.row("SELECT id FROM student_try_course WHERE userId = ? AND scheduleId = ?", studentId, scheduleId) != null) {
                throw new ApiServer.Fault("该学员已预约这节试课");
            }
            store.insert("INSERT INTO student_try_course(userId, storeId, scheduleId, adminId) VALUES (?, ?, ?, ?)",
                    studentId, storeId, scheduleId, Api.num(request, "userId", 0));
            return "";
        });
    }

    /** 套餐购买、新增正式学员与意向学员，以及它们的选择列表。 */
    private static void sales(ApiServer server) {
        Store store = server.store;

        // type 1 限时卡, 0 限时限次卡, 2 限次卡
        server.register("app/storemng/user/queryPurchaseSetMeal", request -> Api.map("packageList", store.rows(
                "SELECT packageId AS \"packageId\", name AS \"packageName\", rate, price,"
                        + " CASE category WHEN '1' THEN CAST(consume AS VARCHAR) || '天' WHEN '2' THEN CAST(number AS VARCHAR) || '次'"
                        + " ELSE CAST(number AS VARCHAR) || '次/' || CAST(consume AS VARCHAR) || '天' END AS \"numberAndDay\""
                        + " FROM store_package WHERE storeId = ? AND category = ? ORDER BY packageId",
                storeId(request), Api.str(request, "type").equals("0") ? "3" : String.valueOf(Api.num(request, "type", 1)))));

        server.register("app/storemng/user/queryStoreCounselor", request -> Api.map("adminList", staff(store, request, "CONSULTANT")));
        server.register("app/storemng/user/queryStoreMarket", request -> Api.map("marketList", staff(store, request, "MARKET")));
        server.register("app/storemng/user/queryStoreChannel", request -> Api.map("channelList", store.rows(
                "SELECT id, channelName AS \"channelName\" FROM store_channel WHERE storeId = ? ORDER BY id", storeId(request))));

        // 本店已是学员的号码不能再新增
        server.register("app/storemng/user/checkMobile", request -> {
            notStudentHere(store, request);
            return "";
        });

        // 无账号：""；其他门店的学员或已有 App 账号：提示可同步资料
        server.register("app/storemng/user/queryByMobile", request -> {
            notStudentHere(store, request);
            if (store.row("SELECT userId FROM student WHERE mobile = ?", Api.str(request, "phone")) != null) {
                return Api.map("statusMap", Api.map("msg", "该手机号已是其他门店的学员，可同步资料"));
            }
            if (store.row("SELECT userId FROM app_user WHERE username = ?", Api.str(request, "phone")) != null) {
                return Api.map("statusMap", Api.map("msg", "该手机号已有App账号，可同步资料"));
            }
            return "";
        });

        // 其他门店的学员资料；还不是学员的账号：其昵称
        server.register("app/storemng/user/synchronizeUser", request -> {
            Map<String, Object> user = synced(store, request, "COALESCE(s.realname, u.nickname) AS realname,"
                    + " COALESCE(CAST(s.birthday AS VARCHAR), '') AS birthday,"
                    + " COALESCE(m.nickname, '') AS \"marketName\", COALESCE(ch.channelName, '') AS \"channelName\"");
            if (user == null) {
                throw new ApiServer.Fault("没有可同步的学员资料");
            }
            return Api.map("userMap", user);
        });

        server.register("app/storemng/user/referrerByMobile", request -> {
            referrer(store, request, Api.str(request, "phone"));
            return "";
        });

        server.register("app/storemng/user/addIntention", request -> {
            notStudentHere(store, request);
            int counselorId = Api.num(request, "counselorId", Api.num(request, "userId", 0));
            addStudent(store, request, "intention", counselorId);
            return "";
        });

        server.register("app/storemng/user/purchaseSetMealV5", request -> {
            Map<String, Object> student = store.row("SELECT userId, counselorId, marketId, referrerId FROM student"
                    + " WHERE userId = ? AND storeId = ?", Api.num(request, "studentId", 0), storeId(request));
            if (student == null) {
                throw new ApiServer.Fault("学员不存在");
            }
            purchase(store, request, student);
            return "";
        });

        server.register("app/storemng/user/addOfficial", request -> {
            notStudentHere(store, request);
            purchase(store, request, addStudent(store, request, "formal", Api.num(request, "userId", 0)));
            return "";
        });

        // 同步其他门店的学员资料后在本店开卡
        server.register("app/storemng/user/purchaseSetMealV6", request -> {
            notStudentHere(store, request);
            // 同步后市场、渠道不能再选：表单没送的，沿用 synchronizeUser 给表单的那位学员的市场人员和渠道
            Map<String, Object> synced = synced(store, request, "s.marketId, s.channelId");
            for (String key : new String[]{"marketId", "channelId"}) {
                if (synced != null && synced.get(key) != null && Api.str(request, key).isEmpty()) {
                    request.addProperty(key, synced.get(key).toString());
                }
            }
            purchase(store, request, addStudent(store, request, "formal", Api.num(request, "userId", 0)));
            return "";
        });
    }

    /** The data synchronizeUser offers for the request's phone: its account u, the account's student s in the first store, his market person m and channel ch. */
    private static Map<String, Object> synced(Store store, JsonObject request, String columns) throws Exception {
        return store.row("SELECT " + columns + " FROM app_user u LEFT JOIN student s ON s.userId = u.userId LEFT JOIN app_user m ON m.userId = s.marketId"
                + " LEFT JOIN store_channel ch ON ch.id = s.channelId WHERE u.username = ? ORDER BY s.storeId LIMIT 1", Api.str(request, "phone"));
    }

    private static List<Map<String, Object>> staff(Store store, JsonObject request, String role) throws Exception {
        return store.rows("SELECT u.userId AS id, u.nickname AS realname FROM app_user u JOIN staff_role r ON r.userId = u.userId"
                + " WHERE r.storeId = ? AND r.roleTypes LIKE ? ORDER BY u.userId", storeId(request), "%" + role + "%");
    }

    private static void notStudentHere(Store store, JsonObject request) throws Exception {
        String phone = Api.str(request, "phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiServer.Fault("手机号格式不正确");
        }
        if (store.row("SELECT userId FROM student WHERE mobile = ? AND storeId = ?", phone, storeId(request)) != null) {
            throw new ApiServer.Fault("该手机号已是本店学员");
        }
    }

    /** The student of this store with this mobile; null when none is named. */
    private static Integer referrer(Store store, JsonObject request, String phone) throws Exception {
        if (phone.isEmpty()) {
            return null;
        }
        Map<String, Object> row = store.row("SELECT userId FROM student WHERE mobile = ? AND storeId = ?", phone, storeId(request));
        if (row == null) {
            throw new ApiServer.Fault("推荐人不是本店学员");
        }
        return (Integer) row.get("userId");
    }

    /** Adds a student from the form fields (realname, phone, gender 1/2, birthday, marketId, channelId, referrerPhone, remark). */
    private static Map<String, Object> addStudent(Store store, JsonObject request, String status, int counselorId) throws Exception {
        String name = Api.str(request, "realname").trim();
        if (name.isEmpty()) {
            throw new ApiServer.Fault("姓名不能为空");
        }
        String birthday = Api.str(request, "birthday");
        int marketId = Api.num(request, "marketId", 0);
        int channelId = Api.num(request, "channelId", 0);
        // 学员是该手机号的账号，没有账号的先开一个
        int userId = CommonApi.account(store, Api.str(request, "phone"), name);
        store.update("INSERT INTO student(userId, storeId, realname, mobile, gender, birthday, status, counselorId, marketId,"
                        + " channelId, referrerId, remark) VALUES (?, ?, ?, ?, ?, CAST(? AS DATE), ?, ?, ?, ?, ?, ?)",
                userId, storeId(request), name, Api.str(request, "phone"), "1".equals(Api.str(request, "gender")) ? "男" : "女",
                birthday.isEmpty() ? null : date(birthday), status, counselorId == 0 ? null : counselorId,
                marketId == 0 ? null : marketId, channelId == 0 ? null : channelId,
                referrer(store, request, Api.str(request, "referrerPhone")), Api.str(request, "remark"));
        return store.row("SELECT userId, counselorId, marketId, referrerId FROM student WHERE userId = ? AND storeId = ?",
                userId, storeId(request));
    }

    /**
     * Sells the request's package to the student: a member card on the package's terms (not yet
     * activated; the member activates it), a purchase record and its split payments.
     */
    private static void purchase(Store store, JsonObject request, Map<String, Object> student) throws Exception {
        int storeId = storeId(request);
        Map<String, Object> pack = store.row("SELECT packageId, price FROM store_package"
                + " WHERE packageId = ? AND storeId = ?", Api.num(request, "packageId", 0), storeId);
        if (pack == null) {
            throw new ApiServer.Fault("请选择套餐");
        }
        BigDecimal amount = new BigDecimal(Api.str(request, "salesAmount").isEmpty() ? "0" : Api.str(request, "salesAmount"));
        JsonArray payments = JsonParser.parseString(
                Api.str(request, "channelJson").isEmpty() ? "[]" : Api.str(request, "channelJson")).getAsJsonArray();
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement e : payments) {
            paid = paid.add(new BigDecimal(Api.str(e.getAsJsonObject(), "amount")));
        }
        if (paid.compareTo(amount) != 0) {
            throw new ApiServer.Fault("收款合计与实收金额不符");
        }
        Object studentId = student.get("userId");
        String dealType = store.row("SELECT userMealCardDealId FROM student_purchase WHERE userId = ? AND storeId = ?",
                studentId, storeId) == null ? "new" : "renew";
        long cardId = store.insert("INSERT INTO user_package(userId, storeId, packageId, packageName, category, status, number,"
                + " residueDegree, consume, buyDate, type, typeName, activateBy) SELECT ?, storeId, packageId, name, category, '0', number,"
                + " number, consume, CURRENT_DATE, type, typeName, DATEADD('DAY', ?, CURRENT_DATE) FROM store_package WHERE packageId = ?",
                studentId, ACTIVATE_WITHIN_DAYS, pack.get("packageId"));
        long dealId = store.insert("INSERT INTO student_purchase(userId, storeId, packageId, userMealCardId, receiveAmount, realAmount,"
                        + " counselorId, marketId, recommendId, dealType, remark, protocolNo, protocolImgUrl)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", studentId, storeId, pack.get("packageId"), cardId,
                pack.get("price"), amount, student.get("counselorId"), student.get("marketId"), student.get("referrerId"), dealType,
                request.has("setMealRemark") ? Api.str(request, "setMealRemark") : Api.str(request, "remark"),
                Api.str(request, "protocolNo"), Api.str(request, "protocolImgUrl"));
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject();
            store.insert("INSERT INTO student_payment(userMealCardDealId, dictValue, amount, orderNo, imgUrl) VALUES (?, ?, ?, ?, ?)",
                    dealId, Api.str(p, "dictValue"), new BigDecimal(Api.str(p, "amount")), Api.str(p, "orderNo"), Api.str(p, "imgUrl"));
        }
        store.update("UPDATE student SET status = 'formal' WHERE userId = ? AND storeId = ?", studentId, storeId);
    }

    /** 我的顾问业绩（adminId 为空时是登录的顾问自己）：dateStr "2026-12" 是一个月，"" 是全部。 */
    private static void performance(ApiServer server) {
        Store store = server.store;

        server.register("app/storemng/home/homeConsultant", request -> {
            int storeId = storeId(request);
            int adminId = Api.num(request, "userId", 0);
            String month = Api.str(request, "dateStr");
            Object[] scope = {storeId, adminId, month, month};
            String deals = " FROM student_purchase d JOIN store_package p ON p.packageId = d.packageId"
                    + " WHERE d.storeId = ? AND d.counselorId = ? AND (? = '' OR FORMATDATETIME(d.dealDate, 'yyyy-MM') = ?)";
            Map<String, Object> consultant = store.row("SELECT nickname AS realname, COALESCE(CAST(entryDate AS VARCHAR), '') AS \"entryDate\""
                    + " FROM app_user WHERE userId = ?", adminId);
            if (consultant == null) {
                throw new ApiServer.Fault("用户不存在");
            }
            consultant.putAll(store.row("SELECT COALESCE(SUM(d.realAmount), 0) AS \"amountCount\","
                    + " COALESCE(SUM(CASE WHEN d.dealType = 'upgrade' THEN d.realAmount ELSE 0 END), 0) AS \"upgradeAmount\""
                    + deals, scope));
            consultant.put("refundAmount", store.row("SELECT COALESCE(SUM(refundAmount), 0) AS n FROM student_purchase"
                    + " WHERE storeId = ? AND counselorId = ? AND refundDate IS NOT NULL"
                    + " AND (? = '' OR FORMATDATETIME(refundDate, 'yyyy-MM') = ?)", scope).get("n"));
            // 意向储备：名下在所选月份加入的意向学员
            consultant.put("studentCount", store.row("SELECT COUNT(*) AS n FROM student WHERE storeId = ? AND counselorId = ?"
                    + " AND status = 'intention' AND (? = '' OR FORMATDATETIME(joinDate, 'yyyy-MM') = ?)", scope).get("n"));
            Map<String, Object> details;
            if ("1".equals(Api.str(request, "type"))) {
                // 退款：所选月份（dealType 0，不选月份时为全部）或以前（1）
                String refunds = " FROM student_purchase d JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId"
                        + " JOIN store_package p ON p.packageId = d.packageId"
                        + " WHERE d.storeId = ? AND d.counselorId = ? AND d.refundDate IS NOT NULL";
                String thisMonth = " AND (? = '' OR FORMATDATETIME(d.refundDate, 'yyyy-MM') = ?)";
                String before = " AND (? <> '' AND FORMATDATETIME(d.refundDate, 'yyyy-MM') < ?)";
                details = Api.map("userList", store.rows("SELECT s.userId AS \"userId\", d.userMealCardDealId AS \"mealCardDealId\","
                                + " s.realname, s.mobile AS phone, CAST(d.refundDate AS VARCHAR) AS \"refundDate\", p.name AS \"cardName\","
                                + " d.realAmount AS amount, d.refundAmount AS \"refundAmount\"" + refunds
                                + ("1".equals(Api.str(request, "dealType")) ? before : thisMonth)
                                + " ORDER BY d.refundDate DESC LIMIT ? OFFSET ?", storeId, adminId, month, month,
                                Api.num(request, "limit", 10), Api.offset(request)),
                        "amountTypeMap", Api.map(
                                "refundAmountMap", Api.map("refundAmount", store.row("SELECT COALESCE(SUM(d.refundAmount), 0) AS n"
                                        + refunds + thisMonth, scope).get("n")),
                                "refundHisAmountMap", Api.map("refundHisAmount", store.row("SELECT COALESCE(SUM(d.refundAmount), 0) AS n"
                                        + refunds + before, scope).get("n"))));
            } else {
                // 套餐：按成人(1)/少儿(0)/特殊(2)分类的销售额和各套餐的成交
                String[][] kinds = {{"personMap", "personAmount", "adult", "1"}, {"childrenMap", "childrenAmount", "young", "0"},
                        {"specialMap", "specialAmount", "other", "2"}};
                Map<String, Object> cardTypes = new LinkedHashMap<>();
                String audience = "adult";
                for (String[] kind : kinds) {
                    cardTypes.put(kind[0], Api.map(kind[1], store.row("SELECT COALESCE(SUM(d.realAmount), 0) AS n" + deals
                            + " AND p.audience = ?", storeId, adminId, month, month, kind[2]).get("n"), "type", kind[3]));
                    if (kind[3].equals(Api.str(request, "cardType"))) {
                        audience = kind[2];
                    }
                }
                details = Api.map("cardTypeMap", cardTypes, "packageList", store.rows("SELECT p.packageId AS \"cardId\","
                        + " p.name AS \"cardName\", COUNT(*) AS \"cardCount\", SUM(d.realAmount) AS amount" + deals
                        + " AND p.audience = ? GROUP BY p.packageId, p.name ORDER BY p.packageId LIMIT ? OFFSET ?",
                        storeId, adminId, month, month, audience, Api.num(request, "limit", 10), Api.offset(request)));
            }
            return Api.map("consultantMap", consultant, "detailsMap", details);
        });

        // type 0 升卡记录，type 1 意向储备
        server.register("app/storemng/home/homeUpgradeOrReserve", request -> {
            int storeId = storeId(request);
            int adminId = Api.num(request, "userId", 0);
            String month = Api.str(request, "dateStr");
            if ("1".equals(Api.str(request, "type"))) {
                return Api.map("userList", store.rows("SELECT s.userId AS \"userId\", s.realname, s.mobile AS phone,"
                        + " CAST(s.joinDate AS VARCHAR) AS \"joinDate\", COALESCE(m.nickname, '') AS \"marketName\","
                        + " COALESCE(r.realname, '') AS \"referrerName\", COALESCE(ch.channelName, '') AS remark"
                        + " FROM student s LEFT JOIN app_user m ON m.userId = s.marketId LEFT JOIN student r ON r.userId = s.referrerId"
                        + " AND r.storeId = s.storeId LEFT JOIN store_channel ch ON ch.id = s.channelId"
                        + " WHERE s.storeId = ? AND s.counselorId = ? AND s.status = 'intention'"
                        + " AND (? = '' OR FORMATDATETIME(s.joinDate, 'yyyy-MM') = ?)"
                        + " ORDER BY s.joinDate DESC LIMIT ? OFFSET ?", storeId, adminId, month, month,
                        Api.num(request, "limit", 10), Api.offset(request)));
            }
            return Api.map("userList", store.rows("SELECT s.mobile AS phone, d.realAmount AS amount,"
                    + " CAST(d.dealDate AS VARCHAR) AS \"upgradeDate\", p.name AS \"cardName\", s.userId AS \"userId\","
                    + " s.realname, d.subAmount AS \"subAmount\", d.receiveAmount AS \"receiveAmount\", d.userMealCardDealId AS \"mealCardDealId\""
                    + " FROM student_purchase d JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId"
                    + " JOIN store_package p ON p.packageId = d.packageId WHERE d.storeId = ? AND d.counselorId = ? AND d.dealType = 'upgrade'"
                    + " AND (? = '' OR FORMATDATETIME(d.dealDate, 'yyyy-MM') = ?)"
                    + " ORDER BY d.dealDate DESC LIMIT ? OFFSET ?", storeId, adminId, month, month,
                    Api.num(request, "limit", 10), Api.offset(request)));
        });
    }

    /** A date "2026-1-5" or "2026-01-05" as "2026-01-05". */
    static String date(String text) throws ApiServer.Fault {
        String[] parts = text.trim().split("[-.]");
        if (parts.length != 3) {
            throw new ApiServer.Fault("日期格式不正确");
        }
        return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** The studentId of the request, checked to be a student of its store. */
    private static int student(Store store, JsonObject request) throws Exception {
        int studentId = Api.num(request, "studentId", 0);
        if (store.row("SELECT userId FROM student WHERE userId = ? AND storeId = ?", studentId, storeId(request)) == null) {
            throw new ApiServer.Fault("学员不存在");
        }
        return studentId;
    }

    /** The storeId of the request; a staff request without one is refused. */
    static int storeId(JsonObject request) throws ApiServer.Fault {
        int storeId = Api.num(request, "storeId", 0);
        if (storeId == 0) {
            throw new ApiServer.Fault("请先选择门店");
        }
        return storeId;
    }

    private static Map<String, Object> segment(String[] seg, Map<String, Object> row) {
        return Api.map("type", seg[0], "name", seg[1], "adult", row.get("adult"), "young", row.get("young"),
                "other", row.get("other"), "count", row.get("count"));
    }

    private static String segmentWhere(String type) throws ApiServer.Fault {
        for (String[] seg : SEGMENTS) {
            if (seg[0].equals(type)) {
                return seg[2];
            }
        }
        throw new ApiServer.Fault("未知的学员分类");
    }

    /** storeId, adminId twice and the search text three times, for " storeId = ? AND (? = 0 ...)" + SEARCH. */
    private static Object[] scopeAndSearch(JsonObject request) throws ApiServer.Fault {
        int adminId = Api.num(request, "adminId", 0);
        String search = Api.str(request, "condition");
        return new Object[]{storeId(request), adminId, adminId, search, "%" + search + "%", "%" + search + "%"};
    }

    /** args followed by the page's LIMIT and OFFSET. */
    private static Object[] page(JsonObject request, Object[] args) {
        Object[] all = new Object[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = Api.num(request, "limit", 10);
        all[args.length + 1] = Api.offset(request);
        return all;
    }

    /**
     * 页签：店长看到"全部"和门店的每个顾问，顾问只看到自己（按他在该店的角色）。
     */
    private static List<Map<String, Object>> jurisdiction(Store store, JsonObject request, int storeId) throws Exception {
        Map<String, Object> user = store.row("SELECT u.userId, COALESCE(r.roleTypes, '') AS roleTypes FROM app_user u"
                + " LEFT JOIN staff_role r ON r.userId = u.userId AND r.storeId = ? WHERE u.userId = ?", storeId, Api.num(request, "userId", 0));
        if (user == null) {
            throw new ApiServer.Fault("用户不存在");
        }
        String roles = (String) user.get("roleTypes");
        List<Map<String, Object>> tabs = new ArrayList<>();
        if (roles.contains("MANAGER")) {
            tabs.add(Api.map("adminId", 0, "realname", "全部", "yn", false));
            tabs.addAll(store.rows("SELECT u.userId AS \"adminId\", u.nickname AS realname, FALSE AS yn FROM app_user u"
                    + " JOIN staff_role r ON r.userId = u.userId WHERE r.storeId = ? AND r.roleTypes LIKE '%CONSULTANT%' ORDER BY u.userId", storeId));
        } else {
            tabs.addAll(store.rows("SELECT userId AS \"adminId\", nickname AS realname, FALSE AS yn FROM app_user"
                    + " WHERE userId = ?", user.get("userId")));
        }
        return tabs;
    }
}
