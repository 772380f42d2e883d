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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C5: the at-risk lists: members not attending, cards low on classes (filtered by card kind). */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleGKWSYActiivtyTest {

    @Before
    public void setUp() throws Exception {
        Replacement.start();
        ConsultantLogin.manager();
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    @Test
    public void cardsLowOnClassesAndMembersNotAttending() throws Exception {
        Intent intent = ConsultantLogin.openSegment(7);
        assertEquals(StedentPeopleGKWSYActiivty.class.getName(), intent.getComponent().getClassName());
        StedentPeopleGKWSYActiivty screen = Robolectric.buildActivity(StedentPeopleGKWSYActiivty.class, intent).setup().get();
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        TextView young = screen.findViewById(R.id.tv_3);
        Replacement.await(() -> count(rows) == 1);
        assertEquals("少儿:0", young.getText().toString());
        assertEquals("成人:1", ((TextView) screen.findViewById(R.id.tv_2)).getText().toString());
        assertEquals("成人10次体验卡 剩余次数3 剩余天数20 使用中", text(rows, 0, R.id.tv_card_name));
        young.performClick();
        Replacement.await(() -> count(rows) == 0);

        StedentPeopleNTWSKActiivty absent = Robolectric.buildActivity(StedentPeopleNTWSKActiivty.class,
                ConsultantLogin.openSegment(4)).setup().get();
        RecyclerView absentRows = list(absent, R.id.rv_liebiao);
        // 7天及以上未上课：陈思琪(40天)、王佳怡(20天)
        Replacement.await(() -> count(absentRows) == 2);
        assertEquals("少儿中国舞A班   40天", text(absentRows, 0, R.id.tv_card_name));
        RecyclerView days = list(absent, R.id.rv_type_titile);
        row(days, 3).performClick();
        Replacement.await(() -> count(absentRows) == 1);
        assertEquals("30天未上课", ((TextView) absent.findViewById(R.id.tv_title_name)).getText().toString());
    }
}
