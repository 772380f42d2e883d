/*
 * Checks the teacher's own timetable in Robolectric: the first row of the day list holds today's
 * classes. Opening today's class starts the teacher course-details screen with a serialized bean,
 * whose lesson and sign count must match the seeded store.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.bean.StoreCourseDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My own timetable from today; a class opens with its details. */
@RunWith(RobolectricTestRunner.class)
public class ClassSchedule2dianwuTeacherActivityTest {

    @Test
    public void showsTodaysClassesAndOpensOne() throws Exception {
        ClassSchedule2dianwuTeacherActivity screen = Teacher.timetable();
        RecyclerView days = screen.findViewById(R.id.rv_name);
        // Row 0 of the day list is today, and its nested rv_all lists that day's classes, two of
        // them here.
        RecyclerView today = Rows.row(days, 0).findViewById(R.id.rv_all);
        assertEquals(2, today.getAdapter().getItemCount());
        TextView first = Rows.row(today, 0).findViewById(R.id.tv_video_name);
        assertEquals("周六上午班", first.getText().toString());

        Intent next = Teacher.openTodaysClass(screen);
        assertEquals(TeacherCourseDetails2Acitivity.class.getName(), next.getComponent().getClassName());
        StoreCourseDetailsBean bean = (StoreCourseDetailsBean) next.getSerializableExtra("bean");
        assertEquals("第3节", bean.getScheduleClass().getLesson());
        // The sign count is a string, so it is compared with the text form of the live
        // course_booking count for schedule 6001 read from the server's store, not with a fixed
        // number.
        assertEquals(String.valueOf(Replacement.start().store.row("SELECT COUNT(*) AS n FROM course_booking"
                + " WHERE scheduleId = 6001").get("n")), bean.getScheduleClass().getSignCount());
    }
}
