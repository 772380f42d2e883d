/*
 * Drives a manager through the store's goods list under Robolectric. Five goods load, a search
 * narrows them to one, and that row's edit button starts the edit screen. The edit screen is built
 * from the intent the list started. It changes the title, points, sort and type, where the type
 * comes from a dialog with three choices, then saves, and the saved type is read back from the
 * server's store. Finally, with userId 1 put in shared preferences, the member mall is opened: it
 * must list the edited goods first, showing the new points.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ManagerLogin;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store's points-mall goods: list, search, edit (picture uploads are not part of this); the points mall lists them. */
@RunWith(RobolectricTestRunner.class)
public class ShopXQDianWuActivityTest {

    @Test
    public void goodsManagerEditsAreWhatMembersSee() throws Exception {
        ApiServer server = Replacement.start();
        ManagerLogin.login();
        // Storage permissions are granted before the list screen is built, so its setup runs with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopXQDianWuActivity activity = Robolectric.buildActivity(ShopXQDianWuActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_liebiao);
        Replacement.await(() -> list.getAdapter().getItemCount() == 5);
        ((EditText) activity.findViewById(R.id.et_search)).setText("软底鞋");
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        ManagerLogin.row(list, 0).findViewById(R.id.tv_bianji).performClick();

        // Built from the intent the list screen started on the edit click, so the edit screen gets
        // whatever extras that row passed.
        BianJiShopDianWuActivity edit = Robolectric.buildActivity(BianJiShopDianWuActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText points = edit.findViewById(R.id.et_jf);
        // Points reading 300 shows the goods' data has arrived. Only then is the category checked
        // and the fields overwritten, so values that load later cannot replace the typed ones.
        Replacement.await(() -> points.getText().toString().equals("300"));
        assertEquals("舞蹈用品", ((TextView) edit.findViewById(R.id.tv_more_1)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title)).setText("舞蹈软底鞋·新款");
        points.setText("280");
        ((EditText) edit.findViewById(R.id.et_px)).setText("0");
        edit.findViewById(R.id.rl_leixing).performClick();
        Replacement.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose)).getAdapter().getItemCount() == 3);
        // Picks row index 1 of the three-choice dialog. The label must change to 生活周边, and the
        // stored type must become 2.
        ManagerLogin.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose), 1).performClick();
        assertEquals("生活周边", ((TextView) edit.findViewById(R.id.tv_more_1)).getText().toString());
        edit.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(edit::isFinishing);
        assertEquals("商品编辑成功", ShadowToast.getTextOfLatestToast());
        // The row is found by the new name, so it can only be the edited goods.
        assertEquals(2, server.store.row("SELECT type FROM mall_goods WHERE name = '舞蹈软底鞋·新款'").get("type"));

        // the member's mall: the edited goods first (sort 0); 护膝护腕套装 已下架 is not listed
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        // With userId 1 stored, the mall opens as that member. Five goods are expected, and the
        // edited goods is at position 0 because its sort was set to 0.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.rl_shop);
        Replacement.await(() -> goods.getAdapter().getItemCount() == 5);
        assertEquals("舞蹈软底鞋·新款", Rows.text(Rows.row(goods, 0), R.id.tv_name));
        assertEquals("280", Rows.text(Rows.row(goods, 0), R.id.tv_number));
    }
}
