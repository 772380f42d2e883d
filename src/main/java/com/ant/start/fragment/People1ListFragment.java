/*
 * Shows one column of video items for a user id taken from the fragment arguments, fetched page by
 * page from the server, and lets each row be opened, liked or favorited. The view is inflated
 * first, then findView reads the arguments, sets up the RecyclerView and adapter, sends the page-1
 * request and attaches the refresh, load-more and click listeners. Every request is turned into
 * JSON by baseGson, encrypted with RSAUtil.encryptByPublic and wrapped by
 * getStartMapUtils.getStart before HttpSubscribe sends it. The page counter, the videoList backing
 * list and one reused follow request object are shared by all the callbacks.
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
 * Hosts the list screen; data arrives only through the two asynchronous request callbacks, which
 * update videoList and the adapter on success.
 */
public class People1ListFragment extends BaseFragment {
    /**
     * Page number of the last requested page, starting at 1; refresh resets it, load-more raises
     * it first, and a failed request lowers it again when it is above 1.
     */
    private int page = 1;
    private Bundle bundle;
    /**
     * Stays empty when the fragment has no arguments or no "followUserId" key, and is then sent as
     * the empty string.
     */
    private String followUserId = "";
    private View allView;
    private RecyclerView rv_all;
    private PostVideoTeacherListBean postVideoTeacherListBean;
    private Teacher1ListAdapter teacher1ListAdapter;
    private SmartRefreshLayout refreshLayout;
    private Json1VideoTeacherListBean json1VideoTeacherListBean;
    /**
     * The adapter is handed this list on page 1, and the click handlers read items from it by
     * adapter position, so it must hold the same items, in the same order, as the adapter.
     */
    private List<Json1VideoTeacherListBean.VideoListBean> videoList=new ArrayList<>();//列表数据
    /**
     * One instance is filled again on every like or favorite click, so each click overwrites the
     * fields of the one before it.
     */
    private PostFollowVideoBean postFollowVideoBean=new PostFollowVideoBean();//『喜欢』『取消喜欢』『收藏』『取消收藏』入参

    @Override
    public View initView() {
        // Inflated with no parent, so the root's layout params come from the fragment container
        // that later holds the returned view.
        allView = LayoutInflater.from(this.mActivity).inflate(R.layout.fragment_teacher_list_bast, null);
        return allView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // The view from initView must already exist, because findView looks up its children in
        // allView.
        super.initData();
        findView();
    }

    private void findView() {
        bundle = getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            followUserId = bundle.getString("followUserId", "");
        }
        //view
        rv_all = allView.findViewById(R.id.rv_all);

        // A grid with a span count of 1 lays items out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        //设置RecyclerView 布局
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(manager);
        teacher1ListAdapter = new Teacher1ListAdapter(R.layout.item_teacher1_list);
        rv_all.setAdapter(teacher1ListAdapter);

        //获取名师列表
        postVideoTeacherListBean=new PostVideoTeacherListBean();
        // Page numbers and the page size of 10 are sent as strings; the size 10 is also the
        // threshold used later to decide that no more data exists.
        postVideoTeacherListBean.setPage(page + "");
        postVideoTeacherListBean.setLimit("10");
        postVideoTeacherListBean.setFollowUserId(followUserId);
        postVideoTeacherListBean.setType("0");
        postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        // Sends the first page as soon as the list is set up, before the refresh layout and its
        // listeners are looked up.
        getVideoUserList(postVideoTeacherListBean);

        // header:
        refreshLayout = allView.findViewById(R.id.refreshLayout);

        //是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data flag set by an earlier short page, so load-more works
                // again once the list restarts from page 1.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postVideoTeacherListBean=new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage(page + "");
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("0");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoUserList(postVideoTeacherListBean);
            }
        });

        //footer:
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent; if it fails, onFault steps it
                // back so the next load-more asks for the same page again.
                page++;
                postVideoTeacherListBean=new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage(page + "");
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("0");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoUserList(postVideoTeacherListBean);
            }
        });
        //item点击事件
        teacher1ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the title, the lesson id and the uploader type as string extras to the
                // player screen.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                        .putExtra("name", videoList.get(position).getName())//标题
                        .putExtra("videoLessonId", videoList.get(position).getVideoLessonId() + "")
                        .putExtra("publisherType", videoList.get(position).getUpType() + "")//老师的type
                );
            }
        });
        //item子点击事件
        teacher1ListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows have three child controls: the like icon, the comment icon that opens the
                // player just like a row click, and the favorite icon.
                switch (view.getId()) {
                    case R.id.iv_like: {//点赞
                        if (videoList.get(position).isIsLike()) {//点过赞
                            // FollowType "1" picks like and "2" favorite, while type "1" adds and
                            // "2" removes; the third argument to followVideo picks how the row is
                            // updated locally on success.
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getVideoLessonId() + "");
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "3");
                        } else {//没有点过赞
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getVideoLessonId() + "");
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "1");
                        }
                    }
                    break;
                    case R.id.iv_pinglun: {
                        startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                                .putExtra("name", videoList.get(position).getName())//标题
                                .putExtra("videoLessonId", videoList.get(position).getVideoLessonId() + "")
                                .putExtra("publisherType", videoList.get(position).getUpType() + "")
                        );
                        break;
                    }
                    case R.id.iv_sc: {
                        // Mirrors the like branch, with codes "4" to remove a favorite and "2" to
                        // add one.
                        if (videoList.get(position).isIsFavorite()) {//收藏过
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getVideoLessonId() + "");
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "4");
                        } else {//没有收藏过
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getVideoLessonId() + "");
                            postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            followVideo(postFollowVideoBean, position, "2");
                        }
                    }
                    break;
                }
            }
        });
    }


    /**
     * 『喜欢』『取消喜欢』『收藏』『取消收藏』
     * @param postFollowVideoBean
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
        // The row changes only after the server succeeds, so a failed call leaves the counts and
        // icons as they were.
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Codes map to local changes: "1" like +1, "2" favorite +1, "3" like -1,
                        // "4" favorite -1; for example a row showing 5 likes becomes 6 after "1".
                        // An unknown code changes nothing but still redraws the row.
                        if (type.equals("1"))//开始喜欢
                        {
                            videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() + 1);//喜欢总数+1
                            videoList.get(position).setIsLike(true);
                        } else if (type.equals("2")) {//开始收藏
                            videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() + 1);//收藏总数+1
                            videoList.get(position).setIsFavorite(true);
                        } else if (type.equals("3")) {//取消喜欢
                            videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() - 1);//喜欢总数-1
                            videoList.get(position).setIsLike(false);
                        } else if (type.equals("4")) {//取消收藏
                            videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() - 1);//收藏总数-1
                            videoList.get(position).setIsFavorite(false);
                        }
                        // Redraws only the affected row. The position was captured at click time,
                        // so it refers to whatever item sits there when the response arrives.
                        teacher1ListAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFault(String message) {
                        // Appending "" shows the text "null" instead of failing when the message
                        // is null.
                        Toast.makeText(getContext(), message + "", Toast.LENGTH_SHORT).show();
                    }
                }, getContext()));
    }

    /**
     * 获取名师列表
     */
    public void getVideoUserList(PostVideoTeacherListBean postVideoTeacherListBean) {
        // Handles both refresh and load-more: the page field chooses between replacing the list
        // and appending to it.
        HttpSubscribe.getVideoUserList(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postVideoTeacherListBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        // Throws if the result is not JSON that matches Json1VideoTeacherListBean;
                        // a missing video list reaches the checks below as null.
                        json1VideoTeacherListBean = baseGson.fromJson(result, Json1VideoTeacherListBean.class);
                        List<Json1VideoTeacherListBean.VideoListBean> videoList2 = json1VideoTeacherListBean.getVideoList();
                        // Page 1 replaces everything, so a refresh drops rows that are no longer
                        // returned; a null list leaves the screen empty.
                        if(page==1){
                            videoList.clear();
                            if (videoList2 != null) {
                                videoList.addAll(videoList2);
                            }
                            teacher1ListAdapter.setNewData(videoList);
                            // Fewer than 10 items means the last page; for example 7 items stops
                            // load-more, while exactly 10 allows one more request, which may come
                            // back empty and then stop it.
                            if (videoList == null || videoList.size() == 0||videoList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }else {
                            // Later pages are appended through the adapter, not added to videoList
                            // by this code; the row click handlers still index videoList.
                            teacher1ListAdapter.addData(videoList2);
                            if (videoList2 == null || videoList2.size() == 0||videoList2.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }

                        // Both are called because only one of refresh or load-more is running;
                        // each finishes after a 2000 ms delay.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String message) {
                        // Page 1 is never lowered, so a failed refresh keeps the counter at 1; for
                        // example a failed load of page 3 returns it to 2.
                        if (page - 1 > 0) {
                            page--;
                        }
                        // Passing false ends whichever action is running and marks it as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        Toast.makeText(getContext(), message + "", Toast.LENGTH_SHORT).show();
                    }
                }, getContext()));
    }

}
