/*
 * A single Robolectric test of the teacher statistics screen. After Teacher.timetable prepares the
 * data, it opens the screen with an empty teacherId and waits for the name. It checks the totals
 * and the three lesson rows, clicks the middle lesson, builds the class screen from the recorded
 * Intent, and waits until its records list holds as many rows as Teacher.records returns for 6001.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My teacher statistics in this store, and a class opened from them. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTeacherXQActivityTest {

    @Test
    public void showsMyStatisticsAndOpensAClass() throws Exception {
        Teacher.timetable();
        PeopleTeacherXQActivity screen = Robolectric.buildActivity(PeopleTeacherXQActivity.class,
                new Intent().putExtra("teacherId", "")).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        // The name arrives asynchronously, so any non-empty text ends the wait before the exact
        // value is asserted.
        Replacement.await(() -> name.getText().length() > 0);
        assertEquals("王店长", name.getText().toString());
        // Only the lesson count at the start of the total line is checked.
        assertTrue(((TextView) screen.findViewById(R.id.tv_total)).getText().toString().startsWith("课节数：3 "));
        RecyclerView lessons = screen.findViewById(R.id.rl_course);
        // The lesson list is read without its own wait, once the name has appeared.
        assertEquals(3, lessons.getAdapter().getItemCount());

        Rows.click(lessons, 1); // today's lesson, between the coming and the past one
        // Clicking the lesson may start the class screen after an asynchronous step, so the test
        // waits for the queued Intent.
        Replacement.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        TeacherCourseDetails3Acitivity course = Robolectric.buildActivity(TeacherCourseDetails3Acitivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView records = course.findViewById(R.id.rv_all);
        int signs = Teacher.records(6001);
        Replacement.await(() -> records.getAdapter().getItemCount() == signs);
    }
}
