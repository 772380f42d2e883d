package com.ant.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.ant.start.server.ApiServer;
import com.ant.start.utils.Config;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Test helpers of the upload screens: the OSS settings a login leaves, and a picture or video picked in the gallery. */
public class Gallery {

    /** The upload settings that getAliyun hands out at login (LoginPresenter puts them in Config). */
    public static void ossSettings(ApiServer server) throws Exception {
        Map<String, Object> oss = server.store.row("SELECT bucket, accessKeyId, accessSecret FROM oss_setting");
        Config.BUCKET_NAME = (String) oss.get("bucket");
        Config.OSS_ACCESS_KEY_ID = (String) oss.get("accessKeyId");
        Config.OSS_ACCESS_KEY_SECRET = (String) oss.get("accessSecret");
        Config.OSS_ENDPOINT = "https://" + server.oss.endPoint();
    }

    /**
     * Taps the view that opens the picker, hands one picture back as the gallery does (the picker's
     * result intent) and waits until the screen's upload is done (its progress dialog closes).
     */
    public static void pick(Activity screen, int viewId) throws Exception {
        pick(screen, screen.findViewById(viewId));
    }

    /** As pick(screen, viewId), for a picker opened by a view of a list (a grid's add button). */
    public static void pick(Activity screen, View opener) throws Exception {
        // the picker ignores a second opening within 800 ms (of the wall clock)
        Thread.sleep(800);
        opener.performClick();
        File picture = File.createTempFile("picked", ".jpg");
        Files.write(picture.toPath(), "jpeg bytes of a photo".getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/jpeg");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Replacement.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Taps the view that opens the video picker and hands back, as the gallery does, the video
     * name.mp4 (bytes "mp4 name bytes", with one frame for its cover).
     */
    public static void pickVideo(Activity screen, View opener, String name) throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), name + ".mp4");
        Files.write(video.toPath(), ("mp4 " + name + " bytes").getBytes());
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        opener.performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        media.setMimeType("video/mp4");
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
