/*
 * Checks the backup formal-student screen, opened with type all, through the ERROR logs it writes
 * under tag TAG, because the cards are only logged. Once the first answer names 王佳怡, logs and
 * toasts are cleared and the tv_4 filter is tapped. The new answer must list 私教特训卡, with no 成人
 * text after its cardList key, and no toast may appear.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Replacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The backup formal-student list asks queryByCondition for its type; the answer (only logged) holds the cards. */
@RunWith(RobolectricTestRunner.class)
public class StedentPeopleZSBeiYongActiivtyTest {

    @Test
    public void formalStudentsCardsByPackageType() throws Exception {
        Replacement.start();
        ConsultantLogin.manager();
        StedentPeopleZSBeiYongActiivty screen = Robolectric.buildActivity(StedentPeopleZSBeiYongActiivty.class,
                new Intent().putExtra("type", "all").putExtra("name", "正式学员")).setup().get();
        Replacement.await(() -> answer().contains("王佳怡"));

        // Clearing the log makes answer() read only what the tv_4 tap produces.
        ShadowLog.clear();
        ShadowToast.reset(); // the push SDK's toast at the JVM's first start
        screen.findViewById(R.id.tv_4).performClick();
        Replacement.await(() -> answer().contains("私教特训卡"));
        String cards = answer().substring(answer().indexOf("\"cardList\""));
        assertTrue(cards, !cards.contains("成人"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** What the screen logged of the answers (tag TAG). */
    private static String answer() {
        // Joins, in log order, every ERROR entry under TAG that mentions cardList. The result is
        // empty when there is none, so the contains() checks fail until an answer is logged.
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (item.type == Log.ERROR && item.msg.contains("cardList")) {
                logged.append(item.msg);
            }
        }
        return logged.toString();
    }
}
