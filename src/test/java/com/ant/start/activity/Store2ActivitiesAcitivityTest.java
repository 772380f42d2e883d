/*
 * Opens 我的活动 as member 1 and follows the one joined activity into its detail, whose button starts
 * a dial intent. The joined activity's id and phone are read from the server's store first. The
 * expected extra and tel: number therefore come from the data rather than being fixed.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The activities I signed up for; the detail's button dials the organiser. */
@RunWith(RobolectricTestRunner.class)
public class Store2ActivitiesAcitivityTest {

    @Test
    public void opensMyActivityAndDialsTheOrganiser() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // The list must show a single row, so this join is expected to match one signup, giving
        // its id and phone.
        Map<String, Object> joined = server.store.row("SELECT a.id, a.phone FROM staff_activity_signup s"
                + " JOIN staff_activity a ON a.id = s.activityId WHERE s.userId = 1");
        Store2ActivitiesAcitivity list = Robolectric.buildActivity(Store2ActivitiesAcitivity.class,
                new Intent().putExtra("name", "我的活动")).setup().get();
        assertEquals("我的活动", Rows.text(list, R.id.tv_title_name));
        RecyclerView rv_store = list.findViewById(R.id.rv_store);
        Replacement.await(() -> rv_store.getChildCount() == 1);

        rv_store.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DoingXQActivity.class.getName(), detail.getComponent().getClassName());
        // Compared as a string because the extra is a string, while the id column value may be
        // numeric.
        assertEquals(joined.get("id") + "", detail.getStringExtra("id"));

        DoingXQActivity doing = Robolectric.buildActivity(DoingXQActivity.class, detail).setup().get();
        RecyclerView pictures = doing.findViewById(R.id.rv_store);
        Replacement.await(() -> pictures.getAdapter().getItemCount() == 2);
        // A member's detail shows 咨询, and its click dials instead of listing signups.
        assertEquals("咨询", ((TextView) doing.findViewById(R.id.tv_sure)).getText().toString());
        doing.findViewById(R.id.rl_querenduihuan).performClick();
        Intent dial = shadowOf(doing).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + joined.get("phone"), dial.getDataString());
    }
}
