package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A4: log in by phone + SMS code; the login and the OSS settings are saved. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ApiServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void sendCode(String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        Replacement.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private String code(String phone) throws Exception {
        return (String) server.store.row("SELECT code FROM sms_code WHERE mobile = ?", phone).get("code");
    }

    private void logIn(String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void staffLogsInWithSmsCode() throws Exception {
        sendCode("13800000002");
        logIn(code("13800000002"));
        Replacement.await(() -> login.isFinishing());

        Context ctx = login;
        assertEquals("2", ShareUtils.getString(ctx, "userId", ""));
        assertEquals("1", ShareUtils.getString(ctx, "storeId", ""));
        assertEquals("0", ShareUtils.getString(ctx, "isEnableStore", ""));
        assertEquals("王店长", ShareUtils.getString(ctx, "nickname", ""));
        assertTrue(ShareUtils.getString(ctx, "login", "").contains("MANAGER,TEACHER_FULL"));
        assertEquals("antstart", ShareUtils.getString(ctx, "BUCKET_NAME", ""));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        sendCode("13800000001");
        logIn(code("13800000001").equals("000000") ? "000001" : "000000");
        Replacement.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", ShareUtils.getString(login, "userId", ""));
    }
}
