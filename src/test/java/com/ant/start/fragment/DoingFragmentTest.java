/*
 * Checks that DoingFragment, added into a freshly launched HomeActivity, fills its recommended and
 * newest lists from the staff_activity table of the local API server. It then checks that a tap on
 * the first newest row, or on the more link and then its first row, starts a screen carrying the
 * id of the newest activity. Expected counts are read from the table, so the test follows whatever
 * rows the seed holds.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.activity.HomeActivity;
import com.ant.start.activity.StoreActivitiesAcitivity;
import com.ant.start.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DoingFragment lists the recommended and newest activities; 更多 of 最新活动 lists them all. */
@RunWith(RobolectricTestRunner.class)
public class DoingFragmentTest {

    @Test
    public void listsOurActivitiesAndMoreOfTheNewest() throws Exception {
        ApiServer server = Replacement.start();
        HomeActivity home = HomeTabs.home();
        DoingFragment doing = new DoingFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_home, doing).commit();
        // Idling the main looper runs the pending commit, so the fragment's view exists before
        // findViewById is called on it.
        shadowOf(Looper.getMainLooper()).idle();
        int activities = Replacement.count("SELECT COUNT(*) AS n FROM staff_activity");
        RecyclerView recommended = doing.getView().findViewById(R.id.rv_store);
        RecyclerView newest = doing.getView().findViewById(R.id.rv_store_new);
        // Both home lists show at most three rows: with 5 seeded activities each waits for 3, and
        // with 2 each waits for 2.
        Replacement.await(() -> newest.getAdapter().getItemCount() == Math.min(3, activities)
                && recommended.getAdapter().getItemCount() == Math.min(3, activities));
        Rows.click(newest, 0);
        // The first newest row must be the highest id; appending "" turns the number into the
        // string form the extra holds.
        String latest = server.store.row("SELECT MAX(id) AS id FROM staff_activity").get("id") + "";
        assertEquals(latest, shadowOf(home).getNextStartedActivity().getStringExtra("id"));

        doing.getView().findViewById(R.id.tv_more_2).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        // The list of all activities is built from the captured Intent, because Robolectric
        // records started activities without launching them.
        StoreActivitiesAcitivity all = Robolectric.buildActivity(StoreActivitiesAcitivity.class, more).setup().get();
        RecyclerView rows = all.findViewById(R.id.rv_store);
        // The full list shows up to ten rows, so with 12 activities it waits for 10.
        Replacement.await(() -> rows.getAdapter().getItemCount() == Math.min(10, activities));
        Rows.click(rows, 0);
        assertEquals(latest, shadowOf(all).getNextStartedActivity().getStringExtra("id"));
    }
}
