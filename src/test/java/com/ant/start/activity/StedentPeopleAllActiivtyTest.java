/*
 * Tests the student totals screen and the segment screens reached through
 * ConsultantLogin.openSegment with an index, after ConsultantLogin.manager signs in. Each shown
 * count is compared with a COUNT query on the server's store, not with a fixed number. The totals
 * screen has a tab row headed 全部, then one tab per consultant, and choosing a consultant narrows
 * the totals to that person's students. The segments covered are: intention students with search
 * and follow-up, trial lessons in date order, formal and enrolled members with a month dialog,
 * cards low on classes, and members absent for some days.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.n;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Student totals by category (a tab per consultant) and the segment lists they open:
 * intention, trial, formal and enrolled by month, at-risk.
 */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleAllActiivtyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    /**
     * Reads the 总计 text of one category row, for example 总计：12.
     */
    private String total(RecyclerView rows, int position) {
        return text(row(rows, position), R.id.tv_shaoer);
    }

    @Test
    public void totalsFollowTheChosenConsultant() throws Exception {
        StedentPeopleAllActiivty screen = Robolectric.buildActivity(StedentPeopleAllActiivty.class).setup().get();
        RecyclerView tabs = list(screen, R.id.rv_title);
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        Replacement.await(() -> count(rows) > 0);

        // Counts intention students of store 1. The first row must be 意向学员 with this total.
        long intention = n("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'intention'");
        assertEquals("意向学员", text(row(rows, 0), R.id.tv_type));
        assertEquals("总计：" + intention, total(rows, 0));
        assertEquals("全部", text(row(tabs, 0), R.id.tv_1));

        // 顾问李娜的页签（"全部"之后按 userId 排）：只算她负责的学员
        int tab = 1 + ConsultantLogin.staffIndex(8001, "CONSULTANT");
        assertEquals("李娜", text(row(tabs, tab), R.id.tv_1));
        row(tabs, tab).performClick();
        long mine = n("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'intention' AND counselorId = 8001");
        // After the click, the first total must narrow to students whose counselorId is 8001.
        Replacement.await(() -> total(rows, 0).equals("总计：" + mine));
    }

    @Test
    public void searchIntentionStudentsAndFollowOneUp() throws Exception {
        Intent intent = ConsultantLogin.openSegment(0);
        assertEquals(StedentPeopleYXActiivty.class.getName(), intent.getComponent().getClassName());
        StedentPeopleYXActiivty screen = Robolectric.buildActivity(StedentPeopleYXActiivty.class, intent).setup().get();
        TextView all = screen.findViewById(R.id.tv_all);
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        long intention = n("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'intention'");
        // The 全部 label carries the count in full-width parentheses.
        Replacement.await(() -> all.getText().toString().equals("全部（" + intention + "）"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("孙悦");
        // After the search, both the label and the row count must drop to 1.
        Replacement.await(() -> all.getText().toString().equals("全部（1）") && count(rows) == 1);
        assertEquals("孙悦    13900008106", text(row(rows, 0), R.id.tv_name));
        long follows = n("SELECT COUNT(*) AS n FROM student_follow WHERE userId = 8106");
        assertEquals("跟进次数:" + follows, text(row(rows, 0), R.id.tv_genjin_number));

        row(rows, 0).findViewById(R.id.tv_genjin).performClick();
        Intent follow = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddStudentPeopleActivity.class.getName(), follow.getComponent().getClassName());
        // The follow button passes the student's userId 8106 as the userid extra.
        assertEquals("8106", follow.getStringExtra("userid"));
    }

    @Test
    public void listsTrialStudentsWithTheirClass() throws Exception {
        Intent intent = ConsultantLogin.openSegment(1);
        StedentPeopleSKActiivty screen = Robolectric.buildActivity(StedentPeopleSKActiivty.class, intent).setup().get();
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        // Counts only DONE trials whose student belongs to the same store as the trial, within
        // store 1.
        long trials = n("SELECT COUNT(*) AS n FROM student_try_course t JOIN student s ON s.userId = t.userId AND s.storeId = t.storeId"
                + " WHERE s.storeId = 1 AND t.status = 'DONE'");
        Replacement.await(() -> count(rows) == trials);

        assertEquals("全部（" + trials + "）", text(screen, R.id.tv_all));
        // 最近的课在前：刘子涵报名前试的第8课排在所有更晚的试课之后
        long later = n("SELECT COUNT(*) AS n FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId"
                + " JOIN student s ON s.userId = t.userId AND s.storeId = t.storeId WHERE s.storeId = 1 AND t.status = 'DONE'"
                + " AND k.startDate > (SELECT startDate FROM course_schedule WHERE scheduleId = 8001)");
        View last = row(rows, (int) later);
        assertEquals("刘子涵          13900008103", text(last, R.id.tv_name));
        assertEquals("周六下午班 第8节", text(last, R.id.tv_card_name));
    }

    @Test
    public void formalStudentsAndEnrolledMembersByMonth() throws Exception {
        StedentPeopleZSActiivty formal = Robolectric.buildActivity(StedentPeopleZSActiivty.class, ConsultantLogin.openSegment(2)).setup().get();
        long formals = n("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'formal'");
        Replacement.await(() -> count(list(formal, R.id.rv_liebiao)) == formals);

        Intent intent = ConsultantLogin.openSegment(3);
        StedentPeopleZJHYActiivty screen = Robolectric.buildActivity(StedentPeopleZJHYActiivty.class, intent).setup().get();
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        // 在籍：有未过期、未用完的卡（郑美玲的月卡已过期）
        long enrolled = n("SELECT COUNT(DISTINCT c.userId) AS n FROM user_package c JOIN student s ON s.userId = c.userId"
                + " WHERE s.storeId = 1 AND c.storeId = 1 AND s.status = 'formal' AND COALESCE(c.endDate, CURRENT_DATE) >= CURRENT_DATE");
        Replacement.await(() -> count(rows) == enrolled);
        assertEquals("全部（" + enrolled + "）", text(screen, R.id.tv_all));

        // The history button opens a dialog that must list 12 months.
        screen.findViewById(R.id.tv_lishi_time).performClick();
        RecyclerView months = ShadowDialog.getLatestDialog().findViewById(R.id.rl_time);
        Replacement.await(() -> count(months) == 12);
        // Calendar.MONTH is zero-based. The test takes the current month's row to sit at that
        // index, with January at 0.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Counts users with a card bought by today that ends no earlier than the first day of this
        // month. DATEADD by 1 - DAY(today) days gives that first day; on the 15th, for example, it
        // subtracts 14.
        long members = n("SELECT COUNT(DISTINCT userId) AS n FROM user_package"
                + " WHERE storeId = 1 AND buyDate <= CURRENT_DATE AND endDate >= DATEADD('DAY', 1 - DAY(CURRENT_DATE), CURRENT_DATE)");
        assertEquals(members + "", text(row(months, month), R.id.tv_count));
    }


    @Test
    public void cardsLowOnClassesAndMembersNotAttending() throws Exception {
        Intent intent = ConsultantLogin.openSegment(7);
        assertEquals(StedentPeopleGKWSYActiivty.class.getName(), intent.getComponent().getClassName());
        StedentPeopleGKWSYActiivty screen = Robolectric.buildActivity(StedentPeopleGKWSYActiivty.class, intent).setup().get();
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        TextView young = screen.findViewById(R.id.tv_3);
        // 李小雨的体验次卡（特殊）与陈思琪的成人次卡
        Replacement.await(() -> count(rows) == 2);
        assertEquals("少儿:0", young.getText().toString());
        assertEquals("成人:1", text(screen, R.id.tv_2));
        assertEquals("成人10次体验卡 剩余次数3 剩余天数20 使用中", text(row(rows, 1), R.id.tv_card_name));
        // Tapping the 少儿 count empties the list, matching its count of 0.
        young.performClick();
        Replacement.await(() -> count(rows) == 0);

        StedentPeopleNTWSKActiivty absent = Robolectric.buildActivity(StedentPeopleNTWSKActiivty.class,
                ConsultantLogin.openSegment(4)).setup().get();
        RecyclerView absentRows = list(absent, R.id.rv_liebiao);
        // 7天及以上未上课：陈思琪(40天)、王佳怡(20天)
        Replacement.await(() -> count(absentRows) == 2);
        // The longest absence comes first, so the 40-day row is at index 0.
        assertEquals("少儿中国舞A班   40天", text(row(absentRows, 0), R.id.tv_card_name));
        RecyclerView days = list(absent, R.id.rv_type_titile);
        // The day filter at index 3 leaves one member and titles the screen 30天未上课. Only the
        // 40-day absence is past 30 days.
        row(days, 3).performClick();
        Replacement.await(() -> count(absentRows) == 1);
        assertEquals("30天未上课", text(absent, R.id.tv_title_name));
    }
}
