/*
 * Exercises the monthly reports of DateTJActivity for store 1 as a logged-in manager. Each test
 * compares what the pages show with figures queried from the server's SQL store for the current
 * month. setUp starts the server, logs the manager in and builds the activity, and tearDown takes
 * the controller through pause, stop and destroy. The tests move between report pages through the
 * pager, open detail screens from the intents the shadows record, and use THIS_MONTH to filter any
 * date column to the month of CURRENT_DATE. Values on screen arrive later, so each check first
 * waits on the view it reads.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.fragment.DateClassJWBBFragment;
import com.ant.start.fragment.DateClassTJBBFragment;
import com.ant.start.fragment.DateClassXSFragment;
import com.ant.start.fragment.DateClassYXCBFragment;
import com.ant.start.fragment.DateYXCBXQFragment;
import com.ant.start.fragment.DateYXGJFragment;
import com.ant.start.fragment.DateYXSKFragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The monthly reports of DateTJActivity (the month shown is the current one). */
@RunWith(RobolectricTestRunner.class)
public class DateTJActivityTest {

    private ActivityController<DateTJActivity> controller;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ManagerLogin.login();
        controller = Robolectric.buildActivity(DateTJActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * A SQL condition with ? standing for the date column, which callers replace. With dealDate it
     * becomes FORMATDATETIME(dealDate, 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM'). The
     * leading space lets it follow AND directly.
     */
    private static final String THIS_MONTH = " FORMATDATETIME(?, 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM')";

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The list of the page of the given class in the activity's pager. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> page) {
        // Rows.page finds the view of that fragment class in the pager, so the same rl_course
        // lookup serves every report page and every detail page.
        return Rows.page(activity, page).findViewById(R.id.rl_course);
    }

    /** Sales report, then its details (deal list, per-type statistics), the tuning list, and a month with a refund. */
    @Test
    public void salesReportOpensDetailsAndTuning() throws Exception {
        DateTJActivity activity = controller.get();
        TextView total = activity.findViewById(R.id.tv_mouth_total);
        // The total label starts with the six-character prefix 月总业绩：￥, so a length above six means
        // the amount has arrived.
        Replacement.await(() -> text(total).length() > 6);
        // this month store 1 sold (manager.sql: 6800 + 3000 + 1800 today + 1800 upgrade; 成人 6800)
        Object sold = server.store.row("SELECT SUM(realAmount) AS n FROM student_purchase WHERE storeId = 1 AND"
                + THIS_MONTH.replace("?", "dealDate")).get("n");
        assertEquals("月总业绩：￥" + sold, text(total));
        assertEquals("成人：￥6800.00", text(activity.findViewById(R.id.tv_adult_money)));
        assertEquals("全部顾问      ￥" + sold, text(activity.findViewById(R.id.tv_juese)));

        activity.findViewById(R.id.tv_xq).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        DateXSXQActivity detail = Robolectric.buildActivity(DateXSXQActivity.class, next).setup().get();
        TextView deals = detail.findViewById(R.id.tv_succses_buye);
        RecyclerView records = detail.findViewById(R.id.rl_course);
        // Once the detail screen has loaded the month's purchases, the deal count ends with 4 and
        // the list holds 4 rows.
        Replacement.await(() -> text(deals).endsWith("4") && records.getAdapter().getItemCount() == 4);
        assertEquals("今日购买记录：1", text(detail.findViewById(R.id.tv_today_buy)));

        detail.findViewById(R.id.rl_weitiao).performClick();
        DateWTActivity tuning = Robolectric.buildActivity(DateWTActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = tuning.findViewById(R.id.rl_course);
        // Tunings are counted through user_package so that only cards of store 1 tuned this month
        // are kept.
        long tunings = Replacement.count("SELECT COUNT(*) AS n FROM student_card_tuning t JOIN user_package c ON c.id = t.userMealCardId"
                + " WHERE c.storeId = 1 AND" + THIS_MONTH.replace("?", "t.tuningDate"));
        Replacement.await(() -> list.getAdapter().getItemCount() == tunings);
        ((EditText) tuning.findViewById(R.id.et_search)).setText("赵子涵");
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(list.getChildAt(0).findViewById(R.id.tv_xq)).contains("赠送2次"));

        // the deal list of a month with a refunded sale: its purchase, and a 退费 row with the refunded amount
        Map<String, Object> refunded = server.store.row("SELECT realname, realAmount, refundAmount, YEAR(dealDate) AS y, MONTH(dealDate) AS m"
                + " FROM student_purchase d JOIN student s ON s.userId = d.userId WHERE d.storeId = 1 AND refundDate IS NOT NULL"
                + " ORDER BY dealDate DESC, userMealCardDealId DESC LIMIT 1");
        // onDateSet takes a zero-based month, hence m - 1. For a refund in March, m is 3 and 2 is
        // passed.
        detail.onDateSet(null, (Integer) refunded.get("y"), (Integer) refunded.get("m") - 1, 1);
        List<String> shown = new ArrayList<>();
        // Each wait rebuilds shown from every row, because the list may still hold the previous
        // month when it is first read.
        Replacement.await(() -> {
            shown.clear();
            for (int i = 0; i < records.getAdapter().getItemCount(); i++) {
                View row = ManagerLogin.row(records, i);
                shown.add(text(row.findViewById(R.id.tv_type)) + " " + text(row.findViewById(R.id.tv_name)) + " " + text(row.findViewById(R.id.tv_money)));
            }
            // The refunded sale must appear as a 退费 row with refundAmount. After the wait it is
            // also checked as a 购买 row with realAmount.
            return shown.contains("类型：退费 " + refunded.get("realname") + " ￥：" + refunded.get("refundAmount"));
        });
        assertTrue(shown.contains("类型：购买 " + refunded.get("realname") + " ￥：" + refunded.get("realAmount")));
    }

    /** A consultant picked in the sales report stays on its label once his figures come. */
    @Test
    public void salesReportKeepsThePickedConsultant() throws Exception {
        View page = Rows.page(controller.get(), DateClassXSFragment.class);
        RecyclerView consultants = page.findViewById(R.id.rl_choose);
        // Row 0 of the picker is 全部顾问, so more than one row means the consultants have loaded.
        Replacement.await(() -> consultants.getAdapter().getItemCount() > 1);
        page.findViewById(R.id.rl_right).performClick();
        // Consultants follow 全部顾问 in userId order, so the row for 7002 is 1 plus the number of
        // store-1 consultants with a lower userId. With two such consultants it is row 3.
        View liuYang = Rows.row(consultants, 1 + Replacement.count("SELECT COUNT(*) AS n FROM staff_role WHERE storeId = 1"
                + " AND roleTypes LIKE '%CONSULTANT%' AND userId < 7002"));
        String label = text(liuYang.findViewById(R.id.tv_name));
        liuYang.performClick();
        Object sold = server.store.row("SELECT COALESCE(SUM(realAmount), 0) AS n FROM student_purchase WHERE storeId = 1"
                + " AND counselorId = 7002 AND" + THIS_MONTH.replace("?", "dealDate")).get("n");
        // The total must switch to 7002's sum for the month. COALESCE gives 0 when 7002 sold
        // nothing.
        Replacement.await(() -> text(page.findViewById(R.id.tv_mouth_total)).equals("月总业绩：￥" + sold));
        // After the figures refresh, tv_juese must still show the picked name.
        assertEquals(label, text(page.findViewById(R.id.tv_juese)));
        // back to 全部顾问: the page is one fragment kept for every report screen
        page.findViewById(R.id.rl_right).performClick();
        Rows.row(consultants, 0).performClick();
        Replacement.await(() -> text(page.findViewById(R.id.tv_juese)).startsWith("全部顾问"));
    }

    /** Intention report per consultant, then the month's reserve, trial classes and follow-ups. */
    @Test
    public void intentionReportOpensReserveTrialAndFollowDetails() throws Exception {
        DateTJActivity activity = controller.get();
        RecyclerView report = list(activity, DateClassYXCBFragment.class);
        // The intention report has one row for each consultant of store 1.
        long consultants = Replacement.count("SELECT COUNT(*) AS n FROM staff_role WHERE storeId = 1 AND roleTypes LIKE '%CONSULTANT%'");
        Replacement.await(() -> report.getAdapter().getItemCount() == consultants);
        View zhang = report.getChildAt(0);
        // 张敏: of her 2 new students this month 1 is an intention student (李可欣 is formal), 1 trial class, and that student bought a card
        assertEquals("意向储备：1", text(zhang.findViewById(R.id.tv_yxcb)));
        assertEquals("试课率：100.0%", text(zhang.findViewById(R.id.tv_xq_name)));
        assertEquals("试课成交率：100.0%", text(zhang.findViewById(R.id.tv_skcjl)));

        Rows.page(activity, DateClassYXCBFragment.class).findViewById(R.id.tv_xq).performClick();
        ActivityController<DateYXXQActivity> opened = Robolectric.buildActivity(DateYXXQActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        DateYXXQActivity detail = opened.get();
        TextView reserve = detail.findViewById(R.id.tv_mouth_cb);
        // 本店本月加入的意向学员、已上的试课（按天）与跟进（按天）
        long joined = Replacement.count("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'intention' AND"
                + THIS_MONTH.replace("?", "joinDate"));
        String tried = " FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId"
                + " WHERE t.storeId = 1 AND t.status = 'DONE' AND" + THIS_MONTH.replace("?", "k.startDate");
        // The trial and follow-up pages list one row per day, hence COUNT(DISTINCT) on the dates.
        long trialDays = Replacement.count("SELECT COUNT(DISTINCT k.startDate) AS n" + tried);
        long followDays = Replacement.count("SELECT COUNT(DISTINCT followDate) AS n FROM student_follow WHERE storeId = 1 AND"
                + THIS_MONTH.replace("?", "followDate"));
        // The number follows the full-width colon, so endsWith('：' + joined) cannot match a longer
        // number that ends in the same digits.
        Replacement.await(() -> text(reserve).endsWith("：" + joined));
        assertEquals("月试课人数：" + Replacement.count("SELECT COUNT(*) AS n" + tried), text(detail.findViewById(R.id.tv_mouth_try_class)));
        RecyclerView trials = list(detail, DateYXSKFragment.class);
        Replacement.await(() -> list(detail, DateYXCBXQFragment.class).getAdapter().getItemCount() > 0
                && trials.getAdapter().getItemCount() == trialDays);
        ((ViewPager) detail.findViewById(R.id.vp_2)).setCurrentItem(2);
        Replacement.await(() -> list(detail, DateYXGJFragment.class).getAdapter().getItemCount() == followDays);
        // This controller is separate from the one tearDown closes, so it is destroyed here.
        opened.pause().stop().destroy();
    }

    /** A month picked as soon as the details open reaches each page, the follow-up page made later too. */
    @Test
    public void aMonthPickedAtOnceReachesEveryDetailPage() throws Exception {
        // Built without an intent, the details screen has its month changed right after setup.
        ActivityController<DateYXXQActivity> opened = Robolectric.buildActivity(DateYXXQActivity.class).setup();
        DateYXXQActivity detail = opened.get();
        LocalDate month = LocalDate.now().minusMonths(1);
        // getMonthValue runs from 1 to 12 while onDateSet expects 0 to 11, hence the minus one.
        detail.onDateSet(null, month.getYear(), month.getMonthValue() - 1, 1);
        // LocalDate prints as yyyy-MM-dd, so the first seven characters are the yyyy-MM compared
        // with FORMATDATETIME. When now is in May, this gives April's month.
        String ym = month.toString().substring(0, 7);
        long trialDays = Replacement.count("SELECT COUNT(DISTINCT k.startDate) AS n FROM student_try_course t JOIN course_schedule k"
                + " ON k.scheduleId = t.scheduleId WHERE t.storeId = 1 AND t.status = 'DONE' AND FORMATDATETIME(k.startDate, 'yyyy-MM') = ?", ym);
        long followDays = Replacement.count("SELECT COUNT(DISTINCT followDate) AS n FROM student_follow WHERE storeId = 1"
                + " AND FORMATDATETIME(followDate, 'yyyy-MM') = ?", ym);
        Replacement.await(() -> list(detail, DateYXSKFragment.class).getAdapter().getItemCount() == trialDays);
        ((ViewPager) detail.findViewById(R.id.vp_2)).setCurrentItem(2);
        // The follow-up page is created only after the month was set, and it must still show that
        // month's days.
        Replacement.await(() -> list(detail, DateYXGJFragment.class).getAdapter().getItemCount() == followDays);
        opened.pause().stop().destroy();
    }

    /** Card deals of the month: new cards, then one consultant picked, then renewals. */
    @Test
    public void cardDealStatisticsFilterByConsultantAndKind() throws Exception {
        DateTJActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.vp_2)).setCurrentItem(3);
        View page = Rows.page(activity, DateClassTJBBFragment.class);
        TextView total = page.findViewById(R.id.tv_total);
        Replacement.await(() -> text(total).startsWith("总套餐数：2"));
        // Once the count shows, the whole line is checked: two cards together worth 9800.00 this
        // month.
        assertEquals("总套餐数：2总金额数：9800.00", text(total));

        page.findViewById(R.id.rl_right).performClick();
        // The consultant picker opens as a dialog, so its list is taken from the latest dialog.
        RecyclerView consultants = ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose);
        // 全部顾问，然后本店顾问按 userId 排；点刘洋（7002）
        long staff = Replacement.count("SELECT COUNT(*) AS n FROM staff_role WHERE storeId = 1 AND roleTypes LIKE '%CONSULTANT%'");
        Replacement.await(() -> consultants.getAdapter().getItemCount() == 1 + staff);
        ManagerLogin.row(consultants, 1 + Replacement.count("SELECT COUNT(*) AS n FROM staff_role WHERE storeId = 1"
                + " AND roleTypes LIKE '%CONSULTANT%' AND userId < 7002")).performClick();
        // Picking 7002 narrows the total to one card.
        Replacement.await(() -> text(total).startsWith("总套餐数：1"));
        assertEquals("刘洋", text(page.findViewById(R.id.tv_juese)));
        assertEquals("赵子涵", text(((RecyclerView) page.findViewById(R.id.rl_course)).getChildAt(0).findViewById(R.id.tv_1)));

        // tv_2 switches the listed kind from new cards to renewals, giving one card of 1800.00.
        page.findViewById(R.id.tv_2).performClick();
        Replacement.await(() -> text(total).equals("总套餐数：1总金额数：1800.00"));
        assertEquals("张敏", text(((RecyclerView) page.findViewById(R.id.rl_course)).getChildAt(0).findViewById(R.id.tv_4)));
    }

    /** Teaching report of the month, then one class opened from it. */
    @Test
    public void teachingReportOpensClass() throws Exception {
        DateTJActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.vp_2)).setCurrentItem(2);
        View page = Rows.page(activity, DateClassJWBBFragment.class);
        RecyclerView list = page.findViewById(R.id.rl_course);
        // schedules counts store 1's classes this month. The first page shows at most ten, so 14
        // classes give 10 rows and 6 classes give 6.
        Object schedules = server.store.row("SELECT COUNT(*) AS n FROM course_schedule WHERE storeId = 1"
                + " AND FORMATDATETIME(startDate, 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM')").get("n");
        // 一页 10 节
        Replacement.await(() -> list.getAdapter().getItemCount() == Math.min(((Number) schedules).intValue(), 10));
        assertTrue(text(page.findViewById(R.id.tv_total)).contains("月课时数：" + schedules));
        // 第一页里签到最多的那节课（最近的在前）
        java.util.Map<String, Object> busiest = server.store.row("SELECT p.courseName, p.className || ' ' || p.lesson || '/' || p.scheduleCount || '节' AS progress,"
                + " (SELECT COUNT(*) FROM sign_in g WHERE g.scheduleId = p.scheduleId) AS signs,"
                + " (SELECT COUNT(*) FROM sign_in g JOIN student_try_course t ON t.scheduleId = g.scheduleId AND t.userId = g.userId"
                + " WHERE g.scheduleId = p.scheduleId) AS tries FROM (SELECT * FROM course_schedule WHERE storeId = 1"
                + " AND FORMATDATETIME(startDate, 'yyyy-MM') = FORMATDATETIME(CURRENT_DATE, 'yyyy-MM')"
                + " ORDER BY startDate DESC, scheduleId LIMIT 10) p ORDER BY signs DESC, p.scheduleId LIMIT 1");
        // Rows are matched by their progress text. The matching row's student and trial counts are
        // checked, and then the row is clicked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = ManagerLogin.row(list, i);
            if (text(row.findViewById(R.id.tv_jindu)).equals("进度：" + busiest.get("progress"))) {
                assertTrue(text(row.findViewById(R.id.tv_yxcb)).startsWith("学员人数：" + busiest.get("signs") + "试课人数：" + busiest.get("tries")));
                row.performClick();
            }
        }
        // The test waits for the click to start an activity before taking its intent from the
        // shadow.
        Replacement.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        TeacherCourseDetails3Acitivity course = Robolectric.buildActivity(TeacherCourseDetails3Acitivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The opened class screen must show the busiest class's course name.
        assertEquals(busiest.get("courseName"), text(course.findViewById(R.id.tv_class_name)));
    }
}
