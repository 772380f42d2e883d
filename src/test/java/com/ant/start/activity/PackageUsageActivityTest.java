package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O2: a store manager's package usage list, by card status. */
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
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小舞", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.rl_3).performClick();
        Replacement.await(() -> list.getAdapter().getItemCount() == 1
                && "王店长".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_wjh).getVisibility());
    }
}
