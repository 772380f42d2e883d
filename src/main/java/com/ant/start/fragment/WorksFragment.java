/*
 * Shows a two-column, paged grid of a teacher's videos, fed by WorksFragmentPresenter. initView
 * reads the fragment arguments: teacherId and type go into every request, and storeId decides
 * which list of the response is shown. findView sends page 1 at once. Pull-to-refresh and
 * load-more then send fresh requests using the shared page counter, and getTeacherVideo either
 * replaces or appends the grid. A tap opens a player chosen by whether a userId is stored and
 * whether the video is paid.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.MainPlayerViewActivity;
import com.ant.start.activity.VideoPlayerIsPayActivity;
import com.ant.start.adapter.WorksFragmentAdapter;
import com.ant.start.bean.PostTeacherVideoBean;
import com.ant.start.bean.WorksFragmentBean;
import com.ant.start.isinterface.WorkView;
import com.ant.start.presenter.WorksFragmentPresenter;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WorksFragment extends BaseFragment implements WorkView {
    private View works;
    private WorksFragmentPresenter worksFragmentPresenter;
    private WorksFragmentBean worksFragmentBean;
    private WorksFragmentAdapter worksFragmentAdapter;
    private RecyclerView rl_wors;
    private PostTeacherVideoBean postTeacherVideoBean;
    /**
     * 1-based page. It is reset to 1 on refresh, raised by load-more and stepped back on failure.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private Bundle arguments;
    /**
     * Grid data. The click handler reads items by adapter position, and results for page 1 clear
     * and refill this list.
     */
    private List<WorksFragmentBean.VideoListBean> videoList = new ArrayList<>();
    /**
     * Selects the response list: "0" means videoList and any other value means videoStoreList.
     * findView overwrites this from the arguments with "" as the default, so a missing storeId
     * selects the store list.
     */
    private String storeId = "0";

    @Override
    public View initView() {
        works = View.inflate(mActivity, R.layout.fragment_works, null);
        worksFragmentPresenter = new WorksFragmentPresenter();
        worksFragmentPresenter.attachView(this, getContext());
        // These arguments are read in findView and in both paging listeners, so this fragment must
        // be given arguments before it is shown.
        arguments = this.getArguments();
        return works;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        worksFragmentPresenter.detachView();
    }

    @Override
    public void initData() {
        super.initData();
        // findView creates worksFragmentAdapter, so it must run before the listener is set.
        findView();
        worksFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No stored userId means a guest. Guests play any video in the plain player.
                // Signed-in users open the paid player only for videos whose isPay() is true, and
                // other taps do nothing.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), MainPlayerViewActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getName()));
                } else {
                    if (videoList.get(position).isPay()) {
                        startActivity(new Intent(getContext(), VideoPlayerIsPayActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getName()).putExtra("videoLessonId", videoList.get(position).getId() + ""));
                    }
                }
            }
        });
    }

    private void findView() {
        rl_wors = (RecyclerView) works.findViewById(R.id.rl_wors);
        page = 1;
        refreshLayout = (SmartRefreshLayout) works.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 2);
        mgr.setOrientation(OrientationHelper.VERTICAL);
        mgr.setAutoMeasureEnabled(true);
        rl_wors.setLayoutManager(mgr);
        worksFragmentAdapter = new WorksFragmentAdapter(R.layout.item_all_adapter);
        rl_wors.setAdapter(worksFragmentAdapter);
        postTeacherVideoBean = new PostTeacherVideoBean();
        // The first request always asks for page 1 with 10 items, the page size that
        // getTeacherVideo checks against.
        postTeacherVideoBean.setPage("1");
        postTeacherVideoBean.setLimit("10");
        storeId = arguments.getString("storeId", "");
        postTeacherVideoBean.setTeacherId(arguments.getString("teacherId", ""));
        postTeacherVideoBean.setType(arguments.getString("type", ""));
        // Sends the current user id, or an empty string when nobody is signed in.
        postTeacherVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        worksFragmentPresenter.getTeacherVideo(postTeacherVideoBean);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh rebuilds the request at page 1 from the arguments and the userId stored
                // at that moment.
                page = 1;
                postTeacherVideoBean = new PostTeacherVideoBean();
                postTeacherVideoBean.setPage(page + "");
                postTeacherVideoBean.setLimit("10");
                storeId = arguments.getString("storeId", "");
                postTeacherVideoBean.setTeacherId(arguments.getString("teacherId", ""));
                postTeacherVideoBean.setType(arguments.getString("type", ""));
                postTeacherVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                worksFragmentPresenter.getTeacherVideo(postTeacherVideoBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises the page before building the request, and getTeacherVideo
                // lowers it again if the request fails.
                page++;
                postTeacherVideoBean = new PostTeacherVideoBean();
                postTeacherVideoBean.setPage(page + "");
                postTeacherVideoBean.setLimit("10");
                storeId = arguments.getString("storeId", "");
                postTeacherVideoBean.setTeacherId(arguments.getString("teacherId", ""));
                postTeacherVideoBean.setType(arguments.getString("type", ""));
                postTeacherVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                worksFragmentPresenter.getTeacherVideo(postTeacherVideoBean);
            }
        });
    }

    @Override
    public void getTeacherVideo(String jsonResult) {
        // An empty result means the request failed. The page is stepped back but never below 1, so
        // a failed page 2 returns to 1, and both indicators close as failed.
        if (jsonResult.equals("")) { // 请求失败
            if (page - 1 > 0) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        } else {
            worksFragmentBean = baseGson.fromJson(jsonResult, WorksFragmentBean.class);
            List<WorksFragmentBean.VideoListBean> data;
            // storeId "0" reads videoList and any other value reads videoStoreList; a missing list
            // becomes an empty page.
            if (storeId.equals("0")) {
                if (worksFragmentBean.getVideoList() != null) {
                    data = worksFragmentBean.getVideoList();
                } else {
                    data = new ArrayList<>();
                }
            } else {
                if (worksFragmentBean.getVideoStoreList() != null) {
                    data = worksFragmentBean.getVideoStoreList();
                } else {
                    data = new ArrayList<>();
                }
            }
            // Page 1 replaces the list and later pages are appended. Fewer than 10 items (the
            // request limit) means there are no more pages: for example, 4 items turn load-more
            // off and 10 items keep it on.
            if (page == 1) {
                videoList.clear();
                videoList.addAll(data);
                worksFragmentAdapter.setNewData(videoList);
                if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                worksFragmentAdapter.addData(data);
                if (data == null || data.size() == 0 || data.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // On success, both indicators close after a 2000 ms delay.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }
}
