/*
 * Walks from store 1's product list to one product's details. The list must hold one row per
 * store_product row of the store, and its first row (lowest id) must show that product's
 * courseName. Clicking that row starts the details screen, which the test builds from the captured
 * intent. The details must show the product's remark and name, plus one tag per package tied to it
 * or to no product.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older product list of a store, then one product with the packages it takes. */
@RunWith(RobolectricTestRunner.class)
public class ProductDescriptionActivityTest {

    @Test
    public void productListThenDetails() throws Exception {
        ApiServer server = Replacement.start();
        ProductDescriptionActivity list = Robolectric.buildActivity(ProductDescriptionActivity.class,
                new Intent().putExtra("storeId", "1")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_product);
        // COUNT comes back as a Long, and the lambda compares the adapter's int count with it by
        // widening.
        long products = (Long) server.store.row("SELECT COUNT(*) AS n FROM store_product WHERE storeId = 1").get("n");
        Replacement.await(() -> rows.getAdapter().getItemCount() == products);
        Map<String, Object> first = server.store.row("SELECT id, courseName, remark FROM store_product WHERE storeId = 1 ORDER BY id");
        assertEquals(first.get("courseName"), Rows.text(Rows.row(rows, 0), R.id.tv_name));

        Rows.click(rows, 0);
        // Robolectric does not launch started activities itself, so the intent is read from the
        // shadow and the details screen is built by hand.
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The remark arrives with the detail request, so this wait marks the end of loading before
        // the name and tag checks run.
        Replacement.await(() -> Rows.text(details, R.id.tv_gaishu).equals(first.get("remark")));
        assertEquals(first.get("courseName"), Rows.text(details, R.id.tv_name));
        long packages = (Long) server.store.row("SELECT COUNT(*) AS n FROM store_package WHERE storeId = 1"
                + " AND (productId = ? OR productId IS NULL)", first.get("id")).get("n");
        // Each package renders as one child of the tag layout, so the child count must equal the
        // package count.
        assertEquals(packages, ((TagFlowLayout) details.findViewById(R.id.taocunka)).getChildCount());
    }
}
