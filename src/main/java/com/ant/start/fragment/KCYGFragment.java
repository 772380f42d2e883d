/*
 * Shows a one-column, paged list of videos for the schedule and store passed in the fragment
 * arguments, fetched 10 per page. Refresh and resume start again at page 1, and load-more moves to
 * the next page. All three build a request that getHeraldVideo serialises, encrypts and sends. Its
 * success handler uses the shared page counter to choose between replacing and appending, and its
 * failure handler rolls the counter back. findView, called from initData, must have run before
 * onResume, because onResume uses refreshLayout, which findView assigns.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.PostVideoActivity;
import com.ant.start.activity.UpdatePostVideoActivity;
import com.ant.start.activity.VideoPlayerHotActivity;
import com.ant.start.adapter.KCYGFragment2Adapter;
import com.ant.start.bean.JsonHeraldVideoBean;
import com.ant.start.bean.PostHeraldVideoBean;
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

public class KCYGFragment extends BaseFragment {

    private RecyclerView rv_all;
    private View allView;
    private TextView tv_add;
    private String classId = "";
    private KCYGFragment2Adapter kcygFragmentAdapter;
    private SmartRefreshLayout refreshLayout;
    private PostHeraldVideoBean postHeraldVideoBean;
    private JsonHeraldVideoBean jsonHeraldVideoBean;
    /**
     * One-based page number, shared by onResume, the refresh and load-more listeners, and the
     * success and failure callbacks; onSuccess compares it with 1 to choose between replacing and
     * appending.
     */
    private int page = 1;

    private Bundle bundle;
    private String storeId;
    private String scheduleId;

    @Override
    public View initView() {
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_bast2, null);
        return allView;
    }

    /**
     * The item and child click handlers look up the tapped row here by its position.
     */
    private List<JsonHeraldVideoBean.VideoListBean> videoList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        findView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, so resuming replaces the list instead of appending to it.
        refreshLayout.setNoMoreData(false);
        // The limit of "10" set below must match the size check in onSuccess, which treats any
        // page shorter than 10 as the last one.
        page = 1;
        postHeraldVideoBean = new PostHeraldVideoBean();
        postHeraldVideoBean.setPage("" + page);
        postHeraldVideoBean.setLimit("10");
        postHeraldVideoBean.setScheduleId("" + scheduleId);
        postHeraldVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postHeraldVideoBean.setStoreId(storeId);
        getHeraldVideo(postHeraldVideoBean);
    }

    private void findView() {
        // storeId and scheduleId default to "" when their keys are missing, while classId becomes
        // null; with no arguments bundle at all, storeId and scheduleId stay null.
        bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getString("classId");
            storeId = bundle.getString("storeId", "");
            scheduleId = bundle.getString("scheduleId", "");

        }

        tv_add = allView.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The post screen gets the current schedule and store plus the fixed extras type
                // "1" and postType "0".
                startActivity(new Intent(getContext(), PostVideoActivity.class)
                        .putExtra("scheduleId", scheduleId)
                        .putExtra("storeId", storeId)
                        .putExtra("type", "1")
                        .putExtra("postType", "0"));
            }
        });
        rv_all = allView.findViewById(R.id.rv_all);
        // A grid with a span count of 1 lays items out as a plain vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);//上下滑动的控件
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(linearLayoutManager);//设置到RecyclerView中
        kcygFragmentAdapter = new KCYGFragment2Adapter(R.layout.item_kcyg2);
        rv_all.setAdapter(kcygFragmentAdapter);
        // The adapter is bound to the still-empty list, so rows appear only after the first
        // response arrives.
        kcygFragmentAdapter.setNewData(videoList);
        refreshLayout = (SmartRefreshLayout) allView.findViewById(R.id.refreshLayout);
        // With auto load-more on, reaching the bottom fires onLoadMore without the user having to
        // pull up.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears the end-of-data flag that a short earlier page may have set; otherwise
                // load-more would stay disabled after the refresh.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postHeraldVideoBean = new PostHeraldVideoBean();
                postHeraldVideoBean.setPage("" + page);
                postHeraldVideoBean.setLimit("10");
                postHeraldVideoBean.setScheduleId("" + scheduleId);
                postHeraldVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postHeraldVideoBean.setStoreId(storeId);
                getHeraldVideo(postHeraldVideoBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is advanced before the request, so onFault steps it back if that page
                // fails.
                page = page + 1;
                postHeraldVideoBean = new PostHeraldVideoBean();
                postHeraldVideoBean.setPage("" + page);
                postHeraldVideoBean.setLimit("10");
                postHeraldVideoBean.setScheduleId("" + scheduleId);
                postHeraldVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postHeraldVideoBean.setStoreId(storeId);
                getHeraldVideo(postHeraldVideoBean);
            }
        });

        kcygFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The player gets the row's URL, name and lesson id, with an empty publisherType.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                        .putExtra("url", videoList.get(position).getVideoUrl())
                        .putExtra("name", videoList.get(position).getVideoName())
                        .putExtra("videoLessonId", "" + videoList.get(position).getLessonId())
                        .putExtra("publisherType", "")
                );
            }
        });

        kcygFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on iv_th is handled; it opens the edit screen with this row's video
                // URL, lesson id, image URL and name, using postType "0".
                switch (view.getId()) {
                    case R.id.iv_th:
                        startActivity(new Intent(getContext(), UpdatePostVideoActivity.class)
                                .putExtra("scheduleId", scheduleId)
                                .putExtra("storeId", storeId)
                                .putExtra("url",  videoList.get(position).getVideoUrl())
                                .putExtra("videoLessonId", videoList.get(position).getLessonId()+"")
                                .putExtra("imgUrl", videoList.get(position).getImgUrl()+"")
                                .putExtra("name", videoList.get(position).getVideoName())
                                .putExtra("postType", "0"));
                        break;
                }
            }
        });
    }


    public void getHeraldVideo(PostHeraldVideoBean postHeraldVideoBean) {
        // The bean is turned into JSON by baseGson, encrypted with RSAUtil's public-key method,
        // wrapped by getStartMapUtils and passed to HttpSubscribe; the listener receives the raw
        // response text.
        HttpSubscribe.getHeraldVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postHeraldVideoBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        jsonHeraldVideoBean = baseGson.fromJson(result, JsonHeraldVideoBean.class);
                        List<JsonHeraldVideoBean.VideoListBean> pageVideos = jsonHeraldVideoBean.getVideoList();
                        // Page 1 clears and refills the list, so refresh and resume never leave
                        // stale rows from earlier pages.
                        if (page == 1) {
                            videoList.clear();
                            videoList.addAll(pageVideos);

                            kcygFragmentAdapter.setNewData(videoList);

                            // A first page shorter than the limit ends paging; for example, 7
                            // items is below 10, so no-more-data is set and load-more stops
                            // requesting.
                            if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // A later page is appended; for example, 3 items on page 4 is below
                            // 10, which marks the end.
                            kcygFragmentAdapter.addData(pageVideos);
                            if (pageVideos == null || pageVideos.size() == 0 || pageVideos.size() < 10) {

                                refreshLayout.setNoMoreData(true);
                            }

                        }
                        // One handler serves both refresh and load-more, so both indicators are
                        // closed after a delay of 2000 ms, whichever one started the request.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Rolls back the page advanced by onLoadMore; for example, a failed page 3
                        // puts page back to 2, so the next load-more asks for page 3 again, while
                        // page 1 is never taken below 1.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                        // Passing false closes both indicators as failed rather than successful.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }, getContext()));
    }


}
