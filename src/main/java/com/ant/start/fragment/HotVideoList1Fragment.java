/*
 * Shows a paged, single-column list of videos fetched from a server, with pull-to-refresh and
 * load-more, and lets a signed-in user toggle like and favorite on each video. initData runs
 * findView to wire the views and listeners, then getDate builds a request for the current page,
 * and getIndex sends it and merges the reply into teachVideoList. Click handlers look up items in
 * teachVideoList by adapter position. The shared page field is advanced by load-more, reset by
 * refresh, and rolled back by the response handlers when a page comes back empty or fails.
 * followVideo posts a like or favorite change and, on success, updates counts and flags locally
 * without reloading the list.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.VideoPlayerHotActivity;
import com.ant.start.adapter.HotVideoListAdapter;
import com.ant.start.bean.ExcellentVideoBean;
import com.ant.start.bean.PostExcellentVideoBean;
import com.ant.start.bean.PostFollowVideoBean;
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

public class HotVideoList1Fragment extends BaseFragment {

    private RecyclerView rv_teacher;
    /**
     * One-based page number sent with each request. It is incremented before a load-more request
     * and decremented again on an empty or failed reply, but never below 1.
     */
    private int page = 1;
    private HotVideoListAdapter hotVideoListAdapter;
    /**
     * Click handlers index this list by adapter position, so it must hold the same items in the
     * same order as the adapter shows.
     */
    private List<ExcellentVideoBean.VideoListBean> teachVideoList = new ArrayList<>();
    /**
     * Reused for every like and favorite request. Each branch overwrites all four fields before
     * sending, so no value carries over from an earlier tap.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();
    private PostExcellentVideoBean postExcellentVideoBean;
    private ExcellentVideoBean excellentVideoBean;
    private SmartRefreshLayout refreshLayout;
    private View rootView;


    @Override
    public View initView() {
        // The views are inflated with no parent and kept in rootView, which findView searches.
        // initView must therefore run before initData.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_hot_video_list, null);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        // findView must come first because the response handler in getIndex uses refreshLayout and
        // hotVideoListAdapter.
        findView();
        getDate();
    }

    private void getDate() {
        // A fresh request is built for each call. The limit of 10 matches the size-below-10 check
        // in getIndex that marks the last page. userId is empty when no user is signed in.
        postExcellentVideoBean = new PostExcellentVideoBean();
        postExcellentVideoBean.setLimit("10");
        postExcellentVideoBean.setPage("" + page);
        postExcellentVideoBean.setType("0");
        postExcellentVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getIndex(postExcellentVideoBean);
    }

    private void findView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        rv_teacher = rootView.findViewById(R.id.rv_teacher);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1); //每行多少元素
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(manager);
        hotVideoListAdapter = new HotVideoListAdapter(R.layout.item_hot_video_list);
        rv_teacher.setAdapter(hotVideoListAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data flag that a previous short page may have set. Setting
                // page to 1 makes the reply replace the list instead of appending to it.
                refreshLayout.setNoMoreData(false);
                page = 1;
                getDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent. getIndex rolls it back if this
                // page comes back empty or fails.
                page = page + 1;
                getDate();
            }
        });
        hotVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the player, passing the video's name, id and upType as
                // string extras.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                        .putExtra("name", teachVideoList.get(position).getName())
                        .putExtra("videoLessonId", teachVideoList.get(position).getId() + "")
                        .putExtra("publisherType", teachVideoList.get(position).getUpType() + ""));
            }
        });
        hotVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each of the three icons requires a stored userId. Without one, the tap opens the
                // login screen instead.
                switch (view.getId()) {
                    case R.id.iv_like:
                        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // The code passed to followVideo tells its success handler what to
                            // change locally: 1 like, 2 favorite, 3 unlike, 4 unfavorite. In the
                            // request, followType "1" means like and "2" means favorite, while
                            // type "1" adds and "2" removes.
                            if (teachVideoList.get(position).isIsLike()) {
                                postFollowVideoBean.setFollowType("1");
                                postFollowVideoBean.setType("2");
                                postFollowVideoBean.setVideoLessonId("" + teachVideoList.get(position).getId());
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "3");
                            } else {
                                postFollowVideoBean.setFollowType("1");
                                postFollowVideoBean.setType("1");
                                postFollowVideoBean.setVideoLessonId("" + teachVideoList.get(position).getId());
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "1");
                            }
                        }
                        break;
                    case R.id.iv_sc:
                        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            if (teachVideoList.get(position).isIsFavorite()) {
                                postFollowVideoBean.setFollowType("2");
                                postFollowVideoBean.setType("2");
                                postFollowVideoBean.setVideoLessonId("" + teachVideoList.get(position).getId());
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "4");
                            } else {
                                postFollowVideoBean.setFollowType("2");
                                postFollowVideoBean.setType("1");
                                postFollowVideoBean.setVideoLessonId("" + teachVideoList.get(position).getId());
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "2");
                            }
                        }
                        break;
                    // The comment icon opens the same player screen as a row tap, but only for a
                    // signed-in user.
                    case R.id.iv_pinglun:
                        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                                    .putExtra("name", teachVideoList.get(position).getName())
                                    .putExtra("videoLessonId", teachVideoList.get(position).getId() + "")
                                    .putExtra("publisherType", teachVideoList.get(position).getUpType() + ""));
                        }
                        break;
                }

            }
        });


    }

    public void followVideo(PostFollowVideoBean bean, int position, String type) {
        // The item object is captured before the request is sent, so the reply updates that exact
        // video even if the list is refreshed in the meantime.
        final ExcellentVideoBean.VideoListBean item = teachVideoList.get(position);
        // The bean is serialized to JSON and encrypted with the RSA public key, and the result is
        // passed through getStartMapUtils.getStart to build the request.
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Applies the toggle locally. For example, code "1" with likeCount 5 sets
                        // it to 6 and isLike to true. Code "3" with likeCount 6 sets it back to 5
                        // and isLike to false.
                        if (type.equals("1")) {
                            item.setLikeCount(item.getLikeCount() + 1);
                            item.setIsLike(true);
                        } else if (type.equals("2")) {
                            item.setFavoriteCount(item.getFavoriteCount() + 1);
                            item.setIsFavorite(true);
                        } else if (type.equals("3")) {
                            item.setLikeCount(item.getLikeCount() - 1);
                            item.setIsLike(false);
                        } else if (type.equals("4")) {
                            item.setFavoriteCount(item.getFavoriteCount() - 1);
                            item.setIsFavorite(false);
                        }
                        // The position is looked up again because the list may have been reloaded
                        // during the request. If the item is no longer in the list, indexOf
                        // returns -1 and no row is redrawn.
                        int index = teachVideoList.indexOf(item);
                        if (index >= 0) {
                            hotVideoListAdapter.notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure the item's counts and flags stay as they were, so the icon
                        // keeps its old state.
                        Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, getContext()));
    }


    public void getIndex(PostExcellentVideoBean bean) {
        HttpSubscribe.excellentVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // An empty reply is treated as no data. If load-more had moved page from 3
                        // to 4, the page is set back to 3, so the next load-more asks for page 4
                        // again. On page 1 the page stays at 1.
                        if (result.equals("")) {
                            if (page - 1 > 0) {
                                page = page - 1;
                            }
                        } else {
                            excellentVideoBean = baseGson.fromJson(result, ExcellentVideoBean.class);
                            List<ExcellentVideoBean.VideoListBean> videoList;
                            // A reply with no video list is treated as an empty page.
                            if (excellentVideoBean.getVideoList() != null) {
                                videoList = excellentVideoBean.getVideoList();
                            } else {
                                videoList = new ArrayList<>();
                            }
                            //对数据进行处理......
                            if (page == 1) {
                                // Page 1 replaces the list contents, and the list is then handed
                                // to the adapter as its new data.
                                teachVideoList.clear();
                                teachVideoList.addAll(videoList);
                                hotVideoListAdapter.setNewData(teachVideoList);
                                // Fewer than 10 items means this is the last page. For example, 7
                                // items turns off further load-more until the next refresh.
                                if (teachVideoList == null || teachVideoList.size() == 0 || teachVideoList.size() < 10) {
                                    refreshLayout.setNoMoreData(true);
                                }
                            } else {
                                // Later pages are appended through the adapter.
                                hotVideoListAdapter.addData(videoList);
                                // The same last-page rule applies here. A full page of 10 items
                                // leaves load-more enabled.
                                if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                        }
                        //刷新布局
                        refreshLayout.finishRefresh(2000);
                        // Both finish calls run whichever gesture started the request, each with a
                        // 2000 ms delay, which stops any refresh or load-more indicator that is
                        // still showing.
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
                        // Applies the same page rollback as an empty reply, so a retry asks for
                        // the same page.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                        // On failure the indicators stop at once, without the delay used on
                        // success.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, getContext()));
    }
}
