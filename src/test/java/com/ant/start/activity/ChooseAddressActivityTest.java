/*
 * Runs the shipping-address list ChooseAddressActivity (type "2") and its form
 * MoreOrBjAddressActivity through add, edit and delete as user 1. After each step it checks
 * shipping_address in the server's store. The intent that opened the form for editing is reused to
 * open it again for deleting. The second test submits a malformed phone and expects the server's
 * message while the form stays open.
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

import android.widget.EditText;

/** Shipping addresses from the settings: add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    /**
     * Builds the form from whatever intent the caller gives, so it opens with the extras that the
     * list or the test chose.
     */
    private MoreOrBjAddressActivity form(Intent intent) {
        return Robolectric.buildActivity(MoreOrBjAddressActivity.class, intent).setup().get();
    }

    /**
     * Sets the four text fields. The region and street are fixed, and only name and phone change
     * between tests.
     */
    private static void fill(MoreOrBjAddressActivity form, String name, String phone) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_ss)).setText("上海市浦东新区");
        ((EditText) form.findViewById(R.id.et_xxdz)).setText("世纪大道1号");
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        ChooseAddressActivity list = Robolectric.buildActivity(ChooseAddressActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rl_ll);
        // Waiting for child views means the existing addresses have loaded and been laid out
        // before the add button is used.
        Replacement.await(() -> rows.getChildCount() > 0);

        list.findViewById(R.id.rl_querenduihuan).performClick();
        MoreOrBjAddressActivity add = form(shadowOf(list).getNextStartedActivity());
        fill(add, "小舞同学", "13700000005");
        // The default toggle is tapped once. The stored is_default of false shows the new address
        // did not become the default.
        add.findViewById(R.id.iv_yn_moren).performClick();
        add.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(add::isFinishing);
        Map<String, Object> added = server.store.row("SELECT id, is_default FROM shipping_address WHERE consignee = '小舞同学'");
        assertEquals(false, added.get("is_default"));

        // The list is rebuilt so that it fetches again and includes the new address.
        list = Robolectric.buildActivity(ChooseAddressActivity.class, new Intent().putExtra("type", "2")).setup().get();
        RecyclerView again = list.findViewById(R.id.rl_ll);
        Replacement.await(() -> again.getChildCount() > 0);
        // the default address first, then the newest
        assertEquals("小舞同学", text(again.getChildAt(1), R.id.tV_name));
        again.getChildAt(1).findViewById(R.id.rl_xg).performClick();
        // This intent carries the address being edited and is kept to open the delete form later.
        Intent editing = shadowOf(list).getNextStartedActivity();
        MoreOrBjAddressActivity edit = form(editing);
        // The form shows the stored phone, which confirms the intent points at the new address.
        assertEquals("13700000005", text(edit, R.id.et_phone));
        ((EditText) edit.findViewById(R.id.et_name)).setText("小舞老师");
        edit.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(edit::isFinishing);
        assertEquals("小舞老师", server.store.row("SELECT consignee FROM shipping_address WHERE id = ?", added.get("id")).get("consignee"));

        MoreOrBjAddressActivity delete = form(editing);
        // On a form opened for an existing address, tv_right deletes it.
        delete.findViewById(R.id.tv_right).performClick();
        Replacement.await(delete::isFinishing);
        // row yields null once the address row is gone.
        assertEquals(null, server.store.row("SELECT id FROM shipping_address WHERE id = ?", added.get("id")));
    }

    @Test
    public void badPhoneIsRefusedWithServerMessage() throws Exception {
        MoreOrBjAddressActivity add = form(new Intent().putExtra("type", "1"));
        fill(add, "小舞同学", "12345");
        add.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open after the server's refusal, so the phone can be corrected.
        assertTrue(!add.isFinishing());
    }
}
