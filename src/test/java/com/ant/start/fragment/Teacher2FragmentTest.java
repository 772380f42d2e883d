/*
 * Robolectric tests of the hot-teacher list on the home screen, run against the local ApiServer. A
 * member, stored as userId 1, follows the first teacher (id 1001). The test waits until that row's
 * attention button shows the yiguanzhu3 background, checks that a user_follow row exists, and then
 * opens the teacher's page. When a visitor taps follow, LoginActivity starts and no row is
 * written. The follow row is deleted before the member test and again in tearDown, so every run
 * starts from the same data.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.activity.HomeActivity;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.TeacherMain3Activity;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hot teachers (热门老师): follow one, open the teacher's page; a visitor is sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class Teacher2FragmentTest {

    /**
     * Assigned by each test from Replacement.start() so that tearDown can reach the same database.
     */
    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        // Removes the follow the member test creates, even when that test fails partway through.
        server.store.update("DELETE FROM user_follow WHERE userId = 1 AND followUserId = 1001");
    }

    /** The first row shows 已关注. */
    private static boolean followed(Teacher2Fragment teachers) {
        try {
            // The row is fetched again on each call, so the check sees the view as it is bound at
            // that moment.
            View button = HomeTabs.row(HomeTabs.list(teachers), 0).findViewById(R.id.rl_attention);
            // Followed and not-followed are told apart only by the drawable resource the button's
            // background was created from, as recorded by Robolectric's shadow.
            return shadowOf(button.getBackground()).getCreatedFromResId() == R.mipmap.yiguanzhu3;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void memberFollowsTeacherAndOpensHisPage() throws Exception {
        server = Replacement.start();
        // Clears any leftover follow first, so the click creates a follow instead of undoing one.
        server.store.update("DELETE FROM user_follow WHERE userId = 1 AND followUserId = 1001");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        HomeActivity home = HomeTabs.home();
        Teacher2Fragment teachers = HomeTabs.find(home, Teacher2Fragment.class);
        View row = HomeTabs.row(HomeTabs.list(teachers), 0);
        assertEquals("林晓", ((TextView) row.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("1关注   4粉丝", ((TextView) row.findViewById(R.id.tv_xq)).getText().toString());
        assertEquals("教龄8年，擅长爵士舞", ((TextView) row.findViewById(R.id.tv_dance_name)).getText().toString());

        row.findViewById(R.id.rl_attention).performClick();
        // The follow answer arrives asynchronously, so the test polls until the button changes
        // before it checks the database.
        Replacement.await(() -> followed(teachers));
        assertNotNull(server.store.row("SELECT * FROM user_follow WHERE userId = 1 AND followUserId = 1001"));

        // Clicking the whole row, not the button, opens TeacherMain3Activity with the teacher's id
        // passed as a String extra.
        HomeTabs.row(HomeTabs.list(teachers), 0).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(TeacherMain3Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("1001", page.getStringExtra("teacherId"));
    }

    @Test
    public void visitorFollowGoesToLogin() throws Exception {
        server = Replacement.start();
        HomeActivity home = HomeTabs.home();
        View row = HomeTabs.row(HomeTabs.list(HomeTabs.find(home, Teacher2Fragment.class)), 0);

        row.findViewById(R.id.rl_attention).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The test expects a visitor's follow tap to leave no user_follow row for userId 0.
        assertTrue(server.store.rows("SELECT * FROM user_follow WHERE userId = 0").isEmpty());
    }
}
