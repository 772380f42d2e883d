package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.row;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C1: student totals by category, one tab per consultant. */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleAllActiivtyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    private String total(RecyclerView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.tv_shaoer)).getText().toString();
    }

    @Test
    public void totalsFollowTheChosenConsultant() throws Exception {
        StedentPeopleAllActiivty screen = Robolectric.buildActivity(StedentPeopleAllActiivty.class).setup().get();
        RecyclerView tabs = list(screen, R.id.rv_title);
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        Replacement.await(() -> count(rows) > 0);

        long intention = (Long) server.store.row("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'intention'").get("n");
        assertEquals("意向学员", ((TextView) row(rows, 0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("总计：" + intention, total(rows, 0));
        assertEquals("全部", ((TextView) row(tabs, 0).findViewById(R.id.tv_1)).getText().toString());

        // 第二个页签是顾问李娜：只算她负责的学员
        assertEquals("李娜", ((TextView) row(tabs, 1).findViewById(R.id.tv_1)).getText().toString());
        row(tabs, 1).performClick();
        long mine = (Long) server.store.row("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'intention' AND counselorId = 8001").get("n");
        Replacement.await(() -> total(rows, 0).equals("总计：" + mine));
    }
}
