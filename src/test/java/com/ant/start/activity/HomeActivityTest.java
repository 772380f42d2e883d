/*
 * Opens HomeActivity as member 1 with the listed runtime permissions granted and follows the "+"
 * button to the popup's 拍摄 entry. It checks that this starts a PictureSelector activity for a
 * result with request code SINGLE_VIDEO. A made-up mp4 result is then delivered back, and the home
 * screen must stay open.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.utils.ShareUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** "+" popup 拍摄 asks PictureSelector's camera for a video (the camera itself is a device). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void shootOpensVideoCameraAndTakesItsResult() throws Exception {
        Replacement.start();
        // The permissions are granted before the screen exists, so no permission prompt stands
        // between the tap and the camera request checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.rl_2).performClick();
        // The popup is reached through the application shadow's latest PopupWindow, because a
        // popup's content is not part of the activity's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_paishe).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(home.SINGLE_VIDEO, camera.requestCode);
        // Only the package prefix is checked, so any PictureSelector activity passes.
        assertTrue(camera.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        // The fake capture needs only a path and an mp4 mime type to count as a video result.
        LocalMedia shot = new LocalMedia();
        shot.setPath("/sdcard/DCIM/Camera/VID_0001.mp4");
        shot.setMimeType("video/mp4");
        // putIntentResult wraps the one-item list in the form PictureSelector returns results, so
        // the result handler receives it as a real capture.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(shot))));
        // Handling the video result must not finish the home screen.
        assertFalse(home.isFinishing());
    }
}
