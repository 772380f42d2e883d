/*
 * Signs in as member 1, opens the 我的 tab and waits until the header is filled from the server with
 * the member's dance style, then checks the dance years. It then picks another label in the labels
 * dialog, confirms, and checks that user_label_pick holds exactly the new label for member 1.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.activity.HomeActivity;
import com.ant.start.activity.PeopleCourseDetails3AcitivityTest;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile header on the 我的 tab and picking my labels (the background upload is not tested). */
@RunWith(RobolectricTestRunner.class)
public class MyFragment2Test {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        // The header's expected texts come from member 1's data in the store.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Test
    public void headerShowsMeAndLabelsAreSaved() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_4).performClick();
        // The header view does not exist until the tab's fragment is created, hence the null check
        // before reading its text.
        Replacement.await(() -> home.findViewById(R.id.tv_like_dance) != null
                && ((TextView) home.findViewById(R.id.tv_like_dance)).getText().toString().equals("擅长舞种：爵士舞"));
        assertEquals("舞龄：5年", ((TextView) home.findViewById(R.id.tv_dance_year_much)).getText().toString());

        // 标签: 性格 开朗 (chosen) -> 耐心, then 确定
        home.findViewById(R.id.iv_more).performClick();
        // The dialog can exist before its content is inflated, so the wait also requires the
        // confirm button.
        Replacement.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_qr) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView groups = dialog.findViewById(R.id.rv_title);
        // Row 0 of the groups list is the personality group; row() waits for it and lays the list
        // out.
        View personality = PeopleCourseDetails3AcitivityTest.row(groups, 0);
        ((TagFlowLayout) personality.findViewById(R.id.search_flowlayout)).getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_qr).performClick();
        Replacement.await(() -> "标签修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.store.row("SELECT 1 FROM user_label_pick WHERE userId = 1 AND labelId = 2"));
        // The count of one shows that saving replaced the earlier pick instead of adding to it:
        // only label 2 is left.
        assertEquals(1, ((Number) server.store.row("SELECT COUNT(*) AS n FROM user_label_pick WHERE userId = 1").get("n")).intValue());
    }
}
