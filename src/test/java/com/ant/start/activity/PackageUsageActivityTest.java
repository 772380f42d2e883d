/*
 * Tests PackageUsageActivity for manager user 2 of store 1, with roles passed in the roleTypes
 * extra. The first test reads the activated tab's first page of ten and then the unactivated cards
 * under rl_3. The second test seeds twelve users with one activated card each. It searches by
 * their shared nickname prefix through the tv_right dialog and loads more with SmartRefreshLayout
 * to check that the second page keeps the search. Seeded rows are removed in a finally block so
 * later tests see the store as before.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.Store;
import com.ant.start.utils.ShareUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A store manager's package usage list, by card status. */
@RunWith(RobolectricTestRunner.class)
public class PackageUsageActivityTest {

    @Test
    public void managerSeesActivatedThenUnusedCards() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageUsageActivity.class)
                .putExtra("roleTypes", "MANAGER,TEACHER_FULL");
        PackageUsageActivity activity = Robolectric.buildActivity(PackageUsageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_liebiao);
        // 已激活: a first page of ten, the store's cards in the order they were made
        Replacement.await(() -> list.getAdapter().getItemCount() == 10);
        // Idle so rows are laid out before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张小雨", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // 未使用 (not activated): 小舞's 全舞种季卡, 王店长's 爵士舞季卡 ...
        activity.findViewById(R.id.rl_3).performClick();
        // Waiting on row 0's iv_wjh badge rather than the count tells the unactivated tab's rows
        // apart from the activated rows already shown.
        Replacement.await(() -> Rows.row(list, 0).findViewById(R.id.iv_wjh).getVisibility() == View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(Rows.text(Rows.row(list, i), R.id.tv_name));
        }
        // More than one unactivated card must be listed, 王店长's among them.
        assertTrue(names.size() > 1 && names.contains("王店长"));
    }

    /** A search by name that fills more than a page: the next page is of the same search. */
    @Test
    public void searchResultsLoadMoreOfTheSameSearch() throws Exception {
        Store store = Replacement.start().store;
        // Twelve seeded cards owned by 翻页卡主0 to 翻页卡主11 fill one page of ten and leave two, so the
        // load-more must bring exactly two more rows.
        for (int i = 0; i < 12; i++) {
            // Every seeded username starts with tcsy, which is how the finally block finds them
            // again.
            long user = store.insert("INSERT INTO app_user(username, nickname) VALUES (?, ?)", "tcsy" + i, "翻页卡主" + i);
            store.insert("INSERT INTO user_package(userId, storeId, packageId, packageName, category, status, number,"
                    + " residueDegree, consume, buyDate) VALUES (?, 1, 15, '爵士舞20次卡', '1', '2', 20, 20, 180, CURRENT_DATE)", user);
        }
        // The try starts right after seeding, so cleanup runs even when a wait or assertion fails.
        try {
            ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2");
            ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "1");
            PackageUsageActivity activity = Robolectric.buildActivity(PackageUsageActivity.class,
                    new Intent().putExtra("roleTypes", "MANAGER")).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_liebiao);
            Replacement.await(() -> list.getAdapter().getItemCount() == 10);
            activity.findViewById(R.id.tv_right).performClick();
            Dialog search = ShadowDialog.getLatestDialog();
            ((EditText) search.findViewById(R.id.update_name_edit)).setText("翻页卡主");
            search.findViewById(R.id.dialog_submit_btn).performClick();
            Replacement.await(() -> Rows.text(Rows.row(list, 0), R.id.tv_name).startsWith("翻页卡主"));
            // Three seconds of looper time let the search's own load finish its delayed work
            // before load-more is triggered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Replacement.await(() -> list.getAdapter().getItemCount() > 10);
            assertEquals(12, list.getAdapter().getItemCount());
            // Row 11, the twelfth, must be the last seeded owner, so the second page came from the
            // same name search and kept the order of creation.
            assertEquals("翻页卡主11", Rows.text(Rows.row(list, 11), R.id.tv_name));
        } finally {
            // Cards are deleted before their owners because they refer to the seeded users by
            // userId.
            store.update("DELETE FROM user_package WHERE userId IN (SELECT userId FROM app_user WHERE username LIKE 'tcsy%')");
            store.update("DELETE FROM app_user WHERE username LIKE 'tcsy%'");
        }
    }
}
