/*
 * Opens ClassSchedule2dianwuActivity under the Staff login with type "1" and store 1. It waits for
 * the seven-day timetable and checks that today's entry holds only the asking teacher's class.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Staff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 老师课表 (type 1) lists only the asking teacher's own classes of the store. */
@RunWith(RobolectricTestRunner.class)
public class ClassSchedule2dianwuActivityTest {

    @Test
    public void teacherTimetableShowsOnlyMyClasses() throws Exception {
        Replacement.start();
        Staff.login();
        ClassSchedule2dianwuActivity screen = Robolectric.buildActivity(ClassSchedule2dianwuActivity.class,
                new Intent().putExtra("type", "1").putExtra("storeId", "1")).setup().get();
        RecyclerView days = screen.findViewById(R.id.rv_name);
        // Waiting for all seven days makes sure today's row, at position 0, has loaded.
        Replacement.await(() -> days.getAdapter().getItemCount() == 7);
        // today the store also has 林晓老师's 周四晚班; 王店长 sees his own 周六上午班 only
        RecyclerView today = Rows.row(days, 0).findViewById(R.id.rv_all);
        // A count of 1 shows that the other teacher's class on the same day is left out.
        assertEquals(1, today.getAdapter().getItemCount());
        assertEquals("周六上午班", Rows.text(Rows.row(today, 0), R.id.tv_video_name));
        assertEquals("王店长", Rows.text(Rows.row(today, 0), R.id.tv_name));
    }
}
