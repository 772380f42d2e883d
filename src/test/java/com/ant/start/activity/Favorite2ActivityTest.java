package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M20: my favourites, newest first; a teaching video opens the teaching player. */
@RunWith(RobolectricTestRunner.class)
public class Favorite2ActivityTest {

    @Test
    public void showsMyFavouritesAndOpensOne() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        Favorite2Activity activity = Robolectric.buildActivity(Favorite2Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_my);
        int count = server.store.rows("SELECT id FROM user_favorite WHERE userId = 1").size();
        Replacement.await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);

        String newest = (String) server.store.row("SELECT t.name FROM user_favorite f JOIN teaching_video t"
                + " ON t.videoId = f.videoId WHERE f.userId = 1 ORDER BY f.id DESC").get("name");
        assertEquals(newest, ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerTeacherActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(newest, player.getStringExtra("name"));
    }
}
