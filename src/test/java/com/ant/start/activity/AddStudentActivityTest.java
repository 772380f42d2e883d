package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.ConsultantLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * C10: a new formal student whose phone is a student of another store: check the phone, take over
 * that store's data, check the referrer, pick the first package. The contract photo is an upload
 * (out of scope), so the screen stops before the student is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddStudentActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }


    @Test
    public void takesOverAnotherStoresStudent() throws Exception {
        AddStudentActivity screen = Robolectric.buildActivity(AddStudentActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_cell_phone)).setText("13900008110");
        screen.findViewById(R.id.rl_jianyan).performClick();
        Dialog check = ConsultantLogin.dialogWith(R.id.tv_tb);
        assertEquals("该手机号已是其他门店的学员，可同步资料", text(check, R.id.tv_remark));
        check.findViewById(R.id.tv_tb).performClick();
        Replacement.await(() -> text(screen, R.id.et_name).equals("何晓"));
        assertEquals("黄蕾", text(screen, R.id.tv_sc_choose));
        assertEquals("滨江社区中心", text(screen, R.id.tv_qd_choose));

        ((EditText) screen.findViewById(R.id.tv_tj_choose)).setText("13900008101");
        screen.findViewById(R.id.rl_jianyan_tjr).performClick();
        Replacement.await(() -> "当前手机正确".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.rl_right).performClick();
        RecyclerView packages = ConsultantLogin.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose);
        Replacement.await(() -> count(packages) == 2);
        row(packages, 0).performClick();
        assertEquals("少儿舞蹈年卡", text(screen, R.id.tv_juese));

        screen.findViewById(R.id.rl_sex).performClick();
        ConsultantLogin.dialogWith(R.id.tv_man).findViewById(R.id.tv_man).performClick();
        ((EditText) screen.findViewById(R.id.ev_tv_xj)).setText(text(screen, R.id.ev_money));
        ((EditText) screen.findViewById(R.id.ev_xybh)).setText("XY2026101");
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        assertEquals("请上传协议凭证", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.row("SELECT userId FROM student WHERE mobile = '13900008110' AND storeId = 1"));
    }
}
