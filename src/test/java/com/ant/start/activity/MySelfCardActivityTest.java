/*
 * Tests MySelfCardActivity, whose outer rl_course list has one row per package type, and each of
 * those rows holds an inner rl_course list of cards. User 1 sees two groups. The second card of
 * the first group is not activated. Tapping its iv_choose opens a ChooseJiHuoDialog naming the
 * card. Confirming it must show 激活成功, set that card's status to '2' in user_package and refresh
 * the card's activation time.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.ChooseJiHuoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My package cards grouped by package type; an unactivated card is activated from its badge. */
@RunWith(RobolectricTestRunner.class)
public class MySelfCardActivityTest {

    /**
     * Uses laid-out children, not adapter positions: group is a child of the outer list and card a
     * child of that group's inner list, so both lists must already be laid out.
     */
    private static View card(RecyclerView packages, int group, int card) {
        RecyclerView cards = packages.getChildAt(group).findViewById(R.id.rl_course);
        return cards.getChildAt(card);
    }

    /**
     * Returns the activation dialog that is open, or null while none is; other dialog types and
     * dismissed dialogs are skipped, so a leftover dialog does not count.
     */
    private static Dialog prompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ChooseJiHuoDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void activatesAnUnactivatedCard() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        MySelfCardActivity activity = Robolectric.buildActivity(MySelfCardActivity.class).setup().get();
        RecyclerView packages = activity.findViewById(R.id.rl_course);
        Replacement.await(() -> packages.getAdapter().getItemCount() == 2);
        // Idling lets the inner lists bind and lay out after the outer count reaches two, before
        // card reads their children.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("常规课套餐", ((TextView) packages.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        View unactivated = card(packages, 0, 1);
        assertEquals("街舞20次卡", ((TextView) unactivated.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("20次", ((TextView) unactivated.findViewById(R.id.tv_s1)).getText().toString());

        unactivated.findViewById(R.id.iv_choose).performClick();
        // The dialog is polled through prompt until it opens, then fetched again to use it.
        Replacement.await(() -> prompt() != null);
        Dialog prompt = prompt();
        assertTrue(((TextView) prompt.findViewById(R.id.tv_content)).getText().toString().contains("街舞20次卡"));
        prompt.findViewById(R.id.dialog_submit_btn).performClick();
        Replacement.await(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("2", server.store.row("SELECT status FROM user_package WHERE packageName = '街舞20次卡'").get("status"));
        // card is called inside the lambda, so the view is looked up again on each poll after the
        // list rebinds following activation.
        Replacement.await(() -> ((TextView) card(packages, 0, 1).findViewById(R.id.tv_jihuo_time)).getText().toString().startsWith("激活时间：2"));
    }
}
