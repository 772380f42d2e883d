package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in card picker: a card not yet activated counts down to the day it takes effect by itself. */
@RunWith(RobolectricTestRunner.class)
public class MyPackageCardActivityTest {

    @Test
    public void eachCardCountsDownToItsOwnDay() throws Exception {
        Replacement.start();
        // 李小雨 has two cards of store 1 not yet activated, sold with different days to take effect
        List<String> expected = new ArrayList<>();
        for (int id : new int[]{6002, 6004}) {
            expected.add("激活倒计时：" + Replacement.count("SELECT DATEDIFF('DAY', CURRENT_DATE, activateBy) AS n FROM user_package WHERE id = ?", id) + "天");
        }
        MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyPackageCardActivity.class).putExtra("type", "0").putExtra("userId", "6001").putExtra("storeId", "1")).setup().get();
        RecyclerView list = cards.findViewById(R.id.rl_course);
        Replacement.await(() -> list.getAdapter().getItemCount() == 3);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String text = Rows.text(Rows.row(list, i), R.id.tv_jihuo_time);
            if (text.startsWith("激活倒计时")) {
                shown.add(text);
            }
        }
        assertEquals(expected, shown);
    }
}
