/*
 * Shows a paged, pull-to-refresh list of videos for the user named by the "followUserId" argument,
 * and opens a course-detail screen when an item is tapped. findView binds the list and adapter,
 * sends the request for page 1, then registers refresh and load-more listeners that rebuild the
 * request around the shared page counter. getVideoTeacherList either replaces or appends the list
 * depending on that counter, and it stops further loading once a page comes back with fewer than
 * 10 items. A tap first calls getScheduleAll, and only its success callback starts the detail
 * activity with the parsed schedule.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.PeopleCourseDetails3Acitivity;
import com.ant.start.adapter.Teacher3ListAdapter;
import com.ant.start.bean.Json3VideoTeacherListBean;
import com.ant.start.bean.PostPeopleCoudseDetails2BaseBean;
import com.ant.start.bean.PostVideoTeacherListBean;
import com.ant.start.bean.ScheduleAllBean;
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

public class Teacher3ListFragment extends BaseFragment {

    private View allView;
    private Teacher3ListAdapter teacher3ListAdapter;
    private RecyclerView rv_all;
    /**
     * Current page, starting at 1. Load-more increments it, refresh resets it, and a failed
     * request rolls it back. getVideoTeacherList reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private PostVideoTeacherListBean postVideoTeacherListBean;
    private Bundle bundle;
    private String followUserId = "";
    private Json3VideoTeacherListBean json3VideoTeacherListBean;
    /**
     * Item clicks index this list by adapter position, so it must stay in step with the data the
     * adapter shows.
     */
    private List<Json3VideoTeacherListBean.VideoListBean> videoList = new ArrayList<>();
    private PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean;
    private ScheduleAllBean scheduleAllBean;
    private ScheduleAllBean.ScheduleBean schedule;
    /**
     * Kept as fields because the asynchronous success callback in getScheduleAll reads them to
     * build the Intent extras.
     */
    private String scheduleId;
    private String storeId;

    @Override
    public View initView() {
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_teacher_list_bast, null);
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
            followUserId = bundle.getString("followUserId", "");
        }
        rv_all = (RecyclerView) allView.findViewById(R.id.rv_all);
        // A one-column grid lays the items out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(manager);
        teacher3ListAdapter = new Teacher3ListAdapter(R.layout.item_teacher_list3);
        rv_all.setAdapter(teacher3ListAdapter);
        postVideoTeacherListBean = new PostVideoTeacherListBean();
        postVideoTeacherListBean.setPage("" + page);
        // The limit of 10 matches the size check in getVideoTeacherList that decides whether a
        // page was the last one.
        postVideoTeacherListBean.setLimit("10");
        postVideoTeacherListBean.setFollowUserId(followUserId);
        postVideoTeacherListBean.setType("2");
        postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getVideoTeacherList(postVideoTeacherListBean);
        refreshLayout = allView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears an earlier end-of-data state, because otherwise load-more would stay
                // disabled after a refresh.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postVideoTeacherListBean = new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage("" + page);
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("2");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoTeacherList(postVideoTeacherListBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves before the request is sent. For example, page 2 becomes a
                // request for page 3, and if that fails, onFault sets it back to 2.
                page = page + 1;
                postVideoTeacherListBean = new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage("" + page);
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("2");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoTeacherList(postVideoTeacherListBean);

            }
        });
        teacher3ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage("1");
                postPeopleCoudseDetails2BaseBean.setLimit("2");
                // The schedule id is turned into a string for both the request and the later
                // Intent extra.
                scheduleId = videoList.get(position).getScheduleId() + "";
                storeId = videoList.get(position).getStoreId();
                postPeopleCoudseDetails2BaseBean.setScheduleId(scheduleId + "");
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                // No navigation happens here. The detail screen opens only once the schedule
                // response arrives.
                getScheduleAll(postPeopleCoudseDetails2BaseBean);
            }
        });
    }

    public void getScheduleAll(PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean) {
        // The request body is the bean's JSON, encrypted with the RSA public key and then wrapped
        // by getStart into the request's field map.
        HttpSubscribe.getScheduleAll(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postPeopleCoudseDetails2BaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                scheduleAllBean = baseGson.fromJson(json, ScheduleAllBean.class);
                schedule = scheduleAllBean.getSchedule();
                // The detail activity receives scheduleId, storeId and the schedule object parsed
                // from the response.
                startActivity(new Intent(getContext(), PeopleCourseDetails3Acitivity.class).putExtra("scheduleId", scheduleId).putExtra("storeId", storeId + "").putExtra("schedule", schedule));

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    public void getVideoTeacherList(PostVideoTeacherListBean postVideoTeacherListBean) {
        HttpSubscribe.getVideoTeacherList(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postVideoTeacherListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e(json);
                json3VideoTeacherListBean = baseGson.fromJson(json, Json3VideoTeacherListBean.class);

                List<Json3VideoTeacherListBean.VideoListBean> videoList1 = json3VideoTeacherListBean.getVideoList();

                // Page 1 replaces the list, which covers both the first load and a refresh.
                if (page == 1) {
                    videoList.clear();
                    videoList.addAll(videoList1);
                    teacher3ListAdapter.setNewData(videoList);
                    // A short first page means no more data exists. For example, 7 items are fewer
                    // than 10, so load-more is turned off.
                    if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Later pages are appended to what the adapter already shows.
                    teacher3ListAdapter.addData(videoList1);
                    // The same rule applies to appended pages. A page of 10 keeps load-more on,
                    // while 0 to 9 items turn it off.
                    if (videoList1 == null || videoList1.size() == 0 || videoList1.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both the refresh and the load-more indicators are finished after a 2000 ms
                // delay, whichever of the two started the request.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                // The rollback happens only above page 1, so the counter never falls below 1. A
                // failed load of page 3 leaves page at 2, so the next load-more asks for page 3
                // again.
                if (page - 1 > 0) {
                    page = page - 1;
                }
                // Passing false ends both indicators in their failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }
}
