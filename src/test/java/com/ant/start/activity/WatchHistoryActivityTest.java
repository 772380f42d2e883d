/*
 * Shows the device-side watch history, which is kept in LitePal rather than fetched from the
 * server. The test saves two history rows, one dated today and marked hot. It expects today's row
 * first, labelled "今天", and checks that tapping it opens the hot player with its id.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.bean.HistoryVidewBeanDao;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The watch history kept on the device, newest first; a hot video reopens in the hot player. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryActivityTest {

    /**
     * Saves one LitePal history row with the given id, name, time text and hot flag. Publisher
     * type and teacher name are fixed because the test does not look at them.
     */
    private static void watched(String id, String name, String time, boolean hot) {
        HistoryVidewBeanDao history = new HistoryVidewBeanDao();
        history.setVideoID(id);
        history.setVideoName(name);
        history.setTime(time);
        history.setHot(hot);
        history.setPublisherType("1");
        history.setTeacherName("林老师");
        history.save();
    }

    @Test
    public void showsHistoryNewestFirstAndReplays() throws Exception {
        // The server is started even though history comes from the device.
        Replacement.start();
        Calendar today = Calendar.getInstance();
        watched("1", "中国舞身韵组合", "2026.1.5", false);
        // Today's date is built as year.month.day without zero padding. Calendar months start at
        // 0, hence the +1, so the list can recognise it and show "今天".
        watched("2", "周末街舞随拍", today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DATE), true);

        WatchHistoryActivity activity = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        // Idling the main looper lets the list load and lay out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rl_history);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 0 is the newest entry, today's hot video, ahead of the older row.
        View newest = list.getChildAt(0);
        assertEquals("周末街舞随拍", ((TextView) newest.findViewById(R.id.cd_name)).getText().toString());
        assertEquals("今天", ((TextView) newest.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("2026.1.5", ((TextView) list.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());

        // A hot entry reopens in VideoPlayerHotActivity, with its id passed as videoLessonId.
        newest.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerHotActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("2", player.getStringExtra("videoLessonId"));
    }
}
