/*
 * Shows a paged, pull-to-refresh list of activities whose request depends on the "name" extra of
 * the launching Intent. initView reads name and storeId and sends the first page request through
 * the presenter. For "门店活动" and "店务活动" the request carries the store id; for "我的活动" it does not.
 * It also wires refresh and load-more listeners that resend the same request with page reset to 1
 * or incremented. Responses return through the view callbacks storeActivity and postMyActive, and
 * postMyActive parses them into pageInfo and settles the refresh layout. "最新活动" only sets a title
 * and sends no request; tapping a row opens DoingXQActivity.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StoreMyActiviesAdapter;
import com.ant.start.bean.PostListBean;
import com.ant.start.bean.PostStoreIdBean;
import com.ant.start.bean.StoreMyActivityBean;
import com.ant.start.isinterface.StoreMyActivitiesView;
import com.ant.start.presenter.StoreMyAcitivityPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Store2ActivitiesAcitivity extends BaseActivity implements View.OnClickListener, StoreMyActivitiesView {

    private StoreMyAcitivityPresenter storeAcitivityPresenter;
    private StoreMyActiviesAdapter storeActiviesAdapter;
    private SmartRefreshLayout refreshLayout;
    private StoreMyActivityBean storeActivitiesBean;
    /**
     * Defaults to "" and is overwritten from the extras in initView; the click handler treats ""
     * as "no store chosen".
     */
    private String storeId = "";
    /**
     * One-based page number sent as text: reset to 1 on refresh, incremented on load-more, and
     * stepped back when a response comes back empty.
     */
    private int page = 1;
    /**
     * Rows currently shown; given to the adapter on the first page and indexed by adapter position
     * in the click handler.
     */
    private List<StoreMyActivityBean.ActivityListBean> pageInfo = new ArrayList<>();
    private String name;
    private PostStoreIdBean postStoreIdBean;
    private PostListBean postListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached before initView because initView already sends the
        // first request through it.
        storeAcitivityPresenter = new StoreMyAcitivityPresenter();
        storeAcitivityPresenter.attachView(this, this);
        setContentView(R.layout.activity_my_store_activities);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        storeAcitivityPresenter.detachView();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        TextView tv_title_name = findViewById(R.id.tv_title_name);
        Bundle extras = getIntent().getExtras();
        // The launching Intent must carry extras; name defaults to "" so the equals checks below
        // never run on null.
        name = extras.getString("name", "");
        tv_title_name.setText(name);
        storeId = extras.getString("storeId", "");
        // The title chooses the request type, and the same three-way choice is repeated in both
        // refresh listeners.
        if (name.equals("门店活动") || name.equals("店务活动")) {
            postStoreIdBean = new PostStoreIdBean();
            postStoreIdBean.setStoreId(storeId);
            // For example, page 1 becomes "1"; the limit of 10 is also the threshold postMyActive
            // uses to detect the last page.
            postStoreIdBean.setPage(page + "");
            postStoreIdBean.setLimit("10");
            postStoreIdBean.setUserId(ShareUtils.getString(this, "userId", ""));
            storeAcitivityPresenter.postStoreActivity(postStoreIdBean);
            tv_title_name.setText(name + "");
        } else if (name.equals("我的活动")) {
            postStoreIdBean = new PostStoreIdBean();
            postStoreIdBean.setPage(page + "");
            postStoreIdBean.setLimit("10");
            postStoreIdBean.setUserId(ShareUtils.getString(this, "userId", ""));
            storeAcitivityPresenter.postMyActive(postStoreIdBean);
            // For this title the header shows a string resource instead of the passed name.
            tv_title_name.setText(getResources().getString(R.string.MyStoreActivity));
        } else if (name.equals("最新活动")) {
            tv_title_name.setText(getResources().getString(R.string.MyStoreActivity));
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes postMyActive replace pageInfo instead of appending to it.
                page = 1;
                if (name.equals("门店活动") || name.equals("店务活动")) {
                    postStoreIdBean = new PostStoreIdBean();
                    postStoreIdBean.setStoreId(storeId);
                    postStoreIdBean.setPage(page + "");
                    postStoreIdBean.setLimit("10");
                    postStoreIdBean.setUserId(ShareUtils.getString(Store2ActivitiesAcitivity.this, "userId", ""));
                    storeAcitivityPresenter.postStoreActivity(postStoreIdBean);
                } else if (name.equals("我的活动")) {
                    postStoreIdBean = new PostStoreIdBean();
                    postStoreIdBean.setPage(page + "");
                    postStoreIdBean.setLimit("10");
                    postStoreIdBean.setUserId(ShareUtils.getString(Store2ActivitiesAcitivity.this, "userId", ""));
                    storeAcitivityPresenter.postMyActive(postStoreIdBean);
                } else if (name.equals("最新活动")) {
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request is sent; postMyActive undoes this if the answer
                // is empty.
                page++;
                if (name.equals("门店活动") || name.equals("店务活动")) {
                    postStoreIdBean = new PostStoreIdBean();
                    postStoreIdBean.setStoreId(storeId);
                    postStoreIdBean.setPage(page + "");
                    postStoreIdBean.setLimit("10");
                    postStoreIdBean.setUserId(ShareUtils.getString(Store2ActivitiesAcitivity.this, "userId", ""));
                    storeAcitivityPresenter.postStoreActivity(postStoreIdBean);
                } else if (name.equals("我的活动")) {
                    postStoreIdBean = new PostStoreIdBean();
                    postStoreIdBean.setPage(page + "");
                    postStoreIdBean.setLimit("10");
                    postStoreIdBean.setUserId(ShareUtils.getString(Store2ActivitiesAcitivity.this, "userId", ""));
                    storeAcitivityPresenter.postMyActive(postStoreIdBean);
                } else if (name.equals("最新活动")) {

                }
            }
        });
        RecyclerView rv_store = (RecyclerView) this.findViewById(R.id.rv_store);
        // A one-column grid, so rows stack as a plain vertical list.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
        layoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager1.setAutoMeasureEnabled(true);
        rv_store.setLayoutManager(layoutManager1);
        storeActiviesAdapter = new StoreMyActiviesAdapter(R.layout.item_store_acitivties);
        rv_store.setAdapter(storeActiviesAdapter);
    }

    @Override
    protected void initDate() {
        storeActiviesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no storeId extra (the "" default), the row's own store id is forwarded;
                // otherwise the screen's storeId is sent for every row.
                if (storeId.equals("") || storeId == null) {
                    startActivity(new Intent(Store2ActivitiesAcitivity.this, DoingXQActivity.class)
                            .putExtra("id", pageInfo.get(position).getId() + "")
                            .putExtra("storeId", pageInfo.get(position).getStoreId() + "")
                            .putExtra("name", name));
                } else {
                    startActivity(new Intent(Store2ActivitiesAcitivity.this, DoingXQActivity.class)
                            .putExtra("id", pageInfo.get(position).getId() + "").putExtra("storeId", storeId)
                            .putExtra("name", name));
                }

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
        // This screen's list is filled through postMyActive; a failed postStoreActivity arrives
        // here as "" and is handled as an empty answer there.
        LogUtils.e("s");
        // Only an empty answer is passed on; any other string is just logged.
        if ("".equals(s)) {
            postMyActive("");
        }
    }

    @Override
    public void postMyActive(String postMyActive) {
        // An empty answer steps the page back unless already on page 1 (page 3 becomes 2, page 1
        // stays 1) and stops both animations at once.
        if (postMyActive.equals("")) {
            if (page - 1 > 0) {
                page--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            storeActivitiesBean = baseGson.fromJson(postMyActive, StoreMyActivityBean.class);
            // A missing list is replaced by an empty one, so the size checks below always have a
            // list.
            List<StoreMyActivityBean.ActivityListBean> activityListBeans = storeActivitiesBean.getActivityList() != null ? storeActivitiesBean.getActivityList() : new ArrayList<>();
            // Page 1 replaces everything shown, whether from the first load or a refresh.
            if (page == 1) {
                pageInfo.clear();
                pageInfo.addAll(activityListBeans);
                storeActiviesAdapter.setNewData(pageInfo);
                // Fewer rows than the limit of 10 means the last page, so 7 rows turns off further
                // load-more.
                if (pageInfo == null || pageInfo.size() == 0 || pageInfo.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                // Later pages are appended; a short page, such as 4 rows, ends load-more.
                storeActiviesAdapter.addData(activityListBeans);
                if (activityListBeans == null || activityListBeans.size() == 0 || activityListBeans.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // Both animations are closed with a 2000 ms delay.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }
}
