/*
 * Signs in as staff and opens the 店务活动 list of store 1, which must hold two activities. The first
 * activity's detail shows two images and the button 查看报名人员. That button opens the signup list,
 * where two people must appear with 张可可 second.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Staff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store's activities (店务活动), one activity's detail and who signed up. */
@RunWith(RobolectricTestRunner.class)
public class Store2ActivitiesAcitivityStaffTest {

    @Test
    public void staffOpensActivityAndSeesSignups() throws Exception {
        Replacement.start();
        Staff.login();
        Store2ActivitiesAcitivity screen = Robolectric.buildActivity(Store2ActivitiesAcitivity.class,
                new Intent().putExtra("name", "店务活动").putExtra("storeId", "1")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_store);
        Replacement.await(() -> list.getAdapter().getItemCount() == 2);

        Rows.click(list, 0);
        // Built from the intent the list started on the row click, so the detail gets the extras
        // that row passed.
        DoingXQActivity detail = Robolectric.buildActivity(DoingXQActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView images = detail.findViewById(R.id.rv_store);
        Replacement.await(() -> images.getAdapter().getItemCount() == 2);
        // For staff the button reads 查看报名人员. Clicking it starts the people screen rather than a
        // dial.
        assertEquals("查看报名人员", ((TextView) detail.findViewById(R.id.tv_sure)).getText().toString());

        detail.findViewById(R.id.rl_querenduihuan).performClick();
        // Built from what the detail started on the button click.
        DoingPeopleActivity people = Robolectric.buildActivity(DoingPeopleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView users = people.findViewById(R.id.rv_hot);
        Replacement.await(() -> users.getAdapter().getItemCount() == 2);
        assertEquals("张可可", ((TextView) Rows.row(users, 1).findViewById(R.id.tv_student_name)).getText().toString());
    }
}
