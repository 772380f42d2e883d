/*
 * Shows a schedule's recorded videos as a single-column list that loads ten at a time, with
 * pull-to-refresh and load-more, and lets the user open, like or favorite each video. The ids come
 * from the fragment arguments in findView, which initData calls, or later through setDate; an
 * empty user id falls back to the value stored under "userId". Each request bean is turned into
 * JSON with Gson, encrypted with RSAUtil.encryptByPublic, wrapped by getStartMapUtils and sent
 * through HttpSubscribe. The callbacks share the page counter, videoList and the adapter, so
 * initView must inflate allView before findView looks up views inside it.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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

//课程介绍
public class PeopleCourse3KCJJFragment extends BaseFragment {
    /**
     * Root view inflated in initView, used by findView to look up the list and the refresh layout.
     */
    private View allView;

    private Bundle bundle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_all;//视频
    /**
     * Shows the video rows; the click handlers read the clicked row from videoList by the adapter
     * position.
     */
    private PeopleCourse3KCYGandJZXSFragmentAdapter peopleCourse3JZXSFragmentAdapter;
    private KCJLFragmentAdapter kcjlFragmentAdapter;
    private StoreCourseDetailsBean storeCourseDetailsBean;
    /**
     * Request for the latest page load, built anew for each load from the current page and ids.
     */
    private PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean;

    private String scheduleId = "";//    当前排期id（直播、录播
    /**
     * One-based number of the most recently requested page; getrecordVideo reads it when a
     * response arrives to choose between replacing and appending, and onFault steps it back.
     */
    private int page = 1;

    /**
     * Rows shown in the list and read by the item click handlers.
     */
    private List<TaskVideoBean.VideoListBean> videoList = new ArrayList<>();
    /**
     * One request object reused for every like and favorite call; each click overwrites all four
     * of its fields before sending.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();
    /**
     * Filled from the arguments, from setDate, or from the stored "userId" value in findView.
     */
    private String userId = "";//用户id

    /**
     * Every call returns a new fragment that holds the given ids as its arguments.
     */
    public static PeopleCourse3KCJJFragment newInstance(String userId, String storeId, String scheduleId) {
        PeopleCourse3KCJJFragment fragment = new PeopleCourse3KCJJFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones findView reads back.
        bundle.putString("userId", userId);
        bundle.putString("storeId", storeId);
        bundle.putString("scheduleId", scheduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This only stores the ids while the fragment has no context. Once attached, it starts again
     * from page 1.
     */
    public void setDate(String userId, String storeId, String scheduleId) {
        this.userId = userId;
        this.storeId = storeId;
        this.scheduleId = scheduleId;
        // Without a context the fragment is not attached. If it was made by newInstance, findView
        // later replaces these fields with the argument values.
        if (getContext() == null) {
            return;
        }
        // Page 1 makes the response replace the list instead of appending to it.
        page = 1;
        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage("" + page);
        postPeopleCoudseDetails2BaseBean.setLimit("10");
        postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        postPeopleCoudseDetails2BaseBean.setUserId(userId);
        getrecordVideo(postPeopleCoudseDetails2BaseBean);

    }

    private String storeId = "";//门店id

    @Override
    public View initView() {
        // Inflated without a parent; the returned view becomes the fragment's root.
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_bast, null);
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
        bundle = getArguments();
        if (bundle != null) {
            // A missing key gives "" rather than null, so the equals check below cannot throw.
            userId = bundle.getString("userId", "");//用户Id
            storeId = bundle.getString("storeId", "");//门店id
            scheduleId = bundle.getString("scheduleId", "");//当前排期id（直播、录播）
        }

        rv_all = (RecyclerView) allView.findViewById(R.id.rv_all);
        // One span in vertical orientation gives a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        peopleCourse3JZXSFragmentAdapter = new PeopleCourse3KCYGandJZXSFragmentAdapter(R.layout.item_people_corse_3jzxs);
        rv_all.setAdapter(peopleCourse3JZXSFragmentAdapter);
        // Starts empty; getrecordVideo fills it.
        peopleCourse3JZXSFragmentAdapter.setNewData(videoList);

        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage("" + page);
        postPeopleCoudseDetails2BaseBean.setLimit("10");
        postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        // Only this first load falls back to the stored id; refresh and load more reuse whatever
        // userId holds afterwards.
        if (userId.equals("")) {
            userId = ShareUtils.getString(getContext(), "userId", "");
        }
        postPeopleCoudseDetails2BaseBean.setUserId(userId);
        // The response handlers use refreshLayout, which is assigned just below.
        getrecordVideo(postPeopleCoudseDetails2BaseBean);

        refreshLayout = (SmartRefreshLayout) allView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A short page sets the no-more-data flag; clearing it here lets load more work
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage("" + page);
                postPeopleCoudseDetails2BaseBean.setLimit("10");
                postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(userId);
                getrecordVideo(postPeopleCoudseDetails2BaseBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if it fails, onFault lowers it again, so a failed
                // page 3 leaves page at 2.
                page++;
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage("" + page);
                postPeopleCoudseDetails2BaseBean.setLimit("10");
                postPeopleCoudseDetails2BaseBean.setScheduleId("" + scheduleId);
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(userId);
                getrecordVideo(postPeopleCoudseDetails2BaseBean);
            }
        });
        peopleCourse3JZXSFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the player with the row's video url, name and lesson id as a string, and
                // an empty publisher type.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                        .putExtra("url", videoList.get(position).getVideoUrl())//视频地址
                        .putExtra("name", videoList.get(position).getVideoName())
                        .putExtra("videoLessonId", videoList.get(position).getLessonId() + "")
                        .putExtra("publisherType", "")
                );

            }
        });
        peopleCourse3JZXSFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The comment icon opens the same player as tapping the row.
                    case R.id.iv_pinglun:
                        startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                                .putExtra("url", videoList.get(position).getVideoUrl())//视频地址
                                .putExtra("name", videoList.get(position).getVideoName())
                                .putExtra("videoLessonId", videoList.get(position).getLessonId() + "")
                                .putExtra("publisherType", "")
                        );
                        break;
                    case R.id.iv_sc:
                        // followType "2" marks a favorite and "1" a like; type "1" adds and "2"
                        // removes. The last argument tells followVideo how to change the row on
                        // success: "1" like added, "2" favorite added, "3" like removed, "4"
                        // favorite removed.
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
                            followVideo(postFollowVideoBean, position, "2");//收藏状态
                        }
                        break;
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
                }


            }
        });
    }


    /**
     * Sends one like or favorite change, and on success changes only the row at position in memory
     * instead of reloading the page.
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        // For example, a row with likeCount 5 and type "1" becomes likeCount 6
                        // with isLike true; type "3" turns it back to 5 and false.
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
                        // Redraws just the changed row.
                        peopleCourse3JZXSFragmentAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure the row keeps its old count and state, so the icon is not
                        // toggled.
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, getContext()));
    }


    /**
     * Loads the page named in the bean. The response handlers use the page field as it stands when
     * the reply arrives.
     */
    public void getrecordVideo(PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean) {
        HttpSubscribe.getrecordVideo(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postPeopleCoudseDetails2BaseBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.e(s);
                        // The response string is parsed straight into TaskVideoBean.
                        TaskVideoBean taskVideoBean = baseGson.fromJson(s, TaskVideoBean.class);
                        List<TaskVideoBean.VideoListBean> videoListBeans = taskVideoBean.getVideoList();
                        // The first page replaces the whole list; later pages are appended to the
                        // adapter.
                        if (page == 1) {
                            videoList.clear();
                            videoList.addAll(videoListBeans);
                            peopleCourse3JZXSFragmentAdapter.setNewData(videoList);
                            // With a limit of 10, a page of 7 rows means the last page is reached.
                            // A full page of exactly 10 keeps load more on, and the following
                            // empty page then sets the flag.
                            if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // Later pages go through addData so only the new rows are inserted.
                            peopleCourse3JZXSFragmentAdapter.addData(videoListBeans);
                            if (videoListBeans == null || videoListBeans.size() == 0 || videoListBeans.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both are finished, each after 2000 ms, because the response does not
                        // record whether a refresh or a load more started it.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // The callback can arrive after the fragment has lost its context, so the
                        // toast is shown only while one exists.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        // false ends both with a failed state.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // The counter goes back one step but never below 1. A failed page 2
                        // returns it to 1, so the next load more asks for page 2 again, while a
                        // failed first page stays at 1.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                    }
                }, getContext()));
    }
}
