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
        Replacement.await(() -> list.getAdapter().getItemCount() == 2);
        View first = ManagerLogin.row(list, 0);
        assertEquals("吴桐", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("第4节 Breaking基础", ((TextView) first.findViewById(R.id.tv_kejie)).getText().toString());
    }
}
