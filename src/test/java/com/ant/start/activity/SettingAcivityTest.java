package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.EnterInvitationCodeDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** M35: clear the cache; the invitation code dialog only closes (no-op by design). */
@RunWith(RobolectricTestRunner.class)
public class SettingAcivityTest {

    @Before
    public void setUp() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Test
    public void clearCacheEmptiesItAndInvitationDialogCloses() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video/cover.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingAcivity settings = Robolectric.buildActivity(SettingAcivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cash);
        assertTrue(size.getText().toString().endsWith("KB"));

        settings.findViewById(R.id.rl_5).performClick();
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());

        settings.findViewById(R.id.rl_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EnterInvitationCodeDialog && dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.update_name_edit)).setText("AB12 #x");
        assertEquals("5/8", ((TextView) dialog.findViewById(R.id.tv_much)).getText().toString());
        dialog.findViewById(R.id.dialog_submit_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
