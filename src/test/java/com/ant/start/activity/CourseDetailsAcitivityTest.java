package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.server.Store;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O12: the older course screens, started with the extras a timetable hands them (bean, classId, storeId, type). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsAcitivityTest {

    /** A member books today's class, then signs in to it without a card (不使用套餐卡). */
    @Test
    public void memberBooksAndSignsInWithoutACard() throws Exception {
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        Store store = Replacement.start().store;
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        CourseDetailsAcitivity screen = Robolectric.buildActivity(CourseDetailsAcitivity.class, course).setup().get();
        screen.findViewById(R.id.tv_reservation_button).performClick();
        Replacement.await(() -> "已预约".equals(Rows.text(screen, R.id.tv_reservation_button)));
        assertNotNull(store.row("SELECT 1 FROM course_booking WHERE scheduleId = 6001 AND userId = 9002"));

        screen.findViewById(R.id.tv_qiandao).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class, pick).setup().get();
        cards.findViewById(R.id.tv_right).performClick();
        shadowOf(screen).receiveResult(pick, 105, shadowOf(cards).getResultIntent());
        Replacement.await(() -> "已签到".equals(Rows.text(screen, R.id.tv_qiandao)));
        assertNotNull(store.row("SELECT 1 FROM sign_in WHERE scheduleId = 6001 AND userId = 9002 AND cardId IS NULL"));
    }

    /** The class's teacher sees its booking and sign-in records; staff go on to a make-up sign-in. */
    @Test
    public void teacherSeesTheRecordsAndStaffOpenMakeUp() throws Exception {
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        TeacherCourseDetailsAcitivity teacher = Robolectric.buildActivity(TeacherCourseDetailsAcitivity.class, course).setup().get();
        RecyclerView records = teacher.findViewById(R.id.rv_record);
        assertEquals(View.VISIBLE, records.getVisibility());
        assertEquals(Teacher.records(6001), records.getAdapter().getItemCount());

        TeacherCourseDetailsAcitivity staff = Robolectric.buildActivity(TeacherCourseDetailsAcitivity.class,
                new Intent(course).putExtra("type", "0")).setup().get();
        staff.findViewById(R.id.tv_qiandao).performClick();
        assertEquals(MakeUpActivity.class.getName(), shadowOf(staff).getNextStartedActivity().getComponent().getClassName());
    }
}
