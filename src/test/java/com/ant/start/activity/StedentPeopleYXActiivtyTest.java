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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C2: the intention-student list: search it, open a follow-up for a row. */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleYXActiivtyTest {

    @Before
    public void setUp() throws Exception {
        Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void searchIntentionStudentsAndFollowOneUp() throws Exception {
        Intent intent = ConsultantLogin.openSegment(0);
        assertEquals(StedentPeopleYXActiivty.class.getName(), intent.getComponent().getClassName());
        StedentPeopleYXActiivty screen = Robolectric.buildActivity(StedentPeopleYXActiivty.class, intent).setup().get();
        TextView all = screen.findViewById(R.id.tv_all);
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        Replacement.await(() -> all.getText().toString().equals("全部（3）"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("孙悦");
        Replacement.await(() -> all.getText().toString().equals("全部（1）") && count(rows) == 1);
        assertEquals("孙悦    13900008106", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("跟进次数:1", ((TextView) row(rows, 0).findViewById(R.id.tv_genjin_number)).getText().toString());

        row(rows, 0).findViewById(R.id.tv_genjin).performClick();
        Intent follow = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddStudentPeopleActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("8106", follow.getStringExtra("userid"));
    }
}
