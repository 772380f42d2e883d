/*
 * Shows a one-column, paged list of videos for one store, schedule and user, and lets the user
 * open, like or favorite each video. findView runs from initData: it reads the ids from the
 * arguments, sets up the list and the refresh layout, and asks for page 1. Pull-to-refresh and
 * load-more each build a fresh request bean and call getheraldVideo. getheraldVideo replaces
 * videoList when the shared page field is 1 and otherwise appends through the adapter. Like and
 * favorite taps go through followVideo, which changes the row's flag and count only after the
 * server reports success.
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
import com.ant.start.adapter.KCJLFragmentAdapter;
import com.ant.start.adapter.PeopleCourse3KCYGandJZXSFragmentAdapter;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostPeopleCoudseDetails2BaseBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.bean.TaskVideoBean;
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

public class PeopleCourse3KCYGFragment extends BaseFragment {

    /**
     * Inflated with no parent, so the root's layout_ attributes are not resolved against a
     * container; findView looks up its child views here.
     */
    private View allView;
    private RecyclerView rv_all;
    private KCJLFragmentAdapter kcjlFragmentAdapter;
    private SmartRefreshLayout refreshLayout;
    private PeopleCourse3KCYGandJZXSFragmentAdapter peopleCourse3JZXSFragmentAdapter;
    private PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean;
    /**
     * 1-based page number sent with every request. getheraldVideo's callbacks read it to choose
     * between replacing and appending, and lower it again when a request fails.
     */
    private int page = 1;
    private StoreCourseDetailsBean storeCourseDetailsBean;
    private Bundle bundle;
    /**
     * userId starts as "" rather than null, so the userId.equals("") check in findView cannot
     * throw when there are no arguments.
     */
    private String userId = "", storeId, scheduleId;
    /**
     * Rows backing the adapter; the click handlers and followVideo index it by adapter position.
     */
    private List<TaskVideoBean.VideoListBean> videoList = new ArrayList<>();
    /**
     * One instance is shared by every like and favorite tap; each tap overwrites all four fields
     * before sending.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();

    @Override
    public View initView() {
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_bast, null);
        return allView;
    }


    /**
     * Hands back a new instance each call, with the three ids as its arguments.
     */
    public static PeopleCourse3KCYGFragment newInstance(String userId, String storeId, String scheduleId) {
        PeopleCourse3KCYGFragment peopleCourse3KCYGFragment = new PeopleCourse3KCYGFragment();
        // These keys must match the ones findView reads back with getString.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("userId", userId);
        bundle.putString("scheduleId", scheduleId);
        peopleCourse3KCYGFragment.setArguments(bundle);
        return peopleCourse3KCYGFragment;
    }

    /**
     * Stores the ids even when the fragment is detached, but sends a request only when a context
     * exists. Page is reset to 1, so the first page replaces the list.
     */
    public void setDate(String userId, String storeId, String scheduleId) {
        this.userId = userId;
        this.storeId = storeId;
        this.scheduleId = scheduleId;
        page = 1;
        if (getContext() == null)
            return;
        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage("" + page);
        postPeopleCoudseDetails2BaseBean.setLimit("10");
        // "" + scheduleId turns a null id into the text "null" rather than passing null.
        postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        postPeopleCoudseDetails2BaseBean.setUserId(this.userId);
        // The response handler uses the adapter and refreshLayout that findView creates, so this
        // call relies on findView having run.
        getheraldVideo(postPeopleCoudseDetails2BaseBean);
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

        // Values from the arguments replace any ids stored earlier by setDate. getString with a
        // default yields "" for a missing key or a null value.
        bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId", "");
            storeId = bundle.getString("storeId", "");
            scheduleId = bundle.getString("scheduleId", "");
        }

        rv_all = allView.findViewById(R.id.rv_all);
        // A span count of 1 makes the grid a plain one-column vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(manager);
        peopleCourse3JZXSFragmentAdapter = new PeopleCourse3KCYGandJZXSFragmentAdapter(R.layout.item_people_corse_3jzxs);
        rv_all.setAdapter(peopleCourse3JZXSFragmentAdapter);
        // The adapter is bound to the videoList field before any data arrives.
        peopleCourse3JZXSFragmentAdapter.setNewData(videoList);
        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage("" + page);
        postPeopleCoudseDetails2BaseBean.setLimit("10");
        postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        // When neither the arguments nor setDate supplied a user, the id saved under "userId"
        // through ShareUtils is used.
        if (userId.equals("")) {
            userId = ShareUtils.getString(getContext(), "userId", "");
        }
        postPeopleCoudseDetails2BaseBean.setUserId(userId);
        getheraldVideo(postPeopleCoudseDetails2BaseBean);
        refreshLayout = allView.findViewById(R.id.refreshLayout);
        // Lets the layout start a load-more by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier short page, so load-more works
                // again after a refresh.
                PeopleCourse3KCYGFragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage("" + page);
                postPeopleCoudseDetails2BaseBean.setLimit("10");
                postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(userId);
                getheraldVideo(postPeopleCoudseDetails2BaseBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent; a failure lowers it again, so the same page
                // is asked for next time. For example, if page 3 fails, page goes back to 2 and
                // the next load-more asks for 3 again.
                page++;
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage("" + page);
                postPeopleCoudseDetails2BaseBean.setLimit("10");
                postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(userId);
                getheraldVideo(postPeopleCoudseDetails2BaseBean);
            }
        });
        peopleCourse3JZXSFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the player with the row's url and name, its lesson id as text
                // and an empty publisherType.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getVideoName()).putExtra("videoLessonId", "" + videoList.get(position).getLessonId()).putExtra("publisherType", ""));
            }
        });
        peopleCourse3JZXSFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The comment icon opens the same player as a row tap.
                    case R.id.iv_pinglun:
                        startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getVideoName()).putExtra("videoLessonId", "" + videoList.get(position).getLessonId()).putExtra("publisherType", ""));
                        break;
                    case R.id.iv_like:
                        // If the row is already liked, the request carries type "2" and local code
                        // "3", so success lowers likeCount by one and clears isLike. Otherwise it
                        // carries type "1" and code "1", which raises the count and sets isLike.
                        if (videoList.get(position).isIsLike()) {
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getLessonId());
                            postFollowVideoBean.setUserId(userId);
                            followVideo(postFollowVideoBean, position, "3");
                        } else {
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getLessonId());
                            postFollowVideoBean.setUserId(userId);
                            followVideo(postFollowVideoBean, position, "1");
                        }
                        break;
                    // Mirrors the like case with followType "2": an already favorited row sends
                    // type "2" and code "4", otherwise type "1" and code "2".
                    case R.id.iv_sc:
                        if (videoList.get(position).isIsFavorite()) {
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getLessonId());
                            postFollowVideoBean.setUserId(userId);
                            followVideo(postFollowVideoBean, position, "4");
                        } else {
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getLessonId());
                            postFollowVideoBean.setUserId(userId);
                            followVideo(postFollowVideoBean, position, "2");
                        }
                        break;
                }
            }
        });
    }

    /**
     * The bean becomes JSON through baseGson, is encrypted with RSAUtil.encryptByPublic and is
     * wrapped by getStartMapUtils.getStart. The type argument is a local code that picks the
     * change made on success: "1" like +1, "2" favorite +1, "3" like -1, "4" favorite -1. Any
     * other value changes nothing but still redraws the row.
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // position was captured at tap time, so the row changed here is whatever sits at
                // that index when the response arrives.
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
                // Redraws only the affected row instead of the whole list.
                peopleCourse3JZXSFragmentAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure the flags and counts are left as they were, so the icons keep showing
                // the previous state.
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    public void getheraldVideo(PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetailsBaseBean) {
        // Sends the same encrypted request form as followVideo; the reply is parsed as a
        // TaskVideoBean.
        HttpSubscribe.getheraldVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postPeopleCoudseDetailsBaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                TaskVideoBean taskVideoBean = baseGson.fromJson(result, TaskVideoBean.class);
                List<TaskVideoBean.VideoListBean> videoList0 = taskVideoBean.getVideoList();
                // page is read when the response arrives, not when the request was sent.
                if (page == 1) {
                    videoList.clear();
                    // A null list from the server leaves videoList empty instead of throwing.
                    if (videoList0 != null)
                        videoList.addAll(videoList0);
                    peopleCourse3JZXSFragmentAdapter.setNewData(videoList);
                    // Fewer rows than the limit of 10 means there are no further pages. For
                    // example, 7 rows on page 1 turns on no-more-data.
                    if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Later pages are appended through the adapter, and a short page ends paging.
                    // For example, 4 rows on page 3 turns on no-more-data.
                    peopleCourse3JZXSFragmentAdapter.addData(videoList0);
                    if (videoList0 == null || videoList0.size() == 0 || videoList0.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls are made because the handler does not track whether a refresh
                // or a load-more started the request. The header and footer close after 2000 ms.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // The page is lowered only above 1. A failed page 1 stays at 1, and a failed page
                // 3 drops back to 2.
                if (page - 1 > 0)
                    page--;
                // Passing false ends both the refresh and the load-more as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, getContext()));
    }
}
