/*
 * Checks two older profile screens as user 1 against the ApiServer. A user page must show that
 * user's video count and one list item per video. A teacher page must show its teaching_video
 * count, and both its more link and its works tile must open screens listing that many items. The
 * second test covers paging when a teacher id is first missing and later added.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.server.Store;
import com.ant.start.utils.ShareUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older user and teacher homepages, the teacher's teaching videos and works. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMain2ActivityTest {

    @Test
    public void userAndTeacherPagesShowTheirVideos() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        PeopleMain2Activity user = Robolectric.buildActivity(PeopleMain2Activity.class,
                new Intent().putExtra("userId", "3004")).setup().get();
        Replacement.await(() -> text(user, R.id.tv_teacher_name).equals("阿杰爱跳舞"));
        // The user's video count is expected both as the tv_3 text and as the list size.
        Object videos = server.store.row("SELECT COUNT(*) AS n FROM video WHERE userId = 3004").get("n");
        assertEquals(videos + "", text(user, R.id.tv_3));
        // COUNT comes back as a Long, so the adapter's int count is cast to long to compare equal
        // boxed values.
        assertEquals(videos, (long) ((RecyclerView) user.findViewById(R.id.rl_grsp)).getAdapter().getItemCount());

        TeacherMain2Activity teacher = Robolectric.buildActivity(TeacherMain2Activity.class,
                new Intent().putExtra("teacherId", "2001")).setup().get();
        Replacement.await(() -> text(teacher, R.id.tv_teacher_name).equals("林晓"));
        long works = (Long) server.store.row("SELECT COUNT(*) AS n FROM teaching_video WHERE teacherId = 2001").get("n");
        assertEquals(works + "", text(teacher, R.id.tv_3));
        // The more link's started intent opens TeacherRecommendActivity, which must list all of
        // the teacher's works.
        teacher.findViewById(R.id.tv_more).performClick();
        TeacherRecommendActivity more = Robolectric.buildActivity(TeacherRecommendActivity.class,
                shadowOf(teacher).getNextStartedActivity()).setup().get();
        RecyclerView rv_teacher = more.findViewById(R.id.rv_teacher);
        Replacement.await(() -> rv_teacher.getAdapter().getItemCount() == works);
        teacher.findViewById(R.id.rl_3).performClick();
        TeacherZuoPingActivity zuoPing = Robolectric.buildActivity(TeacherZuoPingActivity.class,
                shadowOf(teacher).getNextStartedActivity()).setup().get();
        RecyclerView rv_hot = zuoPing.findViewById(R.id.rv_hot);
        Replacement.await(() -> rv_hot.getAdapter().getItemCount() == works);
    }

    /** A failed load more of a teacher's videos (the teacher is not there yet) ends its spinner and asks the same page again. */
    @Test
    public void failedLoadMoreAsksTheSamePageAgain() throws Exception {
        Store store = Replacement.start().store;
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // Teacher id 777 has no app_user yet, so each request is expected to end in the not-found
        // toast.
        TeacherRecommendActivity more = Robolectric.buildActivity(TeacherRecommendActivity.class,
                new Intent().putExtra("teacherId", "777")).setup().get();
        SmartRefreshLayout pages = more.findViewById(R.id.refreshLayout);
        Replacement.await(() -> "老师不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast means the next wait can only pass on the toast raised by the load
        // more, not the one from the first load.
        ShadowToast.reset();
        pages.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Replacement.await(() -> "老师不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Extra idle time lets the layout leave its loading state; None shows that the spinner
        // stopped after the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, pages.getState());

        // The new user gets teacherId 777 so the screen's id now finds it; the row's returned key
        // becomes the teacherId of each inserted video.
        long teacher = store.insert("INSERT INTO app_user(username, nickname, teacherId) VALUES ('tcyp', '翻页老师', 777)");
        try {
            for (int i = 0; i < 12; i++) {
                store.insert("INSERT INTO teaching_video(name, courseName, teacherId) VALUES (?, '翻页课', ?)", "翻页视频" + i, teacher);
            }
            pages.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            RecyclerView videos = more.findViewById(R.id.rv_teacher);
            Replacement.await(() -> videos.getAdapter().getItemCount() > 0);
            // Twelve videos at ten per page leave two on page two, so exactly two shows the retry
            // asked for page two again; page one would give ten and page three none.
            assertEquals(2, videos.getAdapter().getItemCount());
        } finally {
            // Cleanup runs even on failure, removing the videos before their teacher.
            store.update("DELETE FROM teaching_video WHERE courseName = '翻页课'");
            store.update("DELETE FROM app_user WHERE username = 'tcyp'");
        }
    }
}
