/*
 * Exercises the points exchange on the goods detail screen against the local API server, with
 * userId 1 stored before each test. One test walks from the mall list into the detail and swaps
 * the consignee by picking a second address. It then raises the quantity, confirms, and checks the
 * exchange row, the points ledger and the goods inventory in the server's store. The other tests
 * check two refusals: asking for more than the points allow gets a toast and leaves the detail
 * open, and goods that fail to load open no exchange dialog.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.LJDuiHuanDialog;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exchange goods for points, choosing another shipping address. */
@RunWith(RobolectricTestRunner.class)
public class ShopXQNameActivityTest {

    /**
     * Set in setUp for each test, so points() and the store queries read the server started for
     * that test.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    /**
     * Builds the detail from the given intent and returns once the goods name is non-empty, which
     * means the detail has loaded. Callers rely on this before clicking exchange.
     */
    private ShopXQNameActivity open(Intent intent) throws Exception {
        ShopXQNameActivity detail = Robolectric.buildActivity(ShopXQNameActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_shop_name);
        Replacement.await(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void exchangeToChosenAddressSpendsPoints() throws Exception {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.rl_shop);
        Replacement.await(() -> goods.getAdapter().getItemCount() > 0);
        // Every row is scanned and the one named 星光舞蹈帆布袋 is clicked. Its for-result intent is kept
        // as goodsPick so the detail's result can later be fed back to the mall.
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            if (Rows.text(Rows.row(goods, i), R.id.tv_name).equals("星光舞蹈帆布袋")) {
                Rows.row(goods, i).performClick();
            }
        }
        ShadowActivity.IntentForResult goodsPick = shadowOf(shop).getNextStartedActivityForResult();
        ShopXQNameActivity detail = open(goodsPick.intent);
        assertEquals("星光舞蹈帆布袋", ((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString());
        detail.findViewById(R.id.rl_querenduihuan).performClick();
        LJDuiHuanDialog dialog = (LJDuiHuanDialog) ShadowDialog.getLatestDialog();
        assertEquals("小舞", ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());

        dialog.getChooseAddress().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, pick.intent).setup().get();
        RecyclerView addresses = choose.findViewById(R.id.rl_ll);
        // At least two children must be laid out, because the address at index 1 is the one
        // chosen.
        Replacement.await(() -> addresses.getChildCount() > 1);
        addresses.getChildAt(1).performClick();
        assertTrue(choose.isFinishing());
        // Activities built separately by Robolectric do not pass results to each other. The
        // chooser's result code and intent are therefore handed to the detail with receiveResult.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("小舞妈妈", ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());

        // One tap on the plus makes the quantity 2. 合计：240积分 then means 120 points each, which
        // matches the 2 stored as the number and the 240 taken from the ledger.
        dialog.findViewById(R.id.iv_jia).performClick();
        assertEquals("合计：240积分", ((TextView) dialog.findViewById(R.id.tv_heji)).getText().toString());
        int before = points();
        dialog.getRl_querenduihuan().performClick();
        Replacement.await(detail::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The test expects 88 as the detail's result code. That same code is passed back to the
        // mall below.
        assertEquals(88, shadowOf(detail).getResultCode());
        Map<String, Object> order = server.store.row("SELECT number, consignee FROM mall_exchange ORDER BY id DESC");
        assertEquals(2, order.get("number"));
        assertEquals("小舞妈妈", order.get("consignee"));
        assertEquals(before - 240, points());
        // Goods 4 must be left with 28 in inventory after two are exchanged.
        assertEquals(28, server.store.row("SELECT inventory FROM mall_goods WHERE id = 4").get("inventory"));
        // the mall then shows the points the store holds
        shadowOf(shop).receiveResult(goodsPick.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The mall shows the points with one decimal place, hence the appended .0. For example, a
        // balance of 260 reads 260.0.
        assertEquals(points() + ".0", Rows.text(shop, R.id.tv_jifen));
    }

    @Test
    public void exchangeBeyondPointsIsRefused() throws Exception {
        ShopXQNameActivity detail = open(new Intent().putExtra("id", "1"));
        detail.findViewById(R.id.rl_querenduihuan).performClick();
        LJDuiHuanDialog dialog = (LJDuiHuanDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_number)).setText("9");
        dialog.getRl_querenduihuan().performClick();
        Replacement.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!detail.isFinishing());
    }

    /** Goods that could not be loaded open no exchange dialog. */
    @Test
    public void goodsThatDidNotLoadCannotBeExchanged() throws Exception {
        // Goods id 999 makes loading fail with 商品不存在. The exchange click must then show no dialog,
        // or only one that is no longer showing.
        ShopXQNameActivity detail = Robolectric.buildActivity(ShopXQNameActivity.class, new Intent().putExtra("id", "999")).setup().get();
        Replacement.await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.rl_querenduihuan).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The balance is the ledger sum for user 1: type 0 rows are added and every other type is
     * subtracted. For example, entries of +500 and a 240 spend give 260.
     */
    private int points() throws Exception {
        return ((Number) server.store.row("SELECT SUM(CASE WHEN type = 0 THEN number ELSE -number END) AS p"
                + " FROM points_ledger WHERE userId = 1").get("p")).intValue();
    }
}
