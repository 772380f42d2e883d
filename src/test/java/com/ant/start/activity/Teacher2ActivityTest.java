/*
 * Covers the store teacher list opened with type 1 and storeId 1. As user 1, following a teacher
 * must store a user_follow row, and searching for a teacher who works at none of that user's
 * stores must empty the list. As user 2, editing dance types in EditInformation2Activity must
 * change what the list shows for that teacher.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;

/** A store's teachers, searched by name; follow one; a teacher's dance types edited in my information show in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class Teacher2ActivityTest {

    @Test
    public void memberFollowsAStoreTeacher() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // Clears any earlier follow of 2001 by user 1, so the click below has to create the row
        // rather than find one already there.
        server.store.update("DELETE FROM user_follow WHERE userId = 1 AND followUserId = 2001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Teacher2Activity.class)
                .putExtra("type", "1").putExtra("storeId", "1");
        Teacher2Activity page = Robolectric.buildActivity(Teacher2Activity.class, intent).setup().get();
        RecyclerView rv_teacher = page.findViewById(R.id.rv_teacher);
        // A teacher counts once per staff_role row in store 1 whose roleTypes contains TEACHER and
        // whose app_user has a teacherId other than 0; a staff row whose user has teacherId 0 is
        // left out.
        int teachers = ((Number) server.store.row("SELECT COUNT(*) AS n FROM staff_role t JOIN app_user u"
                + " ON u.userId = t.userId WHERE t.storeId = 1 AND t.roleTypes LIKE '%TEACHER%' AND u.teacherId <> 0").get("n")).intValue();
        // getChildCount counts only laid-out rows, so this waits for every teacher row to be laid
        // out on the tall screen set by the qualifier.
        Replacement.await(() -> rv_teacher.getChildCount() == teachers);

        // Every row whose name matches gets its follow button clicked.
        for (int i = 0; i < rv_teacher.getChildCount(); i++) {
            if (((TextView) rv_teacher.getChildAt(i).findViewById(R.id.tv_teacher_name)).getText().toString().equals("林晓")) {
                rv_teacher.getChildAt(i).findViewById(R.id.rl_attention).performClick();
            }
        }
        // row throws a checked SQLException that the await lambda cannot pass on, so it is
        // rethrown unchecked; the wait ends once the follow row exists.
        Replacement.await(() -> {
            try {
                return server.store.row("SELECT 1 FROM user_follow WHERE userId = 1 AND followUserId = 2001") != null;
            } catch (java.sql.SQLException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A search on a store's list stays in that store: 赵飞 teaches at no store of theirs. */
    @Test
    public void searchFindsOnlyTheStoresTeachers() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        Teacher2Activity page = Robolectric.buildActivity(Teacher2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Teacher2Activity.class).putExtra("type", "1").putExtra("storeId", "1")).setup().get();
        RecyclerView rv_teacher = page.findViewById(R.id.rv_teacher);
        // The list must have loaded before the search, or an empty list would pass the check below
        // straight away.
        Replacement.await(() -> rv_teacher.getAdapter().getItemCount() > 0);
        ((EditText) page.findViewById(R.id.et_search)).setText("赵飞");
        // Setting the text alone is expected to filter the list, with no button press.
        Replacement.await(() -> rv_teacher.getAdapter().getItemCount() == 0);
    }

    @Test
    public void teacherEditsDanceTypesSeenInStoreList() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2");
        EditInformation2Activity edit = Robolectric.buildActivity(EditInformation2Activity.class).setup().get();
        // The best dance label must show the value from the server before editing, so the edit
        // starts from loaded data.
        Replacement.await(() -> Rows.text(edit, R.id.tv_best_dance).equals("街舞"));
        edit.findViewById(R.id.rl_scwuzhong).performClick();
        Dialog dance = Rows.dialogWith(R.id.rv_dance);
        // Taps the first dance in the dialog list; afterwards both that type and the earlier one
        // are expected in the store list, separated by a space.
        Rows.row(dance.findViewById(R.id.rv_dance), 0).findViewById(R.id.tv_dance_name).performClick();
        // The dialog's own confirm closes the choice; the page's confirm on the next line saves
        // it.
        dance.findViewById(R.id.rl_querenduihuan).performClick();
        edit.findViewById(R.id.rl_querenduihuan).performClick();
        // The edit page finishes once the save has gone through, so the store list opened next
        // reads the updated types.
        Replacement.await(edit::isFinishing);

        Teacher2Activity page = Robolectric.buildActivity(Teacher2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Teacher2Activity.class).putExtra("type", "1").putExtra("storeId", "1")).setup().get();
        RecyclerView rv_teacher = page.findViewById(R.id.rv_teacher);
        Replacement.await(() -> rv_teacher.getAdapter().getItemCount() > 0);
        int row = 0;
        // Scans rows by name for the edited teacher instead of assuming a position.
        while (!Rows.text(Rows.row(rv_teacher, row), R.id.tv_teacher_name).equals("王店长")) {
            row++;
        }
        assertEquals("爵士舞 街舞", Rows.text(Rows.row(rv_teacher, row), R.id.tv_dance_name));
    }
}
