/*
 * Opens Message2Activity as member 1 and waits until two rows are laid out. It then checks the
 * first row's title, formatted date and store name, and that the second row's location view is
 * hidden.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My messages, newest first; a store notice names its store, a system message does not. */
@RunWith(RobolectricTestRunner.class)
public class Message2ActivityTest {

    @Test
    public void showsMyMessages() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        Message2Activity activity = Robolectric.buildActivity(Message2Activity.class).setup().get();
        RecyclerView rv_message = activity.findViewById(R.id.rv_message);
        // getChildCount counts laid-out views, not adapter items, so this wait also ensures the
        // getChildAt calls below find the rows.
        Replacement.await(() -> rv_message.getChildCount() == 2);

        View notice = rv_message.getChildAt(0);
        assertEquals("课程调整通知", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        // The date is checked in its displayed form, minutes without seconds.
        assertEquals("2026-12-10 09:30", ((TextView) notice.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("星光舞蹈(万达店)", ((TextView) notice.findViewById(R.id.tv_location)).getText().toString());
        // The hidden location is INVISIBLE rather than GONE, so it still takes up its space in the
        // row.
        assertEquals(View.INVISIBLE, rv_message.getChildAt(1).findViewById(R.id.tv_location).getVisibility());
    }
}
