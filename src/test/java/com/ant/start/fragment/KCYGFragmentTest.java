package com.ant.start.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.activity.PostVideoActivity;
import com.ant.start.activity.TeacherCourseDetails2Acitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Without the upload: the class's preview videos (课程预告) and the post form filled from the class. */
@RunWith(RobolectricTestRunner.class)
public class KCYGFragmentTest {

    @Test
    public void listsPreviewsAndOpensPostFormForTheClass() throws Exception {
        TeacherCourseDetails2Acitivity course = Robolectric.buildActivity(TeacherCourseDetails2Acitivity.class,
                Teacher.openTodaysClass(Teacher.timetable())).setup().get();
        ((ViewPager) course.findViewById(R.id.vp_2)).setCurrentItem(1);
        KCYGFragment tab = (KCYGFragment) course.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KCYGFragment).findFirst().get();
        RecyclerView previews = tab.getView().findViewById(R.id.rv_all);
        Replacement.await(() -> previews.getAdapter().getItemCount() == 1);
        assertEquals("第3节", ((TextView) Rows.row(previews, 0).findViewById(R.id.tv_name)).getText().toString());

        tab.getView().findViewById(R.id.tv_add).performClick();
        PostVideoActivity post = Robolectric.buildActivity(PostVideoActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        TextView title = post.findViewById(R.id.et_title);
        Replacement.await(() -> title.getText().length() > 0);
        assertEquals("第3节预告：爵士律动组合", title.getText().toString());
        assertEquals("周六上午班", ((TextView) post.findViewById(R.id.tv_more_2)).getText().toString());
    }
}
