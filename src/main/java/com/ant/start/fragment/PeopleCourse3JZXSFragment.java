/*
 * Shows a paged, single-column list of course videos for one user, store and schedule, loaded from
 * a server with an RSA-encrypted JSON request. The ids come from the arguments bundle, with the
 * stored userId as a fallback, or from setDate. findView builds the list, requests the first page
 * and wires pull-to-refresh and load-more, and each of these rebuilds the request from the shared
 * page counter. gettaskVideo replaces videoList on page 1 and appends on later pages. Like and
 * favorite taps go through followVideo, which changes an item's count and flag only after the
 * server accepts the change.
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
import com.ant.start.adapter.PeopleCourse3JZXSFragmentAdapter;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostPeopleCoudseDetails2BaseBean;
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

public class PeopleCourse3JZXSFragment extends BaseFragment {

    private View allView;
    private RecyclerView rv_all;
    private SmartRefreshLayout refreshLayout;
    private PeopleCourse3JZXSFragmentAdapter peopleCourse3JZXSFragmentAdapter;
    /**
     * One-based page number shared by both listeners and the reply handler, which reads it when
     * the reply arrives to decide between replacing and appending the list.
     */
    private int page = 1;
    private PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean;
    private TaskVideoBean taskVideoBean;
    /**
     * Handed to the adapter with setNewData, and BaseQuickAdapter keeps that list as its data, so
     * addData on later pages also appends here. Click handlers index into it by adapter position,
     * so it must stay in step with the rows.
     */
    private List<TaskVideoBean.VideoListBean> videoList = new ArrayList<>();
    /**
     * Reused for every like or favorite request; each branch overwrites all four fields before
     * sending.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();
    /**
     * Starts empty rather than null so findView can test for a missing id and fall back to the
     * stored value.
     */
    private String userId ="";
    private String storeId;
    private String scheduleId;
    private Bundle bundle;
    @Override
    public View initView() {
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_bast, null);
        return allView;
    }
    private static PeopleCourse3JZXSFragment peopleCourse3JZXSFragment;
    /**
     * Creates a new instance for each call and keeps the latest one in the static field until it
     * is destroyed, so every caller gets its own fragment.
     */
    public static PeopleCourse3JZXSFragment newInstance(String userId ,String storeId,String scheduleId) {
        peopleCourse3JZXSFragment = new PeopleCourse3JZXSFragment();
        Bundle args = new Bundle();
        args.putString("userId",userId);
        args.putString("storeId",storeId);
        args.putString("scheduleId",scheduleId);
        peopleCourse3JZXSFragment.setArguments(args);
        return peopleCourse3JZXSFragment;
    }


    /**
     * Stores the ids, then reloads from the first page only while the fragment is attached. When
     * detached, only the fields change, and findView later overwrites them from the arguments
     * bundle if one exists.
     */
    public void setDate(String userId ,String storeId,String scheduleId){
        this.userId=userId;
        this.storeId=storeId;
        this.scheduleId=scheduleId;
        // Without a context the request cannot be built and no toast can be shown, so a detached
        // fragment only records the ids.
        if(getContext() == null){
            return;
        }
        // Resetting the page makes the reply replace the list instead of appending to it.
        page = 1;
        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage(""+page);
        postPeopleCoudseDetails2BaseBean.setLimit("10");
        // Concatenation turns a null scheduleId into the text "null" rather than sending null.
        postPeopleCoudseDetails2BaseBean.setScheduleId(""+scheduleId);
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        postPeopleCoudseDetails2BaseBean.setUserId(this.userId);
        gettaskVideo(postPeopleCoudseDetails2BaseBean);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not drop a newer one.
        if (peopleCourse3JZXSFragment == this) {
            peopleCourse3JZXSFragment = null;
        }
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        // Arguments, when present, replace any ids given earlier through setDate; a missing key
        // becomes an empty string.
        bundle = getArguments();
        if(bundle != null){
          userId = bundle.getString("userId","");
          storeId= bundle.getString("storeId","");
          scheduleId=bundle.getString("scheduleId","");
        }
        rv_all = allView.findViewById(R.id.rv_all);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        peopleCourse3JZXSFragmentAdapter = new PeopleCourse3JZXSFragmentAdapter(R.layout.item_people_corse_3jzxs);
        rv_all.setAdapter(peopleCourse3JZXSFragmentAdapter);
        peopleCourse3JZXSFragmentAdapter.setNewData(videoList);

        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage(""+page);
        postPeopleCoudseDetails2BaseBean.setLimit("10");
        postPeopleCoudseDetails2BaseBean.setScheduleId(""+scheduleId);
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        // Neither the arguments nor setDate supplied a user, so the id saved in shared preferences
        // is used.
        if(userId.equals("")){
            userId=ShareUtils.getString(getContext(), "userId", "");
        }
        postPeopleCoudseDetails2BaseBean.setUserId(userId);
        gettaskVideo(postPeopleCoudseDetails2BaseBean);

        refreshLayout = allView.findViewById(R.id.refreshLayout);
        // Requests the next page on its own when the list is scrolled to the end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重置
                PeopleCourse3JZXSFragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage(""+page);
                postPeopleCoudseDetails2BaseBean.setLimit("10");
                postPeopleCoudseDetails2BaseBean.setScheduleId(""+scheduleId);
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(userId);
                gettaskVideo(postPeopleCoudseDetails2BaseBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFault steps it back, so a failed page
                // 3 is asked for again on the next load.
                page += 1;
                postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
                postPeopleCoudseDetails2BaseBean.setPage(""+page);
                postPeopleCoudseDetails2BaseBean.setLimit("10");
                postPeopleCoudseDetails2BaseBean.setScheduleId(""+scheduleId);
                postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                postPeopleCoudseDetails2BaseBean.setUserId(userId);
                gettaskVideo(postPeopleCoudseDetails2BaseBean);
            }
        });

        peopleCourse3JZXSFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player with the row's url, name and lesson id, the id sent as a
                // string, and an empty publisherType.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).
                        putExtra("url",videoList.get(position).getVideoUrl()).
                        putExtra("name",videoList.get(position).getVideoName())
                        .putExtra("videoLessonId",videoList.get(position).getLessonId()+"")
                        .putExtra("publisherType",""));
            }
        });
        peopleCourse3JZXSFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){
                    case R.id.iv_like:
                        //这里点赞
                        if(videoList.get(position).isIsLike()){
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getLessonId()+"");
                            postFollowVideoBean.setUserId(userId);
                            //这里取消
                            followVideo(postFollowVideoBean,position,"3");
                        }else{
                            postFollowVideoBean.setFollowType("1");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getLessonId()+"");
                            postFollowVideoBean.setUserId(userId);
                            //这里点赞
                            followVideo(postFollowVideoBean,position,"1");
                        }
                        break;
                    case R.id.iv_sc:
                        //这里收藏
                        if(videoList.get(position).isIsFavorite()){
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("2");
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getLessonId()+"");
                            postFollowVideoBean.setUserId(userId);
                            //这里取消
                            followVideo(postFollowVideoBean,position,"4");
                        }else{
                            postFollowVideoBean.setFollowType("2");
                            postFollowVideoBean.setType("1");
                            postFollowVideoBean.setVideoLessonId(videoList.get(position).getLessonId()+"");
                            postFollowVideoBean.setUserId(userId);
                            //这里收藏
                            followVideo(postFollowVideoBean,position,"2");
                        }
                        break;
                    case R.id.iv_pinglun:
                        //这里评论
                        startActivity(new Intent(getContext(), VideoPlayerHotActivity.class).
                                putExtra("url",videoList.get(position).getVideoUrl()).
                                putExtra("name",videoList.get(position).getVideoName())
                                .putExtra("videoLessonId",videoList.get(position).getLessonId()+"")
                                .putExtra("publisherType",""));
                        break;
                }
            }
        });
    }

    /**
     * @param type  1点赞 2收藏 3取消点赞 4取消收藏
     * @param position
     */
    public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
        // The bean is sent as JSON encrypted with the public key. position is the row index at tap
        // time, and the update runs only on success, so a failed call leaves the row as it was.
        HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                //1点赞 2收藏 3取消点赞 4取消收藏
                if(type.equals("1")){
                    // For example, a like count of 5 becomes 6 and the heart is set; code "3"
                    // takes it from 6 back to 5.
                    videoList.get(position).setLikeCount(videoList.get(position).getLikeCount()+1);
                    videoList.get(position).setIsLike(true);
                }else if(type.equals("2")){
                    videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount()+1);
                    videoList.get(position).setIsFavorite(true);
                }else if(type.equals("3")){
                    videoList.get(position).setLikeCount(videoList.get(position).getLikeCount()-1);
                    videoList.get(position).setIsLike(false);
                }else if(type.equals("4")){
                    videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount()-1);
                    videoList.get(position).setIsFavorite(false);
                }
                // Redraws only this row so that its count and icon show the new state.
                peopleCourse3JZXSFragmentAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }
    /**
     * Sends one page request; the reply is filed by the value of page at the time it arrives.
     */
    public void gettaskVideo(PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean) {
        HttpSubscribe.gettaskVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postPeopleCoudseDetails2BaseBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // A reply whose videoList is null is treated as an empty page.
                taskVideoBean = baseGson.fromJson(result, TaskVideoBean.class);
                List<TaskVideoBean.VideoListBean> videoList = taskVideoBean.getVideoList();
                if (videoList == null) {
                    videoList = new ArrayList<>();
                }
                // Page 1 clears and refills the shared list, so a refresh shows exactly the new
                // first page.
                if (page == 1) {
                    PeopleCourse3JZXSFragment.this.videoList.clear();
                    PeopleCourse3JZXSFragment.this.videoList.addAll(videoList);
                    peopleCourse3JZXSFragmentAdapter.setNewData(PeopleCourse3JZXSFragment.this.videoList);
                    // With a limit of 10, a first page of 7 items is taken as the last one and
                    // load-more is switched off; an empty page also counts as fewer than 10.
                    if (PeopleCourse3JZXSFragment.this.videoList == null || PeopleCourse3JZXSFragment.this.videoList.size() == 0||PeopleCourse3JZXSFragment.this.videoList.size() < 10) {
                        refreshLayout.setNoMoreData(true);

                    }
                } else {
                    // Later pages go to the adapter, which appends them to the same list the click
                    // handlers read.
                    peopleCourse3JZXSFragmentAdapter.addData(videoList);
                    if (videoList == null || videoList.size() == 0||videoList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }

                }
                // Both indicators are finished because only one of them is active; the 2000 ms
                // delay keeps the spinner visible briefly.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Steps back a page that failed to load, but never below 1; for example, a failed
                // page 3 sets page to 2, so the next load-more asks for 3 again.
                if (page - 1 > 0) {
                    page -= 1;
                }
                // Finishes both indicators at once so a failed load does not leave a spinner
                // running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, getContext()));
    }
}
