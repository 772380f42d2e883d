/*
 * Shows a paged, vertically scrolling list of videos fetched from the server, with
 * pull-to-refresh, load-more, a player screen opened on tap, and like/favorite toggles per item.
 * initData runs findView to wire the views and listeners, then getDate builds a request from the
 * shared page counter and hands it to getIndex, whose callback replaces or extends teachVideoList
 * and the adapter. The page field is shared by all paths: refresh resets it to 1, load-more raises
 * it, and getIndex lowers it again after an empty reply or a failure. Like and favorite taps fill
 * one shared postFollowVideoBean, and followVideo changes the item's counts locally only after the
 * server reports success.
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

public class HotVideoList3Fragment extends BaseFragment {

    private RecyclerView rv_teacher;
    private View rootView;
    private HotVideoListAdapter hotVideoListAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number of the most recent request, starting at 1; it is only lowered while above 1.
     */
    private int page = 1;
    private PostExcellentVideoBean postExcellentVideoBean;
    private ExcellentVideoBean excellentVideoBean;
    /**
     * Backing list for the adapter; item clicks index it by adapter position, so they depend on
     * the adapter holding this same list after setNewData.
     */
    private List<ExcellentVideoBean.VideoListBean> teachVideoList = new ArrayList<>();
    /**
     * One request object reused for every like/favorite tap; each tap overwrites all four fields
     * before sending it.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();

    @Override
    public View initView() {
        // Inflated without a parent, so the layout's root layout parameters are not applied here.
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
        // findView must run first, because the response callbacks started by getDate use
        // refreshLayout and hotVideoListAdapter.
        findView();
        getDate();
    }

    /**
     * Builds a fresh request on each call from the current page; the limit of 10 matches the
     * fewer-than-10 check that getIndex uses to detect the last page. The user id is empty when
     * nobody is logged in.
     */
    private void getDate() {
        postExcellentVideoBean = new PostExcellentVideoBean();
        postExcellentVideoBean.setLimit("10");
        postExcellentVideoBean.setPage(page + "");
        postExcellentVideoBean.setType("2");
        postExcellentVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getIndex(postExcellentVideoBean);
    }

    private void findView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Load-more fires on its own when the list is scrolled to the bottom, without a pull-up
        // gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        rv_teacher = (RecyclerView) rootView.findViewById(R.id.rv_teacher);
        // A grid with a single column lays items out as a plain vertical list.
        GridLayoutManager gridLayoutManager_item = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager_item.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager_item.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(gridLayoutManager_item);

        hotVideoListAdapter = new HotVideoListAdapter(R.layout.item_hot_video_list);
        rv_teacher.setAdapter(hotVideoListAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A short page earlier may have set no-more-data; clearing it lets load-more work
                // again after the reload.
                HotVideoList3Fragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                getDate();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. getIndex steps it back if the response
                // is empty or the request fails.
                page += 1;
                getDate();
            }
        });
        hotVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes name, id and uploader type as strings to the player screen.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).putExtra("name", teachVideoList.get(position).getName()).putExtra("videoLessonId", teachVideoList.get(position).getId() + "").putExtra("publisherType", teachVideoList.get(position).getUpType() + ""));
            }
        });
        hotVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_like:
                        // Without a stored user id, the tap opens the login screen and sends no
                        // request.
                        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            startActivity(new Intent(getContext(), LoginActivity.class));

                        } else {
                            // The item's current like state picks the action: the unlike code "3"
                            // when liked, the like code "1" otherwise.
                            if (teachVideoList.get(position).isIsLike()) {
                                //取消喜欢
                                postFollowVideoBean.setFollowType("1");
                                postFollowVideoBean.setType("2");
                                postFollowVideoBean.setVideoLessonId(teachVideoList.get(position).getId() + "");
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "3");
                            } else {
                                //喜欢
                                postFollowVideoBean.setFollowType("1");
                                postFollowVideoBean.setType("1");
                                postFollowVideoBean.setVideoLessonId(teachVideoList.get(position).getId() + "");
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "1");
                            }
                        }
                        break;
                    case R.id.iv_pinglun:
                        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // The comment icon opens the same player screen as an item tap, but
                            // only for a logged-in user.
                            startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).putExtra("name", teachVideoList.get(position).getName()).putExtra("videoLessonId", teachVideoList.get(position).getId() + "").putExtra("publisherType", teachVideoList.get(position).getUpType() + ""));
                        }
                        break;
                    case R.id.iv_sc:
                        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // Same pattern for favorites: the un-favorite code "4" when already
                            // favorited, the favorite code "2" otherwise.
                            if (teachVideoList.get(position).isIsFavorite()) {
                                //取消收藏
                                postFollowVideoBean.setFollowType("2");
                                postFollowVideoBean.setType("2");
                                postFollowVideoBean.setVideoLessonId(teachVideoList.get(position).getId() + "");
                                postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                followVideo(postFollowVideoBean, position, "4");
                            } else {
                                //收藏
                                postFollowVideoBean.setFollowType("2");
                                postFollowVideoBean.setType("1");
                                postFollowVideoBean.setVideoLessonId(teachVideoList.get(position).getId() + "");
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
     * The type string picks the local update made on success: "1" adds a like, "2" adds a
     * favorite, "3" removes a like, "4" removes a favorite.
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
        // The item is captured before the request, so the success callback updates that exact
        // object even if positions shift in the meantime.
        ExcellentVideoBean.VideoListBean item = teachVideoList.get(position);
        // The request is serialized to JSON and encrypted with the RSA public key before getStart
        // wraps it for sending.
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
                // After a refresh that replaced the list, indexOf returns -1 and no row is
                // redrawn; only the detached item object changes.
                int index = teachVideoList.indexOf(item);
                if (index >= 0) {
                    hotVideoListAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the item's counts and flags stay unchanged; only the error message is
                // shown.
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    public void getIndex(PostExcellentVideoBean postExcellentVideoBean) {
        HttpSubscribe.excellentVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postExcellentVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // An empty reply means the page had no data. Example: load-more asks for page 4,
                // gets "", and page drops back to 3, so the next pull asks for page 4 again. On
                // page 1 the list is emptied instead.
                if (result.equals("")) {
                    if (page - 1 > 0) {
                        page -= 1;
                    } else {
                        teachVideoList.clear();
                        hotVideoListAdapter.setNewData(teachVideoList);
                    }
                    // The refresh and load-more indicators are closed after a delay of 2000 ms.
                    refreshLayout.finishRefresh(2000);
                    refreshLayout.finishLoadMore(2000);
                } else {
                    // Both refresh and load-more paths read the parsed reply's video list.
                    excellentVideoBean = baseGson.fromJson(result, ExcellentVideoBean.class);
                    List<ExcellentVideoBean.VideoListBean> pageVideos;
                    // A missing video list is treated as an empty page, so the size checks below
                    // never see null.
                    if (excellentVideoBean.getVideoList() != null) {
                        pageVideos = excellentVideoBean.getVideoList();
                    } else {
                        pageVideos = new ArrayList<>();
                    }
                    // Page 1, from the first load or a refresh, replaces the whole list; later
                    // pages are appended.
                    if (page == 1) {
                        teachVideoList.clear();
                        teachVideoList.addAll(pageVideos);
                        hotVideoListAdapter.setNewData(teachVideoList);

                        // Fewer than 10 items means the server has nothing further, so load-more
                        // is switched off until the next refresh.
                        if (teachVideoList == null || teachVideoList.size() == 0 || teachVideoList.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // Appends to the adapter's data; teachVideoList sees the new items only
                        // because setNewData gave the adapter this same list.
                        hotVideoListAdapter.addData(pageVideos);
                        if (pageVideos == null || pageVideos.size() == 0 || pageVideos.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                    refreshLayout.finishRefresh(2000);
                    refreshLayout.finishLoadMore(2000);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment so the failed page is requested again. Example:
                // page 3 fails and page becomes 2; a page-1 failure leaves page at 1.
                if (page - 1 > 0) {
                    page -= 1;
                }
                // Passing false closes the indicators in their failed state instead of their
                // success state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, getContext()));
    }


}
