/*
 * Robolectric tests of the manager's personnel statistics screen, following three drill-downs:
 * consultants → one consultant's detail → buyers of a package; market staff → channels →
 * unconverted traffic; teachers → lessons → one class. setUp starts the server, logs the manager
 * in and builds the activity, and tearDown takes it through pause, stop and destroy. Each step
 * waits for a list to reach a count computed from server.store, checks row text, clicks a row, and
 * builds the next screen from the Intent the activity's shadow recorded.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.fragment.PeopleClassGWFragment;
import com.ant.start.fragment.PeopleGWCBXQFragment;
import com.ant.start.fragment.PeopleClassMarkFragment;
import com.ant.start.fragment.PeopleClassTeacherFragment;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.fragment.PeopleGWTCXQFragment;
import com.ant.start.fragment.PeopleMarkLiuLiangFragment;
import com.ant.start.fragment.PeopleMarkQDFragment;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Personnel of the month in PeopleTJActivity (consultants, teachers, market staff). */
@RunWith(RobolectricTestRunner.class)
public class PeopleTJActivityTest {

    /**
     * Built in setUp for every test and torn down in tearDown.
     */
    private ActivityController<PeopleTJActivity> controller;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ManagerLogin.login();
        com.ant.start.ConsultantLogin.freshPages();
        controller = Robolectric.buildActivity(PeopleTJActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Consultants of the month → 张敏 → her adult packages → who bought that card. */
    @Test
    public void consultantOpensPackagesAndBuyers() throws Exception {
        PeopleTJActivity activity = controller.get();
        View page = Rows.page(activity, PeopleClassGWFragment.class);
        RecyclerView consultants = page.findViewById(R.id.rl_course);
        // LIKE on roleTypes counts staff whose role list contains CONSULTANT among other roles, so
        // every such person must be a row in the consultants page.
        Object staff = server.store.row("SELECT COUNT(*) AS n FROM staff_role WHERE storeId = 1 AND roleTypes LIKE '%CONSULTANT%'").get("n");
        Replacement.await(() -> consultants.getAdapter().getItemCount() == ((Number) staff).intValue());
        // this month (manager.sql: 6800 + 3000 + 1800 + 1800 upgrade)
        Map<String, Object> sold = server.store.row("SELECT SUM(realAmount) AS a, SUM(CASE WHEN dealType = 'upgrade' THEN realAmount END) AS u"
                + " FROM student_purchase WHERE storeId = 1 AND FORMATDATETIME(dealDate, 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM')");
        // Expects both totals run together with no separator, each formatted as the store returns
        // the sum for the current calendar month.
        assertEquals("业绩合计:" + sold.get("a") + "升卡合计:" + sold.get("u"), text(page.findViewById(R.id.tv_total)));
        // The first consultant row carries a fixed figure from the seed data rather than a
        // computed one.
        assertEquals("业绩：8600.00", text(consultants.getChildAt(0).findViewById(R.id.tv_ruzhi_time)));
        // 意向储备：刘洋名下本月加入的意向学员（同月加入、已报名的正式学员不算）
        String joined = " FROM student WHERE storeId = 1 AND counselorId = ? AND status = 'intention'"
                + " AND FORMATDATETIME(joinDate, 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM')";
        Object reserve = server.store.row("SELECT COUNT(*) AS n" + joined, 7002).get("n");
        // The second consultant row belongs to counselor 7002; only the end of the text is
        // checked.
        assertTrue(text(consultants.getChildAt(1).findViewById(R.id.tv_xq_name)).endsWith("意向储备：" + reserve));
        consultants.getChildAt(0).performClick();

        // Clicking a row only records the Intent, so the detail screen is built by hand from
        // getNextStartedActivity.
        PeopleGWXQActivity detail = Robolectric.buildActivity(PeopleGWXQActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Replacement.await(() -> text(detail.findViewById(R.id.tv_name)).equals("张敏"));
        assertEquals("退款：1600.00  升卡：0", text(detail.findViewById(R.id.tv_money)));
        // 张敏的储备：本月加入的意向学员，渠道是学员的渠道
        List<Map<String, Object>> intention = server.store.rows("SELECT realname, (SELECT channelName FROM store_channel"
                + " WHERE id = channelId) AS channelName" + joined + " ORDER BY joinDate DESC", 7001);
        assertEquals("意向储备：" + intention.size(), text(detail.findViewById(R.id.tv_yx)));
        ((ViewPager) detail.findViewById(R.id.vp_2)).setCurrentItem(3);
        RecyclerView reserves = Rows.page(detail, PeopleGWCBXQFragment.class).findViewById(R.id.rl_course);
        // Every reserve must be listed, and the first row must be the most recently joined
        // intention student.
        Replacement.await(() -> reserves.getAdapter().getItemCount() == intention.size());
        assertTrue(text(ManagerLogin.row(reserves, 0).findViewById(R.id.tv_name)).startsWith((String) intention.get(0).get("realname")));
        assertTrue(text(ManagerLogin.row(reserves, 0).findViewById(R.id.tv_qd)).endsWith("渠道：" + intention.get(0).get("channelName")));
        ((ViewPager) detail.findViewById(R.id.vp_2)).setCurrentItem(0);
        RecyclerView packages = Rows.page(detail, PeopleGWTCXQFragment.class).findViewById(R.id.rl_course);
        // The packages page is expected to hold a single adult package worth the seeded total.
        Replacement.await(() -> packages.getAdapter().getItemCount() == 1);
        assertEquals("6800.00", text(Rows.page(detail, PeopleGWTCXQFragment.class).findViewById(R.id.tv_down_1)));
        ManagerLogin.row(packages, 0).performClick();

        StedentTaoCanCardXQActiivty buyers = Robolectric.buildActivity(StedentTaoCanCardXQActiivty.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView users = buyers.findViewById(R.id.rv_liebiao);
        // 本店买过这种卡的都在（最近的在前）
        Object bought = server.store.row("SELECT COUNT(*) AS n FROM student_purchase d JOIN student_purchase m"
                + " ON m.packageId = d.packageId AND m.storeId = d.storeId WHERE m.userMealCardDealId = 7102").get("n");
        Replacement.await(() -> users.getAdapter().getItemCount() == ((Number) bought).intValue());
        // The first buyer row shows name and phone separated by two spaces.
        assertEquals("李可欣  13900000002", text(users.getChildAt(0).findViewById(R.id.tv_name)));
    }

    /** Market staff of the month → 赵强's channels → his traffic not yet converted. */
    @Test
    public void marketStaffOpensChannelsAndUnconvertedTraffic() throws Exception {
        PeopleTJActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.vp_2)).setCurrentItem(2);
        RecyclerView staff = Rows.page(activity, PeopleClassMarkFragment.class).findViewById(R.id.rl_course);
        // As with consultants, LIKE counts anyone whose role list includes MARKET.
        Object markets = server.store.row("SELECT COUNT(*) AS n FROM staff_role WHERE storeId = 1 AND roleTypes LIKE '%MARKET%'").get("n");
        Replacement.await(() -> staff.getAdapter().getItemCount() == ((Number) markets).intValue());
        View zhao = ManagerLogin.row(staff, 0);
        // 赵强: 3 students joined this month; 2 cards bought this month by his students
        assertEquals("本月总流量：3", text(zhao.findViewById(R.id.tv_new_qd)));
        assertEquals("转化金额：8600.00", text(zhao.findViewById(R.id.tv_xq_name)));
        zhao.performClick();

        PeopleTJMarkActivity detail = Robolectric.buildActivity(PeopleTJMarkActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View channels = Rows.page(detail, PeopleMarkQDFragment.class);
        // The channels page lists two channels, and its title sums traffic, conversions and amount
        // across them.
        Replacement.await(() -> ((RecyclerView) channels.findViewById(R.id.rl_course)).getAdapter().getItemCount() == 2);
        assertEquals("本月总流量：3   总转化：2   总转化金额：8600.00", text(channels.findViewById(R.id.tv_title)));
        ((ViewPager) detail.findViewById(R.id.vp_2)).setCurrentItem(3);
        View untraced = Rows.page(detail, PeopleMarkLiuLiangFragment.class);
        Replacement.await(() -> ((RecyclerView) untraced.findViewById(R.id.rl_course)).getAdapter().getItemCount() == 2);
        assertEquals("本月总流量：3本月流量未转化：2", text(untraced.findViewById(R.id.tv_title)));
    }

    /** Teachers of the month → 林晓's classes → open one of them. */
    @Test
    public void teacherOpensScheduleAndClass() throws Exception {
        PeopleTJActivity activity = controller.get();
        RecyclerView teachers = Rows.page(activity, PeopleClassTeacherFragment.class).findViewById(R.id.rl_course);
        // the store's teachers in id order; 林晓 is 7003
        List<Map<String, Object>> staff = server.store.rows(
                "SELECT userId FROM staff_role WHERE storeId = 1 AND roleTypes LIKE '%TEACHER%' ORDER BY userId");
        Replacement.await(() -> teachers.getAdapter().getItemCount() == staff.size());
        // indexOf finds the row because Map.equals compares contents: both maps hold just userId
        // 7003. The result is -1 if 7003 has no TEACHER role.
        int lin = staff.indexOf(server.store.row("SELECT userId FROM app_user WHERE userId = 7003"));
        View row = ManagerLogin.row(teachers, lin);
        assertEquals("本月排课次数：2", text(row.findViewById(R.id.tv_xq_name)));
        row.performClick();

        PeopleTeacherXQActivity detail = Robolectric.buildActivity(PeopleTeacherXQActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView classes = detail.findViewById(R.id.rl_course);
        Replacement.await(() -> classes.getAdapter().getItemCount() == 2);
        assertEquals("林晓", text(detail.findViewById(R.id.tv_name)));
        assertEquals("课节数：2 签到人数：3", text(detail.findViewById(R.id.tv_total)));
        ManagerLogin.row(classes, 0).performClick();
        // The class screen may be started after an asynchronous step, so the test waits until an
        // Intent is queued before taking it.
        Replacement.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeacherCourseDetails3Acitivity.class.getName(), open.getComponent().getClassName());
        // The lesson is passed as a Serializable bean, and its lesson label identifies which class
        // was opened.
        StoreCourseDetailsBean bean = (StoreCourseDetailsBean) open.getSerializableExtra("bean");
        assertEquals("第2节", bean.getScheduleClass().getLesson());
    }
}
