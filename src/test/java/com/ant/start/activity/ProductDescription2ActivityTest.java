/*
 * Opens store 1's product screen as user 1 and checks that the first laid-out row names the
 * lowest-id store_product category. It then taps that row's package control and compares the
 * dialog's package count with the store_package rows that apply either to every product (null
 * productId) or to that first product. The tall screen qualifier gives the list room to attach its
 * rows, since the checks read getChildCount and getChildAt rather than the adapter.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.MySYTCDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A store's products and the packages that apply to one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ProductDescription2ActivityTest {

    @Test
    public void memberSeesProductsAndTheirPackages() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDescription2Activity.class).putExtra("storeId", "1");
        ProductDescription2Activity page = Robolectric.buildActivity(ProductDescription2Activity.class, intent).setup().get();
        RecyclerView rv_product = page.findViewById(R.id.rv_product);
        // getChildCount counts only attached views, so this waits until a row is actually bound,
        // not just until data has arrived.
        Replacement.await(() -> rv_product.getChildCount() > 0);
        assertEquals(server.store.row("SELECT category FROM store_product WHERE storeId = 1 ORDER BY id").get("category"),
                ((TextView) rv_product.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        rv_product.getChildAt(0).findViewById(R.id.tv_sy).performClick();
        // The dialog opens after a request, so the test polls the latest shown dialog until it is
        // the packages one.
        Replacement.await(() -> ShadowDialog.getLatestDialog() instanceof MySYTCDialog);
        MySYTCDialog packages = (MySYTCDialog) ShadowDialog.getLatestDialog();
        Replacement.await(() -> packages.getRV_choose().getItemCount() > 0);
        // For example, if store 1 has products 4 and 7, this counts the packages whose productId
        // is null or 4, and the dialog's list must hold that many.
        assertEquals(((Number) server.store.row("SELECT COUNT(*) AS n FROM store_package WHERE storeId = 1 AND (productId IS NULL"
                + " OR productId = (SELECT MIN(id) FROM store_product WHERE storeId = 1))").get("n")).intValue(),
                packages.getRV_choose().getItemCount());
    }
}
