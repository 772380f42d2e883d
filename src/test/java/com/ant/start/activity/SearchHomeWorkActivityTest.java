package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M25: the teacher's review of my homework, with the homework video. */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeWorkActivityTest {

    @Test
    public void showsTheTeachersReview() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        Map<String, Object> work = server.store.row("SELECT h.signInId, h.review, t.nickname FROM homework h"
                + " JOIN app_user t ON t.userId = h.reviewerId WHERE h.userId = 1");
        SearchHomeWorkActivity activity = Robolectric.buildActivity(SearchHomeWorkActivity.class,
                new Intent().putExtra("signInId", work.get("signInId") + "")).setup().get();
        TextView tv_pinglun = activity.findViewById(R.id.tv_pinglun);
        Replacement.await(() -> tv_pinglun.getText().length() > 0);

        assertEquals(work.get("review"), tv_pinglun.getText().toString());
        assertEquals(work.get("nickname"), ((TextView) activity.findViewById(R.id.tv_teacher_name)).getText().toString());
    }
}
