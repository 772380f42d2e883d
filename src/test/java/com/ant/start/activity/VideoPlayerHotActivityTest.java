/*
 * Tests the hot-video player for a logged-in member against the local server, with a tall screen
 * qualifier. setUp starts the server, sets user 1 and registers 60-second media for both hot-video
 * URLs so the shadow player can prepare them. open() builds the player and waits for the publisher
 * name as the sign that details loaded. The tests then act on the screen, or check history, and
 * confirm each result both on screen and in the server's tables. Covered are likes, danmaku,
 * comments, comment likes, history, and deleting only one's own video. A second test seeds a
 * member video sharing a teaching video's id and keeps the two like counts separate, removing its
 * rows afterwards.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.ant.start.videoplayer.DanmakuVideoPlayer;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A member watches a hot video: danmaku, like, comment, comment like, history, delete own video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class VideoPlayerHotActivityTest {

    /**
     * Store of the server started in setUp, queried by likes() and the assertions.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // ShadowMediaPlayer needs media info for each data source it is asked to play; both hot
        // videos get a 60 000 ms duration.
        for (String url : new String[]{"https://vod.antstart.cn/hot/2001.mp4", "https://vod.antstart.cn/hot/2002.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /**
     * The publisher name is filled from the server, so a non-empty tv_people_name means the
     * video's details have arrived.
     */
    private VideoPlayerHotActivity open(Intent intent) throws Exception {
        VideoPlayerHotActivity player = Robolectric.buildActivity(VideoPlayerHotActivity.class, intent).setup().get();
        TextView people = player.findViewById(R.id.tv_people_name);
        Replacement.await(() -> people.getText().length() > 0);
        return player;
    }

    /**
     * Like count text of the first comment row on screen; it assumes at least one row is laid out.
     */
    private static String likeText(RecyclerView comments) {
        return ((TextView) comments.getChildAt(0).findViewById(R.id.tv_like)).getText().toString();
    }

    /**
     * Likes of video 2001 are video_follow rows with followType 1. COUNT(*) comes back as a Long
     * here, hence the cast.
     */
    private long likes() throws Exception {
        return (Long) server.store.row("SELECT COUNT(*) AS n FROM video_follow WHERE videoLessonId = 2001 AND followType = 1").get("n");
    }

    /**
     * Intent for the hot player with the same id as both videoLessonId and LessonId, and
     * publisherType "1".
     */
    private Intent video(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayerHotActivity.class)
                .putExtra("videoLessonId", id).putExtra("LessonId", id).putExtra("publisherType", "1");
    }

    @Test
    public void memberWatchesLikesCommentsAndSendsDanmaku() throws Exception {
        // Baseline taken before opening, so the shown count and the count after one like can be
        // compared with it.
        long likes = likes();
        VideoPlayerHotActivity player = open(video("2001"));
        assertEquals("舞者阿杰", ((TextView) player.findViewById(R.id.tv_people_name)).getText().toString());
        TextView tv_like_number = player.findViewById(R.id.tv_like_number);
        assertEquals(likes + "", tv_like_number.getText().toString());
        // Opening the video must save a LitePal history row for id 2001 carrying the video's name.
        List<HistoryVidewBeanDao> history = LitePal.where("videoID = ?", "2001").find(HistoryVidewBeanDao.class);
        assertEquals("街舞少儿班", history.get(0).getVideoName());

        // 播放进行中，弹幕层显示到时的那条
        DanmakuVideoPlayer video = player.findViewById(R.id.video_view);
        // Each poll advances the main looper by 200 ms so playback moves on and the danmaku due at
        // that time is shown.
        Replacement.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return video.getDanmakuView().getText().length() > 0;
        });
        // The shown danmaku must be a barrage row of video 2001, not text made up on the client.
        assertNotNull(server.store.row("SELECT id FROM barrage WHERE videoLessonId = 2001 AND content = ?",
                video.getDanmakuView().getText().toString()));

        player.findViewById(R.id.rl_like).performClick();
        // likes + 1 + "" adds first, because the long is on the left, so 4 likes must show "5".
        Replacement.await(() -> tv_like_number.getText().toString().equals(likes + 1 + ""));
        assertEquals(likes + 1, likes());

        ((EditText) player.findViewById(R.id.et_shuru)).setText("好燃");
        player.findViewById(R.id.iv_fas).performClick();
        Replacement.await(() -> "好燃".contentEquals(video.getDanmakuView().getText()));
        assertNotNull(server.store.row("SELECT id FROM barrage WHERE videoLessonId = 2001 AND userId = 1 AND content = ?", "好燃"));

        ((EditText) player.findViewById(R.id.et_comment)).setText("想学这个！");
        player.findViewById(R.id.iv_fas2).performClick();
        Replacement.await(() -> "评论成功，正在审核……".equals(ShadowToast.getTextOfLatestToast()));
        // A new comment is stored with status 0, matching the "under review" toast.
        assertEquals(0, server.store.row("SELECT status FROM video_comment WHERE userId = 1 AND content = ?", "想学这个！").get("status"));

        RecyclerView comments = player.findViewById(R.id.rl_pinglun);
        // Waits until two comment rows are laid out before reading the first row's like count.
        Replacement.await(() -> comments.getChildCount() == 2);
        String before = likeText(comments);
        comments.getChildAt(0).findViewById(R.id.iv_dianzan).performClick();
        Replacement.await(() -> !likeText(comments).equals(before));
        // A comment like raises the first row's count by exactly one and stores a
        // video_comment_like row for user 1.
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(likeText(comments)));
        assertNotNull(server.store.row("SELECT * FROM video_comment_like WHERE userId = 1"));
    }

    /** A member video with a teaching video's id: the teaching video's likes neither count for it nor stop a like of it. */
    @Test
    public void teachingVideoLikesAreNotTheMemberVideos() throws Exception {
        // 教学视频 1 的赞（2003 点过）；一条 id 也是 1 的会员视频
        String teachingLikes = "SELECT COUNT(*) AS n FROM video_follow WHERE videoLessonId = 1 AND category = '2' AND followType = 1";
        // Teaching likes of video 1 (category '2') are counted before the test so the count can be
        // checked unchanged at the end.
        int teaching = Replacement.count(teachingLikes);
        // A member video with videoId 1 shares its id with teaching video 1, so likes could be
        // mixed up if category were ignored.
        server.store.update("INSERT INTO video(videoId, userId, storeId, name, imgUrl, videoUrl)"
                + " VALUES (1, 2002, 2, '同号的会员视频', '', 'https://vod.antstart.cn/hot/2001.mp4')");
        // User 2003 already liked teaching video 1. The member video must still show 0 and still
        // accept this user's like.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2003");
        try {
            VideoPlayerHotActivity player = open(video("1"));
            TextView likes = player.findViewById(R.id.tv_like_number);
            assertEquals("0", likes.getText().toString());
            player.findViewById(R.id.rl_like).performClick();
            Replacement.await(() -> "1".equals(likes.getText().toString()));
            // The like went only to the member video, so the teaching-video count is unchanged.
            assertEquals(teaching, Replacement.count(teachingLikes));
        } finally {
            // Removes the member-video like and the seeded video so the shared server state does
            // not leak into other tests.
            server.store.update("DELETE FROM video_follow WHERE videoLessonId = 1 AND category = '1'");
            server.store.update("DELETE FROM video WHERE videoId = 1");
        }
    }

    @Test
    public void ownerDeletesOwnVideoButNotAnothers() throws Exception {
        // Video 2001 belongs to another user; deleting it must only toast and leave the player
        // open.
        VideoPlayerHotActivity other = open(video("2001").putExtra("ynUserId", "1"));
        ((DanmakuVideoPlayer) other.findViewById(R.id.video_view)).getDelte().performClick();
        Replacement.await(() -> "只能删除自己发布的视频".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!other.isFinishing());

        // Video 2002 is user 1's own, so delete finishes the player and removes its video row.
        VideoPlayerHotActivity mine = open(video("2002").putExtra("ynUserId", "1"));
        ((DanmakuVideoPlayer) mine.findViewById(R.id.video_view)).getDelte().performClick();
        Replacement.await(mine::isFinishing);
        assertEquals("视频删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.row("SELECT videoId FROM video WHERE videoId = 2002"));
    }
}
