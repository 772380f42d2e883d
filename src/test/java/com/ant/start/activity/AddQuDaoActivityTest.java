package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** K3: add a channel, and edit one (the form comes filled from the server). */
@RunWith(RobolectricTestRunner.class)
public class AddQuDaoActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    private static AddQuDaoActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddQuDaoActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(AddQuDaoActivity.class, intent).setup().get();
    }

    private static void type(AddQuDaoActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void addsAChannelAndEditsAnother() throws Exception {
        AddQuDaoActivity add = open("");
        type(add, R.id.et_qudao_name, "西溪印象城快闪");
        type(add, R.id.et_qudao_address, "杭州市余杭区五常大道1号");
        type(add, R.id.et_man1, "钱经理");
        type(add, R.id.ev_zw1, "招商主管");
        type(add, R.id.ev_phone1, "13700005555");
        type(add, R.id.tv_bz, "国庆快闪表演");
        add.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(add::isFinishing);
        assertEquals("添加渠道成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> added = server.store.row("SELECT storeId, adminId, phoneOne FROM store_channel WHERE channelName = '西溪印象城快闪'");
        assertEquals(1, added.get("storeId"));
        assertEquals("13700005555", added.get("phoneOne"));

        AddQuDaoActivity edit = open("2");
        EditText name = edit.findViewById(R.id.et_qudao_name);
        Replacement.await(() -> name.getText().toString().equals("文三路小学"));
        type(edit, R.id.tv_bz, "暑期班合作");
        edit.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(edit::isFinishing);
        assertEquals("修改渠道成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> edited = server.store.row("SELECT channelName, nameTwo, remark FROM store_channel WHERE id = 2");
        assertEquals("文三路小学", edited.get("channelName"));
        assertEquals("吴老师", edited.get("nameTwo"));
        assertEquals("暑期班合作", edited.get("remark"));
    }
}
