/*
 * Shows a paged, single-column list of video lessons for the user named by the "followUserId"
 * argument, and lets the current user like, favorite or open each one. findView sends the first
 * request for page 1 and wires pull-to-refresh and load-more, each of which rebuilds the request
 * with a reset or incremented page and hands it to getVideoUserList. The shared page field decides
 * whether a response replaces the list or is appended to it, and it is stepped back when a load
 * fails. Like and favorite taps go through followVideo, which on success changes that item's count
 * and flag and redraws its row. Every request body is turned into JSON and passed through
 * RSAUtil.encryptByPublic before sending.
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

public class People2ListFragment extends BaseFragment {

    private View allView;
    private RecyclerView rv_all;
    /**
     * One-based page number sent with each list request; onRefresh resets it to 1, onLoadMore
     * raises it before sending, and a failed load steps it back so the same page can be asked for
     * again.
     */
    private int page = 1;
    private Bundle bundle;
    /**
     * Stays empty when the fragment has no arguments or the key is absent, and is then sent as an
     * empty string.
     */
    private String followUserId = "";
    private SmartRefreshLayout refreshLayout;
    private PostVideoTeacherListBean postVideoTeacherListBean;
    private Json1VideoTeacherListBean json1VideoTeacherListBean;
    /**
     * Handed to the adapter on page 1; the click handlers read items from it by adapter position,
     * so it must stay in step with the rows shown.
     */
    private List<Json1VideoTeacherListBean.VideoListBean> videoList = new ArrayList<>();
    private Teacher1ListAdapter teacher1ListAdapter;
    /**
     * One request object is reused for every like or favorite tap, and each tap overwrites all
     * four of its fields before calling followVideo.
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
        // Arguments may be missing, in which case followUserId keeps its empty default.
        bundle = getArguments();
        if (bundle != null) {
            followUserId = bundle.getString("followUserId", "");
        }

        rv_all = allView.findViewById(R.id.rv_all);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(manager);
        teacher1ListAdapter = new Teacher1ListAdapter(R.layout.item_teacher1_list);
        rv_all.setAdapter(teacher1ListAdapter);
        // First request: page 1, ten items per page, type "1", and the user id stored under
        // "userId", or an empty string if none is stored.
        postVideoTeacherListBean = new PostVideoTeacherListBean();
        postVideoTeacherListBean.setPage("" + page);
        postVideoTeacherListBean.setLimit("10");
        postVideoTeacherListBean.setFollowUserId(followUserId);
        postVideoTeacherListBean.setType("1");
        postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getVideoUserList(postVideoTeacherListBean);
        refreshLayout = allView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data flag so that load-more works again after an earlier
                // short page had switched it off.
                People2ListFragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postVideoTeacherListBean = new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage("" + page);
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("1");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoUserList(postVideoTeacherListBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; for example, after page 1 a load-more
                // asks for page 2, and if that fails onFault sets page back to 1.
                page++;
                postVideoTeacherListBean = new PostVideoTeacherListBean();
                postVideoTeacherListBean.setPage("" + page);
                postVideoTeacherListBean.setLimit("10");
                postVideoTeacherListBean.setFollowUserId(followUserId);
                postVideoTeacherListBean.setType("1");
                postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getVideoUserList(postVideoTeacherListBean);
            }
        });
        teacher1ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items flagged excellent open the hot player with their publisher type; all other
                // items open the teacher player with their video URL and type "1".
                if (videoList.get(position).isExcellent()) {
                    startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                            .putExtra("name", videoList.get(position).getName())
                            .putExtra("videoLessonId", "" + videoList.get(position).getVideoLessonId())
                            .putExtra("publisherType", "" + videoList.get(position).getUpType())
                    );
                } else {
                    startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class)
                            .putExtra("url", videoList.get(position).getVideoUrl())
                            .putExtra("name", videoList.get(position).getName())
                            .putExtra("videoLessonId", "" + videoList.get(position).getVideoLessonId())
                            .putExtra("type", "1")
                    );
                }
            }
        });
        teacher1ListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // followType "1" means like and "2" means favorite; type "2" is sent when the flag
                // is already set, and "1" when it is not. The last argument tells followVideo
                // which local change to make: "1" like, "2" favorite, "3" unlike, "4" unfavorite.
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
                    // The comment icon always opens the hot player, whether or not the item is
                    // excellent.
                    case R.id.iv_pinglun:
                        startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                                .putExtra("name", videoList.get(position).getName())
                                .putExtra("videoLessonId", "" + videoList.get(position).getVideoLessonId())
                                .putExtra("publisherType", "" + videoList.get(position).getUpType())
                        );
                        break;
                }
            }
        });
    }

    /**
     * Sends the follow request and, only on success, changes the item at position by the case
     * chosen by type. A count moves by exactly one, so a like count of 5 becomes 6 for "1" and 4
     * for "3". Any other type string changes nothing, but the row is still redrawn.
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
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
                // Only the changed row is rebound, so the icon and count refresh without redrawing
                // the whole list.
                teacher1ListAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the local item is left unchanged, so its icon keeps its earlier state
                // and only the error message is shown.
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }, getContext()));
    }

    /**
     * Parses the response with Gson. The page field, not the request passed in, decides whether
     * the result replaces the list or is appended to it, so page must already be set for the
     * request that is in flight.
     */
    public void getVideoUserList(PostVideoTeacherListBean postVideoTeacherListBean) {
        HttpSubscribe.getVideoUserList(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postVideoTeacherListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                json1VideoTeacherListBean = baseGson.fromJson(result, Json1VideoTeacherListBean.class);
                List<Json1VideoTeacherListBean.VideoListBean> videoList1 = json1VideoTeacherListBean.getVideoList();
                // On page 1 the list is replaced. Fewer than ten items means there are no more
                // pages; for example, 7 items switch load-more off.
                if (page == 1) {
                    // Clearing and refilling, rather than assigning a new list, keeps the one list
                    // instance that the click handlers and the adapter share.
                    videoList.clear();
                    videoList.addAll(videoList1);
                    teacher1ListAdapter.setNewData(videoList);
                    //刷新首次
                    if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                        People2ListFragment.this.refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // A later page is appended. A short page, such as 4 items or none, marks the
                    // end so that load-more stops.
                    teacher1ListAdapter.addData(videoList1);
                    if (videoList1 == null || videoList1.size() == 0 || videoList1.size() < 10) {
                        People2ListFragment.this.refreshLayout.setNoMoreData(true);
                    }
                }
                // Both indicators are finished whichever gesture started the load, each with a
                // 2000 ms delay.
                People2ListFragment.this.refreshLayout.finishRefresh(2000);//传入false表示刷新失败
                People2ListFragment.this.refreshLayout.finishLoadMore(2000);//传入false表示刷新失败
            }

            @Override
            public void onFault(String errorMsg) {
                // Rolls the page back only when it is above 1: a failed page 3 returns to 2, while
                // a failed page 1 stays at 1.
                if (page - 1 > 0) {
                    page = page - 1;
                }
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Both indicators are closed and marked failed, since this callback cannot tell
                // whether a refresh or a load-more was running.
                People2ListFragment.this.refreshLayout.finishRefresh(false);
                People2ListFragment.this.refreshLayout.finishLoadMore(false);
            }
        }, getContext()));
    }

}
