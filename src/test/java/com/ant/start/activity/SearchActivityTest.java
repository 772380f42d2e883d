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
import com.zhy.view.flowlayout.TagFlowLayout;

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
        int hits = (Integer) server.store.row("SELECT hits FROM search_keyword WHERE keyword = ?", top).get("hits");

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout hot = search.findViewById(R.id.search_recommend);
        Replacement.await(() -> hot.getChildCount() > 0);
        assertEquals(top, ((TextView) hot.getChildAt(0)).getText().toString());

        hot.getChildAt(0).performClick();
        Replacement.await(() -> {
            RecyclerView rv = search.findViewById(R.id.rv_all);
            return rv != null && rv.getChildCount() > 0;
        });
        assertEquals(hits + 1, server.store.row("SELECT hits FROM search_keyword WHERE keyword = ?", top).get("hits"));
        RecyclerView rv_all = search.findViewById(R.id.rv_all);
        String first = (String) server.store.row("SELECT name FROM teaching_video WHERE name LIKE ? ORDER BY viewCount DESC",
                "%" + top + "%").get("name");
        assertEquals(first, ((TextView) rv_all.getChildAt(0).findViewById(R.id.tv_video_name)).getText().toString());

        rv_all.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayerTeacherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
    }
}
