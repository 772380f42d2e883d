package com.ant.start.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.UpdateAppUtilsKotlin;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A3: Settings 检查更新 finds a newer version on the server, downloads its apk and installs it. */
@RunWith(RobolectricTestRunner.class)
public class SettingAcivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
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
}
