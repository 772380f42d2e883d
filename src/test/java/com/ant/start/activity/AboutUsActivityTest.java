/*
 * Checks that the about screen shows, field by field, the introduction, phone and address kept in
 * the replacement's about_us table. The screen is built against the running replacement. The test
 * waits until the address text is filled, then reads the row back and compares it.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "about us" shows the text the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        // Only a userId is put in the prefs before the screen is built; no login JSON is written.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Test
    public void showsIntroductionPhoneAndAddress() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Waits up to 10 s for a non-empty address. The other two fields are compared only after
        // that, so they are expected to be filled by the same answer.
        Replacement.await(() -> text(about, R.id.tv_address).length() > 0);

        // assertEquals compares the stored column objects with the shown strings, so a null column
        // fails even if the view is empty.
        Map<String, Object> row = server.store.row("SELECT appIntroduce, companyPhone, companyAddress FROM about_us");
        assertEquals(row.get("appIntroduce"), text(about, R.id.tv_jianjie1));
        assertEquals(row.get("companyPhone"), text(about, R.id.tv_company));
        assertEquals(row.get("companyAddress"), text(about, R.id.tv_address));
    }
}
