/*
 * Publishes a video end to end in Robolectric. User 1 opens the upload form from HomeActivity's
 * popup, and the test restores the upload settings the app reads at start. It then picks store,
 * category and course through dialogs and adds a video. Finally it checks the stored video row
 * against the vod_upload and oss_object tables. pick holds the shared dialog steps. The storeList
 * wait must come first, because a store picker opened earlier stays empty.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.Gallery;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.Config;
import com.ant.start.utils.ShareUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publish a video from the "+" popup: store, category, course, cover to OSS, video to VOD. */
@RunWith(RobolectricTestRunner.class)
public class EditContent2ActivityTest {

    /** Opens the picker dialog with the click on row, waits for its list and picks item index. */
    private static void pick(Activity screen, int row, int index) throws Exception {
        screen.findViewById(row).performClick();
        RecyclerView list = Rows.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose);
        // getChildAt needs the row laid out, so the wait is for more than index children, not just
        // for adapter items.
        Replacement.await(() -> list.getChildCount() > index);
        list.getChildAt(index).performClick();
        // Idling the main looper runs what the click posts, so the chosen text is on the form when
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishesUploadedVideoWithStoreCategoryAndCourse() throws Exception {
        ApiServer server = Replacement.start();
        // Granted before the form is built, so its permission requests do not stop the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "login", "{\"userId\":\"1\",\"roleTypes\":\"\"}");
        // 登录时 getAliyun 存下的上传设置；重启后 Config 为空，由应用启动时读回
        Map<String, Object> oss = server.store.row("SELECT bucket, accessKeyId, accessSecret FROM oss_setting");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "BUCKET_NAME", (String) oss.get("bucket"));
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "OSS_ACCESS_KEY_ID", (String) oss.get("accessKeyId"));
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "OSS_ACCESS_KEY_SECRET", (String) oss.get("accessSecret"));
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "OSS_ENDPOINT", "https://" + server.oss.endPoint());
        // The Config fields are cleared and the application's onCreate is run again, so the upload
        // settings can only come from the preferences just written.
        Config.BUCKET_NAME = Config.OSS_ACCESS_KEY_ID = Config.OSS_ACCESS_KEY_SECRET = Config.OSS_ENDPOINT = "";
        RuntimeEnvironment.getApplication().onCreate();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_2).performClick();
        // rl_2 opens a popup, and its rl_updown row starts the upload form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_updown).performClick();
        EditContent2Activity edit = Robolectric.buildActivity(EditContent2Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // the store picker shows the list loaded at start; opened before that answer it stays empty
        Field stores = EditContent2Activity.class.getDeclaredField("storeList");
        stores.setAccessible(true);
        Replacement.await(() -> {
            try {
                return !((List<?>) stores.get(edit)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });

        pick(edit, R.id.rl_mendian, 0);
        assertEquals("星光舞蹈(万达店)", text(edit, R.id.tv_more_2));
        pick(edit, R.id.rl_leixing, 1);
        assertEquals("街舞", text(edit, R.id.tv_more_1));
        pick(edit, R.id.rl_class_name, 0);
        assertEquals("街舞少儿班", text(edit, R.id.tv_more_4));

        RecyclerView grid = edit.findViewById(R.id.recycler);
        // The video named breaking goes into the first grid slot, and the upload is awaited
        // through its 视频上传成功 toast.
        Gallery.pickVideo(edit, grid.getChildAt(0).findViewById(R.id.fiv), "breaking");
        Replacement.await(() -> "视频上传成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) edit.findViewById(R.id.et_title)).setText("街舞地板动作练习");
        edit.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(edit::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> published = server.store.row("SELECT storeId, categoryId, courseId, imgUrl, videoUrl"
                + " FROM video WHERE name = '街舞地板动作练习' AND userId = 1");
        // Picking index 0, 1 and 0 must store storeId 1, categoryId 2 and courseId 3.
        assertEquals(1, published.get("storeId"));
        assertEquals(2, published.get("categoryId"));
        assertEquals(3, published.get("courseId"));
        // videoUrl carries a scheme and a host. Removing them leaves the object key the vod_upload
        // row is stored under.
        String object = ((String) published.get("videoUrl")).replaceFirst("^https?://[^/]+/", "");
        assertEquals(18, ((Number) server.store.row("SELECT size FROM vod_upload WHERE object = ?", object).get("size")).intValue());
        // imgUrl starts with a slash, so substring(1) gives the cover's object key in oss_object.
        assertTrue(server.store.row("SELECT objectKey FROM oss_object WHERE objectKey = ?",
                ((String) published.get("imgUrl")).substring(1)) != null);
    }
}
