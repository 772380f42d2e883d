package com.ant.start.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.UpdateAppUtilsKotlin;
import com.ant.start.view.weiget.EnterInvitationCodeDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings: check for a new version and install it, clear the cache (the invitation code
 * is a no-op by design), log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAcivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @After
    public void tearDown() throws Exception {
        server.store.update("DELETE FROM app_version WHERE id = 1000");
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        byte[] apk = "PK\u0003\u0004 新版本安装包".getBytes("UTF-8");
        server.store.update("INSERT INTO app_version(id, versionName, upgrade, downloadUrl, apk) VALUES (1000, '1.1.0', 1, ?, ?)",
                server.baseUrl() + "download/1.1.0.apk", apk);
        SettingAcivity setting = Robolectric.buildActivity(SettingAcivity.class).setup().get();

        setting.findViewById(R.id.rl_4).performClick();
        Replacement.await(() -> UpdateAppUtilsKotlin.Companion.getDialog() != null
                && UpdateAppUtilsKotlin.Companion.getDialog().isShowing());
        TextView submit = UpdateAppUtilsKotlin.Companion.getDialog().getSubmitTv();
        submit.performClick();
        Replacement.await(() -> submit.getText().toString().equals("安装"));
        File file = new File(setting.getFilesDir(), "Download/1.1.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        submit.performClick();
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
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

    @Test
    public void logOutLeavesOnlyTheLoginScreen() throws Exception {
        HistoryVidewBeanDao history = new HistoryVidewBeanDao();
        history.setVideoName("周末街舞随拍");
        history.save();
        WatchHistoryActivity opened = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        SettingAcivity setting = Robolectric.buildActivity(SettingAcivity.class).setup().get();

        setting.findViewById(R.id.tv_tuichu).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("", ShareUtils.getString(setting, "userId", ""));
        assertEquals(0, LitePal.order("id desc").find(HistoryVidewBeanDao.class).size());
        assertTrue(setting.isFinishing() && opened.isFinishing());
        assertFalse(login.isFinishing());
    }
}
