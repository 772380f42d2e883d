/*
 * Drives the follow-up form of AddStudentPeopleActivity against the in-process API server. The
 * intent carries the student's name, phone, userid and type. The test picks a follow-up state, a
 * next follow-up date and a note, then submits. It then reads the newest student_follow row for
 * that user to check what the server stored.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Add a follow-up record for an intention student. */
@RunWith(RobolectricTestRunner.class)
public class AddStudentPeopleActivityTest {

    /**
     * Returned by Replacement.start. Its store is queried only after the screen has finished.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        // Every test in this class acts as the manager session set here.
        ConsultantLogin.manager();
    }

    @Test
    public void addsAFollowUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStudentPeopleActivity.class)
                .putExtra("name", "孙悦").putExtra("phone", "13900008106").putExtra("userid", "8106").putExtra("type", "2");
        AddStudentPeopleActivity screen = Robolectric.buildActivity(AddStudentPeopleActivity.class, intent).setup().get();
        RecyclerView states = list(screen, R.id.rl_choose);
        // The state list fills asynchronously. Waiting for all four rows makes sure row 1 exists
        // before it is tapped.
        Replacement.await(() -> count(states) == 4);
        // rl_right opens the state chooser. The label of the tapped row then shows in tv_juese.
        screen.findViewById(R.id.rl_right).performClick();
        row(states, 1).performClick();
        assertEquals("到店参观", text(screen, R.id.tv_juese));

        screen.findViewById(R.id.tv_youhui).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so (2027, 0, 9) is 9 January 2027. That is why the
        // stored next date reads 2027-01-09.
        picker.updateDate(2027, 0, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the date-set callback, so the chosen date is on the form
        // before it is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.tv_bz)).setText("带家长再来看一次");
        screen.findViewById(R.id.rl_querenduihuan).performClick();

        // The activity finishes once the server has accepted the follow-up, so isFinishing marks
        // the request as done.
        Replacement.await(screen::isFinishing);
        assertEquals("添加完毕", ShadowToast.getTextOfLatestToast());
        // ORDER BY id DESC picks the newest follow-up for user 8106, which is the one just added.
        Map<String, Object> follow = server.store.row("SELECT followType, content, CAST(nextFollowDate AS VARCHAR) AS next"
                + " FROM student_follow WHERE userId = 8106 ORDER BY id DESC");
        // The stored follow type is the string "22", not the list position 1 that was tapped.
        assertEquals("22", follow.get("followType"));
        assertEquals("带家长再来看一次", follow.get("content"));
        assertEquals("2027-01-09", follow.get("next"));
    }
}
