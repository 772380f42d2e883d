/*
 * Exercises MakeUp2Activity, the make-up sign-in screen, built by makeUp from the class intent
 * that the Teacher helpers return. student() looks up a student by phone through a choice dialog.
 * The card picker MyPackageCardActivity is built on its own, and its result is handed back by
 * hand. Results are checked in the shared database (user_package, sign_in, student_try_course) and
 * on other screens: the student's class records and the teacher's course details. Tests add rows
 * to that shared store, and the activation test removes its card in a finally block.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.fragment.ClassRecordFragment;
import com.ant.start.server.Store;
import com.ant.start.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Make-up sign-in (补签): the code goes to the phone the teacher logged in with; find the store's student by
 * phone, pick the student's card, sign in with a note; the sign-in is the student's 上课记录 and a row of the class's 上课记录.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUp2ActivityTest {

    /** Finds the store's student by phone, picks the first found; returns what the screen calls him (正式会员 or not). */
    private static String student(MakeUp2Activity screen, String phone) throws InterruptedException {
        ((TextView) screen.findViewById(R.id.tv_phone)).setText(phone);
        // Confirming the phone opens a dialog whose rv_choose lists the matches, and the first
        // match is taken.
        screen.findViewById(R.id.tv_quedin).performClick();
        Rows.click(Rows.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose), 0);
        TextView member = screen.findViewById(R.id.tv_choose_vip);
        // A non-empty member label shows that the chosen student has been applied to the screen.
        Replacement.await(() -> member.getText().length() > 0);
        return member.getText().toString();
    }

    /** MakeUp2Activity for the class, with the extras the class screen's tv_reservation_button passes. */
    private static MakeUp2Activity makeUp(Intent course) {
        // storeId is fixed to 1. classId and bean are copied from the course intent so the screen
        // targets the same class.
        return Robolectric.buildActivity(MakeUp2Activity.class, new Intent().putExtra("storeId", "1")
                .putExtra("classId", course.getStringExtra("classId"))
                .putExtra("bean", course.getSerializableExtra("bean"))).setup().get();
    }

    @Test
    public void makeUpSignInReachesMyRecordsAndTheClass() throws Exception {
        // The course intent is reused later to open the teacher's course details for the same
        // class.
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        LoginActivityTest.logIn("13800000002");
        MakeUp2Activity screen = makeUp(course);
        screen.findViewById(R.id.tv_fsyzm).performClick();
        // The code is requested for the phone the teacher logged in with, 13800000002, so the wait
        // watches that phone's sms_code rows.
        Replacement.await(() -> Replacement.count("SELECT COUNT(*) AS n FROM sms_code WHERE mobile = '13800000002'") > 0);
        // Student 13800006003 is shown as an intention member or visitor, not as a regular member.
        assertEquals("意向会员/游客", student(screen, "13800006003"));

        screen.findViewById(R.id.rl_choose_tck).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class, pick).setup().get();
        RecyclerView list = cards.findViewById(R.id.rl_course);
        // Exactly one card is expected for this student.
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        Rows.click(list, 0);
        assertTrue(cards.isFinishing());
        // The picker's result is handed back with request code 106, and the chosen card's name
        // then shows on the make-up screen.
        shadowOf(screen).receiveResult(pick, 106, shadowOf(cards).getResultIntent());
        assertEquals("爵士舞季卡", ((TextView) screen.findViewById(R.id.tv_choose_tck)).getText().toString());

        Store store = Replacement.start().store;
        // The remaining count is read before the sign-in so the single decrement can be checked
        // afterwards.
        int left = (Integer) store.row("SELECT residueDegree FROM user_package WHERE id = 6003").get("residueDegree");
        ((EditText) screen.findViewById(R.id.et_beizhu)).setText("忘带手机");
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(() -> "补签成功".equals(ShadowToast.getTextOfLatestToast()));
        // One make-up sign-in uses exactly one visit from card 6003.
        assertEquals(left - 1, store.row("SELECT residueDegree FROM user_package WHERE id = 6003").get("residueDegree"));
        Map<String, Object> sign = store.row("SELECT cardId, signIn, retroactiveNote FROM sign_in WHERE scheduleId = 6001 AND userId = 6003");
        // The values are compared in SELECT column order: cardId 6003, signIn "2", and the typed
        // note.
        assertEquals(Arrays.asList(6003, "2", "忘带手机"), new ArrayList<>(sign.values()));

        // the student's 上课记录, and the class's 上课记录 on the teacher's screen
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "6003");
        // As student 6003, the class record list must hold exactly this one class.
        assertEquals(Arrays.asList("爵士舞入门班"), MyCourses2ActivityTest.rows(ClassRecordFragment.class, R.id.tv_class_name));
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2");
        TeacherCourseDetails2Acitivity teacher = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class, course).setup().get();
        RecyclerView records = teacher.findViewById(R.id.rv_all);
        // The wait holds until the list has as many rows as Teacher.records gives for schedule
        // 6001.
        Replacement.await(() -> records.getAdapter().getItemCount() == Teacher.records(6001));
        boolean listed = false;
        // Every row is scanned because the student's position in the list is not fixed. Any row
        // naming 陈朵朵 with 已签到 passes.
        for (int i = 0; i < records.getAdapter().getItemCount(); i++) {
            View row = Rows.row(records, i);
            listed |= Rows.text(row, R.id.tv_name).equals("陈朵朵") && Rows.text(row, R.id.tv_qiandao).equals("已签到");
        }
        assertTrue(listed);
    }

    /** An intention student with a trial of this class: his make-up needs no card and makes the trial 已试课. */
    @Test
    public void aTrialStudentsMakeUpWithoutACardIsHisTrial() throws Exception {
        // 林晓's class today (scheduleId 1)
        Replacement.start().store.update("INSERT INTO student_try_course(userId, storeId, scheduleId, adminId, createDate, status)"
                + " VALUES (8107, 1, 1, 8002, CURRENT_DATE, 'APPLY')");
        // Logs in as teacher 3001, whose own class today is schedule 1, the class the inserted
        // trial points to.
        ConsultantLogin.staff("3001", "林晓老师", "TEACHER_FULL");
        Intent course = Teacher.openTodaysClass(Teacher.mine());
        MakeUp2Activity screen = makeUp(course);
        assertEquals("意向会员/游客", student(screen, "13900008107"));
        // No card is picked before submitting, because the trial stands in for one.
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(screen::isFinishing);
        // The student must now appear among the tried students on the trial list.
        assertTrue(ClassSchedule2TryClassActivityTest.listedAsTried("13900008107"));
    }

    /** Staff activate the student's card not yet activated from the card picker (激活). */
    @Test
    public void staffActivateTheStudentsCard() throws Exception {
        Store store = Replacement.start().store;
        // 陈思琪 (8104) gets a card of store 1 that is not activated; it is gone again after the test
        long card = store.insert("INSERT INTO user_package(userId, storeId, packageId, packageName, category, status, number, residueDegree,"
                + " consume, buyDate, type, typeName, activateBy) SELECT 8104, storeId, packageId, name, category, '0', number, number, consume,"
                + " CURRENT_DATE, type, typeName, DATEADD('DAY', 30, CURRENT_DATE) FROM store_package WHERE packageId = 4");
        // The try/finally removes the inserted card even when an assertion fails, so it does not
        // stay in the shared store for later tests.
        try {
            Intent course = Teacher.openTodaysClass(Teacher.timetable());
            LoginActivityTest.logIn("13800000002");
            MakeUp2Activity screen = makeUp(course);
            student(screen, "13900008104");
            screen.findViewById(R.id.rl_choose_tck).performClick();
            MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class,
                    shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
            RecyclerView list = cards.findViewById(R.id.rl_course);
            // Two cards are expected for student 8104, the inserted one among them.
            Replacement.await(() -> list.getAdapter().getItemCount() == 2);
            for (int i = 0; i < 2; i++) {
                View activate = Rows.row(list, i).findViewById(R.id.iv_choose);
                // Only visible activate icons are tapped, so it does not matter which of the two
                // rows holds the new card.
                if (activate.getVisibility() == View.VISIBLE) {
                    activate.performClick();
                }
            }
            // Confirming the dialog sends the activation.
            Rows.dialogWith(R.id.dialog_submit_btn).findViewById(R.id.dialog_submit_btn).performClick();
            Replacement.await(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
            // Activation moves the inserted card's status from '0' to '2'.
            assertEquals("2", store.row("SELECT status FROM user_package WHERE id = ?", card).get("status"));
        } finally {
            store.update("DELETE FROM user_package WHERE id = ?", card);
        }
    }

    @Test
    public void theStaffMemberIsNoStudentOfTheStore() throws Exception {
        // Uses the staff member's own phone with class 6001 taken directly as the classId.
        MakeUp2Activity screen = Robolectric.buildActivity(MakeUp2Activity.class, new Intent().putExtra("storeId", "1")
                .putExtra("classId", "6001").putExtra("bean", Teacher.openTodaysClass(Teacher.timetable())
                        .getSerializableExtra("bean"))).setup().get();
        ((TextView) screen.findViewById(R.id.tv_phone)).setText("13800000002");
        screen.findViewById(R.id.tv_quedin).performClick();
        // A phone that belongs to no student of the store produces the not-found toast.
        Replacement.await(() -> "没有找到该手机号的学员".equals(ShadowToast.getTextOfLatestToast()));
    }
}
