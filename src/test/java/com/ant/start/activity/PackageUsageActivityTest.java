package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store manager's package usage list, by card status. */
@RunWith(RobolectricTestRunner.class)
public class PackageUsageActivityTest {

    @Test
    public void managerSeesActivatedThenUnusedCards() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageUsageActivity.class)
                .putExtra("roleTypes", "MANAGER,TEACHER_FULL");
        PackageUsageActivity activity = Robolectric.buildActivity(PackageUsageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_liebiao);
        // 已激活: a first page of ten, the store's cards in the order they were made
        Replacement.await(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张小雨", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // 未使用 (not activated): 小舞's 全舞种季卡, 王店长's 爵士舞季卡 ...
        activity.findViewById(R.id.rl_3).performClick();
        Replacement.await(() -> Rows.row(list, 0).findViewById(R.id.iv_wjh).getVisibility() == View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(Rows.text(Rows.row(list, i), R.id.tv_name));
        }
        assertTrue(names.size() > 1 && names.contains("王店长"));
    }
}
