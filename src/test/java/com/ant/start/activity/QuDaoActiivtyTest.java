package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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

/** K1, K2: browse and search the store's channels, open one with its follow-up history. */
@RunWith(RobolectricTestRunner.class)
public class QuDaoActiivtyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void searchChannelsAndOpenOne() throws Exception {
        QuDaoActiivty screen = Robolectric.buildActivity(QuDaoActiivty.class).setup().get();
        TextView number = screen.findViewById(R.id.tv_number);
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        long channels = (Long) server.store.row("SELECT COUNT(*) AS n FROM store_channel WHERE storeId = 1").get("n");
        Replacement.await(() -> number.getText().toString().equals("渠道数量：" + channels));

        ((EditText) screen.findViewById(R.id.et_search)).setText("万达");
        Replacement.await(() -> number.getText().toString().equals("渠道数量：1") && count(rows) == 1);
        assertEquals("渠道名称：万达广场地推", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());

        row(rows, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        QuDaoXQActiivty details = Robolectric.buildActivity(QuDaoXQActiivty.class, open).setup().get();
        TextView flow = details.findViewById(R.id.tv_right1);
        // 来自万达广场地推的学员：张小雨、赵一鸣、郑美玲
        long students = (Long) server.store.row("SELECT COUNT(*) AS n FROM student WHERE channelId = 1").get("n");
        Replacement.await(() -> flow.getText().toString().equals("流量数：" + students));
        assertEquals("市场人员：陈晨", ((TextView) details.findViewById(R.id.tv_mark_name)).getText().toString());
        RecyclerView follows = list(details, R.id.rv_liebiao);
        long followed = (Long) server.store.row("SELECT COUNT(*) AS n FROM channel_follow WHERE channelId = 1").get("n");
        Replacement.await(() -> count(follows) == followed);
    }
}
