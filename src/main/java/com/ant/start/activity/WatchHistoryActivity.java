/*
 * Shows the locally stored watch history from LitePal in a one-column list, newest first. The list
 * is reloaded in every onResume, so entries written while another screen was open appear on
 * return. Tapping an entry opens the hot-video player or the teacher player, depending on the
 * entry's isHot flag, and passes along its URL, name and id.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.WatchHistoryAdapter;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.litepal.LitePal;

public class WatchHistoryActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private RecyclerView rl_history;
    private WatchHistoryAdapter watchHistoryAdapter;
    private List<HistoryVidewBeanDao> all;
    private TextView tv_title_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchhistory);
        initView();
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ordering by id descending puts the most recently inserted records first, assuming ids
        // grow with each insert.
        all = LitePal.order("id desc").find(HistoryVidewBeanDao.class);
        // A new adapter and click listener are built on every resume, so the listener always reads
        // the list loaded here.
        watchHistoryAdapter = new WatchHistoryAdapter(R.layout.item_watchhistory, all);
        rl_history.setAdapter(watchHistoryAdapter);
        watchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hot entries go to VideoPlayerHotActivity with their publisherType. All others go
                // to VideoPlayerTeacherActivity with "type" set to "1". In both cases the id is
                // converted to a string before it is passed.
                if (all.get(position).isHot()) {
                    startActivity(new Intent(WatchHistoryActivity.this, VideoPlayerHotActivity.class).putExtra("url", all.get(position).getVideoUrl())
                            .putExtra("name", all.get(position).getVideoName())
                            .putExtra("videoLessonId", "" + all.get(position).getVideoID())
                            .putExtra("publisherType", all.get(position).getPublisherType()));
                } else {
                    startActivity(new Intent(WatchHistoryActivity.this, VideoPlayerTeacherActivity.class).putExtra("url", all.get(position).getVideoUrl())
                            .putExtra("name", all.get(position).getVideoName())
                            .putExtra("videoLessonId", "" + all.get(position).getVideoID())
                            .putExtra("type", "1"));
                }
            }
        });
    }

    @Override
    protected void initView() {
        // initView runs from onCreate, before the first onResume, so rl_history and its layout
        // manager are ready when the adapter is set.
        rl_history = findViewById(R.id.rl_history);
        rl_back = findViewById(R.id.rl_back);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.Watchhistory));
        rl_back.setOnClickListener(this);
        // A grid with a span count of 1 in vertical orientation lays the entries out as a plain
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_history.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
