/*
 * Drives the QR-scan branches of Home2Fragment against the local API server. scan() launches
 * HomeActivity, hands the code's JSON to the fragment and returns the Intent it started, which
 * each test builds into the next screen. A class code (type 1) leads to the package-card list,
 * where a card is activated or used to sign in. A store code (type 2) leads to the week's
 * timetable, course details, booking and class videos. Assertions read the server's store directly
 * to confirm what the app's requests wrote.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.activity.ClassSchedule2Activity;
import com.ant.start.activity.CourseDetails2Acitivity;
import com.ant.start.activity.HomeActivity;
import com.ant.start.activity.MyPackageCardActivity;
import com.ant.start.activity.PeopleCourseDetails3AcitivityTest;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/**
 * What a scanned QR code leads to. The scanner (CaptureActivity) is a device stand-in
 * that finishes unanswered, so each test hands Home2Fragment the result the scanner returns
 * (request 3, RESULT_OK, extra "codedContent" = the code's JSON) and goes on from there.
 */
@RunWith(RobolectricTestRunner.class)
public class Home2FragmentTest {

    /**
     * Assigned by setUp before each test; its store is the database that the app's requests read
     * and write.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        // User 1 is the signed-in member by default; cardPastItsActivateBySignsIn switches to user
        // 3003 after this.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // Granting these before any activity starts lets the home screen's location, storage and
        // camera checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Builds a new HomeActivity on each call, so every scan starts from a fresh home screen.
     */
    private Intent scan(String content) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home2Fragment) {
                // Fragments are matched by type; if none is a Home2Fragment nothing is delivered,
                // and the method returns null because nothing was started.
                f.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
            }
        }
        // getNextStartedActivity also removes the Intent, so a second call would not return it
        // again.
        return shadowOf(home).getNextStartedActivity();
    }

    /** A class QR code -> my package cards -> activate one -> sign in with another. */
    @Test
    public void classCodeSignsInWithAPackageCard() throws Exception {
        // scheduleId 3 is the session that the sign_in row is looked up by at the end of the test.
        Intent next = scan("{\"type\":\"1\",\"classId\":\"1\",\"storeId\":\"1\",\"scheduleId\":\"3\"}");
        assertEquals(MyPackageCardActivity.class.getName(), next.getComponent().getClassName());
        MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class, next).setup().get();
        RecyclerView list = cards.findViewById(R.id.rl_course);
        // The list must settle at four cards before rows are indexed: row 1 is the card not yet
        // active, and row 0 is the one with uses left.
        Replacement.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("中国舞提高班 可用套餐卡", ((TextView) cards.findViewById(R.id.tv_title)).getText().toString());

        // 全舞种季卡 is not active yet: 激活 -> dialog -> 确定
        PeopleCourseDetails3AcitivityTest.row(list, 1).findViewById(R.id.iv_choose).performClick();
        // The dialog can exist before its content view is inflated, so the wait also requires
        // tv_content to be present.
        Replacement.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        Dialog activate = ShadowDialog.getLatestDialog();
        assertEquals("激活后「全舞种季卡」开始计算有效期，确定激活吗？", ((TextView) activate.findViewById(R.id.tv_content)).getText().toString());
        activate.findViewById(R.id.dialog_submit_btn).performClick();
        Replacement.await(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        // Card 3002 is the card in row 1; "2" is the status it holds once activated.
        assertEquals("2", server.store.row("SELECT status FROM user_package WHERE id = 3002").get("status"));

        // sign in with 爵士舞20次卡 (12 left)
        PeopleCourseDetails3AcitivityTest.clickRow(list, 0);
        // Signing in closes the card list, so isFinishing marks the end of the sign-in request.
        Replacement.await(cards::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sign = server.store.row("SELECT cardId FROM sign_in WHERE scheduleId = 3 AND userId = 1");
        // The column is compared with an int literal, so the store must return it as an Integer.
        assertEquals(3001, sign.get("cardId"));
        // The card had 12 uses left and this sign-in spends one: 12 - 1 = 11.
        assertEquals(11, server.store.row("SELECT residueDegree FROM user_package WHERE id = 3001").get("residueDegree"));
    }

    /** A card sold earlier and never activated is in effect from its activateBy: it signs in at once. */
    @Test
    public void cardPastItsActivateBySignsIn() throws Exception {
        // The card is bought ten days ago with status '0' and an activateBy three days ago, for
        // user 3003 so that no seeded card shares the list; insert returns the generated id.
        long card = server.store.insert("INSERT INTO user_package(userId, storeId, packageId, packageName, category, status, number,"
                + " residueDegree, consume, buyDate, activateBy) VALUES (3003, 1, 15, '爵士舞20次卡', '2', '0', 20, 20, 180,"
                + " DATEADD('DAY', -10, CURRENT_DATE), DATEADD('DAY', -3, CURRENT_DATE))");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "3003");
        // The class code's JSON goes straight from scan() into the card screen's Intent.
        MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class,
                scan("{\"type\":\"1\",\"classId\":\"2\",\"storeId\":\"1\",\"scheduleId\":\"3\"}")).setup().get();
        RecyclerView list = cards.findViewById(R.id.rl_course);
        // User 3003 has only the inserted card, so the list must hold exactly one row.
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        PeopleCourseDetails3AcitivityTest.clickRow(list, 0);
        Replacement.await(cards::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // The column may come back as any Number type, so it is compared as a long with the
        // generated id.
        assertEquals(card, ((Number) server.store.row("SELECT cardId FROM sign_in WHERE scheduleId = 3 AND userId = 3003")
                .get("cardId")).longValue());
        // Concatenating in SQL checks both columns at once: the start date must equal activateBy,
        // not today, so on a day D the expected text is "2|" followed by D minus 3 days.
        assertEquals("2|" + LocalDate.now().minusDays(3), server.store.row(
                "SELECT status || '|' || startDate AS s FROM user_package WHERE id = ?", card).get("s"));
    }

    /** A store QR code -> the store's timetable -> course details -> book. */
    @Test
    public void storeCodeOpensTimetableAndBooksACourse() throws Exception {
        // Store 2 is used here, while the class-code tests use store 1.
        Intent next = scan("{\"type\":\"2\",\"storeId\":\"2\"}");
        ClassSchedule2Activity timetable = Robolectric.buildActivity(ClassSchedule2Activity.class, next).setup().get();
        RecyclerView days = timetable.findViewById(R.id.rv_name);
        // The timetable shows seven day rows; index 0 is today and index 1 is tomorrow.
        Replacement.await(() -> days.getAdapter().getItemCount() == 7);
        // tomorrow: 街舞少儿班 (schedule 4)
        PeopleCourseDetails3AcitivityTest.clickRow(PeopleCourseDetails3AcitivityTest.row(days, 1).findViewById(R.id.rv_all), 0);
        // The start is not recorded at once, so the test waits with peek and only then consumes it
        // with getNextStartedActivity.
        Replacement.await(() -> shadowOf(timetable).peekNextStartedActivity() != null);
        Intent details = shadowOf(timetable).getNextStartedActivity();
        // Schedule 4 must be the first course of tomorrow's row for store 2.
        assertEquals("4", details.getStringExtra("scheduleId"));
        CourseDetails2Acitivity course = Robolectric.buildActivity(CourseDetails2Acitivity.class, details).setup().get();
        assertEquals("周六上午班", ((TextView) course.findViewById(R.id.tv_class_name)).getText().toString());

        course.findViewById(R.id.tv_reservation_button).performClick();
        // The booked state shows only in the button's background, so the wait compares the
        // drawable's source resource with the booked image.
        Replacement.await(() -> shadowOf(course.findViewById(R.id.tv_reservation_button).getBackground()).getCreatedFromResId() == R.mipmap.yiyuyue2);
        // row() rethrows any failure of the query unchecked, so this assertion needs no try block.
        assertNotNull(row("SELECT 1 FROM course_booking WHERE scheduleId = 4 AND userId = 1"));
    }

    /** A class of the store's timetable lists its previews (课程预告) and its class videos (课程集锦). */
    @Test
    public void storeCodeCourseListsTheClassVideos() throws Exception {
        // A HERALD video is added to schedule 1 so the preview count is above zero; its id is kept
        // for the delete in finally.
        long preview = server.store.insert("INSERT INTO video(userId, storeId, name, imgUrl, videoUrl, scheduleId, lessonKind)"
                + " VALUES (3001, 1, '第3节预告：爵士基本步', '', '', 1, 'HERALD')");
        try {
            ClassSchedule2Activity timetable = Robolectric.buildActivity(ClassSchedule2Activity.class,
                    scan("{\"type\":\"2\",\"storeId\":\"1\"}")).setup().get();
            RecyclerView days = timetable.findViewById(R.id.rv_name);
            Replacement.await(() -> days.getAdapter().getItemCount() == 7);
            // today: 爵士舞入门班 at 19:00 (schedule 1)
            int position = Replacement.count("SELECT COUNT(*) AS n FROM course_schedule WHERE storeId = 1"
                    + " AND startDate = CURRENT_DATE AND startTime < '19:00'");
            PeopleCourseDetails3AcitivityTest.clickRow(PeopleCourseDetails3AcitivityTest.row(days, 0).findViewById(R.id.rv_all), position);
            Replacement.await(() -> shadowOf(timetable).peekNextStartedActivity() != null);
            CourseDetails2Acitivity course = Robolectric.buildActivity(CourseDetails2Acitivity.class,
                    shadowOf(timetable).getNextStartedActivity()).setup().get();

            // Rows.page reaches each tab fragment inside the details screen so that both lists can
            // be read.
            RecyclerView previews = Rows.page(course, KCYGFragment.class).findViewById(R.id.rv_all);
            RecyclerView records = Rows.page(course, KCJJFragment.class).findViewById(R.id.rv_all);
            int heralds = Replacement.count("SELECT COUNT(*) AS n FROM video WHERE scheduleId = 1 AND lessonKind = 'HERALD'");
            int classVideos = Replacement.count("SELECT COUNT(*) AS n FROM video WHERE scheduleId = 1 AND lessonKind = 'RECORD'");
            // Guards against data where either count is zero, which would let the wait below pass
            // on two empty lists.
            assertTrue(heralds > 0 && classVideos > 0);
            // Each tab must show exactly as many rows as the video table holds for its kind on
            // schedule 1.
            Replacement.await(() -> previews.getAdapter().getItemCount() == heralds && records.getAdapter().getItemCount() == classVideos);
        } finally {
            // Deletes the inserted preview even when an assertion fails, so the HERALD count for
            // schedule 1 returns to its earlier value.
            server.store.update("DELETE FROM video WHERE videoId = ?", preview);
        }
    }

    /**
     * Turns any exception from the query into a RuntimeException; the method returns whatever row
     * the store returns.
     */
    private Map<String, Object> row(String sql) {
        try {
            return server.store.row(sql);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
