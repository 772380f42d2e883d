package com.ant.start.server;

import java.util.Map;

/**
 * A store's users for its staff, read from StudentApi's student rows (app/chore/shopVIP: by user
 * type, a manager sees all, others the users they look after or brought in), one user's details
 * with cards and sign-ins (app/chore/vipDetails; CourseApi's sign_in), and the older follow-up screens (the store's
 * follow-ups, one student's history, adding a follow-up for a user found by phone).
 */
class StoreMemberApi {

    /** 用户类型：0 正式会员, 1 意向会员, 2 游客, 3 流失。 */
    private static final String USER_TYPE = "CASE s.status WHEN 'formal' THEN '0' WHEN 'intention' THEN '1'"
            + " WHEN 'visitor' THEN '2' ELSE '3' END";
    /** 性别：1 男, 2 女。 */
    private static final String GENDER = "CASE s.gender WHEN '男' THEN '1' WHEN '女' THEN '2' ELSE '0' END";
    private static final String TRACK = "COALESCE((SELECT MIN(description) FROM student_track_type t WHERE t.type = f.followType), '')";

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/store_member.sql");

        server.register("app/chore/shopVIP", request -> {
            boolean all = "MANAGER".equals(Api.str(request, "identity"));
            String keyword = Api.str(request, "keyword");
            return Api.map("useList", store.rows(
                    "SELECT s.userId, s.imgUrl, s.realname AS \"nickname\", s.mobile AS \"phone\","
                            + " FORMATDATETIME(s.joinDate, 'yyyy.MM.dd') AS \"addDate\", " + USER_TYPE + " AS \"userType\""
                            + " FROM student s WHERE s.storeId = ? AND " + USER_TYPE + " = ? AND (? OR s.counselorId = ? OR s.marketId = ?)"
                            + " AND (? = '' OR s.realname LIKE ? OR s.mobile LIKE ?) ORDER BY s.joinDate DESC, s.userId LIMIT ? OFFSET ?",
                    Api.num(request, "shopId", 0), Api.str(request, "userType"), all, Api.num(request, "userId", 0),
                    Api.num(request, "userId", 0), keyword, "%" + keyword + "%", "%" + keyword + "%", Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/chore/vipDetails", request -> {
            int storeId = Api.num(request, "storeId", 0);
            int memberId = Api.num(request, "id", 0);
            Map<String, Object> user = store.row(
                    "SELECT s.imgUrl, " + USER_TYPE + " AS \"userType\", " + GENDER + " AS \"gender\", s.realname AS \"name\","
                            + " s.mobile AS \"phone\", FORMATDATETIME(s.joinDate, 'yyyy.MM.dd') AS \"startDate\","
                            + " COALESCE(r.realname, '') AS \"recommendName\", COALESCE(c.nickname, '') AS \"counselorName\""
                            + " FROM student s LEFT JOIN student r ON r.userId = s.referrerId AND r.storeId = s.storeId"
                            + " LEFT JOIN app_user c ON c.userId = s.counselorId WHERE s.storeId = ? AND s.userId = ?", storeId, memberId);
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
                    "signList", store.rows("SELECT k.courseName AS \"className\", FORMATDATETIME(g.signDate, 'yyyy.MM.dd HH:mm') AS \"signDate\","
                            + " CAST(g.courseNumber AS VARCHAR) AS \"number\" FROM sign_in g JOIN course_schedule k ON k.scheduleId = g.scheduleId"
                            + " WHERE g.userId = ? AND k.storeId = ? ORDER BY g.signDate DESC", memberId, storeId));
        });

        // 学员跟进：店长看全店的跟进记录，顾问看自己做的
        server.register("app/chore/queryFollowByAdmin", request -> {
            boolean all = "MANAGER".equals(Api.str(request, "identity"));
            String keyword = Api.str(request, "keyword");
            return Api.map("historyList", store.rows("SELECT s.userId, s.realname AS \"nickname\", s.mobile AS \"phone\","
                    + " CAST(f.followDate AS VARCHAR) AS \"followTime\", COALESCE(CAST(f.nextFollowDate AS VARCHAR), '') AS \"nextTime\","
                    + " f.content, " + TRACK + " AS \"statusName\", COALESCE(a.nickname, '') AS \"counselorName\", s.imgUrl"
                    + " FROM student_follow f JOIN student s ON s.userId = f.userId AND s.storeId = f.storeId LEFT JOIN app_user a ON a.userId = f.adminId"
                    + " WHERE f.storeId = ? AND (? OR f.adminId = ?) AND (? = '' OR s.realname LIKE ? OR s.mobile LIKE ?)"
                    + " ORDER BY f.followDate DESC, f.id DESC LIMIT ? OFFSET ?",
                    StudentApi.storeId(request), all, Api.num(request, "userId", 0), keyword, "%" + keyword + "%", "%" + keyword + "%",
                    Api.num(request, "limit", 10), Api.offset(request)));
        });

        // 一个学员的资料与跟进历史（followTime 是跟进那天的星期）
        server.register("app/chore/queryUserIdFollowHistory", request -> {
            Map<String, Object> user = store.row("SELECT s.imgUrl, " + USER_TYPE + " AS \"userType\", " + GENDER + " AS \"gender\","
                    + " s.realname AS \"nickname\", s.mobile AS \"phone\", CAST(s.joinDate AS VARCHAR) AS \"startTime\","
                    + " COALESCE(r.realname, '') AS \"referrerName\", COALESCE(c.nickname, '') AS \"counselorName\""
                    + " FROM student s LEFT JOIN student r ON r.userId = s.referrerId AND r.storeId = s.storeId"
                    + " LEFT JOIN app_user c ON c.userId = s.counselorId"
                    + " WHERE s.userId = ? AND s.storeId = ?", Api.num(request, "studentId", 0), StudentApi.storeId(request));
            if (user == null) {
                throw new ApiServer.Fault("学员不存在");
            }
            return Api.map("userDetails", user, "historyList", store.rows("SELECT CAST(f.followDate AS VARCHAR) AS \"followDate\","
                    + " FORMATDATETIME(f.followDate, 'EEE', 'zh', 'Asia/Shanghai') AS \"followTime\", " + TRACK + " AS \"statusName\","
                    + " f.content FROM student_follow f WHERE f.userId = ? AND f.storeId = ? ORDER BY f.followDate DESC, f.id DESC LIMIT ? OFFSET ?",
                    Api.num(request, "studentId", 0), StudentApi.storeId(request), Api.num(request, "limit", 10), Api.offset(request)));
        });

        server.register("app/chore/findUserByPhone", request -> {
            Map<String, Object> user = store.row("SELECT realname AS \"nickName\" FROM student WHERE mobile = ? ORDER BY userId LIMIT 1",
                    Api.str(request, "phone"));
            if (user == null) {
                throw new ApiServer.Fault("没有找到该手机号的用户");
            }
            return Api.map("map", user);
        });

        // 游客与意向学员的跟进状态
        server.register("app/chore/followStatus", request -> Api.map("followList", store.rows(
                "SELECT type AS \"id\", description AS \"name\" FROM student_track_type WHERE scene = '2' ORDER BY type")));

        server.register("app/chore/addFollowHistory", request -> {
            int storeId = StudentApi.storeId(request);
            Map<String, Object> student = store.row("SELECT userId FROM student WHERE mobile = ? AND storeId = ?",
                    Api.str(request, "phone"), storeId);
            if (student == null) {
                throw new ApiServer.Fault("该手机号不是本店用户");
            }
            String type = Api.str(request, "status");
            if (store.row("SELECT type FROM student_track_type WHERE type = ?", type) == null) {
                throw new ApiServer.Fault("请选择跟进状态");
            }
            store.insert("INSERT INTO student_follow(userId, storeId, adminId, followType, followDate, content, nextFollowDate)"
                            + " VALUES (?, ?, ?, ?, CAST(? AS DATE), ?, CAST(? AS DATE))", student.get("userId"), storeId,
                    Api.num(request, "userId", 0), type, StudentApi.date(Api.str(request, "followTime")), Api.str(request, "content"),
                    StudentApi.date(Api.str(request, "nextTime")));
            return "";
        });
    }
}
