/*
 * Robolectric tests drive the teacher homepage and the user homepage against the local API server,
 * which setUp starts before each test. Each test first stores the viewer's id under "userId" with
 * ShareUtils and then builds the activity from an intent naming the page owner. It waits for the
 * asynchronously loaded header and for the lists in the ViewPager pages. It then taps the follow
 * button and checks the write directly in the server's store. Favourite rows are also checked by
 * the player intent each one starts.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A teacher's and a user's homepage, their lists, following them. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMain3ActivityTest {

    /**
     * Store handle for the server started in setUp; tests read and seed its tables directly to
     * check what the screens wrote.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
    }

    /**
     * True when a user_follow row exists from userId to other. The checked exception from the
     * store is wrapped so the helper can be called inside an assertion without a throws clause.
     */
    private boolean follows(int userId, int other) {
        try {
            return server.store.row("SELECT 1 FROM user_follow WHERE userId = ? AND followUserId = ?", userId, other) != null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** 乐乐 opens teacher 林晓's page, sees her header and works, follows her. */
    @Test
    public void teacherPageShowsProfileAndWorksAndFollows() throws Exception {
        // The viewer is user 3003, set before the activity is built so the follow is recorded from
        // 3003 to teacher 3001.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "3003");
        TeacherMain3Activity page = Robolectric.buildActivity(TeacherMain3Activity.class,
                new Intent().putExtra("userId", "3001").putExtra("teacherId", "3001")).setup().get();
        // The header arrives from the server after setup, so the name is awaited before the other
        // header fields are read.
        Replacement.await(() -> text(page, R.id.tv_teacher_name).equals("林晓老师"));
        assertEquals("教龄：6年", text(page, R.id.tv_teacher_year_much));
        assertEquals("擅长舞种：爵士舞 中国舞", text(page, R.id.tv_like_dance));
        assertEquals("2023全国爵士舞大赛金奖\n星光舞蹈优秀教师", text(page, R.id.tv_honor));
        // Fan count as shown before following. The final assertion expects the stored count to be
        // one more, so a display of "5" must become 6 rows.
        String fans = text(page, R.id.tv_1);
        // Page 0 of the ViewPager holds the works list; it fills asynchronously, hence the await
        // for three items.
        RecyclerView works = ((ViewPager) page.findViewById(R.id.vp_2)).getChildAt(0).findViewById(R.id.rv_all);
        Replacement.await(() -> works.getAdapter().getItemCount() == 3);

        page.findViewById(R.id.sd_is_attention).performClick();
        // The button's background switching to the noattention2 resource marks a completed follow
        // request, so the database check below waits for it.
        Replacement.await(() -> shadowOf(page.findViewById(R.id.sd_is_attention).getBackground()).getCreatedFromResId() == R.mipmap.noattention2);
        assertTrue(follows(3003, 3001));
        // Counts every follower of 3001 in the store, tying the shown fan count to user_follow
        // rows.
        assertEquals(Integer.parseInt(fans) + 1, ((Number) server.store.row(
                "SELECT COUNT(*) AS n FROM user_follow WHERE followUserId = 3001").get("n")).intValue());
    }

    /** 小舞 opens 阿杰's page, sees his works and favourites of both kinds (each opens its player), follows him. */
    @Test
    public void userPageShowsWorksAndFavouritesAndFollows() throws Exception {
        // Seeds a teaching-video favourite (category '2') for user 3004 so the favourites list
        // holds both kinds, one teaching and one member video.
        server.store.update("INSERT INTO video_follow(userId, videoLessonId, followType, category) VALUES (3004, 2201, 2, '2')");
        // Viewer is user 1, looking at user 3004's page given in the intent.
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        PeopleMain3Activity page = Robolectric.buildActivity(PeopleMain3Activity.class,
                new Intent().putExtra("userId", "3004")).setup().get();
        Replacement.await(() -> text(page, R.id.tv_teacher_name).equals("阿杰爱跳舞"));
        assertEquals("擅长舞种：街舞", text(page, R.id.tv_like_dance));
        ViewPager pager = page.findViewById(R.id.vp_2);
        RecyclerView works = pager.getChildAt(0).findViewById(R.id.rv_all);
        Replacement.await(() -> works.getAdapter().getItemCount() == 1);
        // Page 1 of the same ViewPager is the favourites list, awaited at two entries including
        // the row seeded above.
        RecyclerView favourites = pager.getChildAt(1).findViewById(R.id.rv_all);
        Replacement.await(() -> favourites.getAdapter().getItemCount() == 2);
        // Row 0 is the seeded teaching favourite and must open the teaching player with lesson
        // 2201. Row 1 is a member video and must open the hot player with 3002.
        Rows.click(favourites, 0);
        // getNextStartedActivity takes the started intent off the queue, so the second click's
        // intent is read separately below.
        Intent teaching = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerTeacherActivity.class.getName(), teaching.getComponent().getClassName());
        assertEquals("2201", teaching.getStringExtra("videoLessonId"));
        Rows.click(favourites, 1);
        Intent member = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerHotActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("3002", member.getStringExtra("videoLessonId"));

        // Same follow check as the teacher page; success shows as the noattention2 background,
        // then a row from 1 to 3004.
        page.findViewById(R.id.sd_is_attention).performClick();
        Replacement.await(() -> shadowOf(page.findViewById(R.id.sd_is_attention).getBackground()).getCreatedFromResId() == R.mipmap.noattention2);
        assertTrue(follows(1, 3004));
    }
}
