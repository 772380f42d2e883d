package com.ant.start.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.logging.Logger;

/**
 * app/common/* and the login: version check, SMS codes, sign-in and the OSS upload settings
 * (the endPoint is the OSS replacement's).
 * The SMS service is a stand-in: it stores the code it "sends" and logs it.
 */
class CommonApi {

    private static final Logger LOG = Logger.getLogger("SmsService");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ApiServer server) throws Exception {
        Store store = server.store;
        store.script("server/common.sql");

        server.register("app/common/upgrade", request ->
                store.row("SELECT upgrade, downloadUrl FROM app_version ORDER BY id DESC LIMIT 1"));

        server.registerFiles("download/", name -> {
            Map<String, Object> row = store.row("SELECT apk FROM app_version WHERE versionName || '.apk' = ?", name);
            return row == null ? null : (byte[]) row.get("apk");
        });

        server.register("app/common/sendSms", request -> {
            String mobile = Api.str(request, "mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiServer.Fault("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            store.update("INSERT INTO sms_code(mobile, code) VALUES (?, ?)", mobile, code);
            LOG.info("SMS to " + mobile + ": " + code);
            return "";
        });

        server.register("app/home/loginOrRegister", request -> {
            String mobile = Api.str(request, "mobile");
            checkCode(store, mobile, Api.str(request, "verCode"));
            account(store, mobile, "用户" + mobile.substring(mobile.length() - 4));
            // 登录答的门店是员工任职的第一家门店（storeId 最小），角色是他在该店的角色；非员工两者皆空
            return store.row("SELECT u.userId, u.username, u.nickname, COALESCE(CAST(r.storeId AS VARCHAR), '') AS storeId, u.orgId,"
                    + " r.storeId IS NOT NULL AS enableStore, COALESCE(r.roleTypes, '') AS roleTypes FROM app_user u"
                    + " LEFT JOIN staff_role r ON r.userId = u.userId AND r.storeId = (SELECT MIN(f.storeId) FROM staff_role f"
                    + " WHERE f.userId = u.userId) WHERE u.username = ?", mobile);
        });

        // 补签前核对发到手机上的验证码
        server.register("app/store/codeYesOrNo", request -> {
            checkCode(store, Api.str(request, "phone"), Api.str(request, "verCode"));
            return "";
        });

        server.register("app/common/getAliyun", request -> {
            if (store.row("SELECT userId FROM app_user WHERE userId = ?", Api.num(request, "userId", 0)) == null) {
                throw new ApiServer.Fault("用户不存在");
            }
            Map<String, Object> setting = store.row("SELECT bucket, accessKeyId, accessSecret, callbackUrl FROM oss_setting");
            setting.put("endPoint", server.oss.endPoint());
            return setting;
        });
    }

    /**
     * The userId of the account whose username is mobile; a mobile without one gets one, as the login registers it,
     * named name (用户 and the mobile's last four digits when the login makes it).
     */
    static int account(Store store, String mobile, String name) throws Exception {
        Map<String, Object> user = store.row("SELECT userId FROM app_user WHERE username = ?", mobile);
        if (user != null) {
            return (Integer) user.get("userId");
        }
        return (int) store.insert("INSERT INTO app_user(username, nickname) VALUES (?, ?)", mobile, name);
    }

    /** The code last sent to mobile must be verCode; a used code is gone. */
    private static void checkCode(Store store, String mobile, String verCode) throws Exception {
        Map<String, Object> sms = store.row(
                "SELECT code FROM sms_code WHERE mobile = ? ORDER BY id DESC LIMIT 1", mobile);
        if (sms == null || !sms.get("code").equals(verCode)) {
            throw new ApiServer.Fault("验证码错误");
        }
        store.update("DELETE FROM sms_code WHERE mobile = ?", mobile);
    }
}
