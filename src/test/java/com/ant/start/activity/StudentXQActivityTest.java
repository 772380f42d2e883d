/*
 * Before each test, starts the server and signs in through ConsultantLogin.manager. The test opens
 * student 8103's detail screen and checks the name, consultant and referrer labels. It switches
 * the ViewPager to its second page and expects one package card with its remaining counts and
 * status. It then taps the card to open TaoChanWTActivity, whose title and one-row list are
 * checked.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.fragment.StudentXQ3Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** One student's details, the package-card tab and a card's tuning history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the tab pages sit below a tall header
public class StudentXQActivityTest {

    @Before
    public void setUp() throws Exception {
        // The server starts first and the manager session is set up after it, so each test begins
        // signed in against fresh server state.
        Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void detailsCardsAndTuning() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentXQActivity.class).putExtra("StudentId", "8103");
        StudentXQActivity screen = Robolectric.buildActivity(StudentXQActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_card_type);
        // The name label filling in marks the detail load as done; the consultant and referrer
        // labels are read right after it.
        Replacement.await(() -> name.getText().toString().equals("刘子涵"));
        assertEquals("顾问：周杰", text(screen, R.id.tv_guwen));
        assertEquals("推荐人：张小雨", text(screen, R.id.tv_tuijian_people));

        ((ViewPager) screen.findViewById(R.id.vp_2)).setCurrentItem(1, false);
        // Index 1 of the ViewPager is the package card tab, and false skips the scroll animation
        // so the page is in place at once; Rows.page then finds the view hosting
        // StudentXQ3Fragment.
        RecyclerView cards = Rows.page(screen, StudentXQ3Fragment.class).findViewById(R.id.rl_course);
        Replacement.await(() -> count(cards) == 1);
        // The summary joins remaining sessions, remaining days and status, separated by three
        // spaces.
        assertEquals("剩余12次   剩余20天   使用中", text(row(cards, 0), R.id.tv_down));

        row(cards, 0).performClick();
        // The intent started by the card tap is used as is, so the tuning screen gets exactly the
        // extras the card passes.
        TaoChanWTActivity tuning = Robolectric.buildActivity(TaoChanWTActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView title = tuning.findViewById(R.id.tv_title_xx);
        Replacement.await(() -> title.getText().toString().equals("少儿季度卡(36次) 可消费次数：12 可消费天数：20"));
        Replacement.await(() -> count(list(tuning, R.id.rl_course)) == 1);
    }
}
