/*
 * Checks the points ledger screen for user 1 against the newest ten points_ledger rows. The
 * adapter must hold as many items as the query returns, and each laid-out row must show the remark
 * and the amount signed by type.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The points ledger, newest first, gains in "+" and spends in "-". */
@RunWith(RobolectricTestRunner.class)
public class ShopMingXiActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Test
    public void ledgerShowsEntriesOfTheStore() throws Exception {
        ShopMingXiActivity ledger = Robolectric.buildActivity(ShopMingXiActivity.class).setup().get();
        RecyclerView list = ledger.findViewById(R.id.rv_shuoming);
        Replacement.await(() -> list.getChildCount() > 0);

        List<Map<String, Object>> rows = server.store.rows("SELECT remark, type, number FROM points_ledger"
                + " WHERE userId = 1 ORDER BY gmtCreated DESC, id DESC LIMIT 10");
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        // Only laid-out rows are checked, so the loop runs to the child count, which can be less
        // than the adapter count.
        for (int i = 0; i < list.getChildCount(); i++) {
            Map<String, Object> row = rows.get(i);
            assertEquals(row.get("remark"), text(list.getChildAt(i), R.id.tv_xq));
            // Type 0 is a gain. For example, type 0 with number 20 shows "+20", and any other type
            // with number 5 shows "-5".
            assertEquals(((Integer) row.get("type") == 0 ? "+" : "-") + row.get("number"), text(list.getChildAt(i), R.id.tv_jf));
        }
    }
}
