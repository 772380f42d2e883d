package com.ant.start.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.Rows;
import com.ant.start.Staff;
import com.ant.start.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S2: the store's video content, per publisher, filtered by the search field. */
@RunWith(RobolectricTestRunner.class)
public class MovieContentActivityTest {

    @Test
    public void listsPublishersOfTheStoreAndFilters() throws Exception {
        ApiServer server = Replacement.start();
        Staff.login();
        int publishers = server.store.rows("SELECT DISTINCT userId FROM video WHERE storeId = 1").size();
        MovieContentActivity screen = Robolectric.buildActivity(MovieContentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_liebiao);
        Replacement.await(() -> list.getAdapter().getItemCount() == publishers);

        ((EditText) screen.findViewById(R.id.et_search)).setText("李小雨");
        Replacement.await(() -> list.getAdapter().getItemCount() == 1);
        TextView videos = Rows.row(list, 0).findViewById(R.id.tv_sp_number);
        assertEquals("视频发布数：2", videos.getText().toString());
        assertEquals("播放数：184", ((TextView) Rows.row(list, 0).findViewById(R.id.tv_bf_number)).getText().toString());
    }
}
