package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

/** C3: the students who had a trial class, with the class they tried. */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleSKActiivtyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void listsTrialStudentsWithTheirClass() throws Exception {
        Intent intent = ConsultantLogin.openSegment(1);
        StedentPeopleSKActiivty screen = Robolectric.buildActivity(StedentPeopleSKActiivty.class, intent).setup().get();
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        long trials = (Long) server.store.row("SELECT COUNT(*) AS n FROM student_try_course WHERE storeId = 1").get("n");
        Replacement.await(() -> count(rows) == trials);

        assertEquals("全部（" + trials + "）", ((TextView) screen.findViewById(R.id.tv_all)).getText().toString());
        // 最近的课在前，最后是刘子涵报名前试的第8课
        View last = row(rows, (int) trials - 1);
        assertEquals("刘子涵          13900008103", ((TextView) last.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("第3期 第8课", ((TextView) last.findViewById(R.id.tv_card_name)).getText().toString());
    }
}
