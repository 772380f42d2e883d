/*
 * Checks that NotificationActivity shows the notification string resource as its title and that
 * tapping rl_back finishes it, with no server started.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ant.start.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The static notification screen shows its title and closes with back. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void showsTitleAndGoesBack() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(activity.getString(R.string.notification),
                ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());

        activity.findViewById(R.id.rl_back).performClick();
        // isFinishing is true straight after the click, so the back button finishes the screen
        // without waiting.
        assertTrue(activity.isFinishing());
    }
}
