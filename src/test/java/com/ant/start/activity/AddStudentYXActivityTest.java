/*
 * Covers adding an intention student through AddStudentYXActivity. The phone is first checked with
 * rl_jianyan. Then name, sex, consultant, channel and market are chosen from dialogs and the form
 * is submitted. After the stored student row is verified, the new phone is logged in, which shows
 * that its account is the student's userId. That student then signs in to today's class, and the
 * teacher's sign-in list must show the name. The second test shows that a phone already in store 1
 * fails the check, and the submit is then refused on the spot.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.Teacher;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Add an intention student with consultant, market and channel: the student is the account of the phone (its
 * login is that student); a phone already in the store is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddStudentYXActivityTest {

    private ApiServer server;
    /**
     * Built fresh in setUp after the manager login, so each test starts from an empty form.
     */
    private AddStudentYXActivity screen;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
        screen = Robolectric.buildActivity(AddStudentYXActivity.class).setup().get();
    }

    /** Opens a picker with this view and taps the row. */
    private void pick(int id, int position) throws InterruptedException {
        // The click opens a dialog holding rv_choose, whose rows load asynchronously. The wait for
        // a count above position is what makes row(position) available to tap.
        screen.findViewById(id).performClick();
        RecyclerView rows = Rows.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose);
        Replacement.await(() -> count(rows) > position);
        row(rows, position).performClick();
    }

    @Test
    public void addsAnIntentionStudent() throws Exception {
        ((EditText) screen.findViewById(R.id.et_cell_phone)).setText("13900008301");
        screen.findViewById(R.id.rl_jianyan).performClick();
        // Waiting for the check's toast before filling the rest keeps the steps in the order the
        // form needs: the phone must be checked first.
        Replacement.await(() -> "当前手机无账号可正常新增会员".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_name)).setText("林小满");
        screen.findViewById(R.id.rl_sex).performClick();
        // The sex chooser is a dialog, and tv_women leads to the gender 女 asserted below.
        Rows.dialogWith(R.id.tv_women).findViewById(R.id.tv_women).performClick();
        // staffIndex turns staff id 8002 into its position in the consultant list, so the pick
        // does not depend on list order. The stored counselorId is then 8002.
        pick(R.id.tv_guwen, ConsultantLogin.staffIndex(8002, "CONSULTANT"));
        // Channel row 2 corresponds to the channelId 3 asserted below.
        pick(R.id.tv_qd_choose, 2);
        pick(R.id.tv_sc_choose, ConsultantLogin.staffIndex(8004, "MARKET"));
        screen.findViewById(R.id.rl_querenduihuan).performClick();

        Replacement.await(screen::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> added = server.store.row("SELECT realname, gender, status, counselorId, channelId, marketId, userId"
                + " FROM student WHERE mobile = '13900008301' AND storeId = 1");
        assertEquals("林小满", added.get("realname"));
        assertEquals("女", added.get("gender"));
        // The status "intention" sets this row apart from the "visitor" rows that the visitor
        // forms create.
        assertEquals("intention", added.get("status"));
        assertEquals(8002, added.get("counselorId"));
        assertEquals(3, added.get("channelId"));
        assertEquals(8004, added.get("marketId"));

        // Logging in with the new phone must put the student's own userId into shared preferences.
        LoginActivityTest.logIn("13900008301");
        assertEquals(String.valueOf(added.get("userId")), ShareUtils.getString(screen, "userId", ""));

        // she signs in to 林晓's class today: its teacher's sign-in list names her as the form did
        ConsultantLogin.staff("3001", "林晓老师", "TEACHER_FULL");
        Intent course = Teacher.openTodaysClass(Teacher.mine());
        // The sign-in screen reads the current user from the "userId" preference. It is set to the
        // new student here, and back to 3001 before the teacher's view is built.
        ShareUtils.putString(screen, "userId", String.valueOf(added.get("userId")));
        CourseDetailsAcitivityTest.signInWithoutACard(Robolectric.buildActivity(CourseDetailsAcitivity.class, course).setup().get());
        ShareUtils.putString(screen, "userId", "3001");
        RecyclerView records = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class, course).setup().get()
                .findViewById(R.id.rv_all);
        // Waiting for the full expected count makes sure every record row is loaded before the
        // names are collected.
        Replacement.await(() -> count(records) == Teacher.records(1));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(records); i++) {
            names.add(Rows.text(Rows.row(records, i), R.id.tv_name));
        }
        // Passing the collected names as the message shows the whole list if the assertion fails.
        assertTrue(names.toString(), names.contains("林小满"));
    }

    @Test
    public void aPhoneOfThisStoreIsRefused() throws Exception {
        ((EditText) screen.findViewById(R.id.et_cell_phone)).setText("13900008105");
        screen.findViewById(R.id.rl_jianyan).performClick();
        Replacement.await(() -> "该手机号已是本店学员".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        // This is asserted with no wait, so the refusal happens in the click itself because the
        // phone did not pass the check.
        assertEquals("用户号码没有检验或者没通过", ShadowToast.getTextOfLatestToast());
    }
}
