/*
 * Drives LoginActivity through an SMS login using the server's sms_code table. sendCode requests a
 * code and waits for a new row, code reads the latest code for the phone, and enterCode types a
 * code and submits. logIn chains the three and waits for the screen to finish, and other tests use
 * it to log in as staff. The tests check what is saved in preferences after a success, and that a
 * wrong code keeps the screen open and stores no userId.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in by phone + SMS code; the login, its phone and the OSS settings are saved. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Replacement.start();
        // Each test gets a fresh screen after the server starts, while logIn builds its own
        // screen.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Asks for a code and waits until the replacement has sent one more to the phone. */
    private static void sendCode(LoginActivity login, String phone) throws Exception {
        String sent = "SELECT COUNT(*) AS n FROM sms_code WHERE mobile = ?";
        // Counting before the click lets the wait notice a new code even when earlier sends left
        // rows for the same phone.
        int before = Replacement.count(sent, phone);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_get_code).performClick();
        Replacement.await(() -> Replacement.count(sent, phone) > before);
    }

    private static String code(String phone) throws Exception {
        // Reads through the server that Replacement.start() returns. Ordering by id descending
        // makes the first row the most recently sent code for the phone.
        return (String) Replacement.start().store.row("SELECT code FROM sms_code WHERE mobile = ? ORDER BY id DESC", phone).get("code");
    }

    private static void enterCode(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Logs in through this screen as a user does: asks for the code and types the one sent to the phone. */
    static LoginActivity logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        sendCode(login, phone);
        enterCode(login, code(phone));
        // The screen finishing is the sign of a successful login.
        Replacement.await(login::isFinishing);
        return login;
    }

    @Test
    public void staffLogsInWithSmsCode() throws Exception {
        // The finished LoginActivity is itself a Context, so it is used to read the saved
        // preferences.
        Context ctx = logIn("13800000002");
        assertEquals("2", ShareUtils.getString(ctx, "userId", ""));
        assertEquals("1", ShareUtils.getString(ctx, "storeId", ""));
        assertEquals("0", ShareUtils.getString(ctx, "isEnableStore", ""));
        assertEquals("王店长", ShareUtils.getString(ctx, "nickname", ""));
        assertEquals("13800000002", ShareUtils.getString(ctx, "cellphone", ""));
        // The saved login value is only checked for containing the role pair, not compared whole.
        assertTrue(ShareUtils.getString(ctx, "login", "").contains("MANAGER,TEACHER_FULL"));
        assertEquals("antstart", ShareUtils.getString(ctx, "BUCKET_NAME", ""));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        sendCode(login, "13800000001");
        // The typed code always differs from the real one: 000001 when the real code is 000000,
        // otherwise 000000.
        enterCode(login, code("13800000001").equals("000000") ? "000001" : "000000");
        Replacement.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // After the refusal, userId still reads as the empty default.
        assertEquals("", ShareUtils.getString(login, "userId", ""));
    }
}
