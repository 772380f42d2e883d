/*
 * Opens EditContent2Activity with the extras a class screen passes for class 6001. It checks that
 * the lesson picker offers that class's three lessons and that the chosen one fills tv_more_3.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Without the upload: the upload form opened from a class offers that class's lessons. */
@RunWith(RobolectricTestRunner.class)
public class EditContent2ActivityClassTest {

    @Test
    public void lessonPickerListsTheClassLessons() throws Exception {
        // Run only for the setup it does. The returned timetable screen is not used.
        Teacher.timetable();
        // the class screen's tv_right opens the form with these extras
        EditContent2Activity form = Robolectric.buildActivity(EditContent2Activity.class, new Intent()
                .putExtra("type", "1").putExtra("keID", "6001").putExtra("classId", "6001")).setup().get();
        // The picker is opened only after the private field videoCategoryList1 has been filled,
        // which the test reads by reflection.
        Replacement.await(() -> ReflectionHelpers.getField(form, "videoCategoryList1") != null);
        form.findViewById(R.id.rl_kcqs).performClick();
        RecyclerView lessons = Rows.dialogWith(R.id.rl_choose).findViewById(R.id.rl_choose);
        Replacement.await(() -> lessons.getAdapter().getItemCount() == 3);
        // Row 1 of the three is picked, and its name must show in tv_more_3.
        Rows.click(lessons, 1);
        assertEquals("爵士舞入门班", ((TextView) form.findViewById(R.id.tv_more_3)).getText().toString());
    }
}
