/*
 * Walks the manager's follow-up flow against the ApiServer. The list for roles MANAGER and
 * TEACHER_FULL must show the store's most recent follow-up first. Tapping that row opens the
 * student's history, with one row per student_follow row. The add button leads to a form that
 * rejects an empty phone, finds a user by phone, and takes two dates from pickers, a status from a
 * dialog list and free text. On submit the form must store a student_follow row dated today.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store's follow-ups, one student's history, then a follow-up added for a user found by phone. */
@RunWith(RobolectricTestRunner.class)
public class StudentsFollowUpActivityTest {

    @Test
    public void followUpsThenHistoryThenAddOne() throws Exception {
        ApiServer server = Replacement.start();
        ManagerLogin.login();
        StudentsFollowUpActivity list = Robolectric.buildActivity(StudentsFollowUpActivity.class,
                new Intent().putExtra("roleTypes", "MANAGER,TEACHER_FULL")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_liebiao);
        // Sorted newest first by followDate, with id breaking ties between follow-ups on the same
        // day, so this is the row the list should put first.
        Map<String, Object> latest = server.store.row("SELECT s.userId, s.realname FROM student_follow f"
                + " JOIN student s ON s.userId = f.userId AND s.storeId = f.storeId WHERE f.storeId = 1 ORDER BY f.followDate DESC, f.id DESC");
        Replacement.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(latest.get("realname"), Rows.text(Rows.row(rows, 0), R.id.tv_student_name));

        Rows.click(rows, 0);
        StudentsXQUserActivity detail = Robolectric.buildActivity(StudentsXQUserActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Counts the student's follow-ups across all stores, which the history list is expected to
        // match.
        Object follows = server.store.row("SELECT COUNT(*) AS n FROM student_follow WHERE userId = ?", latest.get("userId")).get("n");
        RecyclerView history = detail.findViewById(R.id.rl_lishi);
        Replacement.await(() -> history.getAdapter().getItemCount() == ((Long) follows).intValue());
        assertEquals(latest.get("realname"), Rows.text(detail, R.id.tv_name));

        // The add button sits on the list screen, and its started intent opens the add form.
        list.findViewById(R.id.rl_querenduihuan).performClick();
        AddTourists2GenJinActivity add = Robolectric.buildActivity(AddTourists2GenJinActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Submitting before any phone is entered must raise the empty-phone toast.
        add.findViewById(R.id.rl_querenduihuan).performClick();
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700009002");
        add.findViewById(R.id.iv_search).performClick();
        Replacement.await(() -> Rows.text(add, R.id.tv_name).equals("周游"));
        // Each date tile opens a DatePickerDialog. Confirming it unchanged keeps its initial date,
        // which the final query expects to be today. Idling the main looper runs the pending work
        // before the next tile is tapped.
        for (int tile : new int[]{R.id.tv_timegejin, R.id.tv_timexiacigenjin}) {
            add.findViewById(tile).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        add.findViewById(R.id.rl_genjinzhuangtai).performClick();
        // Picks the first choice of the status list; the stored followType is checked as '21'
        // below.
        Rows.click(Rows.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose), 0);
        ((EditText) add.findViewById(R.id.et_genjinneirong)).setText("电话邀约周末试课");
        add.findViewById(R.id.rl_querenduihuan).performClick();
        // isFinishing turning true marks a successful save, so the row is queried only after that.
        Replacement.await(add::isFinishing);

        assertNotNull(server.store.row("SELECT id FROM student_follow WHERE userId = 9002 AND storeId = 1"
                + " AND followDate = CURRENT_DATE AND followType = '21' AND content = ?", "电话邀约周末试课"));
    }
}
