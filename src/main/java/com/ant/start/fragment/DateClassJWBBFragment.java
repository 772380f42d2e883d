/*
 * Shows a store's teaching-report schedule list for one year-month and opens a schedule's details
 * when a row is tapped. The year-month comes from the fragment arguments when the view is set up,
 * or later from setDate. Each fetch builds a PostTeachReportBean with the current page, a limit of
 * 10, the saved storeId and userId, and the year-month, then sends it through getTeachReport. The
 * shared page field decides how a response is merged: page 1 replaces the list and the totals
 * header, and higher pages are appended. Pull-to-refresh resets page to 1, load-more increments
 * it, and a failed call steps it back.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.TeacherCourseDetails3Acitivity;
import com.ant.start.adapter.DateClassJWBBAdapter;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.PostTeachReportBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.bean.TeachReportBean;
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

public class DateClassJWBBFragment extends BaseFragment {

    private Bundle arguments;
    public String date = "";
    private View rootView;
    /**
     * One-based page index, shared by the refresh and load-more listeners and the response
     * handlers. It is read when a response arrives, not when the request is sent.
     */
    private int page = 1;
    /**
     * Rows requested per page, also used as the threshold for detecting the last page.
     */
    private int limit = 10;
    private PostTeachReportBean postTeachReportBean;
    private TeachReportBean teachReportBean;
    private TextView tv_total;
    private RecyclerView rl_course;
    private DateClassJWBBAdapter dateClassJWBBAdapter;
    /**
     * Rows of the current year-month, used to map a tapped position to its schedule id.
     */
    private List<TeachReportBean.CourseScheduleListBean> courseScheduleList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    private StoreCourseDetailsBean storeCourseDetailsBean;


    /**
     * Returns a new instance on each call, with arguments holding only the given date.
     */
    public static DateClassJWBBFragment newInstance(String date) {
        DateClassJWBBFragment fragment = new DateClassJWBBFragment();
        Bundle bundle = new Bundle();
        // 传递参数
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Switches to another year-month after the view exists. It restarts at page 1 so the response
     * replaces the list and header rather than appending to the previous month's rows. It needs
     * findView to have run first, because the response handler uses tv_total, the adapter and
     * refreshLayout.
     */
    public void setDate(String date) {
        page = 1;
        postTeachReportBean = new PostTeachReportBean();
        postTeachReportBean.setPage("" + page);
        postTeachReportBean.setLimit("" + limit);
        postTeachReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postTeachReportBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        this.date = date;
        postTeachReportBean.setYearMonth(this.date);
        getTeachReport(postTeachReportBean);
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_date_class_jwbb, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        // Arguments are read here rather than in newInstance, so a fragment built without them
        // keeps date as an empty string.
        arguments = getArguments();
        if (arguments != null) {
            date = getArguments().getString("date", "");
        }

        tv_total = rootView.findViewById(R.id.tv_total);
        rl_course = rootView.findViewById(R.id.rl_course);

        // A one-column grid set to vertical orientation lays the rows out like a plain vertical
        // list.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 1);
        layoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager2.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(layoutManager2);
        dateClassJWBBAdapter = new DateClassJWBBAdapter(R.layout.item_date_class_jwbb);
        rl_course.setAdapter(dateClassJWBBAdapter);

        dateClassJWBBAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                postStoreCourseDetailsBean = new PostStoreCourseDetailsBean();
                postStoreCourseDetailsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postStoreCourseDetailsBean.setClassId("");
                // The tapped position indexes courseScheduleList, and that schedule's id becomes
                // the detail request's scheduleId. classId is sent empty.
                postStoreCourseDetailsBean.setScheduleId("" + courseScheduleList.get(position).getId());
                postStoreCourseDetailsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                getStoreCourseDetails(postStoreCourseDetailsBean);
            }
        });

        // First request for the initial date. It is sent before refreshLayout is assigned below,
        // and the response handler relies on that field.
        postTeachReportBean = new PostTeachReportBean();
        postTeachReportBean.setPage("" + page);
        postTeachReportBean.setLimit("" + limit);
        postTeachReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postTeachReportBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postTeachReportBean.setYearMonth(date);
        getTeachReport(postTeachReportBean);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears the no-more-data state that an earlier short page may have set, so
                // load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postTeachReportBean = new PostTeachReportBean();
                postTeachReportBean.setPage("" + page);
                postTeachReportBean.setLimit("" + limit);
                postTeachReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postTeachReportBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postTeachReportBean.setYearMonth(date);
                getTeachReport(postTeachReportBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onFault steps it
                // back.
                page++;
                postTeachReportBean = new PostTeachReportBean();
                postTeachReportBean.setPage("" + page);
                postTeachReportBean.setLimit("" + limit);
                postTeachReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postTeachReportBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postTeachReportBean.setYearMonth(date);
                getTeachReport(postTeachReportBean);
            }
        });

    }

    /**
     * Serializes the request with the inherited baseGson, encrypts it with
     * RSAUtil.encryptByPublic, and wraps it with getStartMapUtils before sending. On success the
     * parsed StoreCourseDetailsBean is passed to TeacherCourseDetails3Acitivity along with an
     * empty classId, the saved storeId and type "1".
     */
    public void getStoreCourseDetails(PostStoreCourseDetailsBean postStoreCourseDetailsBean) {
        HttpSubscribe.getStoreCourseDetails(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postStoreCourseDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                storeCourseDetailsBean = baseGson.fromJson(result, StoreCourseDetailsBean.class);
                startActivity(new Intent(getContext(), TeacherCourseDetails3Acitivity.class).putExtra("bean", storeCourseDetailsBean).putExtra("classId", "").putExtra("storeId", ShareUtils.getString(getContext(), "storeId", "")).putExtra("type", "1"));
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    /**
     * Sends the report request, using the same serialize, encrypt and wrap path as
     * getStoreCourseDetails. On success the rows are merged according to the page field, and the
     * no-more-data flag is set.
     */
    public void getTeachReport(PostTeachReportBean postTeachReportBean) {
        HttpSubscribe.getTeachReport(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postTeachReportBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                teachReportBean = baseGson.fromJson(result, TeachReportBean.class);
                List<TeachReportBean.CourseScheduleListBean> pageSchedules = teachReportBean.getCourseScheduleList();
                if (page == 1) {
                    // Shown only on the first page: the month's class count, course-hour count and
                    // sign-in count, joined without separators.
                    tv_total.setText("月班级数：" + teachReportBean.getMonthClassCount() + "月课时数：" + teachReportBean.getMonthCourseCount() + "月签到数：" + teachReportBean.getMonthSignCount());
                    // Clearing and refilling the existing list keeps the same list object, which
                    // the item click handler indexes.
                    courseScheduleList.clear();
                    courseScheduleList.addAll(pageSchedules);
                    dateClassJWBBAdapter.setNewData(courseScheduleList);
                    // A page with fewer rows than limit is taken as the last one, so
                    // load-more is turned off.
                    if (courseScheduleList == null || courseScheduleList.size() == 0 || courseScheduleList.size() < limit) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }
                } else {
                    // Later pages are appended to the adapter. For example, with limit 10, a page
                    // 3 that returns 4 rows is appended and then marks the end of the data.
                    dateClassJWBBAdapter.addData(pageSchedules);
                    if (pageSchedules == null || pageSchedules.size() == 0 || pageSchedules.size() < limit) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both calls are made because the response may be answering either a
                // pull-to-refresh or a load-more. The 2000 is the delay, in milliseconds, before
                // the indicator closes.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment so the next attempt asks for the same page again.
                // For example, a failed page 3 returns page to 2, and the next load-more retries
                // page 3. Page never drops below 1.
                if (page - 1 > 0) {
                    page--;
                }
                // Passing false ends either indicator in its failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, getContext()));
    }


}
