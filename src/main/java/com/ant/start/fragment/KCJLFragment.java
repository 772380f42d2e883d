/*
 * Lists the sign-in records for one schedule, ten at a time, in a pull-to-refresh list. findView
 * reads scheduleId and storeId from the arguments, binds the adapter to the shared signUserList
 * and sends the first page request. After that, new fetches come only from pull-to-refresh, which
 * goes back to page 1, and from load-more, which asks for the next page. getSignRecord's callback
 * uses the current page value to choose between replacing the list and appending a page, and turns
 * off load-more once a page returns fewer than ten records. Nothing is reloaded on resume.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.KCJLFragmentAdapter;
import com.ant.start.bean.JsonSignRecordBean;
import com.ant.start.bean.PostSignRecordBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class KCJLFragment extends BaseFragment {
    private View allView;
    private RecyclerView rv_all;
    private KCJLFragmentAdapter kcjlFragmentAdapter;
    private SmartRefreshLayout refreshLayout;
    private JsonSignRecordBean jsonSignRecordBean;
    private PostSignRecordBean postSignRecordBean;
    /**
     * Backing list bound to the adapter; page-1 replies clear and refill it in place.
     */
    private List<JsonSignRecordBean.SignUserListBean> signUserList = new ArrayList<>();
    /**
     * One-based page of the latest request; load-more raises it, refresh resets it to 1, and
     * onFault lowers it.
     */
    private int page = 1;
    private Bundle bundle;
    private String scheduleId;
    private String storeId;

    @Override
    public View initView() {
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_bast, null);
        return allView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to an empty string.
            storeId = bundle.getString("storeId", "");
            scheduleId = bundle.getString("scheduleId", "");
        }
        rv_all = allView.findViewById(R.id.rv_all);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(linearLayoutManager);
        kcjlFragmentAdapter = new KCJLFragmentAdapter(R.layout.item_kcjl);
        rv_all.setAdapter(kcjlFragmentAdapter);
        kcjlFragmentAdapter.setNewData(signUserList);
        // Initial load of page 1, sent once while the views are set up; the refresh and load-more
        // handlers below build fresh requests with the same fields.
        postSignRecordBean = new PostSignRecordBean();
        postSignRecordBean.setPage("" + page);
        postSignRecordBean.setLimit("10");
        postSignRecordBean.setScheduleId("" + scheduleId);
        postSignRecordBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getSignRecord(postSignRecordBean);

        refreshLayout = allView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Re-enables load-more before restarting at page 1, since an earlier short page
                // may have switched it off.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postSignRecordBean = new PostSignRecordBean();
                postSignRecordBean.setPage("" + page);
                postSignRecordBean.setLimit("10");
                postSignRecordBean.setScheduleId("" + scheduleId);
                postSignRecordBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getSignRecord(postSignRecordBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before sending; onFault steps it back if the request fails.
                page = page + 1;
                postSignRecordBean = new PostSignRecordBean();
                postSignRecordBean.setPage("" + page);
                postSignRecordBean.setLimit("10");
                postSignRecordBean.setScheduleId("" + scheduleId);
                postSignRecordBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getSignRecord(postSignRecordBean);
            }
        });
    }

    public void getSignRecord(PostSignRecordBean postSignRecordBean) {
        HttpSubscribe.getSignRecord(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postSignRecordBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        jsonSignRecordBean = baseGson.fromJson(result, JsonSignRecordBean.class);
                        List<JsonSignRecordBean.SignUserListBean> pageRecords = jsonSignRecordBean.getSignUserList();
                        // Branches on page as it stands when the reply arrives, so page 1 replaces
                        // the list and any later page is appended.
                        if (page == 1) {
                            signUserList.clear();
                            signUserList.addAll(pageRecords);
                            kcjlFragmentAdapter.setNewData(signUserList);
                            // Fewer than ten records on the first page, for example 4, means there
                            // is nothing more to fetch.
                            if (signUserList == null || signUserList.size() == 0 || signUserList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            kcjlFragmentAdapter.addData(pageRecords);
                            // A later page that is empty or shorter than the limit of 10 ends
                            // paging until the next refresh.
                            if (pageRecords == null || pageRecords.size() == 0 || pageRecords.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both indicators are finished because this callback serves refresh and
                        // load-more alike.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Undoes the load-more increment so the failed page is requested again
                        // next time. A failed page 2 sets page back to 1, and page 1 stays at 1.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }, getContext()));
    }
}
