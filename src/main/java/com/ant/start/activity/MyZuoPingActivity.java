/*
 * Shows a user's videos in a two-column grid, loaded ten per page, with pull-to-refresh and
 * load-more. The userId comes from intent extras; when it is absent, requests use the logged-in
 * userId from shared preferences. onResume and refresh both reset to page 1, and load-more
 * advances the page. getIndex's callback reads the shared page field to decide whether to replace
 * or append, and it steps the page back on failure. Tapping an item opens one of two player
 * screens, depending on whether a login is stored.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MyZPAdapter;
import com.ant.start.bean.MyZuoPingBean;
import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyZuoPingActivity extends BaseActivity implements View.OnClickListener {

    private Bundle extras;
    private RecyclerView rv_hot;
    private MyZPAdapter myZPAdapter;
    private RelativeLayout rl_back;
    private TextView tv_title_name;
    private MyZuoPingBean myZuoPingBean;
    private PostHomeIndexBean postHomeIndexBean;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number; it must be set before each getIndex call because the reply handler
     * reads it to choose between replace and append.
     */
    private int page = 1;
    /**
     * The list handed to the adapter on page 1; later pages go to the adapter through addData.
     */
    private List<MyZuoPingBean.VideoListBean> videoList = new ArrayList<>();
    /**
     * "" means showing the logged-in user's own works.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("userId", "");
        }
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        page = 1;
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        rv_hot = findViewById(R.id.rv_hot);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("我的作品");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyZuoPingActivity.this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_hot.setLayoutManager(gridLayoutManager);
        myZPAdapter = new MyZPAdapter(R.layout.item_zuoping_adapter);
        rv_hot.setAdapter(myZPAdapter);
        myZPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored login, only the url and name go to the plain player; otherwise
                // the lesson ids, the publisher type and the extra userId, which may be "", also
                // go to the other player.
                if (ShareUtils.getString(MyZuoPingActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(MyZuoPingActivity.this, MainPlayerViewActivity.class)
                            .putExtra("url", videoList.get(position).getVideoUrl())
                            .putExtra("name", videoList.get(position).getVideoName())
                    );
                } else {
                    startActivity(new Intent(MyZuoPingActivity.this, VideoPlayerHotActivity.class)
                            .putExtra("url", videoList.get(position).getVideoUrl())
                            .putExtra("name", videoList.get(position).getVideoName())
                            .putExtra("videoLessonId", "" + videoList.get(position).getLessonId())
                            .putExtra("ynUserId", userId)
                            .putExtra("publisherType", "" + videoList.get(position).getPublisherType())
                            .putExtra("LessonId","" + videoList.get(position).getLessonId())
                    );
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so it performs the first load, while initDate only
        // registers the listeners.
        page = 1;
        // Clears a no-more-data flag left by an earlier short page, so load-more can fire again.
        refreshLayout.setNoMoreData(false);
        postHomeIndexBean = new PostHomeIndexBean();
        postHomeIndexBean.setPage("1");
        postHomeIndexBean.setLimit("10");
        if (userId.equals("")) {
            postHomeIndexBean.setUserId(ShareUtils.getString(MyZuoPingActivity.this, "userId", ""));
        } else {
            postHomeIndexBean.setUserId(userId);
        }
        getIndex(postHomeIndexBean);
    }

    @Override
    protected void initDate() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.setNoMoreData(false);
                page = 1;
                postHomeIndexBean = new PostHomeIndexBean();
                postHomeIndexBean.setPage("" + page);
                postHomeIndexBean.setLimit("10");
                if (userId.equals("")) {
                    postHomeIndexBean.setUserId(ShareUtils.getString(MyZuoPingActivity.this, "userId", ""));
                } else {
                    postHomeIndexBean.setUserId(userId);
                }
                getIndex(postHomeIndexBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request, and onFault undoes this if the
                // request fails.
                page = page + 1;
                postHomeIndexBean = new PostHomeIndexBean();
                postHomeIndexBean.setPage("" + page);
                postHomeIndexBean.setLimit("10");
                if (userId.equals("")) {
                    postHomeIndexBean.setUserId(ShareUtils.getString(MyZuoPingActivity.this, "userId", ""));
                } else {
                    postHomeIndexBean.setUserId(userId);
                }
                getIndex(postHomeIndexBean);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    //获取我的作品数据
    public void getIndex(PostHomeIndexBean postHomeIndexBean) {
        HttpSubscribe.getMyWorks(getStartMapUtils.getStart(MyZuoPingActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postHomeIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                myZuoPingBean = baseGson.fromJson(result, MyZuoPingBean.class);
                List<MyZuoPingBean.VideoListBean> videoListx = myZuoPingBean.getVideoList();
                // Page 1 replaces the list. For example, 7 returned items is fewer than 10, so
                // load-more is switched off.
                if (page == 1) {
                    videoList.clear();
                    if (videoListx != null) {
                        videoList.addAll(videoListx);
                    }
                    myZPAdapter.setNewData(videoList);
                    if (videoList == null ||
                            videoList.size() == 0
                            || videoList.size() < 10
                    ) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Later pages append. For example, 10 items keeps load-more enabled, while 4
                    // items, none or a null list ends it.
                    if (videoListx != null) {
                        myZPAdapter.addData(videoListx);
                    }
                    //数据全部加载完毕
                    if (videoListx == null ||
                            videoListx.size() == 0 ||
                            videoListx.size() < 10
                    ) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls run whichever gesture started the request; each closes its
                // indicator after 2000 ms.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(MyZuoPingActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the load-more increment so a retry asks for the same page again, e.g. a
                // failed page 3 sets page back to 2. The page never drops below 1.
                if (page - 1 > 0) {
                    page = page - 1;
                }
            }
        }, MyZuoPingActivity.this));
    }
}
