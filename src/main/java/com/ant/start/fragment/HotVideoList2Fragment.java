/*
 * Shows a single-column, paged list of videos that the user can refresh, extend by scrolling,
 * open, like and favorite. initData wires up the views and listeners in findView and then loads
 * page 1 through getDate and getIndex. Pull-to-refresh and load-more both change the shared page
 * counter before they call getDate, and the response handler rolls the counter back when a page
 * fails or comes back empty. Like and favorite taps send a follow request through followVideo, and
 * each successful reply updates the tapped row's counts and flags in place.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class HotVideoList2Fragment extends BaseFragment {
    private RecyclerView rv_teacher;
    private SmartRefreshLayout refreshLayout;
    private HotVideoListAdapter hotVideoListAdapter;
    /**
     * The 1-based page number for the next request. It is reset to 1 on refresh, raised before
     * each load-more, and lowered again when that load fails or returns nothing.
     */
    private int page = 1;
    private ExcellentVideoBean excellentVideoBean;
    /**
     * The rows shown by the adapter. The click handlers use the adapter position as a direct index
     * into this list, so it must stay in step with the adapter's rows.
     */
    private List<ExcellentVideoBean.VideoListBean> teachVideoList = new ArrayList<>();
    private View rootView;
    private PostExcellentVideoBean postExcellentVideoBean;
    /**
     * One request object is shared by every like and favorite tap, and each tap overwrites all
     * four of its fields before it is sent.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();

    @Override
    public View initView() {
        // No parent is given, so the layout's root is inflated without parent layout params.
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
        // findView must run before getDate, because the response callbacks use refreshLayout and
        // hotVideoListAdapter, which are only assigned there.
        findView();
        getDate();
    }

    private void findView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        rv_teacher = (RecyclerView) rootView.findViewById(R.id.rv_teacher);
        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(gridLayoutManager);
        hotVideoListAdapter = new HotVideoListAdapter(R.layout.item_hot_video_list);
        rv_teacher.setAdapter(hotVideoListAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears an earlier "no more data" state so that load-more works again after the
                // list is reloaded from page 1.
                refreshLayout.setNoMoreData(false);
                page = 1;
                getDate();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. For example, if page 3 fails,
                // onFault puts it back to 2, so the next load-more asks for page 3 again.
                page++;
                getDate();
            }
        });
        hotVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player for the tapped row and passes its name, its id as a string and
                // its uploader type as a string.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).putExtra("name", teachVideoList.get(position).getName()).putExtra("videoLessonId", teachVideoList.get(position).getId() + "").putExtra("publisherType", teachVideoList.get(position).getUpType() + ""));
            }
        });
        hotVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_like://点赞
                        // An empty stored userId counts as logged out, and the user is sent to
                        // LoginActivity instead of making the request.
                        if (!ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            if (teachVideoList.get(position).isIsLike()) {
                                // Follow type "1" means a like and "2" means a favorite. Type "2"
                                // removes the mark and "1" adds it. The last argument tells
                                // followVideo how to update the row: "1" like, "2" favorite, "3"
                                // unlike, "4" unfavorite.
                                postFollowVideoBean.setFollowType("1");
                                postFollowVideoBean.setType("2");
                                postFollowVideoBean.setVideoLessonId(teachVideoList.get(position).getId() + "");
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "3");
                            } else {
                                postFollowVideoBean.setFollowType("1");
                                postFollowVideoBean.setType("1");
                                postFollowVideoBean.setVideoLessonId(teachVideoList.get(position).getId() + "");
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "1");
                            }
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                        break;
                    case R.id.iv_pinglun://评论
                        if (!ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            // The comment icon opens the same player screen as tapping the row,
                            // but only for a logged-in user.
                            startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).putExtra("name", teachVideoList.get(position).getName()).putExtra("videoLessonId", teachVideoList.get(position).getId() + "").putExtra("publisherType", teachVideoList.get(position).getUpType() + ""));
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }
                        break;
                    case R.id.iv_sc://收藏

                        if (!ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            if (teachVideoList.get(position).isIsFavorite()) {
                                postFollowVideoBean.setFollowType("2");
                                postFollowVideoBean.setType("2");
                                postFollowVideoBean.setVideoLessonId(teachVideoList.get(position).getId() + "");
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "4");
                            } else {
                                postFollowVideoBean.setFollowType("2");
                                postFollowVideoBean.setType("1");
                                postFollowVideoBean.setVideoLessonId(teachVideoList.get(position).getId() + "");
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "2");
                            }
                        } else {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }

                        break;
                }
            }
        });
    }

    /**
     * The row is read before the request is sent, so the reply updates that exact object even if
     * the list has been refreshed in the meantime. The type code chooses the counter and flag to
     * change. For example, "3" on a row with 5 likes sets 4 likes and isLike false. Any other code
     * changes nothing but still redraws the row. On failure, nothing changes and the error text is
     * shown as a toast.
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
        ExcellentVideoBean.VideoListBean item = teachVideoList.get(position);
        // The request object is turned into JSON, encrypted with RSAUtil.encryptByPublic and
        // passed to getStartMapUtils.getStart to build the parameters for the follow call.
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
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
                // Only the tapped row is redrawn, wherever it is in the list now.
                int index = teachVideoList.indexOf(item);
                if (index >= 0) {
                    hotVideoListAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    /**
     * Builds a new request for the current page at 10 items per page with type "1". A logged-out
     * user sends an empty userId.
     */
    private void getDate() {
        postExcellentVideoBean = new PostExcellentVideoBean();
        postExcellentVideoBean.setLimit("10");
        postExcellentVideoBean.setPage(page + "");
        postExcellentVideoBean.setType("1");
        postExcellentVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getIndex(postExcellentVideoBean);
    }

    /**
     * Sends the list request. The reply either replaces the list when page is 1 or is appended to
     * it, and then both refresh and load-more indicators are closed.
     */
    public void getIndex(PostExcellentVideoBean postExcellentVideoBean) {
        HttpSubscribe.excellentVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postExcellentVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // An empty reply is treated like a failed page. The counter drops back unless it
                // is already 1, so page 1 stays at 1. The indicators still close after 2000 ms.
                if (result.equals("")) {
                    if (page - 1 > 0) {
                        page--;
                    }
                    refreshLayout.finishRefresh(2000);
                    refreshLayout.finishLoadMore(2000);
                } else {
                    excellentVideoBean = baseGson.fromJson(result, ExcellentVideoBean.class);
                    List<ExcellentVideoBean.VideoListBean> lessonList;
                    // A missing video list becomes an empty one, so the code below never works on
                    // null.
                    if (excellentVideoBean.getVideoList() != null) {
                        lessonList = excellentVideoBean.getVideoList();
                    } else {
                        lessonList = new ArrayList<>();
                    }

                    // On page 1, the old rows are cleared before the new ones are added, so a
                    // refresh replaces the list instead of growing it.
                    if (page == 1) {
                        teachVideoList.clear();
                        teachVideoList.addAll(lessonList);
                        hotVideoListAdapter.setNewData(teachVideoList);
                        if (teachVideoList == null || teachVideoList.size() == 0) {
                            refreshLayout.setNoMoreData(true);
                        } else if (teachVideoList.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // Later pages are appended to the adapter. A partial page, such as 4 rows
                        // on page 3, also marks the end of the data.
                        hotVideoListAdapter.addData(lessonList);
                        if (lessonList == null || lessonList.size() == 0) {
                            refreshLayout.setNoMoreData(true);
                        } else if (lessonList.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                    refreshLayout.finishRefresh(2000);
                    refreshLayout.finishLoadMore(2000);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The page raised by load-more is rolled back so the same page is asked for again
                // next time. At page 1 there is nothing to roll back.
                if (page - 1 > 0) {
                    page--;
                }
                // Passing false ends both indicators in their failed state instead of after a
                // delay.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }
}
