/*
 * Checks the store-management entry on the 我的 tab. A staff login sees the entry and picks the
 * second of two stores in a dialog, which saves storeId and starts ShopAffairs2Activity showing
 * that store and the staff role. A stored login with an empty roleTypes gets a toast instead.
 * setUp clears storeId, so the picker is shown.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Staff;
import com.ant.start.activity.HomeActivity;
import com.ant.start.activity.ShopAffairs2Activity;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Open store management for a chosen store. */
@RunWith(RobolectricTestRunner.class)
public class MyFragment2StaffTest {

    @Before
    public void setUp() throws Exception {
        Replacement.start();
        // Staff.login stores a login that has a staff role; the second test overwrites it.
        Staff.login();
        // An empty storeId means no store is chosen yet, so the entry opens the store picker.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "");
    }

    @Test
    public void staffPicksStoreAndSeesStoreHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // rl_4 opens the 我的 tab; idling lets its fragment create the entry view.
        home.findViewById(R.id.rl_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View entry = home.findViewById(R.id.rl_dianwugunali);
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        // Rows.dialogWith returns the shown dialog that contains the store list.
        Dialog picker = Rows.dialogWith(R.id.rv_choose);
        RecyclerView stores = picker.findViewById(R.id.rv_choose);
        assertEquals(2, stores.getAdapter().getItemCount());
        // Index 1 is the second store, whose id must be saved as "2".
        Rows.click(stores, 1);

        assertEquals("2", ShareUtils.getString(home, "storeId", ""));
        Intent next = shadowOf(home).getNextStartedActivity();
        ShopAffairs2Activity shop = Robolectric.buildActivity(ShopAffairs2Activity.class, next).setup().get();
        TextView storeName = shop.findViewById(R.id.tv_store_name);
        // The store name is filled after a request returns, so the test waits for text before
        // comparing.
        Replacement.await(() -> storeName.getText().length() > 0);
        assertEquals("星光舞蹈(滨江店)", storeName.getText().toString());
        assertEquals("全职老师", ((TextView) shop.findViewById(R.id.tv_shenfen)).getText().toString());
    }

    @Test
    public void memberWithoutStaffRoleIsTurnedAway() throws Exception {
        // The login is replaced by member 2 with no roles, which must fail the staff check.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "login", "{\"userId\":\"2\",\"roleTypes\":\"\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_dianwugunali).performClick();
        // The toast is checked without a wait, so the refusal must be decided from the stored
        // login alone.
        assertEquals("非店务人员暂不开放", ShadowToast.getTextOfLatestToast());
    }
}
