/*
 * As member 1, likes video 6002 in VideoPlayerHotActivity. Then, as staff, opens
 * MovieContentActivity and waits for one row per distinct publisher of store 1's videos. Filtering
 * by name narrows the list to 李小雨, and her row's video, like and comment counts are checked, the
 * like count including the new like.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Staff;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's video content, per publisher, filtered by the search field; a member's like in the player counts there. */
@RunWith(RobolectricTestRunner.class)
public class MovieContentActivityTest {

    @Test
    public void memberLikeCountsInThePublishersRow() throws Exception {
        ApiServer server = Replacement.start();
        // 会员小舞在播放页给李小雨的视频点赞
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        VideoPlayerHotActivity player = Robolectric.buildActivity(VideoPlayerHotActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerHotActivity.class)
                        .putExtra("videoLessonId", "6002").putExtra("LessonId", "6002").putExtra("publisherType", "1")).setup().get();
        TextView likes = player.findViewById(R.id.tv_like_number);
        // Waiting for the publisher's name makes sure the video has loaded before the like is
        // tapped.
        Replacement.await(() -> "李小雨".equals(Rows.text(player, R.id.tv_people_name)));
        String before = likes.getText().toString();
        player.findViewById(R.id.rl_like).performClick();
        // A change in the displayed like count shows that the like has been recorded.
        Replacement.await(() -> !likes.getText().toString().equals(before));

        Staff.login();
        // The expected row count comes from the distinct video publishers of store 1, not from a
        // fixed number.
        int publishers = server.store.rows("SELECT DISTINCT userId FROM video WHERE storeId = 1").size();
        MovieContentActivity screen = Robolectric.buildActivity(MovieContentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_liebiao);
        Replacement.await(() -> list.getAdapter().getItemCount() == publishers);

        ((EditText) screen.findViewById(R.id.et_search)).setText("李小雨");
        // Typing into the search field alone filters the list down to her single row.
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("视频发布数：2", Rows.text(Rows.row(list, 0), R.id.tv_sp_number));
        // 种子里两条视频共 3 个赞、3 条已通过的评论
        assertEquals("点赞数：4", Rows.text(Rows.row(list, 0), R.id.tv_dz_number));
        assertEquals("评论数：3", Rows.text(Rows.row(list, 0), R.id.tv_pl_number));
    }
}
