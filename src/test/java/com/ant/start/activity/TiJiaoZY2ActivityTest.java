package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.Config;
import com.ant.start.utils.ShareUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** M24: hand in a homework video for an attended class: thumbnail to OSS, video to VOD, then submit. */
@RunWith(RobolectricTestRunner.class)
public class TiJiaoZY2ActivityTest {

    @Test
    public void uploadsAndSubmitsHomework() throws Exception {
        ApiServer server = Replacement.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "login", "{\"userId\":\"1\",\"roleTypes\":\"\"}");
        // 登录时 getAliyun 给出的上传设置
        Map<String, Object> oss = server.store.row("SELECT bucket, accessKeyId, accessSecret FROM oss_setting");
        Config.BUCKET_NAME = (String) oss.get("bucket");
        Config.OSS_ACCESS_KEY_ID = (String) oss.get("accessKeyId");
        Config.OSS_ACCESS_KEY_SECRET = (String) oss.get("accessSecret");
        Config.OSS_ENDPOINT = "https://" + server.oss.endPoint();
        Object signInId = server.store.row("SELECT signInId FROM class_record r WHERE userId = 1"
                + " AND NOT EXISTS(SELECT 1 FROM homework h WHERE h.signInId = r.signInId)").get("signInId");

        TiJiaoZY2Activity activity = Robolectric.buildActivity(TiJiaoZY2Activity.class,
                new Intent().putExtra("signInId", signInId + "")).setup().get();
        TextView tv_more_2 = activity.findViewById(R.id.tv_more_2);
        Replacement.await(() -> "爵士舞入门班".equals(tv_more_2.getText().toString()));
        assertEquals("第4节", ((TextView) activity.findViewById(R.id.tv_more_4)).getText().toString());

        File video = new File(Environment.getExternalStorageDirectory(), "homework.mp4");
        Files.write(video.toPath(), "mp4 homework bytes".getBytes());
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        RecyclerView grid = activity.findViewById(R.id.recycler);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        media.setMimeType("video/mp4");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Replacement.await(() -> "视频上传成功".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.et_title)).setText("基础律动第4节作业");
        activity.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(activity::isFinishing);
        Map<String, Object> work = server.store.row("SELECT title, imgUrl, videoUrl FROM homework WHERE signInId = ?", signInId);
        assertEquals("基础律动第4节作业", work.get("title"));
        String object = ((String) work.get("videoUrl")).replace("http://vod.video-host.example/", "");
        assertEquals(18, ((Number) server.store.row("SELECT size FROM vod_upload WHERE object = ?", object).get("size")).intValue());
        assertTrue(server.store.row("SELECT objectKey FROM oss_object WHERE objectKey = ?",
                ((String) work.get("imgUrl")).substring(1)) != null);
    }
}
