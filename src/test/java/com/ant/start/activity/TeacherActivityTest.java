package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O21: a store's teachers, a teacher's page, a teaching video's details and picking another. */
@RunWith(RobolectricTestRunner.class)
public class TeacherActivityTest {

    @Test
    public void teacherPageAndVideoDetails() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        TeacherActivity list = Robolectric.buildActivity(TeacherActivity.class,
                new Intent().putExtra("type", "1").putExtra("storeId", "1")).setup().get();
        RecyclerView rv_teacher = list.findViewById(R.id.rv_teacher);
        Replacement.await(() -> rv_teacher.getAdapter().getItemCount() > 0);
        int row = 0;
        while (!text(Rows.row(rv_teacher, row), R.id.tv_teacher_name).equals("林晓")) {
            row++;
        }
        Rows.click(rv_teacher, row);
        Intent open = shadowOf(list).getNextStartedActivity();
        TeacherMainActivity page = Robolectric.buildActivity(TeacherMainActivity.class, open).setup().get();
        Replacement.await(() -> text(page, R.id.tv_teacher_name).equals("林晓"));
        assertEquals("作品 " + server.store.row("SELECT COUNT(*) AS n FROM teaching_video WHERE teacherId = ?",
                        Integer.parseInt(open.getStringExtra("teacherId"))).get("n"),
                text(page, R.id.tv_zuoping));

        VideoPlayerIsPayActivity player = Robolectric.buildActivity(VideoPlayerIsPayActivity.class, new Intent()
                .putExtra("url", "https://vod.antstart.cn/teach/2101.mp4").putExtra("name", "爵士舞wave分解教学")
                .putExtra("videoLessonId", "2101")).setup().get();
        TextView tv_biaoti = player.findViewById(R.id.tv_biaoti);
        Replacement.await(() -> tv_biaoti.getText().toString().equals("爵士舞wave分解教学"));
        Rows.click(player.findViewById(R.id.rv_pleyerxq), 0);
        String other = (String) server.store.row("SELECT name FROM teaching_video WHERE videoId = 1").get("name");
        Replacement.await(() -> text(player, R.id.tv_title_name).equals(other));
    }
}
