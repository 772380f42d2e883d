/*
 * Follows user 1 from the store teacher list into one teacher's page, whose works count must match
 * that teacher's teaching_video rows. On the works tab, tapping a lesson from a course the user
 * did not buy starts nothing. Tapping one from a bought course opens VideoPlayerIsPayActivity, and
 * tapping the first entry of the player's list then switches its title to another video by the
 * same teacher.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.fragment.WorksFragment;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store's teachers, a teacher's page, its works (a bought lesson plays, an unbought one not), a video's details. */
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
        // The row is found by the teacher's name rather than by index, so the list order does not
        // matter.
        Rows.click(rv_teacher, position(rv_teacher, R.id.tv_teacher_name, "林晓"));
        Intent open = shadowOf(list).getNextStartedActivity();
        TeacherMainActivity page = Robolectric.buildActivity(TeacherMainActivity.class, open).setup().get();
        Replacement.await(() -> text(page, R.id.tv_teacher_name).equals("林晓"));
        // The teacherId extra is a string; parsing it lets the query match the numeric column, and
        // the page is expected to show "作品 " followed by the count.
        assertEquals("作品 " + server.store.row("SELECT COUNT(*) AS n FROM teaching_video WHERE teacherId = ?",
                        Integer.parseInt(open.getStringExtra("teacherId"))).get("n"),
                text(page, R.id.tv_zuoping));

        // 作品: 手臂组合 is a lesson of a course user 1 bought, 提沉与冲靠 one of a course he did not buy
        ((ViewPager) page.findViewById(R.id.vp_2)).setCurrentItem(2);
        // Page index 2 is the works tab hosted by WorksFragment.
        RecyclerView works = Rows.page(page, WorksFragment.class).findViewById(R.id.rl_wors);
        Replacement.await(() -> works.getAdapter().getItemCount() > 0);
        Rows.click(works, position(works, R.id.tv_cd_name, "提沉与冲靠"));
        // getNextStartedActivity also takes the intent out of the queue, so null means the
        // unbought tap started nothing, and the next read sees only the bought tap's intent.
        assertNull(shadowOf(page).getNextStartedActivity());
        Rows.click(works, position(works, R.id.tv_cd_name, "手臂组合"));
        VideoPlayerIsPayActivity player = Robolectric.buildActivity(VideoPlayerIsPayActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView tv_biaoti = player.findViewById(R.id.tv_biaoti);
        Replacement.await(() -> tv_biaoti.getText().toString().equals("手臂组合"));
        Rows.click(player.findViewById(R.id.rv_pleyerxq), 0);
        // Leaving out the playing lesson and ordering by videoId gives the name that the first
        // related row should load into the player.
        String other = (String) server.store.row("SELECT name FROM teaching_video WHERE teacherId = ? AND name <> '手臂组合'"
                + " ORDER BY videoId", Integer.parseInt(open.getStringExtra("teacherId"))).get("name");
        Replacement.await(() -> text(player, R.id.tv_title_name).equals(other));
    }

    /** The position of the list's row whose TextView id shows the text. */
    private static int position(RecyclerView list, int id, String shown) {
        // Walks rows from 0 until the TextView with the given id shows the given text, then
        // returns that index; callers pass text they expect to be present.
        int row = 0;
        while (!text(Rows.row(list, row), id).equals(shown)) {
            row++;
        }
        return row;
    }
}
