/*
 * Robolectric tests of MyCourses2Activity, which shows a bookings tab (MyAppointmentFragment) and
 * a class-record tab (ClassRecordFragment), each with its own R.id.rl_course list. The test logs
 * user 1 in through ShareUtils and waits for both lists to fill. It checks their sizes against the
 * course_booking and sign_in counts in the server's store. It then opens the user switcher from
 * tv_right, picks the single sub-account shown and waits until both tabs hold user 3002's counts.
 * The static rows helper is reused by PeopleCourseDetails3AcitivityTest to read the bookings tab
 * after booking.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.fragment.ClassRecordFragment;
import com.ant.start.fragment.MyAppointmentFragment;
import com.ant.start.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My bookings and class records; switching to a child's sub-account reloads both tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyCourses2ActivityTest {

    /**
     * Both tabs use the same rl_course id, so the fragment class passed to Rows.page is what picks
     * the tab.
     */
    static RecyclerView list(MyCourses2Activity activity, Class<? extends Fragment> tab) {
        return Rows.page(activity, tab).findViewById(R.id.rl_course);
    }

    /** Opens 我的课程 for the stored user and returns one text of each row of a tab; the screen is closed again. */
    static List<String> rows(Class<? extends Fragment> tab, int viewId) throws Exception {
        ActivityController<MyCourses2Activity> screen = Robolectric.buildActivity(MyCourses2Activity.class).setup();
        RecyclerView list = list(screen.get(), tab);
        // Waits for at least one row, so a tab that stays empty never satisfies the wait and no
        // empty list is returned.
        Replacement.await(() -> list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(Rows.text(Rows.row(list, i), viewId));
        }
        // The texts are already copied out, so the screen can be torn down before returning and no
        // activity is left running for the next caller.
        screen.pause().stop().destroy();
        return texts;
    }

    /**
     * Only the user id is bound as a parameter; the table name is joined into the SQL, so callers
     * pass literal table names.
     */
    private static int count(String table, int userId) {
        return Replacement.count("SELECT COUNT(*) AS n FROM " + table + " WHERE userId = ?", userId);
    }

    @Test
    public void showsMyCoursesAndSwitchesToMyChild() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        ActivityController<MyCourses2Activity> controller = Robolectric.buildActivity(MyCourses2Activity.class).setup();
        MyCourses2Activity activity = controller.get();
        TextView tv_right = activity.findViewById(R.id.tv_right);
        RecyclerView bookings = list(activity, MyAppointmentFragment.class);
        RecyclerView records = list(activity, ClassRecordFragment.class);
        // tv_right is awaited with the lists because the switcher tap below needs it visible.
        Replacement.await(() -> bookings.getAdapter().getItemCount() > 0 && records.getAdapter().getItemCount() > 0
                && tv_right.getVisibility() == View.VISIBLE);
        assertEquals(count("course_booking", 1), bookings.getAdapter().getItemCount());
        assertEquals(count("sign_in", 1), records.getAdapter().getItemCount());

        tv_right.performClick();
        Dialog switcher = ShadowDialog.getLatestDialog();
        RecyclerView users = switcher.findViewById(R.id.rl_choose);
        // Waits on laid-out children rather than the adapter count, because the child view is read
        // and clicked next; user 1 has exactly one sub-account to choose.
        Replacement.await(() -> users.getChildCount() == 1);
        assertTrue(((TextView) users.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().startsWith("王朵朵"));
        users.getChildAt(0).performClick();
        switcher.findViewById(R.id.rl_querenduihuan).performClick();

        // The title is checked with no wait, so it changes as soon as the choice is confirmed,
        // while the two tab reloads arrive later and are awaited.
        assertEquals("王朵朵", tv_right.getText().toString());
        Replacement.await(() -> bookings.getAdapter().getItemCount() == count("course_booking", 3002)
                && records.getAdapter().getItemCount() == count("sign_in", 3002));
        controller.pause().stop().destroy();
    }
}
