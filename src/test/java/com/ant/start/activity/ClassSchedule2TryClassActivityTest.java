package com.ant.start.activity;

import static com.ant.start.ConsultantLogin.count;
import static com.ant.start.ConsultantLogin.list;
import static com.ant.start.ConsultantLogin.row;
import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.ConsultantLogin;
import com.ant.start.R;
import com.ant.start.Rows;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C8: book a trial class for an intention student from the store's timetable. */
@RunWith(RobolectricTestRunner.class)
public class ClassSchedule2TryClassActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ConsultantLogin.manager();
    }

    @Test
    public void booksATrialClass() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassSchedule2TryClassActivity.class)
                .putExtra("studentId", "8106");
        ClassSchedule2TryClassActivity screen = Robolectric.buildActivity(ClassSchedule2TryClassActivity.class, intent).setup().get();
        RecyclerView days = list(screen, R.id.rv_name);
        // CourseApi 的课表：今天起 7 天
        Replacement.await(() -> count(days) == 7);
        RecyclerView today = row(days, 0).findViewById(R.id.rv_all);
        assertEquals(server.store.row("SELECT className FROM course_schedule WHERE storeId = 1 AND startDate = CURRENT_DATE"
                + " ORDER BY startTime").get("className"), text(row(today, 0), R.id.tv_video_name));

        row(today, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn).performClick();
        Replacement.await(screen::isFinishing);
        assertEquals("试课成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.row("SELECT t.id FROM student_try_course t JOIN course_schedule k ON k.scheduleId = t.scheduleId"
                + " WHERE t.userId = 8106 AND k.storeId = 1 AND k.startDate = CURRENT_DATE"));
    }
}
