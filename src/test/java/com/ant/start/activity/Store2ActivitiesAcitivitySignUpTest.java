/*
 * Signs member 1 up for a store activity and checks that the chosen store is the one the server
 * records. The user's earlier signups are deleted first, so the single signup row read at the end
 * is the new one. The first listed activity must be store 1's lowest id. Its detail opens a
 * store-choice dialog, where the last store is picked and submitted. The saved storeId must then
 * equal the largest storeId linked to the activity.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.Store2ActivityXQDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A member signs up for a store activity at a chosen store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class Store2ActivitiesAcitivitySignUpTest {

    @Test
    public void memberSignsUpForActivityAtChosenStore() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // Without this delete, the final single-row read could return an older signup.
        server.store.update("DELETE FROM staff_activity_signup WHERE userId = 1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Store2ActivitiesAcitivity.class)
                .putExtra("name", "门店活动").putExtra("storeId", "1");
        Store2ActivitiesAcitivity list = Robolectric.buildActivity(Store2ActivitiesAcitivity.class, intent).setup().get();
        RecyclerView rv_store = list.findViewById(R.id.rv_store);
        Replacement.await(() -> rv_store.getChildCount() > 0);
        rv_store.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The first row must open the activity with the smallest id, compared as a string because
        // the extra is a string.
        assertEquals(server.store.row("SELECT MIN(id) AS id FROM staff_activity WHERE storeId = 1").get("id") + "", next.getStringExtra("id"));

        DoingXQActivity detail = Robolectric.buildActivity(DoingXQActivity.class, next).setup().get();
        // Goes on once the button reads 咨询 or any toast has shown, so a failed load does not hold
        // the test here.
        Replacement.await(() -> ShadowToast.shownToastCount() > 0 || ((android.widget.TextView) detail.findViewById(R.id.tv_sure)).getText().toString().equals("咨询"));
        detail.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(() -> ShadowDialog.getLatestDialog() instanceof Store2ActivityXQDialog
                && ((Store2ActivityXQDialog) ShadowDialog.getLatestDialog()).getKEJE().getItemCount() > 0);
        Store2ActivityXQDialog stores = (Store2ActivityXQDialog) ShadowDialog.getLatestDialog();
        RecyclerView rl_choose = stores.findViewById(R.id.rl_choose);
        // Waits until every store in the adapter has a laid-out row. The tall w400dp-h2000dp
        // qualifier gives them room, and the last child is the last store.
        Replacement.await(() -> rl_choose.getChildCount() == stores.getKEJE().getItemCount());
        rl_choose.getChildAt(rl_choose.getChildCount() - 1).performClick();
        stores.getButton().performClick();
        Replacement.await(detail::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The last row is expected to be the activity's highest linked storeId.
        assertEquals(server.store.row("SELECT MAX(storeId) AS s FROM store_activity_store WHERE activityId = ?", next.getStringExtra("id")).get("s"),
                server.store.row("SELECT storeId FROM staff_activity_signup WHERE userId = 1").get("storeId"));
    }
}
