package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C4: formal students and enrolled members, with members per month of a year. */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleZJHYActiivtyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void formalStudentsAndEnrolledMembersByMonth() throws Exception {
        StedentPeopleZSActiivty formal = Robolectric.buildActivity(StedentPeopleZSActiivty.class, ConsultantLogin.openSegment(2)).setup().get();
        long formals = (Long) server.store.row("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'formal'").get("n");
        Replacement.await(() -> count(list(formal, R.id.rv_liebiao)) == formals);

        Intent intent = ConsultantLogin.openSegment(3);
        StedentPeopleZJHYActiivty screen = Robolectric.buildActivity(StedentPeopleZJHYActiivty.class, intent).setup().get();
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        // 在籍：有未过期、未用完的卡（郑美玲的月卡已过期）
        long enrolled = (Long) server.store.row("SELECT COUNT(DISTINCT c.userId) AS n FROM student_card c JOIN student s ON s.userId = c.userId"
                + " WHERE s.storeId = 1 AND s.status = 'formal' AND c.endDate >= CURRENT_DATE").get("n");
        Replacement.await(() -> count(rows) == enrolled);
        assertEquals("全部（" + enrolled + "）", ((TextView) screen.findViewById(R.id.tv_all)).getText().toString());

        screen.findViewById(R.id.tv_lishi_time).performClick();
        RecyclerView months = ShadowDialog.getLatestDialog().findViewById(R.id.rl_time);
        Replacement.await(() -> count(months) == 12);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        long members = (Long) server.store.row("SELECT COUNT(DISTINCT userId) AS n FROM student_card"
                + " WHERE storeId = 1 AND buyDate <= CURRENT_DATE AND endDate >= DATEADD('DAY', 1 - DAY(CURRENT_DATE), CURRENT_DATE)").get("n");
        assertEquals(members + "", ((TextView) row(months, month).findViewById(R.id.tv_count)).getText().toString());
    }
}
