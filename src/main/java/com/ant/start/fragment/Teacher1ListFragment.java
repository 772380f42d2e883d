/*
 * Shows a paged, vertically scrolling list of video lessons for the teacher whose id arrives in
 * the fragment arguments under "followUserId". Each list request is built as a bean, serialized
 * with baseGson, encrypted with RSAUtil.encryptByPublic, wrapped by getStartMapUtils.getStart and
 * sent through HttpSubscribe. Pull-to-refresh, load-more and the first load all go through
 * getVideoTeacherList and share the page counter and the videoList that the adapter displays. Like
 * and favorite taps call followVideo, which on success adjusts the clicked item's count and flag
 * locally and redraws only that row. Tapping a row or its comment icon opens
 * VideoPlayerHotActivity for that lesson.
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
import com.ant.start.activity.VideoPlayerHotActivity;
import com.ant.start.adapter.Teacher1ListAdapter;
import com.ant.start.bean.Json1VideoTeacherListBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostVideoTeacherListBean;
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

/**
 * 老师列表
 */


public class Teacher1ListFragment extends BaseFragment {

    private View allView;
    private RecyclerView rv_all;
    private SmartRefreshLayout refreshLayout;
    private Teacher1ListAdapter teacher1ListAdapter;
    private PostVideoTeacherListBean postVideoTeacherListBean;
    private Json1VideoTeacherListBean json1VideoTeacherListBean;
    /**
     * One-based page number sent with each list request; getVideoTeacherList treats 1 as a full
     * reload and any higher value as an append.
     */
    private int page = 1;
    private Bundle bundle;
    /**
     * Stays empty when the fragment has no arguments, and that empty id is sent in every list
     * request.
     */
    private String followUserId = "";

    /**
     * Backing list for the rows; click handlers index it by adapter position, so it must stay in
     * step with the adapter's data.
     */
    private List<Json1VideoTeacherListBean.VideoListBean> videoList = new ArrayList<>();


    /**
     * One instance is refilled and reused for every like or favorite request, so each tap
     * overwrites all four of its fields before sending.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();

    @Override
    public View initView() {
        // No parent is passed, so the inflated layout is not attached here; initView returns it
        // for BaseFragment to use.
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

    /**
     * Reads the arguments, wires the list and refresh layout, sends the first page request and
     * installs the refresh, load-more and click listeners.
     */
    private void findView() {
        bundle = getArguments();
        if (bundle != null) {
            followUserId = bundle.getString("followUserId", "");

        }
        rv_all = allView.findViewById(R.id.rv_all);
        // A grid with span count 1 behaves as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        teacher1ListAdapter = new Teacher1ListAdapter(R.layout.item_teacher1_list);
        rv_all.setAdapter(teacher1ListAdapter);
        // First page request with page 1 and a limit of 10; the type is always "0" and the user id
        // comes from ShareUtils, defaulting to empty.
        postVideoTeacherListBean = new PostVideoTeacherListBean();
        postVideoTeacherListBean.setPage("" + page);
        postVideoTeacherListBean.setLimit("10");
        postVideoTeacherListBean.setFollowUserId(followUserId);
        postVideoTeacherListBean.setType("0");
        postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getVideoTeacherList(postVideoTeacherListBean);

        refreshLayout = allView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a no-more-data flag set by an earlier short page so load-more works again
                // after the reload.
                Teacher1ListFragment.this.refreshLayout.setNoMoreData(false);

                page = 1;
                postVideoTeacherListBean = new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage("" + page);
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("0");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoTeacherList(postVideoTeacherListBean);


            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request; onFault steps it back if this page
                // fails.
                page++;
                postVideoTeacherListBean = new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage("" + page);
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("0");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoTeacherList(postVideoTeacherListBean);


            }

        });
        teacher1ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player with the row's name, lesson id and upload type, each passed as
                // a string extra.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).
                        putExtra("name", videoList.get(position).getName()).
                        putExtra("videoLessonId", "" + videoList.get(position).getVideoLessonId())
                        .putExtra("publisherType", "" + videoList.get(position).getUpType()));
            }
        });
        teacher1ListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // followType "1" pairs with the like flag and "2" with the favorite flag; type "1"
                // is sent when the flag is currently off and "2" when it is on, and the third
                // argument tells followVideo which local change to apply.
                switch (view.getId()) {
                    case R.id.iv_like:
                        if (videoList.get(position).isIsLike()) {
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getVideoLessonId());
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "3");
                        } else {
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getVideoLessonId());
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "1");
                        }

                        break;
                    case R.id.iv_pinglun:
                        startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).
                                putExtra("name", videoList.get(position).getName())
                                .putExtra("videoLessonId", "" + videoList.get(position).getVideoLessonId())
                                .putExtra("publisherType", "" + videoList.get(position).getUpType()));
                        break;
                    case R.id.iv_sc:
                        if (videoList.get(position).isIsFavorite()) {
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getVideoLessonId());
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "4");
                        } else {
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getVideoLessonId());
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "2");
                        }


                        break;
                }
            }
        });


    }

    /**
     * The type code picks the local update on success: "1" adds a like, "2" adds a favorite, "3"
     * removes a like, "4" removes a favorite. Nothing changes locally on failure, so the row keeps
     * its old state and a toast shows the error.
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {

        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Example: a lesson with 5 likes and isLike false sends code "1", becomes 6 likes
                // with isLike true, and a second tap sends "3" and returns it to 5.
                if (type.equals("1")) {
                    videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() + 1);
                    videoList.get(position).setIsLike(true);
                } else if (type.equals("2")) {
                    videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() + 1);
                    videoList.get(position).setIsFavorite(true);
                } else if (type.equals("3")) {
                    videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() - 1);
                    videoList.get(position).setIsLike(false);
                } else if (type.equals("4")) {
                    videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() - 1);
                    videoList.get(position).setIsFavorite(false);
                }

                // Redraws only the changed row instead of the whole list.
                teacher1ListAdapter.notifyItemChanged(position);

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));

    }

    /**
     * Sends one page request and merges the reply into videoList according to the current page
     * value, then ends whichever refresh or load-more animation is running.
     */
    public void getVideoTeacherList(PostVideoTeacherListBean postVideoTeacherListBean) {

        HttpSubscribe.getVideoTeacherList(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postVideoTeacherListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                json1VideoTeacherListBean = baseGson.fromJson(result, Json1VideoTeacherListBean.class);
                List<Json1VideoTeacherListBean.VideoListBean> videoListBeanList = json1VideoTeacherListBean.getVideoList();
                // Page 1 replaces the list contents; later pages are appended through the adapter.
                if (page == 1) {
                    videoList.clear();
                    videoList.addAll(videoListBeanList);
                    // The adapter is given videoList itself, so addData on later pages appends to
                    // the same list the click handlers read by position.
                    teacher1ListAdapter.setNewData(videoList);
                    // Fewer than 10 items, the request limit, means the server has no further
                    // pages. Example: a first page of 7 lessons turns off load-more.
                    if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Only the new page's items are tested for the no-more-data check, not the
                    // whole list.
                    teacher1ListAdapter.addData(videoListBeanList);
                    if (videoListBeanList == null || videoListBeanList.size() == 0 || videoListBeanList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }

                }
                // Both finish calls run because the same success path serves refresh and
                // load-more; 2000 is a delay in milliseconds.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }

            @Override
            public void onFault(String errorMsg) {
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never lowered. Example: a failed request for page 3 leaves page at 2, and
                // the next load-more asks for 3 again.
                if (page - 1 > 0) {
                    page = page - 1;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));

    }
}
