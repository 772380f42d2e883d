/*
 * Robolectric tests of the store tab of HomeActivity, run against the local ApiServer that
 * Replacement.start() brings up. Each test builds the home screen through HomeTabs, switches to
 * the store tab, takes the first row of the rl_store list, and checks either what the row shows or
 * which activity a tap starts. Two tests write a latitude and longitude through ShareUtils before
 * the screen is built, and the 0.1km distance they expect is measured from that position. No
 * userId is stored in any test, so each one runs as a visitor.
 */
package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.activity.HomeActivity;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.MainPlayerViewActivity;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store tab lists stores nearest first, with or without a photo; a visitor's banner tap plays in the plain player. */
@RunWith(RobolectricTestRunner.class)
public class Store2FragmentTest {

    /**
     * Clicks the rl_3 tab view before asking HomeTabs for the Store2Fragment, so the fragment is
     * looked up only after the tab switch.
     */
    private Store2Fragment storeTab(HomeActivity home) {
        home.findViewById(R.id.rl_3).performClick();
        return HomeTabs.find(home, Store2Fragment.class);
    }

    @Test
    public void visitorSeesNearestStoreFirstAndMustLogInToOpenIt() throws Exception {
        Replacement.start();
        // 上次定位在滨江
        ShareUtils.putAddressString(RuntimeEnvironment.getApplication(), "latitude", "30.2090");
        ShareUtils.putAddressString(RuntimeEnvironment.getApplication(), "longitude", "120.2100");
        // Both coordinates are written before the home screen is built, so the list it loads can
        // use them.
        HomeActivity home = HomeTabs.home();
        Store2Fragment stores = storeTab(home);
        // The expected first row is the store nearest the stored position, shown with a distance
        // of 0.1km.
        View row = HomeTabs.row(stores.getView().findViewById(R.id.rl_store), 0);
        assertEquals("星光舞蹈(滨江店)", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0.1km", ((TextView) row.findViewById(R.id.tv_how_much_go)).getText().toString());

        // A visitor's tap on a store row starts LoginActivity rather than a store page.
        row.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoreWithoutAPhotoIsListed() throws Exception {
        ApiServer server = Replacement.start();
        // Store 2's photo URL is saved first so the finally block can restore it and later tests
        // see the original row.
        Object photo = server.store.row("SELECT imgUrl FROM store WHERE storeId = 2").get("imgUrl");
        // With imgUrl NULL, the row must still bind and show the store's name.
        server.store.update("UPDATE store SET imgUrl = NULL WHERE storeId = 2");
        try {
            ShareUtils.putAddressString(RuntimeEnvironment.getApplication(), "latitude", "30.2090");
            ShareUtils.putAddressString(RuntimeEnvironment.getApplication(), "longitude", "120.2100");
            View row = HomeTabs.row(storeTab(HomeTabs.home()).getView().findViewById(R.id.rl_store), 0);
            assertEquals("星光舞蹈(滨江店)", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        } finally {
            // This runs even when an assertion fails, and the saved value is passed as a bound
            // parameter so it is written back exactly as it was read.
            server.store.update("UPDATE store SET imgUrl = ? WHERE storeId = 2", photo);
        }
    }

    @Test
    public void visitorBannerVideoPlaysInPlainPlayer() throws Exception {
        Replacement.start();
        HomeActivity home = HomeTabs.home();
        Store2Fragment stores = storeTab(home);
        // Waits for the first row so the page has loaded before the banner is clicked; the
        // returned row is not used.
        HomeTabs.row(stores.getView().findViewById(R.id.rl_store), 0);

        stores.getView().findViewById(R.id.banner_image).performClick();
        // The player is started asynchronously, so the test polls until an activity is queued
        // before taking it.
        Replacement.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(MainPlayerViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://vod.antstart.cn/teach/2.mp4", play.getStringExtra("url"));

        // Replays the Intent into a real MainPlayerViewActivity to check the title that the player
        // view shows for the banner's video.
        MainPlayerViewActivity player = Robolectric.buildActivity(MainPlayerViewActivity.class, play).setup().get();
        View video = player.findViewById(R.id.video_player);
        assertEquals("中国舞身韵组合", ((com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) video).getTitleTextView().getText().toString());
    }
}
