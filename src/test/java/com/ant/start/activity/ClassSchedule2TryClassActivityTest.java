/*
 * Books a trial class for student 8106 from the seven-day timetable of
 * ClassSchedule2TryClassActivity, then follows it through. The booked trial is stored but not yet
 * listed as tried. The student's sign-in to that class turns it into a tried one. The manager's
 * DateYXXQActivity report then shows the month's count of done trials. listedAsTried logs in as
 * the manager itself, so it can be called whatever session is current.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.Teacher;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Book a trial class for an intention student from the store's timetable; it counts once the student took it. */
@RunWith(RobolectricTestRunner.class)
public class ClassSchedule2TryClassActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    /** The 已试课 list names the student with this phone. */
    static boolean listedAsTried(String phone) throws Exception {
        ConsultantLogin.manager();
        StedentPeopleSKActiivty tried = Robolectric.buildActivity(StedentPeopleSKActiivty.class, ConsultantLogin.openSegment(1)).setup().get();
        RecyclerView rows = list(tried, R.id.rv_liebiao);
        // The expected size is counted from the store: DONE trials of store-1 students. Waiting
        // for exactly that count means the list reflects the latest sign-in.
        long done = ConsultantLogin.n("SELECT COUNT(*) AS n FROM student_try_course t JOIN student s ON s.userId = t.userId AND s.storeId = t.storeId"
                + " WHERE s.storeId = 1 AND t.status = 'DONE'");
        Replacement.await(() -> count(rows) == done);
        for (int i = 0; i < done; i++) {
            // The row's tv_name text ends with the phone, so endsWith matches the student by
            // phone.
            if (text(row(rows, i), R.id.tv_name).endsWith(phone)) {
                return true;
            }
        }
        // Reached when no loaded row ends with the phone.
        return false;
    }

    /** A booked trial is not yet 已试课; the student's sign-in to that class makes it one, in the manager's count too. */
    @Test
    public void booksATrialClass() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassSchedule2TryClassActivity.class)
                .putExtra("studentId", "8106");
        ClassSchedule2TryClassActivity screen = Robolectric.buildActivity(ClassSchedule2TryClassActivity.class, intent).setup().get();
        RecyclerView days = list(screen, R.id.rv_name);
        // CourseApi 的课表：今天起 7 天
        Replacement.await(() -> count(days) == 7);
        RecyclerView today = row(days, 0).findViewById(R.id.rv_all);
        // The first of today's store-1 classes, ordered by startTime, must be the first cell of
        // today's row.
        assertEquals(server.store.row("SELECT className FROM course_schedule WHERE storeId = 1 AND startDate = CURRENT_DATE"
                + " ORDER BY startTime").get("className"), text(row(today, 0), R.id.tv_video_name));

        row(today, 0).performClick();
        // Confirming the dialog sends the booking.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn).performClick();
        Replacement.await(screen::isFinishing);
        assertEquals("试课成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.row("SELECT t.id FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId"
                + " WHERE t.userId = 8106 AND k.storeId = 1 AND k.startDate = CURRENT_DATE"));
        // A booking alone leaves the trial short of DONE, so the tried list must not name the
        // student yet.
        assertFalse(listedAsTried("13900008106"));

        // 孙悦 signs in to that class (today's first) without a card
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        // The sign-in screen signs in whoever is in the "userId" preference, so it is set to the
        // student here.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "8106");
        CourseDetailsAcitivityTest.signInWithoutACard(Robolectric.buildActivity(CourseDetailsAcitivity.class, course).setup().get());
        assertTrue(listedAsTried("13900008106"));

        // the manager's intention report counts the month's trial classes that took place
        ManagerLogin.login();
        ActivityController<DateYXXQActivity> opened = Robolectric.buildActivity(DateYXXQActivity.class).setup();
        DateYXXQActivity report = opened.get();
        // Counts store-1 DONE trials whose class date falls in the current month, the same period
        // the report shows.
        long done = ConsultantLogin.n("SELECT COUNT(*) AS n FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId"
                + " WHERE t.storeId = 1 AND t.status = 'DONE' AND FORMATDATETIME(k.startDate, 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM')");
        // The student's own trial must be DONE before the report's figure can include it.
        assertNotNull(server.store.row("SELECT 1 FROM student_try_course WHERE userId = 8106 AND status = 'DONE'"));
        // The report loads asynchronously, so the test waits for the label text instead of reading
        // it once.
        Replacement.await(() -> ("月试课人数：" + done).equals(Rows.text(report, R.id.tv_mouth_try_class)));
        // its pages are shared instances: closing the screen lets the next one that opens take them
        opened.pause().stop().destroy();
    }
}
