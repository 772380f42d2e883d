/*
 * Checks CastScreenActivity's title, and that a device search started from tv_right leaves the
 * rv_hot list empty when no TV is found. No API server is started for this test.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Cast a video to a TV. The cast SDK is a device stand-in whose search finds no TV. */
@RunWith(RobolectricTestRunner.class)
public class CastScreenActivityTest {

    @Test
    public void searchingFindsNoTvAndListsNothing() {
        CastScreenActivity activity = Robolectric.buildActivity(CastScreenActivity.class).setup().get();
        assertEquals("投屏", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());

        activity.findViewById(R.id.tv_right).performClick();
        // Idling the main looper delivers any posted search results before the item count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_hot)).getAdapter().getItemCount());
    }
}
