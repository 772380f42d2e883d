/*
 * Both tests use the Teacher helper to open today's class from the teacher timetable. The first
 * checks the class name, a record count taken from Teacher.records for schedule 6001, the unsigned
 * last row, and that the QR dialog holds a bitmap. The second adds twelve students with unreviewed
 * homework and checks that the homework tab pages ten at a time and loads the rest on load more.
 * It also checks that a pause and resume resets the tab to the first ten rather than appending a
 * repeat, and it deletes the added rows in finally.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.fragment.ZYDPFragment;
import com.ant.start.server.Store;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** One of my classes: its sign-in records (上课记录) and the class QR code. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCourseDetails2AcitivityTest {

    @Test
    public void showsSignInRecordsAndClassQrCode() throws Exception {
        TeacherCourseDetails2Acitivity screen = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class,
                Teacher.openTodaysClass(Teacher.timetable())).setup().get();
        assertEquals("爵士舞入门班", ((TextView) screen.findViewById(R.id.tv_class_name)).getText().toString());
        RecyclerView records = screen.findViewById(R.id.rv_all);
        // the students who booked the class or signed in to it, the signed-in first
        int signs = Teacher.records(6001);
        Replacement.await(() -> records.getAdapter().getItemCount() == signs);
        TextView last = Rows.row(records, signs - 1).findViewById(R.id.tv_qiandao);
        assertEquals("未签到", last.getText().toString()); // 林可 booked but has not signed in

        screen.findViewById(R.id.iv_erweima).performClick();
        // Rows.dialogWith returns the shown dialog that holds this view id; the QR image is
        // expected to be a BitmapDrawable with a bitmap.
        Dialog qr = Rows.dialogWith(R.id.iv_erweima);
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap());
    }

    @Test
    public void homeworkListIsNotRepeatedAfterComingBack() throws Exception {
        // The timetable is taken before the inserts and reused to open the class below.
        ClassSchedule2dianwuTeacherActivity timetable = Teacher.timetable();
        Store store = Replacement.start().store;
        // twelve more students hand in homework for today's class
        for (int i = 0; i < 12; i++) {
            // Each student needs an app_user, a sign_in on schedule 6001 and a homework row on
            // that sign-in; each insert's returned key links the next row.
            long user = store.insert("INSERT INTO app_user(username, nickname) VALUES (?, ?)", "zydp" + i, "作业学员" + i);
            long sign = store.insert("INSERT INTO sign_in(scheduleId, userId) VALUES (6001, ?)", user);
            store.insert("INSERT INTO homework(signInId, title) VALUES (?, ?)", sign, "第二页作业" + i);
        }
        try {
            // Counts every unreviewed homework of the class, the twelve added plus any already
            // there, which is the full list once all pages have loaded.
            int pending = Replacement.count("SELECT COUNT(*) AS n FROM homework h JOIN sign_in g ON g.id = h.signInId"
                    + " WHERE g.scheduleId = 6001 AND h.review IS NULL");
            ActivityController<TeacherCourseDetails2Acitivity> course = Robolectric.buildActivity(
                    TeacherCourseDetails2Acitivity.class, Teacher.openTodaysClass(timetable)).setup();
            ((ViewPager) course.get().findViewById(R.id.vp_2)).setCurrentItem(3);
            View tab = Rows.page(course.get(), ZYDPFragment.class);
            RecyclerView list = tab.findViewById(R.id.rv_all);
            SmartRefreshLayout pages = tab.findViewById(R.id.refreshLayout);
            // The first page holds ten items, so with twelve added the list cannot show all of
            // them yet.
            Replacement.await(() -> list.getAdapter().getItemCount() == 10);
            pages.autoLoadMore();
            // Idling a second lets the load more run before the wait for the full count.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Replacement.await(() -> list.getAdapter().getItemCount() == pending);
            // More idle time runs the remaining delayed main-looper tasks before the pause.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            course.pause().resume(); // back from a homework (HomeWorkActivity): page 1 again, and more below it
            // Waits for the list to leave the full count, then requires exactly ten, so the reload
            // must replace the items rather than add page one after them.
            Replacement.await(() -> list.getAdapter().getItemCount() != pending);
            assertEquals(10, list.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A second load more must bring the list back to the full count and no further.
            pages.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Replacement.await(() -> list.getAdapter().getItemCount() == pending);
        } finally {
            // Deletes homework, then sign_in, then app_user, so no removed row is still referred
            // to; this runs even when an assertion fails.
            store.update("DELETE FROM homework WHERE title LIKE '第二页作业%'");
            store.update("DELETE FROM sign_in WHERE userId IN (SELECT userId FROM app_user WHERE username LIKE 'zydp%')");
            store.update("DELETE FROM app_user WHERE username LIKE 'zydp%'");
        }
    }
}
