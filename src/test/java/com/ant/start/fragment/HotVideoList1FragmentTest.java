/*
 * Signs in as member 1, opens the video tab and checks its first row against the newest video in
 * the store. It then likes that video, checks the like count and the follow row, and opens the
 * player. The newest video and its like count are read from the store first, so the expectations
 * follow the data. tearDown removes member 1's follow row on that video, undoing the like.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.activity.HomeActivity;
import com.ant.start.activity.VideoPlayerHotActivity;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The dance-video tab (最新): like the newest video from the list, then open it. */
@RunWith(RobolectricTestRunner.class)
public class HotVideoList1FragmentTest {

    private ApiServer server;
    /**
     * Set by the test and read again in tearDown to know which follow row to remove.
     */
    private Map<String, Object> newest;

    @After
    public void tearDown() throws Exception {
        server.store.update("DELETE FROM video_follow WHERE userId = 1 AND videoLessonId = ?", newest.get("videoId"));
    }

    /**
     * Lays the list out again on each call, so the count is read from the row as it is currently
     * bound.
     */
    private static String likes(HotVideoList1Fragment videos) {
        try {
            return ((TextView) HomeTabs.row(HomeTabs.list(videos), 0).findViewById(R.id.tv_like_number)).getText().toString();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void memberLikesNewestVideoAndOpensIt() throws Exception {
        server = Replacement.start();
        // another test deletes a seed video: the newest is the store's
        newest = server.store.row("SELECT videoId, name, (SELECT COUNT(*) FROM video_follow f WHERE f.videoLessonId = v.videoId"
                + " AND f.followType = 1) AS likes FROM video v ORDER BY dateTime DESC, videoId DESC LIMIT 1");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        HomeActivity home = HomeTabs.home();
        home.findViewById(R.id.rl_1).performClick();
        HotVideoList1Fragment videos = HomeTabs.find(home, HotVideoList1Fragment.class);
        View row = HomeTabs.row(HomeTabs.list(videos), 0);
        // The tab shows the name followed by four spaces.
        assertEquals(newest.get("name") + "    ", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(newest.get("likes") + "", likes(videos));

        row.findViewById(R.id.iv_like).performClick();
        // The count comes back as a Long, so 1 is added before appending "": 7 likes must show
        // "8".
        Replacement.await(() -> likes(videos).equals((Long) newest.get("likes") + 1 + ""));
        assertNotNull(server.store.row("SELECT 1 FROM video_follow WHERE userId = 1 AND videoLessonId = ? AND followType = 1", newest.get("videoId")));

        // The row is looked up again because the like may have rebound the row, replacing the view
        // held earlier.
        HomeTabs.row(HomeTabs.list(videos), 0).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerHotActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the video's id as a string extra.
        assertEquals(newest.get("videoId") + "", play.getStringExtra("videoLessonId"));
    }
}
