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

/** C3: the students who had a trial class, with the class they tried. */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleSKActiivtyTest {

    @Before
    public void setUp() throws Exception {
        Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void listsTrialStudentsWithTheirClass() throws Exception {
        Intent intent = ConsultantLogin.openSegment(1);
        StedentPeopleSKActiivty screen = Robolectric.buildActivity(StedentPeopleSKActiivty.class, intent).setup().get();
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        Replacement.await(() -> count(rows) == 2);

        assertEquals("全部（2）", ((TextView) screen.findViewById(R.id.tv_all)).getText().toString());
        // 最近的试课在前：赵一鸣试了少儿中国舞A班第12课
        assertEquals("少儿中国舞A班", ((TextView) row(rows, 0).findViewById(R.id.tv_middle)).getText().toString());
        assertEquals("第3期 第12课", ((TextView) row(rows, 0).findViewById(R.id.tv_card_name)).getText().toString());
    }
}
