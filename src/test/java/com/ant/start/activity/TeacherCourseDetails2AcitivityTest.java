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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** T2: one of my classes: its sign-in records (上课记录) and the class QR code. */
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
        Dialog qr = Rows.dialogWith(R.id.iv_erweima);
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap());
    }
}
