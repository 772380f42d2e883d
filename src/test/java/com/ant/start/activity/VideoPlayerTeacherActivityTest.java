/*
 * Tests the teaching-video player for member user 1 against the local server, with media info
 * registered for the teaching video so the shadow player can prepare it. The test opens video 1
 * with the same extras a recommendation row click sends and checks the teacher header once it
 * loads. The fan and work counts are taken from the server's tables. The comment icon opens
 * CommentListActivity, where a comment sent from the keyboard is stored and the input field
 * cleared.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A member watches a teaching video and comments from the comment list (favouriting: Favorite2ActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTeacherActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // A 60 000 ms duration is registered for the teaching video's URL so ShadowMediaPlayer can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://vod.antstart.cn/teach/1.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void memberWatchesTeachingVideoAndComments() throws Exception {
        // 与 Recommend2Fragment 行点击相同的 extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerTeacherActivity.class)
                .putExtra("name", "爵士舞基础律动第一课").putExtra("videoLessonId", "1");
        VideoPlayerTeacherActivity player = Robolectric.buildActivity(VideoPlayerTeacherActivity.class, intent).setup().get();
        TextView people = player.findViewById(R.id.tv_people_name);
        // The teacher's name arrives from the server; its appearance marks the header as loaded.
        Replacement.await(() -> people.getText().length() > 0);
        assertEquals("林晓", people.getText().toString());
        assertEquals("2019全国街舞大赛爵士组冠军\nCDA注册舞蹈教师", ((TextView) player.findViewById(R.id.tv_honor)).getText().toString());
        // Fans and works are counted in the store, so the expected header follows the data. For 3
        // fans and 2 works it reads "粉丝：3  |   作品：2".
        Object fans = server.store.row("SELECT COUNT(*) AS n FROM user_follow WHERE followUserId = 2001").get("n");
        Object works = server.store.row("SELECT COUNT(*) AS n FROM teaching_video WHERE teacherId = 2001").get("n");
        assertEquals("粉丝：" + fans + "  |   作品：" + works, ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        // The comment icon starts CommentListActivity; its intent is built into that screen below.
        player.findViewById(R.id.iv_xiaoxi).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
        RecyclerView rv_my = list.findViewById(R.id.rv_my);
        // Video 1 has one existing comment, awaited before a new one is added.
        Replacement.await(() -> rv_my.getAdapter().getItemCount() == 1);

        EditText et_comment = list.findViewById(R.id.et_comment);
        et_comment.setText("老师讲得很细");
        // The comment is sent through the keyboard's send action rather than a button.
        et_comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Replacement.await(() -> "评论成功，正在审核……".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send empties the input and stores the comment for video 1 and user 1.
        assertEquals("", et_comment.getText().toString());
        assertNotNull(server.store.row("SELECT id FROM video_comment WHERE videoLessonId = 1 AND userId = 1 AND content = ?", "老师讲得很细"));
    }
}
