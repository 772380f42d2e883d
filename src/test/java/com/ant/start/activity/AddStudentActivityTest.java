package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.Gallery;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.fragment.PeopleMarkZHFragment;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A new formal student whose phone is a student of another store: check the phone, take over
 * that store's data, check the referrer, pick the first package, paid in cash, the contract photo
 * uploaded from the gallery: the student, the purchase, its payment and the new card are stored, and
 * the phone's one account holds the card (its login lists it). A phone with an app account is offered its data.
 */
@RunWith(RobolectricTestRunner.class)
public class AddStudentActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
        // 王店长 picked 滨江店 (store 2) in the store picker
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "2");
        Gallery.ossSettings(server);
    }


    /** Checks the phone (检验), expects the dialog's message and takes over the data it offers (同步). */
    private static AddStudentActivity synced(AddStudentActivity screen, String phone, String message) throws Exception {
        ((EditText) screen.findViewById(R.id.et_cell_phone)).setText(phone);
        screen.findViewById(R.id.rl_jianyan).performClick();
        Dialog check = Rows.dialogWith(R.id.tv_tb);
        assertEquals(message, text(check, R.id.tv_remark));
        check.findViewById(R.id.tv_tb).performClick();
        return screen;
    }

    /** Picks the store's first package and 男. */
    private static void choosePackage(AddStudentActivity screen) throws Exception {
        screen.findViewById(R.id.rl_right).performClick();
        RecyclerView packages = Rows.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose);
        Replacement.await(() -> count(packages) == 2);
        row(packages, 0).performClick();
        screen.findViewById(R.id.rl_sex).performClick();
        Rows.dialogWith(R.id.tv_man).findViewById(R.id.tv_man).performClick();
    }

    /** Sells the store's first package to the form's student (男, paid in cash, with the contract photo). */
    private static void sell(AddStudentActivity screen, String protocolNo) throws Exception {
        choosePackage(screen);
        ((EditText) screen.findViewById(R.id.ev_tv_xj)).setText(text(screen, R.id.ev_money));
        ((EditText) screen.findViewById(R.id.ev_xybh)).setText(protocolNo);
        Gallery.pick(screen, R.id.sd_zst);
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(screen::isFinishing);
    }

    /** Nothing picked before 同步: the new student keeps the market person and channel the form showed. */
    @Test
    public void aSyncedStudentKeepsTheShownMarketAndChannel() throws Exception {
        AddStudentActivity screen = synced(Robolectric.buildActivity(AddStudentActivity.class).setup().get(),
                "13900008109", "该手机号已是其他门店的学员，可同步资料");
        Replacement.await(() -> text(screen, R.id.et_name).equals("郑美玲"));
        String market = text(screen, R.id.tv_sc_choose), channel = text(screen, R.id.tv_qd_choose);
        sell(screen, "XY2026109");

        StudentXQActivity student = Robolectric.buildActivity(StudentXQActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StudentXQActivity.class).putExtra("StudentId", "8109")).setup().get();
        Replacement.await(() -> text(student, R.id.tv_mark).equals("市场：" + market));
        assertEquals("来源渠道：" + channel, text(student, R.id.tv_qudao));
    }

    @Test
    public void takesOverAnotherStoresStudent() throws Exception {
        AddStudentActivity screen = Robolectric.buildActivity(AddStudentActivity.class).setup().get();
        // this store's channel, picked before the check
        screen.findViewById(R.id.tv_qd_choose).performClick();
        RecyclerView channels = Rows.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose);
        Replacement.await(() -> count(channels) > 0);
        row(channels, 0).performClick();
        synced(screen, "13900008101", "该手机号已是其他门店的学员，可同步资料");
        Replacement.await(() -> text(screen, R.id.et_name).equals("张小雨"));
        assertEquals("陈晨", text(screen, R.id.tv_sc_choose));
        assertEquals("万达广场地推", text(screen, R.id.tv_qd_choose));

        ((EditText) screen.findViewById(R.id.tv_tj_choose)).setText("13900008110");
        screen.findViewById(R.id.rl_jianyan_tjr).performClick();
        Replacement.await(() -> "当前手机正确".equals(ShadowToast.getTextOfLatestToast()));

        sell(screen, "XY2026101");
        assertEquals("少儿半年卡", text(screen, R.id.tv_juese));

        Map<String, Object> sale = server.store.row("SELECT d.userMealCardDealId, d.userMealCardId, d.realAmount, d.protocolImgUrl"
                + " FROM student_purchase d JOIN student s ON s.userId = d.userId AND s.storeId = d.storeId"
                + " WHERE s.mobile = '13900008101' AND s.storeId = 2 AND d.protocolNo = 'XY2026101'");
        assertNotNull(server.store.row("SELECT 1 FROM oss_object WHERE '/' || objectKey = ?", sale.get("protocolImgUrl")));
        assertEquals(sale.get("realAmount"), server.store.row("SELECT amount FROM student_payment"
                + " WHERE userMealCardDealId = ? AND dictValue = '0'", sale.get("userMealCardDealId")).get("amount"));
        assertEquals("少儿半年卡", server.store.row("SELECT packageName FROM user_package WHERE id = ? AND status = '0'",
                sale.get("userMealCardId")).get("packageName"));

        // 张小雨 logs in: the new card and her card of store 1 are her account's
        LoginActivityTest.logIn("13900008101");
        MySelfCardActivity mine = Robolectric.buildActivity(MySelfCardActivity.class).setup().get();
        RecyclerView groups = mine.findViewById(R.id.rl_course);
        Replacement.await(() -> count(groups) == 1);
        RecyclerView cards = row(groups, 0).findViewById(R.id.rl_course);
        assertEquals("少儿半年卡", text(row(cards, 0), R.id.tv_card_name));
        assertEquals("少儿舞蹈年卡", text(row(cards, 1), R.id.tv_card_name));

        // The sale is a conversion of this store's channel (黄蕾 8005), not of store 1's (陈晨)
        ConsultantLogin.freshPages();
        ConsultantLogin.staff("8005", "黄蕾", "MARKET");
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "2");
        ActivityController<PeopleTJMarkActivity> marketPerformance = Robolectric.buildActivity(PeopleTJMarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PeopleTJMarkActivity.class).putExtra("adminId", "")).setup();
        RecyclerView converted = Rows.page(marketPerformance.get(), PeopleMarkZHFragment.class).findViewById(R.id.rl_course);
        Replacement.await(() -> count(converted) > 0 && text(row(converted, 0), R.id.tv_name).equals("张小雨"));
        marketPerformance.pause().stop().destroy();
    }

    /** A phone changed after its check must be checked again before the sale. */
    @Test
    public void aChangedPhoneIsCheckedAgain() throws Exception {
        AddStudentActivity screen = Robolectric.buildActivity(AddStudentActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_cell_phone)).setText("13900009901");
        screen.findViewById(R.id.rl_jianyan).performClick();
        Replacement.await(() -> "当前手机无账号可正常新增会员".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_cell_phone)).setText("13900008101");
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        assertEquals("用户号码没有检验或者没通过", ShadowToast.getTextOfLatestToast());
    }

    /** A total paid in cents over two channels (0.1 in cash and 0.2 by POS for 0.3) is the right total. */
    @Test
    public void aTotalSplitOverTwoChannelsIsRight() throws Exception {
        AddStudentActivity screen = synced(Robolectric.buildActivity(AddStudentActivity.class).setup().get(),
                "13900008105", "该手机号已是其他门店的学员，可同步资料");
        Replacement.await(() -> text(screen, R.id.et_name).equals("赵一鸣"));
        choosePackage(screen);
        ((EditText) screen.findViewById(R.id.ev_money)).setText("0.3");
        ((EditText) screen.findViewById(R.id.ev_tv_xj)).setText("0.1");
        ((EditText) screen.findViewById(R.id.ev_tv_pos)).setText("0.2");
        ShareUtils.putString(screen, "pos_type", "{\"imgUrl\":\"/images/pos.png\",\"number\":\"P1\"}");
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        assertEquals("请输入协议编号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneWithAnAccountIsOfferedItsData() throws Exception {
        AddStudentActivity screen = synced(Robolectric.buildActivity(AddStudentActivity.class).setup().get(), "13800003004", "该手机号已有App账号，可同步资料");
        Replacement.await(() -> text(screen, R.id.et_name).equals("阿杰爱跳舞"));
    }
}
