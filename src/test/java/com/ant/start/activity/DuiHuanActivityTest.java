/*
 * Opens DuiHuanActivity as user 1 and checks the points label against the server's mall_exchange
 * rows. It then checks the tracking line of the oldest prize and that its copy button puts the
 * number on the clipboard.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.ClipboardManager;
import android.content.Context;

/** My exchanged prizes, points spent, and copying a tracking number. */
@RunWith(RobolectricTestRunner.class)
public class DuiHuanActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Test
    public void copiesTrackingNumberOfShippedPrize() throws Exception {
        DuiHuanActivity prizes = Robolectric.buildActivity(DuiHuanActivity.class).setup().get();
        RecyclerView list = prizes.findViewById(R.id.rv_all);
        // The rows are laid out only after the exchange list arrives, so the test waits for a
        // child view.
        Replacement.await(() -> list.getChildCount() > 0);

        // Points spent are the sum of price times number over user 1's exchanges, compared as text
        // with tv_jf_number.
        assertEquals(server.store.row("SELECT SUM(price * number) AS s FROM mall_exchange WHERE userId = 1").get("s")
                .toString(), text(prizes, R.id.tv_jf_number));
        // the seeded prize, shipped by SF, is the oldest one
        android.view.View shipped = list.getChildAt(list.getChildCount() - 1);
        assertEquals("顺丰速运：SF1234567890123", text(shipped, R.id.tv_shunfeng));
        // tv_fuzhi copies only the number, without the carrier prefix shown in tv_shunfeng, as the
        // clipboard check below requires.
        shipped.findViewById(R.id.tv_fuzhi).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) prizes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890123", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
