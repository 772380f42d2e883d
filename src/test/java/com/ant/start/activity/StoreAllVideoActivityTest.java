/*
 * Runs the store video list for signed-in user 1. It picks store 1's newest video that the user
 * has not liked and clears the user's follow rows for it. The first row must then show that
 * video's like count. A tap on the like icon must raise the count by one and store a followType 1
 * row, and a tap on the row must open VideoPlayerHotActivity with the video's id.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;

/** All videos of a store; like one inline, open one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class StoreAllVideoActivityTest {

    @Test
    public void memberLikesAStoreVideoAndOpensIt() throws Exception {
        ApiServer server = Replacement.start();
        // The screen reads the current user from ShareUtils under "userId", so this must be set
        // before the activity is built.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // likes counts followType 1 rows from every user; ORDER BY videoId DESC puts the newest
        // unliked video first, which the screen is expected to show at child 0.
        Map<String, Object> newest = server.store.row("SELECT videoId, (SELECT COUNT(*) FROM video_follow f WHERE f.videoLessonId = v.videoId"
                + " AND f.followType = 1) AS likes FROM video v WHERE storeId = 1 AND videoId NOT IN"
                + " (SELECT videoLessonId FROM video_follow WHERE userId = 1 AND followType = 1) ORDER BY videoId DESC");
        // Removes all of user 1's follow rows for that video, of any followType, so the like tap
        // starts from an unliked state.
        server.store.update("DELETE FROM video_follow WHERE userId = 1 AND videoLessonId = ?", newest.get("videoId"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreAllVideoActivity.class).putExtra("storeId", "1");
        StoreAllVideoActivity page = Robolectric.buildActivity(StoreAllVideoActivity.class, intent).setup().get();
        RecyclerView rv_all = page.findViewById(R.id.rv_all);
        Replacement.await(() -> rv_all.getChildCount() > 0);
        assertEquals(newest.get("likes") + "", ((TextView) rv_all.getChildAt(0).findViewById(R.id.tv_like_number)).getText().toString());

        rv_all.getChildAt(0).findViewById(R.id.iv_like).performClick();
        // likes is a COUNT read as a Long; for example, 3 existing likes means the label should
        // read "4" after the tap.
        long liked = (Long) newest.get("likes") + 1;
        // Polls instead of asserting at once, because the label changes only after the like
        // request has been handled.
        Replacement.await(() -> ((TextView) rv_all.getChildAt(0).findViewById(R.id.tv_like_number)).getText().toString().equals(liked + ""));
        assertNotNull(server.store.row("SELECT 1 FROM video_follow WHERE userId = 1 AND followType = 1 AND videoLessonId = ?", newest.get("videoId")));

        rv_all.getChildAt(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerHotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newest.get("videoId") + "", next.getStringExtra("videoLessonId"));
    }
}
