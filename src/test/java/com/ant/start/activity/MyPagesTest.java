/*
 * Robolectric tests of four screens reached from the profile page: EditInformation2Activity,
 * Fan2Activity, Attention2Activity and MyZuoPingActivity. Before each test, setUp starts the
 * server. Each test then stores a user id through login, drives the screen and checks both the
 * views and the server's store through row. List rows are read and clicked with
 * PeopleCourseDetails3AcitivityTest's row and clickRow helpers, which lay the list out first.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The screens 我的 opens: edit my information, my fans, whom I follow, my works. */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {

    /**
     * Replaced before each test by Replacement.start; its store is what row queries.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
    }

    private void login(String userId) {
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", userId);
    }

    /**
     * Rethrows store errors unchecked so the query can sit inside await lambdas and assertions; a
     * null result means no row matched, which followListUnfollows asserts.
     */
    private Map<String, Object> row(String sql, Object... args) {
        try {
            return server.store.row(sql, args);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 乐乐 renames herself and saves (the picture upload is not part of this test). */
    @Test
    public void editInformationSavesNewNickname() throws Exception {
        login("3003");
        EditInformation2Activity edit = Robolectric.buildActivity(EditInformation2Activity.class).setup().get();
        TextView name = edit.findViewById(R.id.tv_username);
        // The nickname arrives asynchronously; editRowsWaitForTheInformation shows that taps made
        // before it arrives do nothing.
        Replacement.await(() -> name.getText().toString().equals("乐乐"));

        edit.findViewById(R.id.rl_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.update_name_edit)).setText("乐乐跳街舞");
        // The dialog's submit is followed by the screen's confirm button, and the store is checked
        // only after the screen finishes.
        dialog.findViewById(R.id.dialog_submit_btn).performClick();
        edit.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(edit::isFinishing);
        // A successful save finishes the screen with result code 12.
        assertEquals(12, shadowOf(edit).getResultCode());
        assertEquals("乐乐跳街舞", row("SELECT nickname FROM app_user WHERE userId = 3003").get("nickname"));
    }

    /** Until my information has come (here it does not: no such account), its rows and the submit do nothing. */
    @Test
    public void editRowsWaitForTheInformation() throws Exception {
        login("9999");
        EditInformation2Activity edit = Robolectric.buildActivity(EditInformation2Activity.class).setup().get();
        // User 9999 has no account, so loading ends with the 请先登录 toast and the information never
        // arrives.
        Replacement.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.rl_name, R.id.rl_danceacg, R.id.rl_sex, R.id.rl_scwuzhong, R.id.rl_querenduihuan}) {
            edit.findViewById(id).performClick();
        }
        // No shown dialog is still open and the screen has not finished, so all five taps, the
        // submit included, were ignored.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse(edit.isFinishing());
    }

    /** Teacher 林晓 sees her fans and follows 小舞 back. */
    @Test
    public void fansListFollowsBack() throws Exception {
        login("3001");
        Fan2Activity fans = Robolectric.buildActivity(Fan2Activity.class, new Intent().putExtra("userId", "3001")).setup().get();
        RecyclerView list = fans.findViewById(R.id.rv_my);
        // At least two fans must load; the first is checked by name and then followed back.
        Replacement.await(() -> list.getAdapter().getItemCount() >= 2);
        TextView first = PeopleCourseDetails3AcitivityTest.row(list, 0).findViewById(R.id.tv_name);
        assertEquals("小舞", first.getText().toString());

        PeopleCourseDetails3AcitivityTest.row(list, 0).findViewById(R.id.rl_attention).performClick();
        Replacement.await(() -> "已关注".equals(((TextView) PeopleCourseDetails3AcitivityTest.row(list, 0)
                .findViewById(R.id.tv_guanzhu)).getText().toString()));
        // A non-null row proves that the pair 3001 following 1 now exists in user_follow.
        assertNotNull(row("SELECT 1 FROM user_follow WHERE userId = 3001 AND followUserId = 1"));
    }

    /** 阿杰 unfollows 小舞 from the list of whom he follows. */
    @Test
    public void followListUnfollows() throws Exception {
        login("3004");
        Attention2Activity following = Robolectric.buildActivity(Attention2Activity.class, new Intent().putExtra("userId", "3004")).setup().get();
        RecyclerView list = following.findViewById(R.id.rv_my);
        // 阿杰 follows exactly two users here, so unfollowing the first must drop the list to one.
        Replacement.await(() -> list.getAdapter().getItemCount() == 2);

        PeopleCourseDetails3AcitivityTest.row(list, 0).findViewById(R.id.tv_guanzhu).performClick();
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        assertNull(row("SELECT 1 FROM user_follow WHERE userId = 3004 AND followUserId = 1"));
    }

    /** 小舞's works, newest first; a row opens the player with delete allowed. */
    @Test
    public void myWorksListAndOpen() throws Exception {
        login("1");
        MyZuoPingActivity works = Robolectric.buildActivity(MyZuoPingActivity.class, new Intent().putExtra("userId", "1")).setup().get();
        RecyclerView list = works.findViewById(R.id.rv_hot);
        // other tests may have deleted or published one of 小舞's videos: the list holds what the store holds
        int mine = ((Number) row("SELECT COUNT(*) AS n FROM video WHERE userId = 1").get("n")).intValue();
        // The expected size is the store count read just above, so the wait holds however many
        // videos other tests left.
        Replacement.await(() -> list.getAdapter().getItemCount() == mine);

        PeopleCourseDetails3AcitivityTest.clickRow(list, 0);
        Intent play = shadowOf(works).getNextStartedActivity();
        assertEquals(VideoPlayerHotActivity.class.getName(), play.getComponent().getClassName());
        // The first row must be the video with the highest videoId, so the newest-first order
        // follows the id order.
        assertEquals(row("SELECT name FROM video WHERE userId = 1 ORDER BY videoId DESC LIMIT 1").get("name"), play.getStringExtra("name"));
        // ynUserId carries the logged-in user's id, 1 here.
        assertEquals("1", play.getStringExtra("ynUserId"));
    }
}
