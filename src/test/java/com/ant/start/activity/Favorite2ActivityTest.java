/*
 * Checks that favouriting a teaching video in VideoPlayerTeacherActivity puts it at the top of
 * Favorite2Activity's list, and that unfavouriting it removes it again. The video is reopened for
 * the second tap from the list itself. tapFavourite and favourites each build a fresh activity and
 * poll with Replacement.await until the asynchronous data has arrived, so every assertion reads
 * settled views. The row count taken on the first visit is the baseline for the second.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A teaching video favourited in its player leads 我的收藏; unfavourited there, it leaves it. */
@RunWith(RobolectricTestRunner.class)
public class Favorite2ActivityTest {

    /** Waits for the player's details, taps 收藏 and waits for the icon the answer sets. */
    private static void tapFavourite(Intent intent, int icon) throws Exception {
        VideoPlayerTeacherActivity player = Robolectric.buildActivity(VideoPlayerTeacherActivity.class, intent).setup().get();
        // The click is made only after the teacher's name is filled, which means the video details
        // have been shown.
        Replacement.await(() -> text(player, R.id.tv_people_name).length() > 0);
        player.findViewById(R.id.iv_is_attention).performClick();
        // The check reads which resource the icon's background was created from, not any view
        // state. The caller expects isaddpeople after favouriting and noaddpeople after
        // unfavouriting.
        Replacement.await(() -> shadowOf(player.findViewById(R.id.iv_is_attention).getBackground()).getCreatedFromResId() == icon);
    }

    private static Favorite2Activity favourites() throws Exception {
        Favorite2Activity mine = Robolectric.buildActivity(Favorite2Activity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_my);
        // The wait needs at least one row, so an empty favourites list never satisfies it.
        Replacement.await(() -> list.getAdapter().getItemCount() > 0);
        return mine;
    }

    @Test
    public void favouriteFromPlayerIsListedUntilUnfavourited() throws Exception {
        Replacement.start();
        // userId 1 in shared preferences makes member 1 the user for both the player and the list
        // screen.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // Registers the video URL with ShadowMediaPlayer, with a 60000 ms duration and no
        // preparation delay, so the player can prepare it under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://vod.antstart.cn/teach/2101.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        tapFavourite(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerTeacherActivity.class)
                .putExtra("name", "爵士舞wave分解教学").putExtra("videoLessonId", "2101"), R.mipmap.isaddpeople);

        Favorite2Activity mine = favourites();
        RecyclerView list = mine.findViewById(R.id.rv_my);
        // This count includes the video just favourited, so the final check expects exactly one
        // row fewer.
        int count = list.getAdapter().getItemCount();
        assertEquals("爵士舞wave分解教学", text(Rows.row(list, 0), R.id.tv_name));
        Rows.click(list, 0);
        // Clicking row 0 starts the player, and the captured intent is reused, so the unfavourite
        // acts on the video the list points to.
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(VideoPlayerTeacherActivity.class.getName(), open.getComponent().getClassName());
        tapFavourite(open, R.mipmap.noaddpeople);

        RecyclerView after = favourites().findViewById(R.id.rv_my);
        assertEquals(count - 1, after.getAdapter().getItemCount());
        // Row 0 no longer shows this title once the video has left the list.
        assertNotEquals("爵士舞wave分解教学", text(Rows.row(after, 0), R.id.tv_name));
    }
}
