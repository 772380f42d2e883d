package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ant.start.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From Settings, open the user agreement and the privacy policy (bundled pages). */
@RunWith(RobolectricTestRunner.class)
public class WebViewZCActivityTest {

    /**
     * Taps the given Settings row and builds the web page from the intent that tap started.
     */
    private WebViewZCActivity open(SettingAcivity setting, int row) {
        setting.findViewById(row).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewZCActivity.class, next).setup().get();
    }

    /**
     * The page's title, the WebView's last loaded URL and the asset's own content must all agree
     * on the same document.
     */
    private void assertShows(WebViewZCActivity page, String title, String asset) throws Exception {
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/" + asset, url);
        // The asset is read as UTF-8 and must contain the title; the stream closes when the block
        // ends.
        try (InputStream in = page.getAssets().open(asset)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
        }
    }

    @Test
    public void settingsOpenAgreementAndPrivacyPolicy() throws Exception {
        SettingAcivity setting = Robolectric.buildActivity(SettingAcivity.class).setup().get();
        assertShows(open(setting, R.id.tv_xieyi), "用户协议", "user-agreement.html");
        assertShows(open(setting, R.id.tv_yszc), "隐私政策", "privacy.html");
    }
}
