/*
 * Tests PeopleCourseDetails3Acitivity, the course screen as student user 1 sees it, opened with
 * the intent that teacher 林晓's page starts from its 课程安排 tab (courseIntent). The tests book and
 * cancel schedule 1 and check this in MyCourses2ActivityTest's bookings tab and on the teacher's
 * timetable. They also book for the child 王朵朵 after switching user, page through the course's
 * videos and refresh after the schedule disappears, and open the course twice. setUp starts the
 * server, stores user 1 and grants location and storage permissions before each test. booked reads
 * course_booking, and row and clickRow are shared with other test classes.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.fragment.MyAppointmentFragment;
import com.ant.start.fragment.PeopleCourse3AllFragment;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A scheduled course, student view: book, switch to a child (the trial application: ShiKeShenQingActiivtyTest). */
@RunWith(RobolectricTestRunner.class)
public class PeopleCourseDetails3AcitivityTest {

    /**
     * Replaced before each test; booked and the tests query its store.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // The permissions are granted up front so the screens' permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /** The intent the app builds: teacher 林晓's page, tab 课程安排, first row (getScheduleAll of schedule 1). */
    static Intent courseIntent() throws Exception {
        // Teacher 3001's own page, with her id passed as both userId and teacherId.
        TeacherMain3Activity teacher = Robolectric.buildActivity(TeacherMain3Activity.class,
                new Intent().putExtra("userId", "3001").putExtra("teacherId", "3001")).setup().get();
        teacher.<androidx.viewpager.widget.ViewPager>findViewById(R.id.vp_2).setCurrentItem(2);
        // rows reads 0 until the pager has created page 2 and its list holds items, so it can be
        // polled.
        Replacement.await(() -> rows(teacher, 2) > 0);
        RecyclerView list = (RecyclerView) ((androidx.viewpager.widget.ViewPager) teacher.findViewById(R.id.vp_2))
                .getChildAt(2).findViewById(R.id.rv_all);
        clickRow(list, 0);
        // The row click starts the course screen asynchronously, so the intent is peeked until one
        // is there and only then taken.
        Replacement.await(() -> shadowOf(teacher).peekNextStartedActivity() != null);
        return shadowOf(teacher).getNextStartedActivity();
    }

    /** Taps a list row as a user does (the adapter's row click). */
    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** A list row's view, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        // Measuring at width 1080 and at most 4000 high, then laying out, makes the list bind
        // holders for the rows that fit; a position outside that area has no holder and the lookup
        // below yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the item count of the given pager page's rv_all, or 0 while that page or its list
     * does not exist yet.
     */
    private static int rows(TeacherMain3Activity teacher, int page) {
        androidx.viewpager.widget.ViewPager pager = teacher.findViewById(R.id.vp_2);
        View v = pager.getChildCount() > page ? pager.getChildAt(page).findViewById(R.id.rv_all) : null;
        return v == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount();
    }

    /** My booking is listed in 我的预约 and counted on the teacher's timetable; cancelling removes it. */
    @Test
    public void bookingReachesMyCoursesAndTheTeacher() throws Exception {
        PeopleCourseDetails3Acitivity course = Robolectric.buildActivity(PeopleCourseDetails3Acitivity.class, courseIntent()).setup().get();
        course.findViewById(R.id.tv_yysq).performClick();
        // Polls the store until user 1's booking for schedule 1 exists.
        Replacement.await(() -> booked(1));
        // The room and class text the bookings tab shows for this course.
        String mine = "A教室 | 周四晚班(第3节)";
        // rows opens a fresh MyCourses2Activity for the stored user 1 and closes it again after
        // reading.
        assertTrue(MyCourses2ActivityTest.rows(MyAppointmentFragment.class, R.id.tv_xq_name).contains(mine));

        // 林晓老师's own timetable: today's class counts the bookings
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "3001");
        // The timetable reads the stored user id, which is why 3001 is stored just before building
        // it.
        ClassSchedule2dianwuTeacherActivity teacher = Robolectric.buildActivity(ClassSchedule2dianwuTeacherActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        RecyclerView days = teacher.findViewById(R.id.rv_name);
        Replacement.await(() -> days.getAdapter().getItemCount() > 0);
        // Day row 0, then row 0 of its inner rv_all, is today's class, whose tv_number_people must
        // equal schedule 1's booking count in the store.
        View today = Rows.row(Rows.row(days, 0).findViewById(R.id.rv_all), 0);
        assertEquals(String.valueOf(server.store.rows("SELECT userId FROM course_booking WHERE scheduleId = 1").size()),
                Rows.text(today, R.id.tv_number_people));

        // User 1 is stored again so the second tap on tv_yysq, which now cancels, acts for the
        // same student as the booking.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        course.findViewById(R.id.tv_yysq).performClick();
        Replacement.await(() -> !booked(1));
        assertFalse(MyCourses2ActivityTest.rows(MyAppointmentFragment.class, R.id.tv_xq_name).contains(mine));
    }

    @Test
    public void bookForMyChild() throws Exception {
        PeopleCourseDetails3Acitivity course = Robolectric.buildActivity(PeopleCourseDetails3Acitivity.class, courseIntent()).setup().get();
        assertEquals("爵士舞入门班", ((TextView) course.findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals("共12节课", ((TextView) course.findViewById(R.id.tv_classroom)).getText().toString());

        // 切换用户 -> 朵朵 -> 确定, then book for her
        switchToMyChild(course);
        TextView title = course.findViewById(R.id.tv_right);
        assertEquals("王朵朵", title.getText().toString());
        // her own status arrives (not booked: 申请预约), then she books
        Replacement.await(() -> shadowOf(course.findViewById(R.id.tv_yysq).getBackground()).getCreatedFromResId() == R.mipmap.sqyy);
        course.findViewById(R.id.tv_yysq).performClick();
        // The booking must be stored under the child's id 3002, not under user 1.
        Replacement.await(() -> booked(3002));
    }

    /** 切换用户 -> my first child (朵朵) -> 确定. */
    private static void switchToMyChild(PeopleCourseDetails3Acitivity course) throws InterruptedException {
        course.findViewById(R.id.tv_right).performClick();
        // The dialog just opened by the tap holds the rl_choose list of selectable users.
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rl_choose);
        // opened before the sub-accounts came, the list is empty: close it and open it again, as a user would
        Replacement.await(() -> users.getAdapter().getItemCount() > 0 || reopened(course));
        clickRow(users, 0);
        // The confirm button is taken from the latest dialog, which is the one still open after
        // any reopening.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_querenduihuan).performClick();
    }

    /** The class's videos (全部) over two pages: another user starts again at the first; a failed refresh ends its spinner. */
    @Test
    public void allVideosStartAgainForAnotherUserAndEndAFailedRefresh() throws Exception {
        // Twelve extra videos on schedule 1, named 翻页锦集0 to 翻页锦集11, make the course span more than
        // one page of ten; the outer finally deletes them by name.
        for (int i = 0; i < 12; i++) {
            server.store.insert("INSERT INTO video(userId, storeId, name, imgUrl, videoUrl, scheduleId, lessonKind)"
                    + " VALUES (3001, 1, ?, '', '', 1, 'RECORD')", "翻页锦集" + i);
        }
        try {
            PeopleCourseDetails3Acitivity course = Robolectric.buildActivity(PeopleCourseDetails3Acitivity.class, courseIntent()).setup().get();
            View all = Rows.page(course, PeopleCourse3AllFragment.class);
            RecyclerView videos = all.findViewById(R.id.rv_all);
            SmartRefreshLayout pages = all.findViewById(R.id.refreshLayout);
            // total counts every video of schedule 1, the seeded ones and those already there,
            // after seeding.
            int total = Replacement.count("SELECT COUNT(*) AS n FROM video WHERE scheduleId = 1");
            Replacement.await(() -> videos.getAdapter().getItemCount() == 10);
            // Three seconds of looper time let the first load's delayed work finish before
            // load-more is triggered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            pages.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Replacement.await(() -> videos.getAdapter().getItemCount() == total);

            switchToMyChild(course);
            // Switching user must restart the list: it leaves total and comes back to a first page
            // of exactly ten.
            Replacement.await(() -> videos.getAdapter().getItemCount() != total);
            assertEquals(10, videos.getAdapter().getItemCount());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Moving schedule 1 to id -1 makes the next refresh fail with the 课程不存在 toast; the
            // inner finally moves it back.
            server.store.update("UPDATE course_schedule SET scheduleId = -1 WHERE scheduleId = 1");
            try {
                pages.autoRefresh();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Replacement.await(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // After the toast and three more seconds the layout is back in state None, so the
                // failed refresh stopped its spinner.
                assertEquals(RefreshState.None, pages.getState());
            } finally {
                server.store.update("UPDATE course_schedule SET scheduleId = 1 WHERE scheduleId = -1");
            }
        } finally {
            server.store.update("DELETE FROM video WHERE name LIKE '翻页锦集%'");
        }
    }

    /** The course opened again from another screen while the first stays open below it. */
    @Test
    public void courseOpensAgainOverItself() throws Exception {
        Intent intent = courseIntent();
        // The first screen is paused and stopped but not destroyed, like one left open below
        // another, and the second is built from the same intent.
        Robolectric.buildActivity(PeopleCourseDetails3Acitivity.class, intent).setup().pause().stop();
        PeopleCourseDetails3Acitivity again = Robolectric.buildActivity(PeopleCourseDetails3Acitivity.class, intent).setup().get();
        RecyclerView videos = Rows.page(again, PeopleCourse3AllFragment.class).findViewById(R.id.rv_all);
        Replacement.await(() -> videos.getAdapter().getItemCount() > 0);
    }

    /**
     * Taps tv_right twice, closing the switcher and opening it again, and always returns false so
     * it can be or-ed into a wait condition.
     */
    private static boolean reopened(PeopleCourseDetails3Acitivity course) {
        course.findViewById(R.id.tv_right).performClick();
        course.findViewById(R.id.tv_right).performClick();
        return false;
    }

    /**
     * Looks for user userId's booking of schedule 1; store errors are rethrown unchecked so the
     * check can run inside await lambdas.
     */
    private boolean booked(int userId) {
        try {
            return server.store.row("SELECT 1 FROM course_booking WHERE scheduleId = 1 AND userId = ?", userId) != null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
