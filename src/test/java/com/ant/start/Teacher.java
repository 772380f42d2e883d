package com.ant.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.activity.ClassSchedule2dianwuTeacherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The teacher's way into one of today's classes: 我的课程 (type 1), tap the class. */
public class Teacher {

    public static ClassSchedule2dianwuTeacherActivity timetable() throws Exception {
        Replacement.start();
        Staff.login();
        return mine();
    }

    /** 我的课程 of the teacher logged in. */
    public static ClassSchedule2dianwuTeacherActivity mine() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ClassSchedule2dianwuTeacherActivity screen = Robolectric.buildActivity(ClassSchedule2dianwuTeacherActivity.class,
                new Intent().putExtra("type", "1").putExtra("storeId", "1")).setup().get();
        RecyclerView days = screen.findViewById(R.id.rv_name);
        Replacement.await(() -> days.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** How many students a class's 上课记录 lists: those who booked it or signed in to it. */
    public static int records(int scheduleId) {
        return Replacement.count("SELECT COUNT(*) AS n FROM (SELECT userId FROM course_booking"
                + " WHERE scheduleId = ?1 UNION SELECT userId FROM sign_in WHERE scheduleId = ?1)", scheduleId);
    }

    /** Taps today's first class and returns the intent of the class screen it opens. */
    public static Intent openTodaysClass(ClassSchedule2dianwuTeacherActivity screen) throws Exception {
        RecyclerView classes = Rows.row(screen.findViewById(R.id.rv_name), 0).findViewById(R.id.rv_all);
        Rows.click(classes, 0);
        Replacement.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }
}
