/*
 * Shows a vertically scrolling, paginated list of videos for the user passed in as "followUserId",
 * with pull-to-refresh and load-more, and lets the viewer like, favorite, comment on or play each
 * item. initData calls findView, which reads the arguments, sets up the RecyclerView and adapter,
 * sends the first page request and registers the refresh, load-more and click listeners. Every
 * list request goes through getVideoTeacherList, which depends on the shared page field: page 1
 * replaces videoList, later pages append, and a failure rolls page back. Like and favorite taps go
 * through followVideo, which changes the clicked item's flags and counts only after the server
 * confirms, then redraws that row. Both requests serialize a bean with baseGson and encrypt it
 * with RSAUtil before sending.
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
import com.ant.start.activity.VideoPlayerTeacherActivity;
import com.ant.start.adapter.Teacher1ListjcspAdapter;
import com.ant.start.bean.Json1VideoTeacherJCZPListBean;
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
 * Relies on BaseFragment for mActivity, baseGson and getStartMapUtils; findView looks up every
 * view inside allView, so initView has to have produced it first.
 */
public class Teacher2ListFragment extends BaseFragment {

    private View allView;
    private RecyclerView rv_all;
    private Teacher1ListjcspAdapter teacher1ListAdapter;
    private Json1VideoTeacherJCZPListBean json1VideoTeacherListBean;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current page number, starting at 1; load-more raises it before the request, refresh resets
     * it to 1, and a failed request lowers it again.
     */
    private int page = 1;
    private PostVideoTeacherListBean postVideoTeacherListBean;
    private Bundle bundle;
    /**
     * Id of the user whose videos are listed, read from the "followUserId" argument; stays empty
     * when no arguments were passed and is sent as is.
     */
    private String followUserId = "";
    /**
     * List the click handlers index by adapter position; it is cleared and refilled on each page 1
     * response.
     */
    private List<Json1VideoTeacherJCZPListBean.VideoListBean> videoList = new ArrayList<>();
    /**
     * One request bean reused for every like and favorite tap; each tap overwrites the same four
     * fields before sending.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();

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
        // 获取参数
        bundle = getArguments();
        if (bundle != null) {
            followUserId = bundle.getString("followUserId", "");
        }
        rv_all = allView.findViewById(R.id.rv_all);
        // A one-column grid behaves as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(manager);
        teacher1ListAdapter = new Teacher1ListjcspAdapter(R.layout.item_teacher1_list_newadadada);
        rv_all.setAdapter(teacher1ListAdapter);

        // First request: page 1, 10 items, type "1", with the stored userId, or an empty string if
        // none was saved.
        postVideoTeacherListBean = new PostVideoTeacherListBean();
        postVideoTeacherListBean.setPage(page + "");
        postVideoTeacherListBean.setLimit("10");
        postVideoTeacherListBean.setFollowUserId(followUserId);
        postVideoTeacherListBean.setType("1");
        postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getVideoTeacherList(postVideoTeacherListBean);

        refreshLayout = (SmartRefreshLayout) allView.findViewById(R.id.refreshLayout);
        // Load-more fires by itself when the list is scrolled to the bottom, until
        // setNoMoreData(true) stops it.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout2) {
                // Clears an earlier "no more data" state so load-more works again after a refresh
                // that restarts from page 1.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postVideoTeacherListBean = new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage(page + "");
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("1");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoTeacherList(postVideoTeacherListBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout2) {
                // Page is raised before the request, e.g. from 2 to 3; onFault in
                // getVideoTeacherList steps it back to 2 if the request fails.
                page = page + 1;
                postVideoTeacherListBean = new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage(page + "");
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("1");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoTeacherList(postVideoTeacherListBean);
            }
        });

        // item点击事件
        teacher1ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player with the tapped item's url, name and id; type is passed empty.
                startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class).
                        putExtra("url", videoList.get(position).getVideoUrl()).
                        putExtra("name", videoList.get(position).getName()).
                        putExtra("videoLessonId", videoList.get(position).getVideoLessonId() + "").
                        putExtra("type", ""));
            }
        });

        teacher1ListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_like://喜欢
                        // The current isIsLike flag picks the request: an already liked item sends
                        // type "2" (cancel) with result code "3", otherwise type "1" with code
                        // "1", and followVideo uses that code to update the item.
                        if (videoList.get(position).isIsLike()) {
                            postFollowVideoBean.setFollowType("1");//喜欢
                            postFollowVideoBean.setType("2");//取消
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getVideoLessonId() + "");
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "3");
                        } else {
                            postFollowVideoBean.setFollowType("1");//喜欢
                            postFollowVideoBean.setType("1");//关注
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getVideoLessonId() + "");
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "1");
                        }
                        break;
                    case R.id.iv_sc://收藏
                        // Same pattern for favorites with followType "2": result code "4" when
                        // already favorited, "2" otherwise.
                        if (videoList.get(position).isIsFavorite()) {
                            postFollowVideoBean.setFollowType("2");//收藏
                            postFollowVideoBean.setType("2");//取消
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getVideoLessonId() + "");
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "4");
                        } else {
                            postFollowVideoBean.setFollowType("2");//收藏
                            postFollowVideoBean.setType("1");//关注
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getVideoLessonId() + "");
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "2");
                        }
                        break;
                    case R.id.iv_pinglun:// pinglun
                        // The comment icon opens the hot-video screen with the item's name, id and
                        // publisher type instead of playing its url.
                        startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).
                                putExtra("name", videoList.get(position).getName()).
                                putExtra("videoLessonId", videoList.get(position).getVideoLessonId() + "").
                                putExtra("publisherType", videoList.get(position).getUpType() + ""));
                        break;
                }
            }
        });
    }

    // Post 关注取消,视频 教师
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
        // Serializes the bean to JSON, encrypts it with RSAUtil.encryptByPublic and wraps it with
        // getStartMapUtils before calling the follow endpoint; the type argument is the fragment's
        // own result code, not the request's type field.
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The local item changes only here, after success, so a failed tap leaves the icon
                // and counts as they were; e.g. code "1" on a video with 5 likes makes it 6 and
                // marks it liked, code "3" takes it back to 5.
                if (type.equals("1")) {// 喜欢
                    videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() + 1);
                    videoList.get(position).setIsLike(true);
                } else if (type.equals("2")) {// 收藏
                    videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() + 1);
                    videoList.get(position).setIsFavorite(true);
                } else if (type.equals("3")) {// 取消喜欢
                    videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() - 1);
                    videoList.get(position).setIsLike(false);
                } else if (type.equals("4")) {// 取消收藏
                    videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() - 1);
                    videoList.get(position).setIsFavorite(false);
                }
                // Redraws only the changed row instead of the whole list.
                teacher1ListAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure only the server's message is shown; nothing in the list changes.
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    // Post 视频 教师 列表
    public void getVideoTeacherList(PostVideoTeacherListBean postVideoTeacherListBean) {
        // Same encryption path as followVideo; one response handler serves the first load, refresh
        // and load-more, told apart only by the page field.
        HttpSubscribe.getVideoTeacherList(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postVideoTeacherListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                json1VideoTeacherListBean = baseGson.fromJson(result, Json1VideoTeacherJCZPListBean.class);
                List<Json1VideoTeacherJCZPListBean.VideoListBean> videoList1 = json1VideoTeacherListBean.getVideoList();// 列表数据
                // Page 1 replaces the list contents; later pages append only the newly returned
                // items.
                if (page == 1) {
                    videoList.clear();
                    videoList.addAll(videoList1);
                    teacher1ListAdapter.setNewData(videoList);
                    // Fewer than the limit of 10 items means the last page: e.g. 7 items turns
                    // load-more off, while exactly 10 keeps it on, so one more request may come
                    // back empty and only then turn it off.
                    if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {// 列表数据是否已经全部加载完毕
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    teacher1ListAdapter.addData(videoList1);
                    if (videoList1 == null || videoList1.size() == 0 || videoList1.size() < 10) {// 列表数据是否已经全部加载完毕
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both indicators are finished because the same handler serves refresh and
                // load-more; 2000 is the delay in milliseconds before the indicator closes.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                // page参数回滚
                if (page - 1 > 0) {
                    page = page - 1;
                }
                // Passing false tells SmartRefreshLayout the refresh or load failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }
}
