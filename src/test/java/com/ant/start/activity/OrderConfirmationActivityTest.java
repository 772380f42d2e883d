/*
 * Builds the teacher's class intent through the Teacher helpers, then opens
 * OrderConfirmationActivity with that intent's classId and bean extras. The listed students must
 * match the unconfirmed sign_in rows of schedule 6001. Tapping tv_queren must finish the screen,
 * leave no unconfirmed rows and mark the same number of rows confirmedBy user 2.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Teacher;
import com.ant.start.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Confirm the attendance of the students who signed in to the class. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {

    @Test
    public void confirmsSignedInStudents() throws Exception {
        ApiServer server = Replacement.start();
        Intent course = Teacher.openTodaysClass(Teacher.timetable());
        // the class screen's rl_querenduihuan passes these two extras
        OrderConfirmationActivity screen = Robolectric.buildActivity(OrderConfirmationActivity.class, new Intent()
                .putExtra("classId", course.getStringExtra("classId"))
                .putExtra("bean", course.getSerializableExtra("bean"))).setup().get();
        // Query for schedule 6001's sign-ins not yet confirmed; it is run before the tap to count
        // them and after it to check none are left.
        String pending = "SELECT id FROM sign_in WHERE scheduleId = 6001 AND confirmed = FALSE";
        int signedIn = server.store.rows(pending).size();
        // At least two pending sign-ins, so the confirmation is shown to cover more than one
        // student at once.
        assertTrue(signedIn >= 2);
        RecyclerView students = screen.findViewById(R.id.rv_all);
        Replacement.await(() -> students.getAdapter().getItemCount() == signedIn);

        screen.findViewById(R.id.tv_queren).performClick();
        Replacement.await(screen::isFinishing);
        assertTrue(server.store.rows(pending).isEmpty());
        // The count of rows confirmed by user 2 must equal the number pending before the tap, e.g.
        // 3 pending gives 3 confirmed by 2.
        assertEquals(signedIn, server.store.rows("SELECT id FROM sign_in WHERE scheduleId = 6001 AND confirmedBy = 2").size());
    }
}
