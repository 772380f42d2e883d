/*
 * Follows a trial application from a member to the manager. As user 3003, with location and
 * storage permissions granted, the member taps the trial button on a course page; the button must
 * hide and a success toast must appear. Then, after ManagerLogin.login(), the trial list must hold
 * one row per APPLY row of store 1. The row at the member's place in start order must show the
 * account's nickname and username and the lesson label.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A member (乐乐, not yet the store's student) applies for a trial; the manager's 试课申请 lists it, soonest first. */
@RunWith(RobolectricTestRunner.class)
public class ShiKeShenQingActiivtyTest {

    @Test
    public void memberTrialApplicationReachesTheManager() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "3003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The course page uses the intent from PeopleCourseDetails3AcitivityTest.courseIntent, so
        // both tests open the same course.
        PeopleCourseDetails3Acitivity course = Robolectric.buildActivity(PeopleCourseDetails3Acitivity.class,
                PeopleCourseDetails3AcitivityTest.courseIntent()).setup().get();
        course.findViewById(R.id.tv_sk).performClick();
        // The button goes GONE once the application is accepted, so its visibility marks the end
        // of the request.
        Replacement.await(() -> course.findViewById(R.id.tv_sk).getVisibility() == View.GONE);
        assertEquals("试课申请成功", ShadowToast.getTextOfLatestToast());

        ManagerLogin.login();
        ShiKeShenQingActiivty activity = Robolectric.buildActivity(ShiKeShenQingActiivty.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_liebiao);
        Object applied = server.store.row("SELECT COUNT(*) AS n FROM student_try_course WHERE storeId = 1 AND status = 'APPLY'").get("n");
        Replacement.await(() -> list.getAdapter().getItemCount() == ((Number) applied).intValue());
        // 按上课时间排：乐乐申请的是第 1 节课（今天 19:00）
        Object before = server.store.row("SELECT COUNT(*) AS n FROM student_try_course t"
                + " JOIN course_schedule k ON k.scheduleId = t.scheduleId JOIN course_schedule w ON w.scheduleId = 1"
                + " WHERE t.storeId = 1 AND t.status = 'APPLY' AND (k.startDate < w.startDate"
                + " OR k.startDate = w.startDate AND k.startTime < w.startTime)").get("n");
        // The member's row index is the number of APPLY trials whose lesson starts earlier, by
        // date and then by time. For example, two earlier trials put the member at row 2.
        View row = Rows.row(list, ((Number) before).intValue());
        // 乐乐不是学员：列出的是她的账号（其他测试可能改过昵称）
        java.util.Map<String, Object> member = server.store.row("SELECT nickname, username FROM app_user WHERE userId = 3003");
        assertEquals(member.get("nickname"), Rows.text(row, R.id.tv_name));
        // tv_phone shows the account's username.
        assertEquals(member.get("username"), Rows.text(row, R.id.tv_phone));
        assertEquals("第3节 爵士舞入门班", Rows.text(row, R.id.tv_kejie));
    }
}
