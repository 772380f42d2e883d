/*
 * Exercises the channel screens after ConsultantLogin.manager(): the list with its count label and
 * search, the detail screen reached from a row, the add and edit form, and the follow-up form with
 * two date pickers. Each test compares what a screen shows, or what it saves, against server.store
 * queries. The helpers open the form with an id extra, type into an EditText by view id, and pick
 * a date through the real DatePickerDialog.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.n;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Browse and search channels, a channel's details, add and edit, follow up. */
@RunWith(RobolectricTestRunner.class)
public class QuDaoActiivtyTest {

    private ApiServer server;

    /**
     * Runs before every test, so the server is started and the login stored before any screen is
     * built and starts loading.
     */
    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void searchChannelsAndOpenOne() throws Exception {
        QuDaoActiivty screen = Robolectric.buildActivity(QuDaoActiivty.class).setup().get();
        TextView number = screen.findViewById(R.id.tv_number);
        RecyclerView rows = list(screen, R.id.rv_liebiao);
        long channels = n("SELECT COUNT(*) AS n FROM store_channel WHERE storeId = 1");
        // The label is compared as full text, prefix included, and the wait covers the first load.
        Replacement.await(() -> number.getText().toString().equals("渠道数量：" + channels));

        ((EditText) screen.findViewById(R.id.et_search)).setText("万达");
        // Setting the search text alone filters the list, with no submit click. The wait needs
        // both the label and the list to show exactly one match.
        Replacement.await(() -> number.getText().toString().equals("渠道数量：1") && count(rows) == 1);
        assertEquals("渠道名称：万达广场地推", text(row(rows, 0), R.id.tv_name));

        row(rows, 0).performClick();
        // A row click only records a start request, so its intent is taken from the shadow and
        // built into a real details activity.
        Intent open = shadowOf(screen).getNextStartedActivity();
        QuDaoXQActiivty details = Robolectric.buildActivity(QuDaoXQActiivty.class, open).setup().get();
        TextView flow = details.findViewById(R.id.tv_right1);
        // 来自万达广场地推的学员：张小雨、赵一鸣、郑美玲
        long students = n("SELECT COUNT(*) AS n FROM student WHERE channelId = 1");
        // The flow count must equal the number of students whose channelId is 1.
        Replacement.await(() -> flow.getText().toString().equals("流量数：" + students));
        assertEquals("市场人员：陈晨", text(details, R.id.tv_mark_name));
        RecyclerView follows = list(details, R.id.rv_liebiao);
        long followed = n("SELECT COUNT(*) AS n FROM channel_follow WHERE channelId = 1");
        // The follow-up list must hold one row per channel_follow row of channel 1.
        Replacement.await(() -> count(follows) == followed);
    }

    /**
     * An empty id opens the form for adding, while an existing id loads that channel for editing,
     * as the two halves of addsAChannelAndEditsAnother show.
     */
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
        add.findViewById(R.id.rl_querenduihuan).performClick();
        // With only name and address filled in, the save is refused with this toast, so contact
        // 1's name, position and phone are required.
        assertEquals("请输入联系人1的姓名、职位和电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_man1, "钱经理");
        type(add, R.id.ev_zw1, "招商主管");
        type(add, R.id.ev_phone1, "13700005555");
        type(add, R.id.tv_bz, "国庆快闪表演");
        add.findViewById(R.id.rl_querenduihuan).performClick();
        // The form finishes only after a successful save, so isFinishing marks the end of the
        // request.
        Replacement.await(add::isFinishing);
        assertEquals("添加渠道成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> added = server.store.row("SELECT storeId, adminId, phoneOne FROM store_channel WHERE channelName = '西溪印象城快闪'");
        // storeId is never typed on the form, yet the saved row carries store 1.
        assertEquals(1, added.get("storeId"));
        assertEquals("13700005555", added.get("phoneOne"));

        AddQuDaoActivity edit = open("2");
        EditText name = edit.findViewById(R.id.et_qudao_name);
        // Waiting for the loaded name shows that the form was filled from channel 2 before the
        // remark is changed.
        Replacement.await(() -> name.getText().toString().equals("文三路小学"));
        type(edit, R.id.tv_bz, "暑期班合作");
        edit.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(edit::isFinishing);
        assertEquals("修改渠道成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> edited = server.store.row("SELECT channelName, nameTwo, remark FROM store_channel WHERE id = 2");
        assertEquals("文三路小学", edited.get("channelName"));
        // Only the remark is edited; the loaded name and second contact must survive the save
        // unchanged.
        assertEquals("吴老师", edited.get("nameTwo"));
        assertEquals("暑期班合作", edited.get("remark"));
    }

    /**
     * Clicks the date field, sets the picker, confirms it, then idles the main looper so the
     * chosen date is applied before the next step. As in DatePickerDialog.updateDate, month is
     * zero-based.
     */
    private static void pickDate(GenJinQuDaoActivity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsAFollowUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenJinQuDaoActivity.class)
                .putExtra("id", "3").putExtra("name", "美团点评").putExtra("address", "线上");
        GenJinQuDaoActivity screen = Robolectric.buildActivity(GenJinQuDaoActivity.class, intent).setup().get();
        // Month 11 is December, so this picks 2026-12-01; the next call's month 0, day 15 gives
        // 2027-01-15, as checked below.
        pickDate(screen, R.id.tv_genjin, 2026, 11, 1);
        pickDate(screen, R.id.tv_youhui, 2027, 0, 15);
        ((EditText) screen.findViewById(R.id.tv_bz)).setText("续签团购套餐");
        screen.findViewById(R.id.rl_querenduihuan).performClick();

        Replacement.await(screen::isFinishing);
        assertEquals("跟进完成", ShadowToast.getTextOfLatestToast());
        // Dates are cast to VARCHAR so they compare as ISO strings, and ORDER BY id DESC takes the
        // newest follow-up, the one just saved.
        Map<String, Object> follow = server.store.row("SELECT adminId, CAST(upTime AS VARCHAR) AS up, CAST(nextTime AS VARCHAR) AS next, remark"
                + " FROM channel_follow WHERE channelId = 3 ORDER BY id DESC");
        // adminId is not passed in the intent, yet the saved row carries 2.
        assertEquals(2, follow.get("adminId"));
        assertEquals("2026-12-01", follow.get("up"));
        assertEquals("2027-01-15", follow.get("next"));
        assertEquals("续签团购套餐", follow.get("remark"));
    }
}
