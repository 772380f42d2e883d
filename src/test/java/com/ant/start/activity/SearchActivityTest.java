/*
 * Searches as user 1 by tapping the top hot keyword, the one with most hits (ties go to the lower
 * keyword), which must be the first tag shown. Tapping it must add one hit and fill the results
 * list. The first result must be the most watched teaching video matching the keyword, with its
 * teacher's photo. Clicking that row must open the teacher video player with type "1". The
 * teacher's imgUrl is swapped for a known URL during the checks and restored in finally.
 */
package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search by a hot keyword and open a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void memberSearchesByHotKeywordAndOpensResult() throws Exception {
        ApiServer server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        String top = (String) server.store.row("SELECT keyword FROM search_keyword ORDER BY hits DESC, keyword").get("keyword");
        // hits is read before the search so that the increment can be checked afterwards.
        int hits = (Integer) server.store.row("SELECT hits FROM search_keyword WHERE keyword = ?", top).get("hits");

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout hot = search.findViewById(R.id.search_recommend);
        Replacement.await(() -> hot.getChildCount() > 0);
        assertEquals(top, ((TextView) hot.getChildAt(0)).getText().toString());

        // The keyword is wrapped in %, so any name containing it matches, and the most viewed
        // comes first.
        Map<String, Object> first = server.store.row("SELECT name, teacherId FROM teaching_video WHERE name LIKE ?"
                + " ORDER BY viewCount DESC", "%" + top + "%");
        Object photo = server.store.row("SELECT imgUrl FROM app_user WHERE userId = ?", first.get("teacherId")).get("imgUrl");
        // A fixed photo URL makes the image check exact; the value saved just above is written
        // back in finally.
        server.store.update("UPDATE app_user SET imgUrl = 'https://img.example/teacher.jpg' WHERE userId = ?", first.get("teacherId"));
        RecyclerView rv_all;
        try {
            hot.getChildAt(0).performClick();
            // rv_all is looked up on each poll because it can be absent until results are shown,
            // so null counts as not ready.
            Replacement.await(() -> {
                RecyclerView rv = search.findViewById(R.id.rv_all);
                return rv != null && rv.getChildCount() > 0;
            });
            assertEquals(hits + 1, server.store.row("SELECT hits FROM search_keyword WHERE keyword = ?", top).get("hits"));
            rv_all = search.findViewById(R.id.rv_all);
            assertEquals(first.get("name"), ((TextView) rv_all.getChildAt(0).findViewById(R.id.tv_video_name)).getText().toString());
            // the row's small picture is its teacher's
            Method image = PipelineDraweeController.class.getDeclaredMethod("getMainUri");
            image.setAccessible(true);
            assertEquals("https://img.example/teacher.jpg", String.valueOf(image.invoke(
                    ((SimpleDraweeView) rv_all.getChildAt(0).findViewById(R.id.sd_teacher_photo)).getController())));
        } finally {
            server.store.update("UPDATE app_user SET imgUrl = ? WHERE userId = ?", photo, first.get("teacherId"));
        }

        // rv_all is only assigned inside the try block, so this click runs only after every check
        // there has passed.
        rv_all.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayerTeacherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
    }
}
