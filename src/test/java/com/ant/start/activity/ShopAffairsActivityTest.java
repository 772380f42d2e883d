/*
 * Checks the store hub for each role. A front-desk account must see its role label and none of the
 * role tiles, choosers, search or add controls. A manager must reach the intention report in a web
 * screen. That page, fetched from the server, must show this month's count of intention students
 * for store 1.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.ant.start.ConsultantLogin;
import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older store hub shows each role its own tiles; its web reports are the store's figures. */
@RunWith(RobolectricTestRunner.class)
public class ShopAffairsActivityTest {

    @Test
    public void frontDeskSeesNoRoleTiles() throws Exception {
        Replacement.start();
        ConsultantLogin.staff("6004", "周前台", "FRONT");
        ShopAffairsActivity screen = Robolectric.buildActivity(ShopAffairsActivity.class).setup().get();
        // Waiting for the role label makes the visibility checks run after the profile has been
        // applied.
        Replacement.await(() -> Rows.text(screen, R.id.tv_shenfen).equals("前台"));

        for (int id : new int[]{R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.iv_choose_1, R.id.iv_choose_2,
                R.id.iv_choose_3, R.id.iv_search, R.id.iv_add}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void managerOpensTheIntentionReport() throws Exception {
        ApiServer server = Replacement.start();
        ManagerLogin.login();
        ShopAffairsActivity screen = Robolectric.buildActivity(ShopAffairsActivity.class).setup().get();
        Replacement.await(() -> Rows.text(screen, R.id.tv_name).equals("王店长"));
        screen.findViewById(R.id.iv_choose_3).performClick();
        // The started intent is turned into the web screen by hand.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "report/intention/1", url);
        // The shadow WebView only records the URL, so the page is read over HTTP straight from the
        // server.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Counts intention students by comparing yyyy-MM strings: a join earlier this month
        // counts, a join last month does not.
        Object joined = server.store.row("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'intention'"
                + " AND FORMATDATETIME(joinDate, 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM')").get("n");
        assertTrue(page, page.contains("本月意向学员：" + joined));
    }
}
