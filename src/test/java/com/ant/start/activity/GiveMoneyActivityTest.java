package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.ConsultantLogin.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * C9: renew a package for a student: pick the package by card kind, split the payment. The
 * agreement photo is an upload (out of scope), so the screen stops the sale before it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveMoneyActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void picksAPackageAndSplitsThePayment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiveMoneyActivity.class)
                .putExtra("name", "王佳怡     13900008102").putExtra("studentId", "8102");
        GiveMoneyActivity screen = Robolectric.buildActivity(GiveMoneyActivity.class, intent).setup().get();
        screen.findViewById(R.id.rl_right).performClick();
        Dialog choose = ConsultantLogin.dialogWith(R.id.rv_choose);
        RecyclerView packages = choose.findViewById(R.id.rv_choose);
        Replacement.await(() -> count(packages) == 2);
        // 限次卡页签
        choose.findViewById(R.id.tv_3).performClick();
        Replacement.await(() -> count(packages) == 2 && "成人10次体验卡".equals(
                text(row(packages, 1), R.id.tV_name)));
        row(packages, 1).performClick();

        assertEquals("成人10次体验卡", text(screen, R.id.tv_juese));
        assertEquals("10次", text(screen, R.id.tv_tccs1));
        ((EditText) screen.findViewById(R.id.ev_money)).setText("900");
        ((EditText) screen.findViewById(R.id.ev_tv_xj)).setText("900");
        ((EditText) screen.findViewById(R.id.ev_xybh)).setText("XY2026100");
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        assertEquals("请上传协议凭证", ShadowToast.getTextOfLatestToast());
    }
}
