package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ManagerLogin;
import com.ant.start.R;
import com.ant.start.Replacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G11: the store's trial-class applications, soonest first. */
@RunWith(RobolectricTestRunner.class)
public class ShiKeShenQingActiivtyTest {

    @Test
    public void showsPendingTrialApplications() throws Exception {
        Replacement.start();
        ManagerLogin.login();
        ShiKeShenQingActiivty activity = Robolectric.buildActivity(ShiKeShenQingActiivty.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_liebiao);
        Object applied = Replacement.start().store.row("SELECT COUNT(*) AS n FROM student_try_course"
                + " WHERE storeId = 1 AND status = 'APPLY'").get("n");
        Replacement.await(() -> list.getAdapter().getItemCount() == ((Number) applied).intValue());
        // 按上课时间排：吴桐约的是 7005 那节
        Object before = Replacement.start().store.row("SELECT COUNT(*) AS n FROM student_try_course t"
                + " JOIN course_schedule k ON k.scheduleId = t.scheduleId JOIN course_schedule w ON w.scheduleId = 7005"
                + " WHERE t.storeId = 1 AND t.status = 'APPLY' AND (k.startDate < w.startDate"
                + " OR k.startDate = w.startDate AND k.startTime < w.startTime)").get("n");
        View first = ManagerLogin.row(list, ((Number) before).intValue());
        assertEquals("吴桐", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("第4节 Breaking基础", ((TextView) first.findViewById(R.id.tv_kejie)).getText().toString());
    }
}
