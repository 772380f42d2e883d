package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Teacher;
import com.ant.start.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** T4: make-up sign-in (补签): find the student by phone, pick the student's package card, sign in. */
@RunWith(RobolectricTestRunner.class)
public class MakeUp2ActivityTest {

    @Test
    public void findsStudentAndPicksTheirCard() throws Exception {
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        // the class screen's tv_reservation_button passes these extras
        MakeUp2Activity screen = Robolectric.buildActivity(MakeUp2Activity.class, new Intent().putExtra("storeId", "1")
                .putExtra("classId", course.getStringExtra("classId"))
                .putExtra("bean", course.getSerializableExtra("bean"))).setup().get();
        ((TextView) screen.findViewById(R.id.tv_phone)).setText("13800006003");
        screen.findViewById(R.id.tv_quedin).performClick();
        Rows.click(Rows.dialogWith(R.id.rv_choose).findViewById(R.id.rv_choose), 0);
        TextView member = screen.findViewById(R.id.tv_choose_vip);
        Replacement.await(() -> member.getText().length() > 0);
        assertEquals("意向会员/游客", member.getText().toString());

        screen.findViewById(R.id.rl_choose_tck).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        MyPackageCardActivity cards = Robolectric.buildActivity(MyPackageCardActivity.class, pick).setup().get();
        RecyclerView list = cards.findViewById(R.id.rl_course);
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        Rows.click(list, 0);
        assertTrue(cards.isFinishing());
        shadowOf(screen).receiveResult(pick, 106, shadowOf(cards).getResultIntent());
        assertEquals("爵士舞季卡", ((TextView) screen.findViewById(R.id.tv_choose_tck)).getText().toString());

        Store store = Replacement.start().store;
        int left = (Integer) store.row("SELECT residueDegree FROM user_package WHERE id = 6003").get("residueDegree");
        screen.findViewById(R.id.rl_querenduihuan).performClick();
        Replacement.await(() -> "补签成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(left - 1, store.row("SELECT residueDegree FROM user_package WHERE id = 6003").get("residueDegree"));
        assertEquals(6003, store.row("SELECT cardId FROM course_sign WHERE userId = 6003").get("cardId"));
    }

    @Test
    public void unknownPhoneIsRefusedWithTheServerMessage() throws Exception {
        MakeUp2Activity screen = Robolectric.buildActivity(MakeUp2Activity.class, new Intent().putExtra("storeId", "1")
                .putExtra("classId", "6001").putExtra("bean", Teacher.openTodaysClass(Teacher.timetable())
                        .getSerializableExtra("bean"))).setup().get();
        ((TextView) screen.findViewById(R.id.tv_phone)).setText("13900000000");
        screen.findViewById(R.id.tv_quedin).performClick();
        Replacement.await(() -> "没有找到该手机号的学员".equals(ShadowToast.getTextOfLatestToast()));
    }
}
