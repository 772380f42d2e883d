/*
 * Shows a paged list of market rows for a chosen date inside a pull-to-refresh layout, and opens a
 * detail screen for a tapped row. initData calls findView. findView reads the userId and date
 * arguments, wires the single-column list, its click handler and the refresh and load-more
 * listeners, then calls post. post builds a request from ShareUtils values and the current date
 * and page, and getIndexMarket sends it encrypted and handles the answer. The page field is shared
 * by the listeners, setDate and the callbacks: page 1 replaces the list, later pages append, and a
 * failure steps page back by one.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.PeopleTJMarkActivity;
import com.ant.start.adapter.PeopleClassMarkAdapter;
import com.ant.start.bean.IndexMarketBean;
import com.ant.start.bean.PostIndexConsultantBean;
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

public class PeopleClassMarkFragment extends BaseFragment {
    private View rootView;
    public String userId = "";

    /**
     * Holds the instance that newInstance hands out again until onDestroy clears it.
     */
    private static PeopleClassMarkFragment peopleClassMarkFragment;
    private RecyclerView rl_course;
    private PeopleClassMarkAdapter peopleClassMarkAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the latest request; load-more raises it, refresh and setDate reset it to 1,
     * and onFault lowers it again.
     */
    private int page = 1;
    private Bundle arguments;
    private PostIndexConsultantBean postIndexConsultantBean;
    private IndexMarketBean indexMarketBean;
    /**
     * Sent as dateStr in each request and passed on to the detail screen when a row is tapped.
     */
    private String date = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points at this instance, so a newer instance
        // created meanwhile is kept.
        if (peopleClassMarkFragment == this) {
            peopleClassMarkFragment = null;
        }
    }

    public static PeopleClassMarkFragment newInstance(String userId, String date) {
        if (peopleClassMarkFragment == null) {
            peopleClassMarkFragment = new PeopleClassMarkFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("date", date);
        peopleClassMarkFragment.setArguments(bundle);
        return peopleClassMarkFragment;
    }

    /**
     * Only date1 is used and dateS is ignored. The request starts again from page 1, so the list is
     * replaced.
     */
    public void setDate(String dateS, String date1) {
        this.date = date1;
        this.userId = userId;
        page = 1;
        // refreshLayout is set only in findView, so before that the no-more-data reset is skipped.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        post();
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_class_mark, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    /**
     * Must run after initView, because every view is looked up in rootView. It ends by requesting
     * the current page.
     */
    private void findView() {
        arguments = getArguments();
        if (arguments != null) {
            userId = getArguments().getString("userId", "");
            // A missing key yields an empty string rather than null.
            date = getArguments().getString("date", "");
        }
        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);

        // One span with vertical orientation makes the grid act as a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        peopleClassMarkAdapter = new PeopleClassMarkAdapter(R.layout.item_people_class_mark);
        rl_course.setAdapter(peopleClassMarkAdapter);
        peopleClassMarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes marketList, the list given to the adapter by setNewData;
                // adminId is turned into text, while date is put as it is.
                startActivity(new Intent(getContext(), PeopleTJMarkActivity.class).
                        putExtra("adminId", "" + marketList.get(position).getAdminId()).
                        putExtra("date", date));
            }
        });
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh reopens load-more, which an earlier short page may have closed, and
                // restarts from page 1.
                refreshLayout.setNoMoreData(false);
                page = 1;
                post();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                page = page + 1;
                // page is raised before the request; if it fails, onFault lowers it so the same
                // page is asked for next time.
                post();
            }
        });
        post();
    }


    private void post() {
        // A new request object is built on each call; storeId and userId default to an empty
        // string, and the limit of 10 is the page size that onSuccess compares against.
        postIndexConsultantBean = new PostIndexConsultantBean();
        postIndexConsultantBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postIndexConsultantBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postIndexConsultantBean.setDateStr(date);
        postIndexConsultantBean.setPage(page + "");
        postIndexConsultantBean.setLimit("10");
        getIndexMarket(postIndexConsultantBean);
    }

    List<IndexMarketBean.MarketListBean> marketList = new ArrayList<>();

    public void getIndexMarket(PostIndexConsultantBean postIndexConsultantBean) {
        // The request is turned into JSON, encrypted with RSAUtil.encryptByPublic, wrapped by
        // getStartMapUtils.getStart and sent through HttpSubscribe to the market endpoint.
        HttpSubscribe.getIndexMarket(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postIndexConsultantBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        indexMarketBean = baseGson.fromJson(result, IndexMarketBean.class);
                        List<IndexMarketBean.MarketListBean> marketList1 = indexMarketBean.getMarketList();
                        // Page 1 clears marketList and refills it from the response, so a refresh
                        // or a new date replaces the rows.
                        if (page == 1) {
                            marketList.clear();
                            marketList.addAll(marketList1);
                            peopleClassMarkAdapter.setNewData(marketList);
                            // A page with fewer than 10 rows is taken as the last. Example: 14
                            // rows in all come as 10 then 4, and the second page closes load-more.
                            if (marketList == null || marketList.size() == 0 || marketList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // Later pages are appended to the adapter's data.
                            peopleClassMarkAdapter.addData(marketList1);
                            if (marketList1 == null || marketList1.size() == 0 || marketList1.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both finish calls run because the callback does not know whether a
                        // refresh or a load-more started the request; the argument is a delay in
                        // milliseconds.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                        // The guard keeps page at 1 or more. Example: a failed page 2 sets page to
                        // 1, so the next load-more asks for page 2 again.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                        // false marks the refresh or load-more as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }, getContext()));
    }
}
