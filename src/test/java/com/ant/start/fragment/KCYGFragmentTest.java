/*
 * Works the preview tab of a teacher's class details screen, which is opened through the Teacher
 * helpers. previewsTab turns the pager to page 1, finds the KCYGFragment and waits until it lists
 * its one preview. The first test reads that row, then opens the post form and checks that it is
 * prefilled from the class. The second opens the replace form, breaks the upload by overwriting
 * the static OSS key secret, submits, and checks in the store that imgUrl did not change; finally
 * restores the secret.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.Gallery;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.activity.PostVideoActivity;
import com.ant.start.activity.TeacherCourseDetails2Acitivity;
import com.ant.start.activity.UpdatePostVideoActivity;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.Config;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The class's preview videos (课程预告), the post form filled from the class, and replacing one. */
@RunWith(RobolectricTestRunner.class)
public class KCYGFragmentTest {

    /** The class's tab 课程预告, once its one preview is listed. */
    private static KCYGFragment previewsTab(TeacherCourseDetails2Acitivity course) throws InterruptedException {
        ((ViewPager) course.findViewById(R.id.vp_2)).setCurrentItem(1);
        // get() throws if no KCYGFragment is attached, so a missing tab fails here rather than
        // with a null view.
        KCYGFragment tab = (KCYGFragment) course.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KCYGFragment).findFirst().get();
        RecyclerView previews = tab.getView().findViewById(R.id.rv_all);
        // The class must have exactly one preview; any other count keeps the wait from ever
        // matching.
        Replacement.await(() -> previews.getAdapter().getItemCount() == 1);
        return tab;
    }

    @Test
    public void listsPreviewsAndOpensPostFormForTheClass() throws Exception {
        // Teacher.openTodaysClass gives the Intent that opens today's class from the teacher's
        // timetable.
        TeacherCourseDetails2Acitivity course = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class,
                Teacher.openTodaysClass(Teacher.timetable())).setup().get();
        KCYGFragment tab = previewsTab(course);
        RecyclerView previews = tab.getView().findViewById(R.id.rv_all);
        assertEquals("第3节", ((TextView) Rows.row(previews, 0).findViewById(R.id.tv_name)).getText().toString());

        tab.getView().findViewById(R.id.tv_add).performClick();
        PostVideoActivity post = Robolectric.buildActivity(PostVideoActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        TextView title = post.findViewById(R.id.et_title);
        // The form fills its title only after a request returns, so the test waits for any text
        // before comparing.
        Replacement.await(() -> title.getText().length() > 0);
        assertEquals("第3节预告：爵士律动组合", title.getText().toString());
        // tv_more_2 on the form shows the class name.
        assertEquals("周六上午班", ((TextView) post.findViewById(R.id.tv_more_2)).getText().toString());
    }

    /** 替换 a preview whose new cover does not upload: submit keeps the cover on record. */
    @Test
    public void replacementWhoseCoverFailsKeepsTheOldCover() throws Exception {
        // The server is kept so the video table can be read before and after the replacement.
        ApiServer server = Replacement.start();
        // Storage permissions are needed for the form's media picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TeacherCourseDetails2Acitivity course = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class,
                Teacher.openTodaysClass(Teacher.timetable())).setup().get();
        KCYGFragment tab = previewsTab(course);
        RecyclerView previews = tab.getView().findViewById(R.id.rv_all);
        Rows.row(previews, 0).findViewById(R.id.iv_th).performClick();
        Intent replace = shadowOf(course).getNextStartedActivity();
        // The extra is a string, so it is parsed to an int for the query parameter.
        Map<String, Object> before = server.store.row("SELECT imgUrl FROM video WHERE videoId = ?",
                Integer.parseInt(replace.getStringExtra("videoLessonId")));

        // Config's field is static and read by later tests, so its value is saved here for the
        // finally block.
        String secret = Config.OSS_ACCESS_KEY_SECRET;
        // Gallery.ossSettings prepares uploads against the local server first; only after that is
        // the secret overwritten, so the upload is refused.
        Gallery.ossSettings(server);
        Config.OSS_ACCESS_KEY_SECRET = "not the issued secret";
        try {
            UpdatePostVideoActivity update = Robolectric.buildActivity(UpdatePostVideoActivity.class, replace).setup().get();
            RecyclerView grid = update.findViewById(R.id.recycler);
            // Deleting the current cover from the grid leaves slot 0 open for the new pick.
            Rows.row(grid, 0).findViewById(R.id.iv_del).performClick();
            Gallery.pickVideo(update, Rows.row(grid, 0).findViewById(R.id.fiv), "preview");
            // This toast shows the upload was tried and refused before the form is submitted.
            Replacement.await(() -> "上传视频失败！".equals(ShadowToast.getTextOfLatestToast()));
            update.findViewById(R.id.rl_querenduihuan).performClick();
            Replacement.await(update::isFinishing);
            // Submitting after a failed upload must keep the stored cover: the imgUrl read now
            // equals the one read before.
            assertEquals(before.get("imgUrl"), server.store.row("SELECT imgUrl FROM video WHERE videoId = ?",
                    Integer.parseInt(replace.getStringExtra("videoLessonId"))).get("imgUrl"));
        } finally {
            Config.OSS_ACCESS_KEY_SECRET = secret;
        }
    }
}
