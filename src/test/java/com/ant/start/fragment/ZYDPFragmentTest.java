package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.activity.HomeWorkActivity;
import com.ant.start.activity.TeacherCourseDetails2Acitivity;
import com.ant.start.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** T7: review a student's teacher_homework from the class's 作业点评 tab. */
@RunWith(RobolectricTestRunner.class)
public class ZYDPFragmentTest {

    @Test
    public void teacherReviewsPendingHomework() throws Exception {
        ApiServer server = Replacement.start();
        TeacherCourseDetails2Acitivity course = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class,
                Teacher.openTodaysClass(Teacher.timetable())).setup().get();
        ((ViewPager) course.findViewById(R.id.vp_2)).setCurrentItem(3);
        ZYDPFragment tab = (ZYDPFragment) course.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZYDPFragment).findFirst().get();
        RecyclerView pending = tab.getView().findViewById(R.id.rv_all);
        Replacement.await(() -> pending.getAdapter().getItemCount() == 1);

        Rows.row(pending, 0).findViewById(R.id.tv_search).performClick();
        HomeWorkActivity teacher_homework = Robolectric.buildActivity(HomeWorkActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        TextView student = teacher_homework.findViewById(R.id.tv_name_xq);
        Replacement.await(() -> student.getText().length() > 0);
        assertEquals("李小雨", student.getText().toString());

        ((EditText) teacher_homework.findViewById(R.id.et_content)).setText("动作到位，节奏再稳一些");
        teacher_homework.findViewById(R.id.tv_dianping).performClick();
        Replacement.await(teacher_homework::isFinishing);
        assertEquals("动作到位，节奏再稳一些", server.store.row(
                "SELECT content FROM teacher_homework WHERE scheduleId = 6001 AND userId = 6001").get("content"));
    }
}
