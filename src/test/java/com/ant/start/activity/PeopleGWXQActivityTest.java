/*
 * Robolectric tests of the consultant detail screen, opened either with an empty adminId, meaning
 * the consultant 8001 who is logged in by setUp, or with adminId 8001 passed in, as the manager's
 * personnel list does. Each test builds the activity and waits with Replacement.await until the
 * shown text matches figures computed directly from server.store with SQL. Then it asserts. The
 * pick helper chooses a month through the screen's date picker. The refunds, reserve and
 * adultSales helpers compute the expected numbers for one month, or for all months when given an
 * empty string.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static com.ant.start.ConsultantLogin.n;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.fragment.PeopleGWCBXQFragment;
import com.ant.start.fragment.PeopleGWSKXQFragment;
import com.ant.start.fragment.PeopleGWTCXQFragment;
import com.ant.start.fragment.PeopleGWTKXQFragment;
import com.ant.start.server.ApiServer;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My own consultant performance: totals and the packages I sold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PeopleGWXQActivityTest {

    /**
     * Holds the server returned by Replacement.start; its store is the database every expected
     * value is read from.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts with a fresh server and logs staff 8001 in
        // with the CONSULTANT role.
        server = Replacement.start();
        ConsultantLogin.freshPages();
        ConsultantLogin.staff("8001", "李娜", "CONSULTANT");
    }

    @Test
    public void showsMySalesAndPackages() throws Exception {
        // An empty adminId makes the test expect the figures of the logged-in consultant from
        // setUp.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleGWXQActivity.class).putExtra("adminId", "");
        PeopleGWXQActivity screen = Robolectric.buildActivity(PeopleGWXQActivity.class, intent).setup().get();
        TextView sales = screen.findViewById(R.id.tv_yj);
        // The sum has no store or month filter, so the header is expected to show 8001's all-time
        // sales, formatted exactly as the store returns the sum.
        Map<String, Object> mine = server.store.row("SELECT SUM(realAmount) AS total FROM student_purchase WHERE counselorId = 8001");
        // The screen fills in after server answers arrive, so the test polls instead of reading
        // the text once.
        Replacement.await(() -> sales.getText().toString().equals("业绩：" + mine.get("total")));
        assertEquals("李娜", text(screen, R.id.tv_name));
        long reserve = n("SELECT COUNT(*) AS n FROM student WHERE counselorId = 8001 AND status = 'intention'");
        assertEquals("意向储备：" + reserve, text(screen, R.id.tv_yx));

        // Rows.page gives the root view of the pager page held by that fragment class; the
        // packages list is looked up inside it.
        RecyclerView packages = Rows.page(screen, PeopleGWTCXQFragment.class).findViewById(R.id.rl_course);
        Replacement.await(() -> count(packages) > 0);
        // row keeps only the first result, so ordering by packageId makes the first list row the
        // adult package with the lowest id.
        Map<String, Object> adult = server.store.row("SELECT p.name AS name, COUNT(*) AS n, SUM(d.realAmount) AS total"
                + " FROM student_purchase d JOIN store_package p ON p.packageId = d.packageId"
                + " WHERE d.counselorId = 8001 AND p.audience = 'adult' GROUP BY p.packageId, p.name ORDER BY p.packageId");
        // The row title joins name, count and total with three spaces on each side of the labels.
        assertEquals(adult.get("name") + "   数量：" + adult.get("n") + "   总计：" + adult.get("total"),
                text(row(packages, 0), R.id.tv_title));
    }

    /** Picking a month shows that month's sales and reserve; 全部数据 shows all of them again. */
    @Test
    public void aPickedMonthShowsItsSales() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleGWXQActivity.class).putExtra("adminId", "");
        PeopleGWXQActivity screen = Robolectric.buildActivity(PeopleGWXQActivity.class, intent).setup().get();
        View packages = Rows.page(screen, PeopleGWTCXQFragment.class);
        // Waiting first for the all-time adult total makes sure the initial load has landed before
        // a month is picked.
        Replacement.await(() -> text(packages, R.id.tv_down_1).equals(adultSales("")));
        ((ViewPager) screen.findViewById(R.id.vp_2)).setCurrentItem(3);
        // Page 3 holds the reserve list and must be current for the pager to create its view.
        RecyclerView reserve = Rows.page(screen, PeopleGWCBXQFragment.class).findViewById(R.id.rl_course);
        Replacement.await(() -> count(reserve) == reserve(""));

        // each wait below ends on a value the page shows only after that answer, so no earlier answer lands later
        String ym = pick(screen, LocalDate.now().minusDays(60));
        // Picking a day 60 days back always lands in an earlier calendar month, because no month
        // is that long. Both the package total and the reserve count must then switch to that
        // month.
        Replacement.await(() -> text(packages, R.id.tv_down_1).equals(adultSales(ym)) && count(reserve) == reserve(ym));
        // After a pick, tv_right shows the chosen month as yyyy-MM, the same value pick returns.
        assertEquals(ym, text(screen, R.id.tv_right));

        screen.findViewById(R.id.tv_all).performClick();
        Replacement.await(() -> count(reserve) == reserve("") && text(packages, R.id.tv_down_1).equals(adultSales("")));
    }

    /** 全部数据 right away: the pages the pager makes later (a swipe away) show all of it too. */
    @Test
    public void allDataReachesPagesMadeLater() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleGWXQActivity.class).putExtra("adminId", "");
        PeopleGWXQActivity screen = Robolectric.buildActivity(PeopleGWXQActivity.class, intent).setup().get();
        // 全部数据 is clicked before any swipe, so pages 2 and 3 are created only after the switch and
        // must still pick it up.
        screen.findViewById(R.id.tv_all).performClick();
        ViewPager pager = screen.findViewById(R.id.vp_2);
        pager.setCurrentItem(2);
        RecyclerView upgrades = Rows.page(screen, PeopleGWSKXQFragment.class).findViewById(R.id.rl_course);
        // There is no month filter, so only the all-data count of store-1 upgrade deals is
        // accepted.
        Replacement.await(() -> count(upgrades) == n("SELECT COUNT(*) AS n FROM student_purchase"
                + " WHERE storeId = 1 AND counselorId = 8001 AND dealType = 'upgrade'"));
        pager.setCurrentItem(3);
        RecyclerView reserve = Rows.page(screen, PeopleGWCBXQFragment.class).findViewById(R.id.rl_course);
        Replacement.await(() -> count(reserve) == reserve(""));
        pager.setCurrentItem(0);
        // The page is looked up again rather than reused. ViewPager keeps one page on each side by
        // default, so page 0 is out of range while page 3 is current.
        Replacement.await(() -> text(Rows.page(screen, PeopleGWTCXQFragment.class), R.id.tv_down_1).equals(adultSales("")));
    }

    /** 退款 follows the picked month: my refund counts under 当月 in its own month, not in the month before. */
    @Test
    public void refundsFollowThePickedMonth() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleGWXQActivity.class).putExtra("adminId", "");
        PeopleGWXQActivity screen = Robolectric.buildActivity(PeopleGWXQActivity.class, intent).setup().get();
        View page = Rows.page(screen, PeopleGWTKXQFragment.class);
        // The first refunded purchase of 8001 in store 1 is read as text so LocalDate can parse
        // it; the month checks below are built around its date.
        LocalDate refunded = LocalDate.parse((String) server.store.row("SELECT CAST(refundDate AS VARCHAR) AS d FROM student_purchase"
                + " WHERE storeId = 1 AND counselorId = 8001 AND refundDate IS NOT NULL").get("d"));
        String ym = pick(screen, refunded);
        // In the refund's own month, tv_down_1 (当月) must equal that month's refund sum and the
        // list must hold exactly one row.
        Replacement.await(() -> text(page, R.id.tv_down_1).equals(refunds("=", ym))
                && count(page.findViewById(R.id.rl_course)) == 1);
        // One month earlier, the refund must leave both the month sum and the list.
        String before = pick(screen, refunded.minusMonths(1));
        Replacement.await(() -> text(page, R.id.tv_down_1).equals(refunds("=", before))
                && count(page.findViewById(R.id.rl_course)) == 0);
        // tv_down_2 (历史) holds refunds dated before the picked month, so the refund from the
        // following month is not included there either.
        assertEquals(refunds("<", before), text(page, R.id.tv_down_2));
    }

    /** 全部数据 on a consultant the manager opened: every refund is 当月, none is 历史 (as on her own screen). */
    @Test
    public void allDataHasNoRefundHistory() throws Exception {
        LocalDate refunded = LocalDate.parse((String) server.store.row("SELECT CAST(refundDate AS VARCHAR) AS d FROM student_purchase"
                + " WHERE storeId = 1 AND counselorId = 8001 AND refundDate IS NOT NULL").get("d"));
        // substring(0, 7) of an ISO date keeps yyyy-MM, so next is the month after the refund in
        // the form the date extra and the SQL use.
        String next = refunded.plusMonths(1).toString().substring(0, 7);
        // the 人员 list hands on her adminId and its month
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleGWXQActivity.class).putExtra("adminId", "8001").putExtra("date", next);
        PeopleGWXQActivity screen = Robolectric.buildActivity(PeopleGWXQActivity.class, intent).setup().get();
        View page = Rows.page(screen, PeopleGWTKXQFragment.class);
        // Opened for the following month, the refund falls under 历史 (dated before next), and 当月
        // holds only refunds dated in next.
        Replacement.await(() -> text(page, R.id.tv_down_2).equals(refunds("<", next)) && text(page, R.id.tv_down_1).equals(refunds("=", next)));
        screen.findViewById(R.id.tv_all).performClick();
        // This sum has no refundDate or month filter, so it is the all-time refund total that 当月
        // must show once 全部数据 is clicked.
        String all = server.store.row("SELECT SUM(refundAmount) AS n FROM student_purchase WHERE storeId = 1 AND counselorId = 8001").get("n") + "";
        Replacement.await(() -> text(page, R.id.tv_down_1).equals(all));
        // Every yyyy-MM string sorts after the empty string, so refunds("<", "") matches no row
        // and COALESCE gives 0. No refund may remain under 历史.
        assertEquals(refunds("<", ""), text(page, R.id.tv_down_2));
    }

    /** 储备 of 李娜 (all months): her intention student with no market person (张可可) shows no "null" after 市场. */
    @Test
    public void aReserveWithoutAMarketPerson() throws Exception {
        // Passing adminId 8001 with no date extra opens the same consultant the way the manager
        // does, over all months.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleGWXQActivity.class).putExtra("adminId", "8001");
        PeopleGWXQActivity screen = Robolectric.buildActivity(PeopleGWXQActivity.class, intent).setup().get();
        ((ViewPager) screen.findViewById(R.id.vp_2)).setCurrentItem(3);
        RecyclerView reserve = Rows.page(screen, PeopleGWCBXQFragment.class).findViewById(R.id.rl_course);
        // The list is expected to show at most 10 rows at first, so the wait caps the expected
        // reserve count at 10.
        Replacement.await(() -> count(reserve) == Math.min(reserve(""), 10));
        // shown stays null if no listed row starts with the searched name. The loop keeps the last
        // matching row.
        String shown = null;
        for (int i = 0; i < count(reserve); i++) {
            if (text(row(reserve, i), R.id.tv_name).startsWith("张可可")) {
                shown = text(row(reserve, i), R.id.tv_qd);
            }
        }
        // Missing names must leave the labels empty, separated by four spaces, with no "null"
        // text.
        assertEquals("市场：    推荐人：    渠道：", shown);
    }

    /** Picks the day's month in the screen's date picker; returns it as yyyy-MM. */
    private static String pick(PeopleGWXQActivity screen, LocalDate day) {
        // Clicking tv_right opens a DatePickerDialog, and ShadowDialog.getLatestDialog returns the
        // dialog just shown.
        screen.findViewById(R.id.tv_right).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so getMonthValue() - 1 is passed. The day is set to 1
        // because only the month matters.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return day.toString().substring(0, 7);
    }

    /** The refunds of 李娜 (8001) in store 1 dated in (=) or before (<) the month (yyyy-MM). */
    private String refunds(String when, String month) {
        try {
            // when is spliced into the SQL as the comparison operator ("=" or "<") against the
            // bound month. COALESCE turns a month with no refunds into 0 rather than null.
            return server.store.row("SELECT COALESCE(SUM(refundAmount), 0) AS n FROM student_purchase WHERE storeId = 1"
                    + " AND counselorId = 8001 AND refundDate IS NOT NULL AND FORMATDATETIME(refundDate, 'yyyy-MM') " + when + " ?", month).get("n") + "";
        } catch (Exception e) {
            // Checked exceptions are wrapped so the helper can be called inside the lambdas given
            // to Replacement.await.
            throw new RuntimeException(e);
        }
    }

    /** My intention students in store 1 who joined in the month (yyyy-MM), or at any time (""). */
    private long reserve(String month) {
        // month is bound twice. An empty month makes "? = ''" true and disables the month filter;
        // otherwise joinDate must fall in that yyyy-MM.
        return Replacement.count("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND counselorId = 8001 AND status = 'intention'"
                + " AND (? = '' OR FORMATDATETIME(joinDate, 'yyyy-MM') = ?)", month, month);
    }

    /** 成人套餐 sold by 李娜 (8001) in the month (yyyy-MM), or at any time (""). */
    private String adultSales(String month) {
        try {
            // The join to store_package limits the sum to adult-audience packages. The same
            // empty-string trick switches between one dealDate month and all months.
            return server.store.row("SELECT COALESCE(SUM(d.realAmount), 0) AS n FROM student_purchase d"
                    + " JOIN store_package p ON p.packageId = d.packageId WHERE d.storeId = 1 AND d.counselorId = 8001"
                    + " AND p.audience = 'adult' AND (? = '' OR FORMATDATETIME(d.dealDate, 'yyyy-MM') = ?)", month, month).get("n") + "";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
