/*
 * Checks two video lists as user 1. The featured teaching list loads ten items, and its first row
 * opens the player with the id of the most watched teaching video. The hot list's first row names
 * the most watched video. In both queries, ties in viewCount go to the lowest videoId.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** Featured teaching videos (most watched first) and hot videos, one opened in its player. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Test
    public void listsOpenTheMostWatchedVideos() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        RecyclerView rv_teacher = recommend.findViewById(R.id.rv_teacher);
        // The wait asks for exactly ten rows, not just a non-empty list.
        Replacement.await(() -> rv_teacher.getAdapter().getItemCount() == 10);
        Rows.click(rv_teacher, 0);
        // Appending "" turns the id into a String, because the started intent carries it as a
        // String extra.
        assertEquals(server.store.row("SELECT videoId FROM teaching_video ORDER BY viewCount DESC, videoId LIMIT 1").get("videoId") + "",
                shadowOf(recommend).getNextStartedActivity().getStringExtra("videoLessonId"));

        // The hot screen is built on its own rather than reached from the recommend screen.
        HotActivity hot = Robolectric.buildActivity(HotActivity.class).setup().get();
        RecyclerView rv_hot = hot.findViewById(R.id.rv_hot);
        Replacement.await(() -> rv_hot.getAdapter().getItemCount() > 0);
        assertEquals(server.store.row("SELECT name FROM video ORDER BY viewCount DESC, videoId LIMIT 1").get("name"),
                text(Rows.row(rv_hot, 0), R.id.tv_video_name));
    }
}
