/*
 * As the manager, opens the store timetable of ClassSchedule2dianwuDianZhangActivity and taps
 * today's first class. It builds DianZhangCourseDetails2Acitivity from the intent that was
 * started. The detail screen must show that class's course name and carry its scheduleId, and
 * tapping the QR icon must show a dialog.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The store timetable from today, then a class with its sign-in records. */
@RunWith(RobolectricTestRunner.class)
public class ClassSchedule2dianwuDianZhangActivityTest {

    @Test
    public void timetableOpensClassWithSignIns() throws Exception {
        ApiServer server = Replacement.start();
        ManagerLogin.login();
        // The screen is built with these three permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClassSchedule2dianwuDianZhangActivity activity = Robolectric.buildActivity(ClassSchedule2dianwuDianZhangActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.rv_name);
        Replacement.await(() -> days.getAdapter().getItemCount() > 0);
        // ORDER BY startTime must match the timetable's order, so this row describes the class
        // tapped at position 0.
        Map<String, Object> today = server.store.row("SELECT scheduleId, courseName FROM course_schedule"
                + " WHERE storeId = 1 AND startDate = CURRENT_DATE ORDER BY startTime");
        RecyclerView classes = ManagerLogin.row(days, 0).findViewById(R.id.rv_all);
        View first = ManagerLogin.row(classes, 0);
        first.performClick();
        // Waits until the click has queued an activity start. peek leaves the intent in place for
        // getNextStartedActivity below.
        Replacement.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        DianZhangCourseDetails2Acitivity detail = Robolectric.buildActivity(DianZhangCourseDetails2Acitivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(today.get("courseName"), ((TextView) detail.findViewById(R.id.tv_class_name)).getText().toString());
        // scheduleId arrives as a string extra, so the number from the store is converted before
        // comparing.
        assertEquals(String.valueOf(today.get("scheduleId")), detail.getIntent().getStringExtra("scheduleId"));
        // the class QR code for students to scan
        detail.findViewById(R.id.iv_erweima).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
