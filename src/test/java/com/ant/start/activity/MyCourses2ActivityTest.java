package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.fragment.ClassRecordFragment;
import com.ant.start.fragment.MyAppointmentFragment;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** M23: my bookings and class records; switching to a child's sub-account reloads both tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyCourses2ActivityTest {

    private static RecyclerView list(MyCourses2Activity activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rl_course);
            }
        }
        throw new AssertionError(tab.getSimpleName());
    }

    @Test
    public void showsMyCoursesAndSwitchesToMyChild() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        MyCourses2Activity activity = Robolectric.buildActivity(MyCourses2Activity.class).setup().get();
        TextView tv_right = activity.findViewById(R.id.tv_right);
        Replacement.await(() -> list(activity, MyAppointmentFragment.class).getChildCount() == 2
                && list(activity, ClassRecordFragment.class).getAdapter().getItemCount() == 2
                && tv_right.getVisibility() == View.VISIBLE);
        RecyclerView bookings = list(activity, MyAppointmentFragment.class);
        assertEquals("爵士舞入门班", ((TextView) bookings.getChildAt(0).findViewById(R.id.tv_class_name)).getText().toString());

        tv_right.performClick();
        Dialog switcher = ShadowDialog.getLatestDialog();
        RecyclerView users = switcher.findViewById(R.id.rl_choose);
        Replacement.await(() -> users.getChildCount() == 1);
        assertTrue(((TextView) users.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().startsWith("王朵朵"));
        users.getChildAt(0).performClick();
        switcher.findViewById(R.id.rl_querenduihuan).performClick();

        assertEquals("王朵朵", tv_right.getText().toString());
        Replacement.await(() -> bookings.getChildCount() == 1 && list(activity, ClassRecordFragment.class).getAdapter().getItemCount() == 0);
        assertEquals("少儿中国舞班", ((TextView) bookings.getChildAt(0).findViewById(R.id.tv_class_name)).getText().toString());
    }
}
