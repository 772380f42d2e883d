/*
 * Runs one package sale through GiveMoneyActivity and follows it to the database and to the
 * student's card screen. A package is picked in a dialog and the amounts are typed. The WeChat
 * proof is entered on TypeGiveMoneyAcitvity, whose result is handed back by hand, and then the
 * agreement photo is picked and the sale is submitted. The rows are then read from
 * student_purchase, student_payment, oss_object and user_package through server.store. After that,
 * shared preferences are switched to the student and MySelfCardActivity is opened.
 */
package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.Gallery;
import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.server.ApiServer;
import com.ant.start.server.Store;
import com.ant.start.utils.ShareUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A package sold to a student, paid by WeChat (with its proof) and cash, the
 * agreement photo uploaded; the student then finds the new card on 我的套餐卡.
 */
@RunWith(RobolectricTestRunner.class)
public class GiveMoneyActivityTest {

    @Test
    public void soldCardIsTheMembersCard() throws Exception {
        ApiServer server = Replacement.start();
        // The login runs before the storeId write below, so store 2 is the value left in
        // preferences when the screen is built.
        ConsultantLogin.manager();
        // 王店长 picked 滨江店 (store 2) in the store picker
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "storeId", "2");
        // Set up before the screen is built, because both the payment proof and the agreement
        // photo are uploaded and later checked in oss_object.
        Gallery.ossSettings(server);
        // The name extra holds the name and the phone separated by spaces. studentId 8110 is the
        // userId that the purchase and card rows are later filtered by.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiveMoneyActivity.class)
                .putExtra("name", "何晓     13900008110").putExtra("studentId", "8110");
        GiveMoneyActivity screen = Robolectric.buildActivity(GiveMoneyActivity.class, intent).setup().get();
        screen.findViewById(R.id.rl_right).performClick();
        Dialog choose = Rows.dialogWith(R.id.rv_choose);
        RecyclerView packages = choose.findViewById(R.id.rv_choose);
        // 限次卡页签
        choose.findViewById(R.id.tv_3).performClick();
        // The wait needs row 1 to exist and to read 街舞10次卡 on the 限次卡 tab, so the click below
        // cannot hit a row of a list that has not loaded yet.
        Replacement.await(() -> count(packages) > 1 && "街舞10次卡".equals(text(row(packages, 1), R.id.tV_name)));
        row(packages, 1).performClick();
        // tv_tccs1 shows the chosen package's count of uses, which confirms the pick took effect
        // before the amounts are typed.
        assertEquals("10次", text(screen, R.id.tv_tccs1));
        ((EditText) screen.findViewById(R.id.ev_money)).setText("1680");
        ((EditText) screen.findViewById(R.id.ev_tv_wx)).setText("1000");
        ((EditText) screen.findViewById(R.id.ev_tv_xj)).setText("680");

        // The typed split, 1000 by WeChat plus 680 in cash, adds up to the 1680 total. The WeChat
        // upload button starts the proof screen for a result.
        screen.findViewById(R.id.tv_wx_sc).performClick();
        ShadowActivity.IntentForResult proof = shadowOf(screen).getNextStartedActivityForResult();
        TypeGiveMoneyAcitvity wx = Robolectric.buildActivity(TypeGiveMoneyAcitvity.class, proof.intent).setup().get();
        ((EditText) wx.findViewById(R.id.ev_dh)).setText("200123");
        Gallery.pick(wx, R.id.sd_zst);
        wx.findViewById(R.id.rl_querenduihuan).performClick();
        // The proof screen's result intent is handed to GiveMoneyActivity by hand with request
        // code 911, because Robolectric does not route results between two separately built
        // activities.
        shadowOf(screen).receiveResult(proof.intent, 911, shadowOf(wx).getResultIntent());

        ((EditText) screen.findViewById(R.id.ev_xybh)).setText("XY2026100");
        Gallery.pick(screen, R.id.sd_zst);
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        // The screen finishes once the submission has been accepted.
        Replacement.await(screen::isFinishing);

        Store store = server.store;
        Map<String, Object> sale = store.row("SELECT userMealCardDealId, userMealCardId, realAmount, protocolImgUrl"
                + " FROM student_purchase WHERE protocolNo = 'XY2026100' AND userId = 8110");
        // realAmount is the 1680 typed as the total.
        assertEquals(1680, ((Number) sale.get("realAmount")).intValue());
        // protocolImgUrl is stored as '/' followed by the OSS object key. Finding a matching
        // object shows that the agreement photo was uploaded.
        assertNotNull(store.row("SELECT 1 FROM oss_object WHERE '/' || objectKey = ?", sale.get("protocolImgUrl")));
        // Keeps the cash rows (dictValue '0') and any row whose image is an uploaded object.
        // Ordering by dictValue puts the cash row before the WeChat row.
        List<Map<String, Object>> paid = store.rows("SELECT dictValue, amount, orderNo FROM student_payment"
                + " WHERE userMealCardDealId = ? AND (dictValue = '0' OR imgUrl IN (SELECT '/' || objectKey FROM oss_object))"
                + " ORDER BY dictValue", sale.get("userMealCardDealId"));
        // The cash row carries 680.00 and an empty orderNo. The WeChat row (dictValue 2) carries
        // 1000.00 and the order number 200123 typed on the proof screen.
        assertEquals("[{dictValue=0, amount=680.00, orderNo=}, {dictValue=2, amount=1000.00, orderNo=200123}]", paid.toString());
        // The sale's userMealCardId must point to a status '0' card of student 8110 named after
        // the chosen package.
        assertEquals("街舞10次卡", store.row("SELECT packageName FROM user_package WHERE id = ? AND userId = 8110 AND status = '0'",
                sale.get("userMealCardId")).get("packageName"));

        // 何晓 opens 我的套餐卡: the new card comes first (the newest purchase)
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "8110");
        // With userId now 8110, the card screen loads the student's own cards.
        MySelfCardActivity mine = Robolectric.buildActivity(MySelfCardActivity.class).setup().get();
        RecyclerView groups = mine.findViewById(R.id.rl_course);
        // One group is expected, and inside it two cards, the first being the one just sold.
        Replacement.await(() -> count(groups) == 1);
        RecyclerView cards = Rows.row(groups, 0).findViewById(R.id.rl_course);
        Replacement.await(() -> count(cards) == 2);
        assertEquals("街舞10次卡", text(Rows.row(cards, 0), R.id.tv_card_name));
    }
}
