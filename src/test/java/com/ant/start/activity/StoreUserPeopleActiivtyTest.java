/*
 * Both scenarios run against the ApiServer from Replacement.start, with user 2 and store 1 stored
 * through ShareUtils. The first opens the user list for the MANAGER role and finds where user 1
 * sits among store 1's formal students. It taps that row and checks the detail screen's type
 * label, package list and sign-in list against the database. The second opens the detail screen
 * directly for a visitor with no consultant and checks the referrer line.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store's users by type for its manager, then one member's cards and sign-ins. */
@RunWith(RobolectricTestRunner.class)
public class StoreUserPeopleActiivtyTest {

    @Test
    public void managerOpensAFormalMember() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreUserPeopleActiivty.class)
                .putExtra("roleTypes", "MANAGER");
        StoreUserPeopleActiivty activity = Robolectric.buildActivity(StoreUserPeopleActiivty.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_liebiao);
        // 本店正式学员，后加入的在前；小舞（userId 1）排在比她晚加入的之后
        long formal = (Long) server.store.row("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'formal'").get("n");
        // The list puts later joiners first, so user 1's index equals the number of formal
        // students who joined after that user; two later joiners put the row at index 2.
        int position = ((Long) server.store.row("SELECT COUNT(*) AS n FROM student WHERE storeId = 1 AND status = 'formal'"
                + " AND joinDate > (SELECT joinDate FROM student WHERE userId = 1)").get("n")).intValue();
        Replacement.await(() -> list.getAdapter().getItemCount() == Math.min(formal, 10));
        assertEquals("小舞", Rows.text(Rows.row(list, position), R.id.tv_name));
        // tv_1 on the list screen is expected to name the formal member category being listed.
        assertEquals("正式会员", Rows.text(activity, R.id.tv_1));

        Rows.click(list, position);
        // The started intent is fed straight into the detail activity, so the extras the list puts
        // into it are exactly what the details screen loads.
        Intent next = shadowOf(activity).getNextStartedActivity();
        StoresXQUserPeoPleActivity details = Robolectric.buildActivity(StoresXQUserPeoPleActivity.class, next).setup().get();
        TextView kind = details.findViewById(R.id.tv_yx);
        Replacement.await(() -> kind.getText().length() > 0);

        assertEquals("正式会员", kind.getText().toString());
        // One card row per user_package row of user 1 in store 1; ConsultantLogin.n supplies the
        // expected count.
        assertEquals(ConsultantLogin.n("SELECT COUNT(*) AS n FROM user_package WHERE userId = 1 AND storeId = 1"),
                ((RecyclerView) details.findViewById(R.id.rl_lishi)).getAdapter().getItemCount());
        // Only sign-ins whose schedule belongs to store 1 count, found through the join on
        // scheduleId.
        assertEquals(Replacement.start().store.rows("SELECT g.id FROM sign_in g JOIN course_schedule k ON k.scheduleId = g.scheduleId"
                + " WHERE g.userId = 1 AND k.storeId = 1").size(), ((RecyclerView) details.findViewById(R.id.rl_jilu)).getAdapter().getItemCount());
    }

    /** A visitor with no consultant (周游, 9002): no "null" after 顾问. */
    @Test
    public void aVisitorWithoutAConsultant() throws Exception {
        // The server handle is not kept here; only the screen's own requests read from it.
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "2");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "1");
        StoresXQUserPeoPleActivity details = Robolectric.buildActivity(StoresXQUserPeoPleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoresXQUserPeoPleActivity.class).putExtra("studentId", "9002")).setup().get();
        // tv_yx filling in marks the load as finished, so tv_tuijian is read only after the data
        // has arrived.
        Replacement.await(() -> Rows.text(details, R.id.tv_yx).length() > 0);
        assertEquals("推荐人： | 顾问：", Rows.text(details, R.id.tv_tuijian));
    }
}
