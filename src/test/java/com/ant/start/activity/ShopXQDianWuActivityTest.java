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
import com.ant.start.server.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G10: the store's points-mall goods: list, search, edit (picture uploads are not part of this). */
@RunWith(RobolectricTestRunner.class)
public class ShopXQDianWuActivityTest {

    @Test
    public void managerSearchesAndEditsGoods() throws Exception {
        ApiServer server = Replacement.start();
        ManagerLogin.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopXQDianWuActivity activity = Robolectric.buildActivity(ShopXQDianWuActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_liebiao);
        Replacement.await(() -> list.getAdapter().getItemCount() == 4);
        ((EditText) activity.findViewById(R.id.et_search)).setText("软底鞋");
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        ManagerLogin.row(list, 0).findViewById(R.id.tv_bianji).performClick();

        BianJiShopDianWuActivity edit = Robolectric.buildActivity(BianJiShopDianWuActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText points = edit.findViewById(R.id.et_jf);
        Replacement.await(() -> points.getText().toString().equals("500"));
        assertEquals("舞蹈用品", ((TextView) edit.findViewById(R.id.tv_more_1)).getText().toString());
        points.setText("450");
        edit.findViewById(R.id.rl_leixing).performClick();
        Replacement.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose)).getAdapter().getItemCount() == 3);
        ManagerLogin.row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose), 1).performClick();
        assertEquals("生活周边", ((TextView) edit.findViewById(R.id.tv_more_1)).getText().toString());
        edit.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(edit::isFinishing);
        assertEquals("商品编辑成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> goods = server.store.row("SELECT price, type FROM mall_goods_admin WHERE name = '舞蹈软底鞋'");
        assertEquals(450, goods.get("price"));
        assertEquals(2, goods.get("type"));
    }
}
