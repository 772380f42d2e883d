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

/** C2: the intention-student list: search it, open a follow-up for a row. */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleYXActiivtyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void searchIntentionStudentsAndFollowOneUp() throws Exception {
        Intent intent = ConsultantLogin.openSegment(0);
        assertEquals(StedentPeopleYXActiivty.class.getName(), intent.getComponent().getClassName());
        StedentPeopleYXActiivty screen = Robolectric.buildActivity(StedentPeopleYXActiivty.class, intent).setup().get();
        TextView all = screen.findViewById(R.id.tv_all);
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        long intention = (Long) server.store.row("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'intention'").get("n");
        Replacement.await(() -> all.getText().toString().equals("全部（" + intention + "）"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("孙悦");
        Replacement.await(() -> all.getText().toString().equals("全部（1）") && count(rows) == 1);
        assertEquals("孙悦    13900008106", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        long follows = (Long) server.store.row("SELECT COUNT(*) AS n FROM student_follow WHERE userId = 8106").get("n");
        assertEquals("跟进次数:" + follows, ((TextView) row(rows, 0).findViewById(R.id.tv_genjin_number)).getText().toString());

        row(rows, 0).findViewById(R.id.tv_genjin).performClick();
        Intent follow = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddStudentPeopleActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("8106", follow.getStringExtra("userid"));
    }
}
