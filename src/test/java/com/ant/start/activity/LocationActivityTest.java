/*
 * Opens LocationActivity for store 1 and compares its name, address, introduction and photo list
 * with the store and store_image rows read straight from the server's database. The expected
 * values therefore follow the seeded data rather than being copied into the test.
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

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store's introduction and photos. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void memberReadsStoreIntroductionAndPhotos() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // The store extra is "1", the same storeId the queries below filter on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("store", "1");
        LocationActivity page = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        TextView tv_jianjie = page.findViewById(R.id.tv_jianjie);
        // Only the introduction is waited for, and the other fields are read without waiting, so
        // they must be set by the same response.
        Replacement.await(() -> tv_jianjie.getText().length() > 0);

        // The column values are compared as returned by the store, so a null column would need a
        // null on screen.
        Map<String, Object> store = server.store.row("SELECT storeName, address, introduce FROM store WHERE storeId = 1");
        assertEquals(store.get("introduce"), tv_jianjie.getText().toString());
        assertEquals(store.get("storeName"), ((TextView) page.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals(store.get("address"), ((TextView) page.findViewById(R.id.tv_address)).getText().toString());
        RecyclerView rv_hot = page.findViewById(R.id.rv_hot);
        // The photo list must hold one item per store_image row of store 1. The count is aliased n
        // so it can be read by key.
        assertEquals(((Number) server.store.row("SELECT COUNT(*) AS n FROM store_image WHERE storeId = 1").get("n")).intValue(),
                rv_hot.getAdapter().getItemCount());
    }
}
