/*
 * Shows the paged video list of one course schedule and lets the user like, favorite or open each
 * video. findView reads the ids, builds the list and fires the first page request; the refresh and
 * load-more listeners then call getScheduleAll again with page reset or incremented. Each request
 * serializes a bean with baseGson, encrypts it with RSAUtil.encryptByPublic and passes the result
 * through getStartMapUtils.getStart. The fields page, videoList and refreshLayout are shared
 * between the listeners and the response callbacks. The callbacks read page to choose between
 * replacing the list and appending to it.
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
import com.ant.start.adapter.PeopleCourse3ALLFragmentAdapter;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostPeopleCoudseDetails2BaseBean;
import com.ant.start.bean.ScheduleAllBean;
import com.ant.start.bean.StoreCourseDetailsBean;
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

public class PeopleCourse3AllFragment extends BaseFragment {
    private RecyclerView rv_all;
    private KCJLFragmentAdapter kcjlFragmentAdapter;
    private StoreCourseDetailsBean storeCourseDetailsBean;
    private PeopleCourse3ALLFragmentAdapter peopleCourse3AllFragmentAdapter;
    private View allView;
    private PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean;
    /**
     * One-based page number sent with each request; every request asks for 10 rows, so page 3
     * covers rows 21 to 30.
     */
    private int page = 1;
    private ScheduleAllBean scheduleAllBean;
    private ScheduleAllBean.ScheduleBean schedule;
    /**
     * The list handed to the adapter; the click handlers and followVideo index it by the adapter
     * position.
     */
    private List<ScheduleAllBean.VideoListBean> videoList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * A single instance reused for every like or favorite click; all four of its fields are set
     * again before each send, so nothing from a previous click carries over.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();
    /**
     * Only userId starts as an empty string; the check in findView relies on it, so it works even
     * when no arguments exist.
     */
    private String storeId, scheduleId, userId = "";


    /**
     * Hands back a new instance each call, with the three ids as its arguments.
     */
    public static PeopleCourse3AllFragment newInstance(String userId, String storeId, String scheduleId) {
        PeopleCourse3AllFragment peopleCourse3AllFragment = new PeopleCourse3AllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("storeId", storeId);
        bundle.putString("scheduleId", scheduleId);

        // findView reads these three keys back, each defaulting to an empty string.
        peopleCourse3AllFragment.setArguments(bundle);
        return peopleCourse3AllFragment;
    }

    /**
     * The ids are always stored. The list is only requested once the fragment has a context;
     * before that, the call just records the ids and returns. findView later overwrites them from
     * the arguments whenever arguments exist. Page is reset to 1, so the first page replaces the
     * list.
     */
    public void setDate(String userId, String storeId, String scheduleId) {
        this.userId = userId;
        this.storeId = storeId;
        this.scheduleId = scheduleId;
        page = 1;
        // Before the fragment has a context there is no view or adapter to show results in, so no
        // request is sent.
        if (getContext() == null) {
            return;
        }
        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        // The server takes page and limit as strings, so the int is joined onto an empty string.
        postPeopleCoudseDetails2BaseBean.setPage("" + page);
        postPeopleCoudseDetails2BaseBean.setLimit("10");
        postPeopleCoudseDetails2BaseBean.setScheduleId("" + this.scheduleId);
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        postPeopleCoudseDetails2BaseBean.setUserId(this.userId);
        getScheduleAll(postPeopleCoudseDetails2BaseBean);
    }

    private Bundle bundle;

    @Override
    public View initView() {
        // Inflated with no parent; the layout must contain the rv_all and refreshLayout views that
        // findView looks up.
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_bast, null);
        return (allView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // All view wiring and the first load happen here, so findView must not run before initView
        // has set allView.
        findView();
    }

    private void findView() {
        bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId", "");
            storeId = bundle.getString("storeId", "");
            scheduleId = bundle.getString("scheduleId", "");
        }
        rv_all = (RecyclerView) allView.findViewById(R.id.rv_all);
        // A grid with one column, laid out vertically, shows the items as a single list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        peopleCourse3AllFragmentAdapter = new PeopleCourse3ALLFragmentAdapter(R.layout.item_people_corse_3jzxs);
        rv_all.setAdapter(peopleCourse3AllFragmentAdapter);
        // The adapter starts on videoList, so a page-1 response only has to refill that list.
        peopleCourse3AllFragmentAdapter.setNewData(videoList);
        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage("" + page);
        postPeopleCoudseDetails2BaseBean.setLimit("10");
        postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        // If neither the arguments nor setDate gave a user id, the id saved under "userId" by
        // ShareUtils is used, and that value is also used by the later refreshes and like
        // requests.
        if (userId.equals("")) {
            userId = ShareUtils.getString(getContext(), "userId", "");
        }
        postPeopleCoudseDetails2BaseBean.setUserId(userId);
        getScheduleAll(postPeopleCoudseDetails2BaseBean);
        refreshLayout = (SmartRefreshLayout) allView.findViewById(R.id.refreshLayout);
        // Lets load-more trigger when the list is scrolled to its end, which calls onLoadMore
        // below.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a previous "no more data" state, so after a refresh paging can continue
                // past page 1.
                PeopleCourse3AllFragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage("" + page);
                postPeopleCoudseDetails2BaseBean.setLimit("10");
                postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(userId);
                getScheduleAll(postPeopleCoudseDetails2BaseBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if it fails, onFault in getScheduleAll
                // lowers it again.
                page++;
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage("" + page);
                postPeopleCoudseDetails2BaseBean.setLimit("10");
                postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(userId);
                getScheduleAll(postPeopleCoudseDetails2BaseBean);
            }
        });
        peopleCourse3AllFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the player with that video's url, name and lesson id, and an
                // empty publisherType.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).putExtra("url",
                        videoList.get(position).getVideoUrl())
                        .putExtra("name", videoList.get(position).getVideoName()).
                                putExtra("videoLessonId", "" + videoList.get(position).getLessonId()).putExtra("publisherType", ""));
            }
        });

        //赞，收藏，评论
        peopleCourse3AllFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The request asks for the opposite of the current state: a liked video is
                    // sent with type "2" and local code "3", an unliked one with type "1" and
                    // local code "1".
                    case R.id.iv_like:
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
                    // The comment icon opens the same player, with the same extras as a row tap.
                    case R.id.iv_pinglun:
                        startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).putExtra("url",
                                videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getVideoName())
                                .putExtra("videoLessonId", "" + videoList.get(position).getLessonId())
                                .putExtra("publisherType", ""));
                        break;
                    // Same toggle as the like case with followType "2"; local codes "4" and "2"
                    // undo or add a favorite.
                    case R.id.iv_sc:
                        if (videoList.get(position).isIsFavorite()) { //已收藏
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
     * 点赞，收藏
     * followType	String	Y	关注类型：1：点赞，2：收藏
     * type	String	Y	是否关注：1：是，2：否
     * userId	String	Y	当前用户id
     * videoLessonId	String	Y	视频id
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, final int position, final String type) {
        // The local counts and flags change only in onSuccess, so a failed request leaves the row
        // as it was and only shows the error.
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The type codes are the ones chosen by the click handler, not the
                        // server's: "1" and "2" add a like or favorite, "3" and "4" remove one;
                        // for example, a like count of 5 becomes 6 on "1" and 4 on "3".
                        if (type.equals("1")) {
                            //点赞
                            videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() + 1);
                            videoList.get(position).setIsLike(true);
                        } else if (type.equals("2")) {  //收藏
                            videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() + 1);
                            videoList.get(position).setIsFavorite(true);
                        } else if (type.equals("3")) {
                            //取消赞
                            videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() - 1);
                            videoList.get(position).setIsLike(false);
                        } else if (type.equals("4")) {//取消收藏
                            videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() - 1);
                            videoList.get(position).setIsFavorite(false);
                        }

                        // Only the changed row is redrawn, which keeps the scroll position.
                        peopleCourse3AllFragmentAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // The error text is joined onto an empty string, so a null message still
                        // shows as text.
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, getContext()));
    }

    /**
     * 获取课程中的所有视频列表
     */
    public void getScheduleAll(PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean) {
        // The same call serves the first load, setDate, refresh and load-more; the value of page
        // when the response arrives decides how the result is merged.
        HttpSubscribe.getScheduleAll(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postPeopleCoudseDetails2BaseBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        scheduleAllBean = baseGson.fromJson(result, ScheduleAllBean.class);
                        schedule = scheduleAllBean.getSchedule();
                        List<ScheduleAllBean.VideoListBean> videoListBeans = scheduleAllBean.getVideoList();
                        // Page 1 replaces the whole list; later pages are appended through the
                        // adapter.
                        if (page == 1) {
                            videoList.clear();
                            videoList.addAll(videoListBeans);
                            peopleCourse3AllFragmentAdapter.setNewData(videoList);
                            // A page shorter than the limit means the server has nothing after it;
                            // for example, 7 rows on page 1 turn load-more off.
                            if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // The appended page is checked alone: 10 new rows keep load-more on,
                            // and 4 turn it off.
                            peopleCourse3AllFragmentAdapter.addData(videoListBeans);
                            if (videoListBeans == null || videoListBeans.size() == 0 || videoListBeans.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both are closed because the same response may answer either gesture;
                        // each closes after 2000 ms.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                        // Undoes the increment from onLoadMore so the same page is asked for again
                        // next time; for example, a failed page 3 sets page back to 2, while a
                        // failed page 1 stays at 1.
                        if (page - 1 > 0) {
                            page--;
                        }
                        // Passing false ends both animations and marks them as failed instead of
                        // succeeded.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }, getContext()));
    }
}
