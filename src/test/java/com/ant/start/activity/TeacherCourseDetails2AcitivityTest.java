package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** T2: one of my classes: its sign-in records (上课记录) and the class QR code. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCourseDetails2AcitivityTest {

    @Test
    public void showsSignInRecordsAndClassQrCode() throws Exception {
        ApiServer server = Replacement.start();
        TeacherCourseDetails2Acitivity screen = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class,
                Teacher.openTodaysClass(Teacher.timetable())).setup().get();
        assertEquals("爵士舞入门班", ((TextView) screen.findViewById(R.id.tv_class_name)).getText().toString());
        RecyclerView records = screen.findViewById(R.id.rv_all);
        // the class's sign-in records, and the students signed in by code or make-up who are not among them
        long signs = (Long) server.store.row("SELECT (SELECT COUNT(*) FROM sign_in WHERE scheduleId = 6001)"
                + " + (SELECT COUNT(*) FROM course_sign c WHERE c.scheduleId = 6001 AND NOT EXISTS"
                + " (SELECT 1 FROM sign_in g WHERE g.scheduleId = 6001 AND g.userId = c.userId)) AS n").get("n");
        Replacement.await(() -> records.getAdapter().getItemCount() == signs);
        TextView third = Rows.row(records, 2).findViewById(R.id.tv_qiandao);
        assertEquals("未签到", third.getText().toString()); // 小舞 booked but has not signed in

        screen.findViewById(R.id.iv_erweima).performClick();
        Dialog qr = Rows.dialogWith(R.id.iv_erweima);
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap());
    }
}
