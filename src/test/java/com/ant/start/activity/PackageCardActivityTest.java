/*
 * Walks a store's packages as user 1. PackageCardActivity for store 1 first loads a page of ten;
 * tapping rl_2 must narrow the list to store 1's category '2' packages, counted in store_package.
 * Tapping the first card's rl_bg starts PackageCardDetailsActivity. That captured intent is
 * replayed to build the details screen, whose introduce text and sold count must match
 * store_package and user_package for package 2.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store's packages (全部, then 次卡), then one package's details with how many were sold. */
@RunWith(RobolectricTestRunner.class)
public class PackageCardActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts the server and stores user 1 before any screen is built.
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Test
    public void browsesCardsByTypeAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageCardActivity.class).putExtra("storeId", "1");
        PackageCardActivity activity = Robolectric.buildActivity(PackageCardActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_package_card);
        // 全部: a first page of ten
        Replacement.await(() -> list.getAdapter().getItemCount() == 10);

        activity.findViewById(R.id.rl_2).performClick();
        // The expected size of the category '2' list is read from the store, so the check does not
        // depend on a fixed number.
        long counted = ConsultantLogin.n("SELECT COUNT(*) AS n FROM store_package WHERE storeId = 1 AND category = '2'");
        Replacement.await(() -> list.getAdapter().getItemCount() == counted);
        // Idle so the new rows are laid out before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("成人爵士48次卡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rl_bg).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next started intent is the one the app built, so the details screen receives the
        // same extras a user's tap gives it.
        PackageCardDetailsActivity details = Robolectric.buildActivity(PackageCardDetailsActivity.class, next).setup().get();
        TextView introduce = details.findViewById(R.id.tv_xq);
        Replacement.await(() -> introduce.getText().length() > 0);

        assertEquals(server.store.row("SELECT introduce FROM store_package WHERE packageId = 2").get("introduce"),
                introduce.getText().toString());
        // The sold count is shown as text; appending "" turns the long count into that text, so 3
        // cards sold must read "3".
        assertEquals(ConsultantLogin.n("SELECT COUNT(*) AS n FROM user_package WHERE packageId = 2") + "",
                ((TextView) details.findViewById(R.id.tv_goumaishu)).getText().toString());
    }
}
