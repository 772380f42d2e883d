/*
 * Drives the portfolio screen against a started ApiServer: a video row is seeded for user 2003 and
 * that user is stored as the current one. The test then enters the choose mode, ticks the only row
 * and deletes it, and checks both the list and the database.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member deletes one of their videos from their works. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioActivityTest {

    @Test
    public void memberDeletesAVideo() throws Exception {
        ApiServer server = Replacement.start();
        // The returned id is matched against videoId at the end to show that this exact row was
        // removed.
        long id = server.store.insert("INSERT INTO video(userId, storeId, name, imgUrl, videoUrl) VALUES (2003, 1, '糖糖的拉丁练习', '', '')");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2003");
        PortfolioActivity page = Robolectric.buildActivity(PortfolioActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_portfolio);
        // The list loads asynchronously, so the test waits for the one seeded row before clicking
        // anything.
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);

        page.findViewById(R.id.tv_right).performClick();
        Rows.row(list, 0).findViewById(R.id.rl_choose).performClick();
        // The clicks run in order: header button, then the row's choose control, then the second
        // header button. The wait below covers the delete request's round trip.
        page.findViewById(R.id.tv_right2).performClick();
        Replacement.await(() -> list.getAdapter().getItemCount() == 0);
        assertNull(server.store.row("SELECT videoId FROM video WHERE videoId = ?", id));
    }
}
