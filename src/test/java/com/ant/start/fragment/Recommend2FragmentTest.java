/*
 * Launches the home screen, finds Recommend2Fragment and takes its second row, then compares it
 * with the second teaching video by videoId. A click on the row must start
 * VideoPlayerTeacherActivity with that video's id and name.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.activity.HomeActivity;
import com.ant.start.activity.VideoPlayerTeacherActivity;
import com.ant.start.server.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab 精品教学 lists the teaching videos; a row opens the teaching-video player. */
@RunWith(RobolectricTestRunner.class)
public class Recommend2FragmentTest {

    @Test
    public void featuredVideoRowOpensPlayer() throws Exception {
        ApiServer server = Replacement.start();
        HomeActivity home = HomeTabs.home();
        // Position 1 checks a row beyond the first, and row() waits until the list holds it.
        View row = HomeTabs.row(HomeTabs.list(HomeTabs.find(home, Recommend2Fragment.class)), 1);

        // Ordered by videoId, the order the tab is expected to list; get(1) matches row position
        // 1.
        Map<String, Object> second = server.store.rows(
                "SELECT videoId, name, teacherName, courseName FROM teaching_video ORDER BY videoId").get(1);
        // The row joins the name and the teacher's name with two spaces.
        assertEquals(second.get("name") + "  " + second.get("teacherName"),
                ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(second.get("courseName"), ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());

        row.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerTeacherActivity.class.getName(), play.getComponent().getClassName());
        // The id is sent as a string extra, so the stored value is compared through toString.
        assertEquals(second.get("videoId").toString(), play.getStringExtra("videoLessonId"));
        assertEquals(second.get("name"), play.getStringExtra("name"));
    }
}
