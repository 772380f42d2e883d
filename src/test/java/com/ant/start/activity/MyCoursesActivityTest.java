package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.fragment.MyPackageCardFragment;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O13: the older "my courses" screen, tab 我的套餐卡 lists the cards I bought with their state. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesActivityTest {

    @Test
    public void packageCardTabListsMyCards() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        MyCoursesActivity activity = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_2)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_2)).getCurrentItem());

        Fragment cards = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPackageCardFragment) {
                cards = f;
            }
        }
        RecyclerView list = cards.getView().findViewById(R.id.rl_course);
        Replacement.await(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("爵士舞季卡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("已激活", ((TextView) list.getChildAt(0).findViewById(R.id.tv_zhuantai)).getText().toString());
        assertEquals("已冻结", ((TextView) list.getChildAt(1).findViewById(R.id.tv_zhuantai)).getText().toString());
    }
}
