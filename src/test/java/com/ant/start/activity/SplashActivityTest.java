/*
 * Starts the splash screen under Robolectric and lets the main looper run one simulated second
 * before checking where it went. With no stored user, an agreement dialog shows. Accepting starts
 * the home screen and finishes the splash, while declining finishes the splash with nothing
 * started. A stored userId skips the dialog and starts home directly. The accepting test also
 * matches the first teaching video row against the server's store.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start the app, accept the agreement on the first run, land on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        // Storage and location permissions are granted before any splash is built, so setup runs
        // with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by one simulated second, so work the splash posted with a delay
        // of up to one second has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void newUserAcceptsAgreementAndSeesHomeTabFromServer() throws Exception {
        SplashActivity splash = startSplash();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.dialog_submit_btn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Back from Home does not return to the splash screen
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_teacher);
        Replacement.await(() -> list.getAdapter().getItemCount() > 0);
        // Drains the main looper so the list rows are laid out before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The name of the lowest videoId must be the start of the first row's name text.
        String first = (String) server.store.row("SELECT name FROM teaching_video ORDER BY videoId").get("name");
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertTrue(name.getText().toString().startsWith(first));
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loggedInUserGoesStraightHome() {
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        SplashActivity splash = startSplash();

        // No dialog may exist at all, not merely a hidden one, because a stored user skips the
        // agreement.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
