package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Replacement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** G2-G5: the monthly reports of DateTJActivity (the month shown is the current one). */
@RunWith(RobolectricTestRunner.class)
public class DateTJActivityTest {

    private ActivityController<DateTJActivity> controller;

    @Before
    public void setUp() throws Exception {
        Replacement.start();
        ManagerLogin.login();
        controller = Robolectric.buildActivity(DateTJActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** G2: sales report, then its details (deal list, per-type statistics), then the tuning list. */
    @Test
    public void salesReportOpensDetailsAndTuning() throws Exception {
        DateTJActivity activity = controller.get();
        TextView total = activity.findViewById(R.id.tv_mouth_total);
        Replacement.await(() -> text(total).length() > 6);
        // seed: this month store 1 sold 6800 + 3000 + 1800 (today) + 1800 (upgrade)
        assertEquals("月总业绩：￥13400.00", text(total));
        assertEquals("成人：￥6800.00", text(activity.findViewById(R.id.tv_adult_money)));
        assertEquals("全部顾问      ￥13400.00", text(activity.findViewById(R.id.tv_juese)));

        activity.findViewById(R.id.tv_xq).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        DateXSXQActivity detail = Robolectric.buildActivity(DateXSXQActivity.class, next).setup().get();
        TextView deals = detail.findViewById(R.id.tv_succses_buye);
        RecyclerView records = detail.findViewById(R.id.rl_course);
        Replacement.await(() -> text(deals).endsWith("4") && records.getAdapter().getItemCount() == 4);
        assertEquals("今日购买记录：1", text(detail.findViewById(R.id.tv_today_buy)));

        detail.findViewById(R.id.rl_weitiao).performClick();
        DateWTActivity tuning = Robolectric.buildActivity(DateWTActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = tuning.findViewById(R.id.rl_course);
        Replacement.await(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) tuning.findViewById(R.id.et_search)).setText("赵子涵");
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(list.getChildAt(0).findViewById(R.id.tv_xq)).contains("赠送2次"));
    }
}
