/*
 * Drives the older course screens in Robolectric with the intent produced by opening today's class
 * from the teacher timetable, then checks their effects in the server's SQL store. One test books
 * a member and signs them in without a card, reusing signInWithoutACard for the sign-in steps.
 * Another denies location and storage and checks that three screens stay open. A third checks the
 * teacher's record list and takes staff through the make-up sign-in, from the SMS code to the
 * stored image. The userId preference is set before each screen is built, because the rows checked
 * afterwards are expected under that user.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.Gallery;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.server.Store;
import com.ant.start.utils.ShareUtils;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The older course screens, started with the extras a timetable hands them (bean, classId, storeId, type). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsAcitivityTest {

    /** A member books today's class, then signs in to it without a card (不使用套餐卡). */
    @Test
    public void memberBooksAndSignsInWithoutACard() throws Exception {
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        Store store = Replacement.start().store;
        // Set before the activity is built, because the booking and sign-in rows below are looked
        // up under user 9002.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        CourseDetailsAcitivity screen = Robolectric.buildActivity(CourseDetailsAcitivity.class, course).setup().get();
        screen.findViewById(R.id.tv_reservation_button).performClick();
        // The test waits for the button to read 已预约 before it looks for the course_booking row.
        Replacement.await(() -> "已预约".equals(Rows.text(screen, R.id.tv_reservation_button)));
        assertNotNull(store.row("SELECT 1 FROM course_booking WHERE scheduleId = 6001 AND userId = 9002"));

        signInWithoutACard(screen);
        assertNotNull(store.row("SELECT 1 FROM sign_in WHERE scheduleId = 6001 AND userId = 9002 AND cardId IS NULL"));
    }

    /** 签到 → the card picker → 不使用套餐卡, until the screen says 已签到. */
    static void signInWithoutACard(CourseDetailsAcitivity screen) throws InterruptedException {
        screen.findViewById(R.id.tv_qiandao).performClick();
        // 签到 starts the card picker for a result. Its intent is kept so the same intent can be
        // handed back together with the picker's result.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class, pick).setup().get();
        // tv_right in the picker is the 不使用套餐卡 choice, which is why the sign_in row is expected
        // with a null cardId.
        cards.findViewById(R.id.tv_right).performClick();
        // receiveResult hands the picker's result intent back to the course screen with result
        // code 105, as if the picker had finished.
        shadowOf(screen).receiveResult(pick, 105, shadowOf(cards).getResultIntent());
        Replacement.await(() -> "已签到".equals(Rows.text(screen, R.id.tv_qiandao)));
    }

    /** Declining the permissions the course screens ask for leaves them open: they use neither location nor storage. */
    @Test
    public void declinedPermissionsKeepTheCoursesOpen() throws Exception {
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // The member screen is built from its own intent, taken from the PeopleCourseDetails3
        // test. The other two screens use course.
        Intent member = PeopleCourseDetails3AcitivityTest.courseIntent();
        // The permissions are denied before any screen is built, so the request each screen makes
        // during setup is one the app does not hold.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Activity screen : new Activity[]{
                Robolectric.buildActivity(TeacherCourseDetailsAcitivity.class, course).setup().get(),
                Robolectric.buildActivity(CourseDetailsAcitivity.class, course).setup().get(),
                Robolectric.buildActivity(PeopleCourseDetails3Acitivity.class, member).setup().get()}) {
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            // Every permission the screen asked for is answered as denied, with the array sized to
            // that screen's request.
            int[] declined = new int[asked.requestedPermissions.length];
            Arrays.fill(declined, PackageManager.PERMISSION_DENIED);
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, declined);
            assertEquals("用户拒绝使用权限无法使用应用功能", ShadowToast.getTextOfLatestToast());
            // A denial may only show the toast. A screen that finished itself here would fail the
            // test.
            assertFalse(screen.isFinishing());
        }
    }

    /** The class's teacher sees its booking and sign-in records; staff go on to a make-up sign-in. */
    @Test
    public void teacherSeesTheRecordsAndStaffOpenMakeUp() throws Exception {
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        TeacherCourseDetailsAcitivity teacher = Robolectric.buildActivity(TeacherCourseDetailsAcitivity.class, course).setup().get();
        RecyclerView records = teacher.findViewById(R.id.rv_record);
        assertEquals(View.VISIBLE, records.getVisibility());
        // The teacher's view must show rv_record with one row for each record Teacher.records
        // reports for schedule 6001.
        assertEquals(Teacher.records(6001), records.getAdapter().getItemCount());

        // The intent is copied with type set to 0, which opens the same screen as staff. For
        // staff, 签到 starts MakeUpActivity.
        TeacherCourseDetailsAcitivity staff = Robolectric.buildActivity(TeacherCourseDetailsAcitivity.class,
                new Intent(course).putExtra("type", "0")).setup().get();
        staff.findViewById(R.id.tv_qiandao).performClick();
        Intent next = shadowOf(staff).getNextStartedActivity();
        assertEquals(MakeUpActivity.class.getName(), next.getComponent().getClassName());

        // 补签：the SMS code goes to the phone the staff member logged in with (the login also leaves the OSS settings)
        Store store = Replacement.start().store;
        // Logging in as the staff phone comes before MakeUpActivity is built, because the login
        // also stores the upload settings the make-up image needs.
        LoginActivityTest.logIn("13800000002");
        MakeUpActivity makeUp = Robolectric.buildActivity(MakeUpActivity.class, next).setup().get();
        makeUp.findViewById(R.id.tv_fsyzm).performClick();
        // The code is expected in a sms_code row for the logged-in phone, not for the phone typed
        // into tv_phone next.
        Replacement.await(() -> Replacement.count("SELECT COUNT(*) AS n FROM sms_code WHERE mobile = '13800000002'") > 0);
        ((TextView) makeUp.findViewById(R.id.tv_phone)).setText("13900000001");
        makeUp.findViewById(R.id.tv_quedin).performClick();
        // tv_quedin opens a dialog holding rv_choose, and row 0 is picked from it.
        Rows.click(Rows.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose), 0);
        makeUp.findViewById(R.id.rl_choose_tck).performClick();
        Intent pick = shadowOf(makeUp).getNextStartedActivityForResult().intent;
        MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class, pick).setup().get();
        RecyclerView list = cards.findViewById(R.id.rl_course);
        Replacement.await(() -> list.getAdapter().getItemCount() > 0);
        Rows.click(list, 0);
        // The picked card comes back to the make-up screen with result code 106, the same way the
        // sign-in picker used 105.
        shadowOf(makeUp).receiveResult(pick, 106, shadowOf(cards).getResultIntent());
        // An image is added through the first slot of the photo grid. It is found later as an
        // oss_object.
        Gallery.pick(makeUp, Rows.row(makeUp.findViewById(R.id.recycler), 0).findViewById(R.id.fiv));

        ((EditText) makeUp.findViewById(R.id.et_yzm)).setText("x");
        // A wrong code must be refused with 验证码错误 before the real code from sms_code is typed and
        // the form is sent again.
        makeUp.findViewById(R.id.tv_fb).performClick();
        Replacement.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) makeUp.findViewById(R.id.et_yzm)).setText((String) store.row("SELECT code FROM sms_code WHERE mobile = '13800000002'").get("code"));
        makeUp.findViewById(R.id.tv_fb).performClick();
        Replacement.await(makeUp::isFinishing);
        // The make-up is checked through its sign_in row for schedule 6001: signIn stored as 2,
        // and imgUrls pointing at an uploaded object.
        Map<String, Object> sign = store.row("SELECT signIn, imgUrls FROM sign_in WHERE scheduleId = 6001 AND userId = 7101");
        assertEquals("2", sign.get("signIn"));
        // imgUrls holds the object key with a leading slash, hence the '/' || objectKey match.
        assertNotNull(store.row("SELECT 1 FROM oss_object WHERE '/' || objectKey = ?", sign.get("imgUrls")));
    }
}
