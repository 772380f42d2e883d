/*
 * A single Robolectric test of the market staff detail screen, opened with an empty adminId after
 * setUp logs in staff 8003 with the MARKET role. It waits for the header and then checks that the
 * channel list holds as many rows as store_channel has for adminId 8003. The first row must show
 * channel 1's total traffic and its number of students with the formal status.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static com.ant.start.ConsultantLogin.n;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.fragment.PeopleMarkQDFragment;
import com.ant.start.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My own market performance: my channels with their traffic and conversions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PeopleTJMarkActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.freshPages();
        ConsultantLogin.staff("8003", "陈晨", "MARKET");
    }

    @Test
    public void showsMyChannels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleTJMarkActivity.class).putExtra("adminId", "");
        PeopleTJMarkActivity screen = Robolectric.buildActivity(PeopleTJMarkActivity.class, intent).setup().get();
        TextView header = screen.findViewById(R.id.tv_name_sex_date);
        Replacement.await(() -> header.getText().toString().equals("陈晨  女  入职时间：2024-03-01"));

        RecyclerView channels = Rows.page(screen, PeopleMarkQDFragment.class).findViewById(R.id.rl_course);
        // Only channels whose adminId is 8003 belong to this screen.
        long mine = n("SELECT COUNT(*) AS n FROM store_channel WHERE adminId = 8003");
        Replacement.await(() -> count(channels) == mine);
        // Channel 1 is expected as the first row. Its traffic counts all of its students, and its
        // conversions count only the formal ones.
        long flow = n("SELECT COUNT(*) AS n FROM student WHERE channelId = 1");
        long formal = n("SELECT COUNT(*) AS n FROM student WHERE channelId = 1 AND status = 'formal'");
        assertEquals("渠道：万达广场地推", text(row(channels, 0), R.id.tv_name));
        String flowText = text(row(channels, 0), R.id.tv_1);
        // Only the start is compared, because more text follows the two spaces after the count.
        assertEquals(true, flowText.startsWith("渠道总流量：" + flow + "  "));
        String transText = text(row(channels, 0), R.id.tv_2);
        assertEquals(true, transText.startsWith("渠道总转化：" + formal + " "));
    }
}
