/*
 * Runs one end-to-end homework flow on a shared local server. First a student with user id 1
 * submits a video from today's class record, with the thumbnail going to OSS and the video to VOD.
 * Then the teacher opens today's class, finds the submission on the 作业点评 tab and reviews it.
 * Finally the student reopens the same record and reads the review. openTodaysRecord is called
 * twice: once when the record's button reads "交作业" and again, after the review, when it reads
 * "查看".
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.Gallery;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.fragment.ClassRecordFragment;
import com.ant.start.fragment.ZYDPFragment;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.Config;
import com.ant.start.utils.ShareUtils;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * From today's class record I hand in a homework video (thumbnail to OSS, video to VOD);
 * the teacher finds it under 作业点评 and reviews it; I read the review.
 */
@RunWith(RobolectricTestRunner.class)
public class TiJiaoZY2ActivityTest {

    /** 我的课程 → 上课记录: taps the button of today's record, which reads `button`, and returns the screen it opens. */
    private static Intent openTodaysRecord(String button) throws Exception {
        // The record list is loaded for user 1, so the student must be set before
        // MyCourses2Activity is built.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        ActivityController<MyCourses2Activity> mine = Robolectric.buildActivity(MyCourses2Activity.class).setup();
        RecyclerView records = MyCourses2ActivityTest.list(mine.get(), ClassRecordFragment.class);
        Replacement.await(() -> records.getAdapter().getItemCount() > 0);
        // Only a row dated today whose button shows the expected label is tapped. Matching on the
        // label picks the record in the state the caller needs: before submission or after review.
        for (int i = 0; i < records.getAdapter().getItemCount(); i++) {
            View row = Rows.row(records, i);
            if (Rows.text(row, R.id.tv_time_year_moth).equals(LocalDate.now().toString()) && Rows.text(row, R.id.tv_chakan).equals(button)) {
                row.findViewById(R.id.tv_chakan).performClick();
            }
        }
        // The started intent is read before the screen is torn down. It carries what the caller
        // needs to build the next activity.
        Intent next = shadowOf(mine.get()).getNextStartedActivity();
        // The record screen is destroyed so the second call works on a freshly built one.
        mine.pause().stop().destroy();
        return next;
    }

    @Test
    public void homeworkIsReviewedAndReadBack() throws Exception {
        ApiServer server = Replacement.start();
        // Storage permissions are granted up front so the video pick below runs without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A stored login with user id 1 and empty roleTypes makes the submission act as the same
        // student as the record screen.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "login", "{\"userId\":\"1\",\"roleTypes\":\"\"}");
        // 登录时 getAliyun 给出的上传设置
        Gallery.ossSettings(server);

        // The intent from today's record carries the class, so the header shows its course name
        // and lesson number once loaded.
        TiJiaoZY2Activity activity = Robolectric.buildActivity(TiJiaoZY2Activity.class, openTodaysRecord("交作业")).setup().get();
        TextView tv_more_1 = activity.findViewById(R.id.tv_more_1);
        Replacement.await(() -> "爵士舞入门班".equals(tv_more_1.getText().toString()));
        assertEquals("第3节", ((TextView) activity.findViewById(R.id.tv_more_4)).getText().toString());

        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Picks a video into the first grid cell. The upload is asynchronous and is confirmed by
        // the "视频上传成功" toast awaited next.
        Gallery.pickVideo(activity, grid.getChildAt(0).findViewById(R.id.fiv), "homework");
        Replacement.await(() -> "视频上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_title)).setText("律动组合第3节作业");
        // Submitting finishes the activity on success, which the await uses as the sign that the
        // homework row was written.
        activity.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(activity::isFinishing);
        Map<String, Object> work = server.store.row("SELECT imgUrl, videoUrl FROM homework WHERE title = '律动组合第3节作业'");
        // The stored video URL is the VOD host prefix plus the object name, so stripping the
        // prefix gives the key for vod_upload. Its recorded size must be 18 bytes.
        String object = ((String) work.get("videoUrl")).replace("http://vod.video-host.example/", "");
        assertEquals(18, ((Number) server.store.row("SELECT size FROM vod_upload WHERE object = ?", object).get("size")).intValue());
        // imgUrl starts with a slash; substring(1) turns it into the OSS object key that must
        // exist in oss_object.
        assertTrue(server.store.row("SELECT objectKey FROM oss_object WHERE objectKey = ?",
                ((String) work.get("imgUrl")).substring(1)) != null);

        // the teacher: today's class → 作业点评 (待点评) → my homework → review
        TeacherCourseDetails2Acitivity course = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class,
                Teacher.openTodaysClass(Teacher.timetable())).setup().get();
        ((ViewPager) course.findViewById(R.id.vp_2)).setCurrentItem(3);
        // The 作业点评 tab is located by fragment type after switching the pager to position 3, rather
        // than by its index in the fragment list.
        ZYDPFragment tab = (ZYDPFragment) course.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZYDPFragment).findFirst().get();
        // The pending list loads asynchronously; it is awaited non-empty before rows are scanned.
        RecyclerView pending = tab.getView().findViewById(R.id.rv_all);
        Replacement.await(() -> pending.getAdapter().getItemCount() > 0);
        // The teacher's row is found by title prefix, since tv_xq may hold more after the title;
        // its tv_search button opens the review screen.
        for (int i = 0; i < pending.getAdapter().getItemCount(); i++) {
            if (Rows.text(Rows.row(pending, i), R.id.tv_xq).startsWith("律动组合第3节作业")) {
                Rows.row(pending, i).findViewById(R.id.tv_search).performClick();
            }
        }
        // The review screen is built from the intent the course page just started.
        HomeWorkActivity review = Robolectric.buildActivity(HomeWorkActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
        TextView student = review.findViewById(R.id.tv_name_xq);
        Replacement.await(() -> student.getText().length() > 0);
        assertEquals("小舞", student.getText().toString());
        ((EditText) review.findViewById(R.id.et_content)).setText("律动到位，节奏再稳一些");
        review.findViewById(R.id.tv_dianping).performClick();
        // Sending the review finishes the activity; waiting for that keeps the student's check
        // from running before the review is stored.
        Replacement.await(review::isFinishing);

        // back to me: the record now opens the teacher's review
        SearchHomeWorkActivity mine = Robolectric.buildActivity(SearchHomeWorkActivity.class, openTodaysRecord("查看")).setup().get();
        // The student's record now opens SearchHomeWorkActivity, whose comment field fills
        // asynchronously with the teacher's review.
        TextView tv_pinglun = mine.findViewById(R.id.tv_pinglun);
        Replacement.await(() -> tv_pinglun.getText().length() > 0);
        assertEquals("律动到位，节奏再稳一些", tv_pinglun.getText().toString());
        assertEquals("王店长", Rows.text(mine, R.id.tv_teacher_name));
    }
}
