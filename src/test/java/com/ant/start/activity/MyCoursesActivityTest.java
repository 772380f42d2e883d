/*
 * Checks MyCoursesActivity's third tab. Tapping the third tab view in tl_2 must move the vp_2
 * pager to index 2, whose MyPackageCardFragment lists user 1's package cards. The expected row
 * count comes from user_package, and the first and last rows are checked for card name and status
 * text.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.fragment.MyPackageCardFragment;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older "my courses" screen, tab 我的套餐卡 lists the cards I bought with their state. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesActivityTest {

    @Test
    public void packageCardTabListsMyCards() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        MyCoursesActivity activity = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        // The tab layout's first child holds the tab views, so child 2 of it is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_2)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // Idling the main looper runs the pager's switch before its current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_2)).getCurrentItem());

        RecyclerView list = Rows.page(activity, MyPackageCardFragment.class).findViewById(R.id.rl_course);
        // 小舞's cards in the order they were made; the last one, 全能年卡, is frozen
        long mine = ConsultantLogin.n("SELECT COUNT(*) AS n FROM user_package WHERE userId = 1");
        // The list must match the store count exactly, so a missing or extra card fails the wait.
        Replacement.await(() -> list.getAdapter().getItemCount() == mine);

        assertEquals("爵士舞20次卡", Rows.text(Rows.row(list, 0), R.id.tv_card_name));
        assertEquals("已激活", Rows.text(Rows.row(list, 0), R.id.tv_zhuantai));
        // mine is a long count, so it is cast to int; mine - 1 is the last position, e.g. 4 cards
        // put 全能年卡 at row 3.
        assertEquals("全能年卡", Rows.text(Rows.row(list, (int) mine - 1), R.id.tv_card_name));
        assertEquals("已冻结", Rows.text(Rows.row(list, (int) mine - 1), R.id.tv_zhuantai));
    }
}
