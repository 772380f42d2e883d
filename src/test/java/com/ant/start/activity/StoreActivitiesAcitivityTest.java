/*
 * Drives StoreActivitiesAcitivity twice against the ApiServer returned by Replacement.start, whose
 * store is queried directly for the expected values. The first run passes a storeId extra and
 * checks the row count and the first cover against store 1's staff_activity rows. The second run
 * passes only a name extra and checks that tapping the first row starts an activity whose id extra
 * is the highest staff_activity id.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A store's activities show their covers; the newest list opens the latest activity. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivitiesAcitivityTest {

    @Test
    public void storeActivitiesThenNewest() throws Exception {
        ApiServer server = Replacement.start();
        StoreActivitiesAcitivity store = Robolectric.buildActivity(StoreActivitiesAcitivity.class,
                new Intent().putExtra("name", "门店活动").putExtra("storeId", "1")).setup().get();
        RecyclerView rows = store.findViewById(R.id.rv_store);
        // Ordered by id, so row 0 of the result is compared with adapter position 0; the screen is
        // expected to list activities in the same order.
        List<Map<String, Object>> mine = server.store.rows("SELECT imgUrl FROM staff_activity WHERE storeId = 1 ORDER BY id");
        Replacement.await(() -> rows.getAdapter().getItemCount() == mine.size());
        // The cover is checked through the controller's toString, which must contain the image
        // URL; passing cover as the assertion message prints it on failure.
        String cover = ((SimpleDraweeView) Rows.row(rows, 0).findViewById(R.id.sd_photo)).getController().toString();
        assertTrue(cover, cover.contains((String) mine.get(0).get("imgUrl")));

        StoreActivitiesAcitivity newest = Robolectric.buildActivity(StoreActivitiesAcitivity.class,
                new Intent().putExtra("name", "最新活动")).setup().get();
        RecyclerView all = newest.findViewById(R.id.rv_store);
        // Waits until more than one item has loaded; row 0 is then expected to be the newest
        // activity.
        Replacement.await(() -> all.getAdapter().getItemCount() > 1);
        Rows.click(all, 0);
        // MAX(id) comes back as a number, so + "" turns it into the string form that the id extra
        // carries.
        assertEquals(server.store.row("SELECT MAX(id) AS id FROM staff_activity").get("id") + "",
                shadowOf(newest).getNextStartedActivity().getStringExtra("id"));
    }
}
