/*
 * Opens store 1's page for user 1 and checks its title. It then picks, through the date dialog,
 * the first future day that has a class in course_schedule. The first day row must show that date
 * and that class. Last, it taps the banner and expects VideoPlayerTeacherActivity with the name of
 * the first active carousel video.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A store's page: timetable of the picked date, carousel video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class StoreXQ2AcitivtyTest {

    /**
     * Reads the date label of the first laid-out day row; callers wait for a child to exist first,
     * since getChildAt(0) returns null on an empty list.
     */
    private static String firstDay(RecyclerView rv_name) {
        return ((TextView) rv_name.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void memberPicksDateSeesClassesAndOpensCarouselVideo() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreXQ2Acitivty.class)
                .putExtra("storeId", "1").putExtra("storeName", "星光舞蹈");
        StoreXQ2Acitivty page = Robolectric.buildActivity(StoreXQ2Acitivty.class, intent).setup().get();
        RecyclerView rv_name = page.findViewById(R.id.rv_name);
        Replacement.await(() -> rv_name.getChildCount() > 0);
        // The expected title differs from the storeName extra, so the shown name has to come from
        // the store's own data.
        assertEquals("星光舞蹈(万达店)", ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());

        // 选一个有课的日子
        Map<String, Object> course = server.store.row("SELECT startDate, className FROM course_schedule"
                + " WHERE storeId = 1 AND startDate > CURRENT_DATE ORDER BY startDate, startTime");
        // The date column arrives as java.sql.Date; converting it to LocalDate gives the year,
        // month and day for the picker.
        LocalDate day = ((java.sql.Date) course.get("startDate")).toLocalDate();
        page.findViewById(R.id.iv_rl).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based while LocalDate months run from 1 to 12, hence the
        // minus one; March is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The day row label is expected as year/month/day, with month and day padded to two
        // digits.
        Replacement.await(() -> firstDay(rv_name).equals(String.format("%d/%02d/%02d", day.getYear(), day.getMonthValue(), day.getDayOfMonth())));
        RecyclerView classes = rv_name.getChildAt(0).findViewById(R.id.rv_all);
        assertEquals(course.get("className"), ((TextView) classes.getChildAt(0).findViewById(R.id.tv_video_name)).getText().toString());

        page.findViewById(R.id.banner_image).performClick();
        // The carousel tap does not start the player at once, so the test peeks until an intent
        // appears before taking it.
        Replacement.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerTeacherActivity.class.getName(), next.getComponent().getClassName());
        // The expected name belongs to store 1's first carousel entry with status '0' by sort
        // order, looked up in teaching_video.
        assertEquals(server.store.row("SELECT name FROM teaching_video WHERE videoId ="
                + " (SELECT videoLessonId FROM store_carousel WHERE storeId = 1 AND status = '0' ORDER BY sort LIMIT 1)").get("name"),
                next.getStringExtra("name"));
    }
}
