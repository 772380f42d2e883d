package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** K4: record a follow-up with a channel. */
@RunWith(RobolectricTestRunner.class)
public class GenJinQuDaoActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    private static void pickDate(GenJinQuDaoActivity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsAFollowUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenJinQuDaoActivity.class)
                .putExtra("id", "3").putExtra("name", "美团点评").putExtra("address", "线上");
        GenJinQuDaoActivity screen = Robolectric.buildActivity(GenJinQuDaoActivity.class, intent).setup().get();
        pickDate(screen, R.id.tv_genjin, 2026, 11, 1);
        pickDate(screen, R.id.tv_youhui, 2027, 0, 15);
        ((EditText) screen.findViewById(R.id.tv_bz)).setText("续签团购套餐");
        screen.findViewById(R.id.rl_querenduihuan).performClick();

        Replacement.await(screen::isFinishing);
        assertEquals("跟进完成", ShadowToast.getTextOfLatestToast());
        Map<String, Object> follow = server.store.row("SELECT adminId, CAST(upTime AS VARCHAR) AS up, CAST(nextTime AS VARCHAR) AS next, remark"
                + " FROM channel_follow WHERE channelId = 3 ORDER BY id DESC");
        assertEquals(2, follow.get("adminId"));
        assertEquals("2026-12-01", follow.get("up"));
        assertEquals("2027-01-15", follow.get("next"));
        assertEquals("续签团购套餐", follow.get("remark"));
    }
}
