/*
 * Shows a paged, pull-to-refresh list of activities for one of three titles passed as the "name"
 * extra. "门店活动" asks for a store's activities by store and user id. "推荐活动" asks for recommended
 * activities and "最新活动" for the newest, both with only page and limit. Each title calls a
 * different presenter method. All three response callbacks pass into jsonBeanAll, which uses name
 * again to choose which list field of the parsed StoreActivitiesBean to show. It then replaces or
 * appends rows according to page and updates the refresh layout; tapping a row opens
 * DoingXQActivity with the row's id.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StoreActiviesAdapter;
import com.ant.start.bean.PostListBean;
import com.ant.start.bean.PostStoreIdBean;
import com.ant.start.bean.StoreActivitiesBean;
import com.ant.start.isinterface.StoreActivitiesView;
import com.ant.start.presenter.StoreAcitivityPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreActivitiesAcitivity extends BaseActivity implements View.OnClickListener, StoreActivitiesView {

    private StoreAcitivityPresenter storeAcitivityPresenter;
    private StoreActiviesAdapter storeActiviesAdapter;
    private SmartRefreshLayout refreshLayout;
    private StoreActivitiesBean storeActivitiesBean;
    /**
     * Read from the extras with a "" default and sent only with "门店活动" requests.
     */
    private String storeId;
    /**
     * Rows currently shown; given to the adapter on page 1 and indexed by position when a row is
     * tapped.
     */
    private List<StoreActivitiesBean.ActivityListBean> activityList = new ArrayList<>();
    /**
     * One-based page number: reset on refresh, incremented on load-more, stepped back on an empty
     * answer.
     */
    private int page = 1;
    private String name;
    private PostStoreIdBean postStoreIdBean;
    private PostListBean postListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeAcitivityPresenter = new StoreAcitivityPresenter();
        // Attached before initView, which sends the first request through the presenter.
        storeAcitivityPresenter.attachView(this, this);
        setContentView(R.layout.activity_store_activities);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        storeAcitivityPresenter.detachView();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        TextView tv_title_name = findViewById(R.id.tv_title_name);
        Bundle extras = getIntent().getExtras();
        // Unlike storeId, name has no default here, so the launching Intent must supply it for the
        // equals checks below.
        name = extras.getString("name");
        tv_title_name.setText(name);
        storeId = extras.getString("storeId", "");
        if (name.equals("门店活动")) {
            postStoreIdBean = new PostStoreIdBean();
            postStoreIdBean.setStoreId(storeId);
            postStoreIdBean.setPage(page + "");
            postStoreIdBean.setLimit("10");
            postStoreIdBean.setUserId(ShareUtils.getString(this, "userId", ""));
            storeAcitivityPresenter.postStoreActivity(postStoreIdBean);
        } else if (name.equals("推荐活动")) {
            postListBean = new PostListBean();
            // Recommended and newest requests carry only page and limit; the literal "1" matches
            // the starting value of page.
            postListBean.setPage("1");
            postListBean.setLimit("10");
            storeAcitivityPresenter.getfindRecommend(postListBean);
        } else if (name.equals("最新活动")) {
            postListBean = new PostListBean();
            postListBean.setPage("1");
            postListBean.setLimit("10");
            storeAcitivityPresenter.postFindNewest(postListBean);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes jsonBeanAll replace the list instead of appending.
                page = 1;
                if (name.equals("门店活动")) {
                    postStoreIdBean = new PostStoreIdBean();
                    postStoreIdBean.setStoreId(storeId);
                    postStoreIdBean.setPage(page + "");
                    postStoreIdBean.setLimit("10");
                    postStoreIdBean.setUserId(ShareUtils.getString(StoreActivitiesAcitivity.this, "userId", ""));
                    storeAcitivityPresenter.postStoreActivity(postStoreIdBean);
                } else if (name.equals("推荐活动")) {
                    postListBean = new PostListBean();
                    postListBean.setPage(page + "");
                    postListBean.setLimit("10");
                    storeAcitivityPresenter.getfindRecommend(postListBean);
                } else if (name.equals("最新活动")) {
                    postListBean = new PostListBean();
                    postListBean.setPage(page + "");
                    postListBean.setLimit("10");
                    storeAcitivityPresenter.postFindNewest(postListBean);
                }


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before sending; jsonBeanAll undoes it when the answer is empty.
                page++;
                if (name.equals("门店活动")) {
                    postStoreIdBean = new PostStoreIdBean();
                    postStoreIdBean.setStoreId(storeId);
                    postStoreIdBean.setPage(page + "");
                    postStoreIdBean.setLimit("10");
                    postStoreIdBean.setUserId(ShareUtils.getString(StoreActivitiesAcitivity.this, "userId", ""));
                    storeAcitivityPresenter.postStoreActivity(postStoreIdBean);
                } else if (name.equals("推荐活动")) {
                    postListBean = new PostListBean();
                    postListBean.setPage(page + "");
                    postListBean.setLimit("10");
                    storeAcitivityPresenter.getfindRecommend(postListBean);
                } else if (name.equals("最新活动")) {
                    postListBean = new PostListBean();
                    postListBean.setPage(page + "");
                    postListBean.setLimit("10");
                    storeAcitivityPresenter.postFindNewest(postListBean);
                }

            }
        });
        RecyclerView rv_store = (RecyclerView) this.findViewById(R.id.rv_store);
        // A one-column grid lays the rows out as a vertical list.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
        layoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager1.setAutoMeasureEnabled(true);
        rv_store.setLayoutManager(layoutManager1);
        storeActiviesAdapter = new StoreActiviesAdapter(R.layout.item_store_acitivties);
        rv_store.setAdapter(storeActiviesAdapter);
    }

    @Override
    protected void initDate() {
        storeActiviesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row id is passed on, with no store id or name.
                startActivity(new Intent(StoreActivitiesAcitivity.this, DoingXQActivity.class)
                        .putExtra("id", activityList.get(position).getId()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void storeActivity(String s) {
        Log.e("TAG",s);
        // Store, recommended and newest answers all share jsonBeanAll, and name decides which
        // field is read.
        jsonBeanAll(s);
    }

    private void jsonBeanAll(String s) {
        // An empty answer steps page back unless it is already 1 (page 2 becomes 1) and stops both
        // animations immediately.
        if (s.equals("")) {
            if (page - 1 > 0) {
                page--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            storeActivitiesBean = baseGson.fromJson(s, StoreActivitiesBean.class);
            List<StoreActivitiesBean.ActivityListBean> activityListBeans;
            // The title must match the field the server filled: store activities use activityList,
            // recommended uses recommendList and newest uses newestList.
            if (storeActivitiesBean.getActivityList() != null || storeActivitiesBean.getRecommendList() != null || storeActivitiesBean.getNewestList() != null) {
                if (name.equals("门店活动")) {
                    activityListBeans = storeActivitiesBean.getActivityList();
                } else if (name.equals("推荐活动")) {
                    activityListBeans = storeActivitiesBean.getRecommendList();
                } else if (name.equals("最新活动")) {
                    activityListBeans = storeActivitiesBean.getNewestList();
                } else {

                    // An unrecognised title shows no rows.
                    activityListBeans = new ArrayList<>();
                }

            } else {
                // When all three list fields are null, the answer counts as an empty page.
                activityListBeans = new ArrayList<>();
            }

            // The first page replaces what is shown, so a refresh drops earlier pages.
            if (page == 1) {
                activityList.clear();
                activityList.addAll(activityListBeans);
                storeActiviesAdapter.setNewData(activityList);
                // Fewer rows than the requested limit of 10 marks the last page; for example, 6
                // rows disables load-more.
                if (activityList == null || activityList.size() == 0 || activityList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                // Later pages are appended; a page with fewer than 10 rows ends load-more.
                storeActiviesAdapter.addData(activityListBeans);
                if (activityListBeans == null || activityListBeans.size() == 0 || activityListBeans.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // Both animations finish with a 2000 ms delay.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }

    @Override
    public void findRecommend(String s) {
        // Recommended answers take the same parsing path, and the "推荐活动" title makes it read
        // recommendList.
        jsonBeanAll(s);
    }

    @Override
    public void findNewest(String s) {
        LogUtils.e(s);
        // Newest answers are logged, then parsed, and the "最新活动" title makes jsonBeanAll read
        // newestList.
        jsonBeanAll(s);
    }
}
