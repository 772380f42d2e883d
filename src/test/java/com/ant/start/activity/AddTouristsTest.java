/*
 * Tests both visitor forms. AddTourists2Activity takes name, phone, remark and sex.
 * AddTouristsActivity is reached through rl_add on StoreFuncationsAcitivty. Each successful submit
 * makes the server write a student row, which visitor() reads back by mobile. The other two tests
 * cover the local empty-phone check, which sends nothing, and an unknown staff userId. In that
 * case the server's error appears as a toast and the screen stays open.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Store staff add a visitor (the two forms). */
@RunWith(RobolectricTestRunner.class)
public class AddTouristsTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        // The forms take the acting staff member from the "userId" preference. User 2 leads to the
        // storeId 1 and marketId 2 asserted below.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2");
    }

    private Map<String, Object> visitor(String phone) throws Exception {
        // row yields null when no student matches, and the empty-phone test relies on that.
        return server.store.row("SELECT storeId, marketId, realname, gender, status, remark FROM student WHERE mobile = ?", phone);
    }

    @Test
    public void marketAddsVisitorWithSex() throws Exception {
        AddTourists2Activity activity = Robolectric.buildActivity(AddTourists2Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("刘小花");
        ((EditText) activity.findViewById(R.id.et_cell_phone)).setText("13911112222");
        ((EditText) activity.findViewById(R.id.tv_bz)).setText("想学爵士舞");
        activity.findViewById(R.id.rl_sex).performClick();
        // The sex picker is the most recent dialog, the one shown by the click above.
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.tv_women).performClick();
        activity.findViewById(R.id.rl_querenduihuan).performClick();
        // The screen finishes only on a successful answer, so the row is read after that.
        Replacement.await(activity::isFinishing);

        Map<String, Object> row = visitor("13911112222");
        assertEquals(1, row.get("storeId"));
        assertEquals(2, row.get("marketId"));
        assertEquals("女", row.get("gender"));
        assertEquals("visitor", row.get("status"));
        assertEquals("想学爵士舞", row.get("remark"));
        assertEquals("添加完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitorFormFromStoreFunctions() throws Exception {
        StoreFuncationsAcitivty functions = Robolectric.buildActivity(StoreFuncationsAcitivty.class).setup().get();
        functions.findViewById(R.id.rl_add).performClick();
        // The intent that rl_add started is reused, so the form is opened exactly as the functions
        // screen asked.
        Intent next = shadowOf(functions).getNextStartedActivity();
        AddTouristsActivity activity = Robolectric.buildActivity(AddTouristsActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("陈一");
        ((EditText) activity.findViewById(R.id.et_cell_phone)).setText("13933334444");
        // This form submits with tv_quedin rather than rl_querenduihuan.
        activity.findViewById(R.id.tv_quedin).performClick();
        Replacement.await(activity::isFinishing);

        assertEquals("陈一", visitor("13933334444").get("realname"));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        AddTourists2Activity activity = Robolectric.buildActivity(AddTourists2Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("王五");
        // Only the name is filled in, so the phone is empty when the form is submitted.
        activity.findViewById(R.id.rl_querenduihuan).performClick();

        // The toast is read with no wait because the check runs inside the click, before any
        // request is sent.
        assertEquals("姓名和手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No student row with that name proves that no request reached the server.
        assertNull(server.store.row("SELECT realname FROM student WHERE realname = ?", "王五"));
    }

    @Test
    public void unknownStaffGetsTheServersMessage() throws Exception {
        // Overrides the userId 2 from setUp before the activity is built, so the server sees an
        // unknown staff id.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "999");
        AddTourists2Activity activity = Robolectric.buildActivity(AddTourists2Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) activity.findViewById(R.id.et_cell_phone)).setText("13955556666");
        activity.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // On the server's error the form stays open.
        assertFalse(activity.isFinishing());
    }
}
