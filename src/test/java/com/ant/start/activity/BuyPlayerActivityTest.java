/*
 * Walks the bought-video path as user 1. BuyPlayerActivity lists the purchased courses, and
 * tapping one opens BuyPlayerTwoActivity with that course's lessons. Tapping a lesson starts
 * MainPlayerViewActivity with the lesson name and URL as extras. The second test opens the lesson
 * screen directly for course id 2 and expects the server's not-bought refusal.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My purchased video courses, their lessons, and a lesson in the plain player. */
@RunWith(RobolectricTestRunner.class)
public class BuyPlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    /**
     * Waits until the adapter reports exactly count items, then idles the main looper so the
     * RecyclerView lays out its child views. The getChildAt calls need those views to exist.
     */
    private static RecyclerView loaded(RecyclerView list, int count) throws Exception {
        Replacement.await(() -> list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void opensABoughtCourseAndPlaysALesson() throws Exception {
        BuyPlayerActivity courses = Robolectric.buildActivity(BuyPlayerActivity.class).setup().get();
        RecyclerView list = loaded(courses.findViewById(R.id.rl_but_class), 1);
        // The count shown, 3, matches the three lessons the next screen loads for this course.
        assertEquals("共3个", ((TextView) list.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(courses).getNextStartedActivity();
        BuyPlayerTwoActivity lessons = Robolectric.buildActivity(BuyPlayerTwoActivity.class, next).setup().get();
        RecyclerView lessonList = loaded(lessons.findViewById(R.id.rl_but_class), 3);

        // Taps the second lesson, whose name and URL extras are asserted below.
        lessonList.getChildAt(1).performClick();
        Intent player = shadowOf(lessons).getNextStartedActivity();
        assertEquals(MainPlayerViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("手臂组合", player.getStringExtra("name"));
        assertEquals("/video/paid/1-2.mp4", player.getStringExtra("url"));
    }

    @Test
    public void aCourseNotBoughtIsRefused() throws Exception {
        // User 1 has not bought course id 2, so the server refuses it and the screen shows the
        // server's message as a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyPlayerTwoActivity.class).putExtra("id", "2");
        Robolectric.buildActivity(BuyPlayerTwoActivity.class, intent).setup();
        Replacement.await(() -> "未购买该课程".equals(ShadowToast.getTextOfLatestToast()));
    }
}
