/*
 * Opens ClassAppointmentRecordActivity for schedule and class 6001 in store 1 under the Staff
 * login. It checks the first and last record rows against their sign-in and booking state.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Staff;
import com.ant.start.Teacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A class's booking and sign-in records (预约签到记录). */
@RunWith(RobolectricTestRunner.class)
public class ClassAppointmentRecordActivityTest {

    @Test
    public void listsTheClassSignIns() throws Exception {
        Replacement.start();
        Staff.login();
        ClassAppointmentRecordActivity screen = Robolectric.buildActivity(ClassAppointmentRecordActivity.class, new Intent()
                .putExtra("scheduleId", "6001").putExtra("classId", "6001").putExtra("storeId", "1")).setup().get();
        RecyclerView records = screen.findViewById(R.id.rv_record);
        // The expected row count comes from Teacher.records for the same schedule, so the check
        // follows the seeded data.
        int students = Teacher.records(6001);
        Replacement.await(() -> records.getAdapter().getItemCount() == students);
        View first = Rows.row(records, 0);
        // Joining the three fields with spaces lets one assertion check the first row's nickname,
        // sign-in state and booking state.
        assertEquals("李小雨 已签到 已预约", Rows.text(first, R.id.tv_nickname) + " " + Rows.text(first, R.id.tv_qd) + " " + Rows.text(first, R.id.tv_yy));
        assertEquals("未签到", Rows.text(Rows.row(records, students - 1), R.id.tv_qd)); // 林可 booked, not come yet
    }
}
