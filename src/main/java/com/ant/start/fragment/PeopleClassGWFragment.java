/*
 * Shows a paged list of consultant rows for a chosen date, with three total lines above it, inside
 * a pull-to-refresh layout, and opens a detail screen for a tapped row. initData calls findView.
 * findView reads the userId and date arguments, wires the list, its click handler and the refresh
 * and load-more listeners, then calls post. post builds the request from ShareUtils values and the
 * current date and page, and getIndexConsultant sends it and handles the answer. The page field is
 * shared by the listeners, setDate and the callbacks: page 1 replaces the list and totals, later
 * pages append, and a failure steps page back by one.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.PeopleGWXQActivity;
import com.ant.start.adapter.PeopleClassGWAdapter;
import com.ant.start.bean.IndexConsultantBean;
import com.ant.start.bean.PostIndexConsultantBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PeopleClassGWFragment extends BaseFragment {
    private View rootView;
    /**
     * Filled from the arguments in findView; the request itself takes its userId from ShareUtils,
     * not from this field.
     */
    public String userId = "";

    /**
     * Holds the instance that newInstance hands out again until onDestroy clears it.
     */
    private static PeopleClassGWFragment peopleClassGWFragment;
    private TextView tv_total, tv_total1, tv_total2;
    private RecyclerView rl_course;
    private PeopleClassGWAdapter peopleClassGWAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the latest request; load-more raises it, refresh and setDate reset it to 1,
     * and onFault lowers it again.
     */
    private int page = 1;
    private Bundle arguments;
    private PostIndexConsultantBean postIndexConsultantBean;
    private IndexConsultantBean indexConsultantBean;
    /**
     * Sent as dateStr in each request and passed on to the detail screen when a row is tapped.
     */
    private String date;

    /**
     * Returns one shared instance kept in a static field until it is destroyed. Every call overwrites its arguments, but
     * they are only read in findView, so a later call does not change a list that is already
     * loaded.
     */
    public static PeopleClassGWFragment newInstance(String userId, String date) {
        if (peopleClassGWFragment == null) {
            peopleClassGWFragment = new PeopleClassGWFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("date", date);
        peopleClassGWFragment.setArguments(bundle);
        return peopleClassGWFragment;
    }

    /**
     * Only date1 is used and dateS is ignored. The request starts again from page 1, so the list is
     * replaced.
     */
    public void setDate(String dateS, String date1) {
        this.date = date1;
        this.userId = userId;
        page = 1;
        refreshLayout.setNoMoreData(false);
        post();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points at this instance, so a newer instance
        // created meanwhile is kept.
        if (peopleClassGWFragment == this) {
            peopleClassGWFragment = null;
        }
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_class_gw, null);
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
            // A missing key yields an empty string rather than null.
            userId = getArguments().getString("userId", "");
            date = getArguments().getString("date", "");
        }
        tv_total = (TextView) rootView.findViewById(R.id.tv_total);
        tv_total1 = (TextView) rootView.findViewById(R.id.tv_total1);
        tv_total2 = (TextView) rootView.findViewById(R.id.tv_total2);
        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);

        // One span with vertical orientation makes the grid act as a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        peopleClassGWAdapter = new PeopleClassGWAdapter(R.layout.item_people_class_gw);
        rl_course.setAdapter(peopleClassGWAdapter);
        peopleClassGWAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes consultantList, the list given to the adapter by setNewData;
                // concatenating with an empty string turns both extras into text, so a null date
                // is sent as the text null.
                startActivity(new Intent(getContext(), PeopleGWXQActivity.class)
                        .putExtra("adminId", "" + consultantList.get(position).getAdminId()).
                                putExtra("date", "" + date));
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
        getIndexConsultant(postIndexConsultantBean);
    }

    List<IndexConsultantBean.ConsultantListBean> consultantList = new ArrayList<>();

    public void getIndexConsultant(PostIndexConsultantBean postIndexConsultantBean) {
        // The request is turned into JSON, encrypted with RSAUtil.encryptByPublic, wrapped by
        // getStartMapUtils.getStart and sent through HttpSubscribe; the answer comes back to the
        // listener wrapped by OnSuccessAndFaultSub.
        HttpSubscribe.getIndexConsultant(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postIndexConsultantBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        // The parsed response carries countMap for the totals and consultantList
                        // for the rows.
                        indexConsultantBean = baseGson.fromJson(result, IndexConsultantBean.class);
                        List<IndexConsultantBean.ConsultantListBean> consultantList1 = indexConsultantBean.getConsultantList();
                        // Only the first page rewrites the three total lines and replaces the
                        // rows; later pages leave the totals as shown.
                        if (page == 1) {
                            tv_total.setText("业绩合计:" + indexConsultantBean.getCountMap().getAmountCount() + "升卡合计:" + indexConsultantBean.getCountMap().getUpgradeAmountCount());
                            tv_total1.setText("退款合计:" + indexConsultantBean.getCountMap().getRefundAmountCount() + "意向储备合计:" + indexConsultantBean.getCountMap().getStudentCount());
                            tv_total2.setText("本月退款:" + indexConsultantBean.getCountMap().getThisMonthRefundAmountCount() + "历史退款:" + indexConsultantBean.getCountMap().getHistoryRefundAmountCount());
                            consultantList.clear();
                            consultantList.addAll(consultantList1);
                            peopleClassGWAdapter.setNewData(consultantList);
                            // A page with fewer than 10 rows is taken as the last. Example: 23
                            // rows in all come as 10, 10 and 3, and only the third page closes
                            // load-more.
                            if (consultantList == null || consultantList.size() == 0 || consultantList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // Later pages are appended to the adapter's data.
                            peopleClassGWAdapter.addData(consultantList1);
                            if (consultantList1 == null || consultantList1.size() == 0 || consultantList1.size() < 10) {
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
                        // false marks the refresh or load-more as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // The guard keeps page at 1 or more. Example: a failed page 3 sets page to
                        // 2, so the next load-more asks for page 3 again; a failed page 1 stays 1.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                    }
                }, getContext()));

    }
}
