/*
 * Checks the points mall as user 1. The shown balance is the ledger sum, and one sign-in adds 15
 * points and stores a streak of 3 for today. A second sign-in is refused with a toast, and the
 * sales tab reorders the goods. The name helper reads a goods row's name, or null while that row
 * is not laid out.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.QianDaoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The points mall, daily sign-in and goods sorted by sales. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Test
    public void signInAddsStreakPointsAndSalesTabSortsGoods() throws Exception {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.rl_shop);
        TextView points = shop.findViewById(R.id.tv_jifen);
        Replacement.await(() -> goods.getAdapter().getItemCount() > 0);
        // The balance is gains (type 0) minus spends. For example, +100, +20 and -30 give 90,
        // which the label first shows as "90.0".
        int before = ((Number) server.store.row("SELECT SUM(CASE WHEN type = 0 THEN number ELSE -number END) AS p"
                + " FROM points_ledger WHERE userId = 1").get("p")).intValue();
        assertEquals(before + ".0", points.getText().toString());

        shop.findViewById(R.id.iv_qiandao).performClick();
        Replacement.await(() -> ShadowDialog.getLatestDialog() instanceof QianDaoDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+15.0", ((TextView) dialog.findViewById(R.id.tv_jfen)).getText().toString());
        // After sign-in the label shows the whole-number sum with no decimal part, so 90 becomes
        // "105".
        assertEquals(String.valueOf(before + 15), points.getText().toString());
        // continuous holds the streak value on today's sign-in row.
        assertEquals(3, server.store.row("SELECT continuous FROM mall_sign_in WHERE userId = 1"
                + " AND signDate = CURRENT_DATE").get("continuous"));
        shop.findViewById(R.id.iv_qiandao).performClick();
        // This is checked with no wait, so the refusal toast is shown during the click itself.
        assertEquals("您已签到", ShadowToast.getTextOfLatestToast());

        shop.findViewById(R.id.rl_2).performClick();
        // The list reloads after the tab click, so the test waits until the first row's name
        // changes to the expected one.
        Replacement.await(() -> "单节体验课券".equals(name(goods, 0)));
        assertEquals("星光舞蹈帆布袋", name(goods, 1));
    }

    private static String name(RecyclerView list, int row) {
        // Returns null for a row that is not laid out yet, so an await can keep polling instead of
        // throwing.
        return list.getChildCount() <= row ? null
                : ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }
}
