/*
 * Tests the manager's review of account-change requests against the local server. After a manager
 * login the pending list is awaited at two requests and the first is opened in ShenHeXQActivity.
 * There the dial button, the approval with a note, and the resulting status and changed student
 * mobile are checked. The same intent is then reopened to show that a decided request cannot be
 * rejected again.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Review account-change requests. */
@RunWith(RobolectricTestRunner.class)
public class ZhangHaoZhuanHuaActivityTest {

    @Test
    public void managerApprovesPendingChangeAndCannotDecideTwice() throws Exception {
        ApiServer server = Replacement.start();
        // Manager login is set before building the screen, which loads pending requests for that
        // manager.
        ManagerLogin.login();
        ZhangHaoZhuanHuaActivity activity = Robolectric.buildActivity(ZhangHaoZhuanHuaActivity.class).setup().get();
        RecyclerView pending = activity.findViewById(R.id.rl_course);
        // Two pending requests are awaited; row 0 is the one changing to 13700000044.
        Replacement.await(() -> pending.getAdapter().getItemCount() == 2);
        ManagerLogin.row(pending, 0).findViewById(R.id.tv_search).performClick();

        // The intent is kept so the same request can be opened a second time after it is decided.
        Intent open = shadowOf(activity).getNextStartedActivity();
        ShenHeXQActivity detail = Robolectric.buildActivity(ShenHeXQActivity.class, open).setup().get();
        TextView changed = detail.findViewById(R.id.tv_bg_zh);
        Replacement.await(() -> changed.getText().toString().equals("变更账号：13700000044"));
        detail.findViewById(R.id.iv_phone).performClick();
        // The phone button starts a dial intent whose data is a tel: URI of the requested number.
        assertEquals("tel:13700000044", shadowOf(detail).getNextStartedActivity().getDataString());
        ((EditText) detail.findViewById(R.id.tv_bz)).setText("已电话核实");
        detail.findViewById(R.id.iv_tongguo).performClick();
        Replacement.await(detail::isFinishing);
        assertEquals("审核完成", ShadowToast.getTextOfLatestToast());
        // Approval sets the request's status to 1 and writes the new number into the student's
        // record.
        assertEquals(1, server.store.row("SELECT status FROM account_apply WHERE mobile = '13700000044'").get("status"));
        assertEquals("13700000044", server.store.row("SELECT mobile FROM student WHERE realname = '周婉'").get("mobile"));

        // the same request opened again cannot be rejected any more
        ShenHeXQActivity again = Robolectric.buildActivity(ShenHeXQActivity.class, open).setup().get();
        again.findViewById(R.id.iv_jujue).performClick();
        Replacement.await(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
    }
}
