package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        Object videos = server.store.row("SELECT COUNT(*) AS n FROM video WHERE userId = 3004").get("n");
        assertEquals(videos + "", text(user, R.id.tv_3));
        assertEquals(videos, (long) ((RecyclerView) user.findViewById(R.id.rl_grsp)).getAdapter().getItemCount());

        TeacherMain2Activity teacher = Robolectric.buildActivity(TeacherMain2Activity.class,
                new Intent().putExtra("teacherId", "2001")).setup().get();
        Replacement.await(() -> text(teacher, R.id.tv_teacher_name).equals("林晓"));
        long works = (Long) server.store.row("SELECT COUNT(*) AS n FROM teaching_video WHERE teacherId = 2001").get("n");
        assertEquals(works + "", text(teacher, R.id.tv_3));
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
}
