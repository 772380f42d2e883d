/*
 * Shows the video list for one schedule and store, fetched from the server ten rows at a time in a
 * pull-to-refresh list. findView reads scheduleId and storeId from the arguments. onResume and
 * pull-to-refresh restart at page 1, load-more advances the shared page counter, and all three
 * build a fresh request for getRecordVideo. Its callback either replaces the list (page 1) or
 * appends to it, and turns off load-more when a page brings fewer than ten rows. Tapping a row
 * opens playback, while the row's iv_th control and the add button open upload screens.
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
import com.ant.start.adapter.KCJJ2dapter;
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

public class KCJJFragment extends BaseFragment {
    private View allView;
    private TextView tv_add;
    private RecyclerView rv_all;
    private KCJJ2dapter kcjjAdapter;
    private SmartRefreshLayout refreshLayout;
    private JsonHeraldVideoBean jsonHeraldVideoBean;
    private PostHeraldVideoBean postHeraldVideoBean;
    /**
     * Backing list handed to the adapter; the item and child click handlers read rows from it by
     * adapter position, so it must stay in step with what the adapter shows.
     */
    private List<JsonHeraldVideoBean.VideoListBean> videoList = new ArrayList<>();
    private String classId = "";
    /**
     * One-based page number of the most recent request; load-more raises it, resume and refresh
     * reset it to 1, and onFault lowers it again.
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
        // Each resume reloads from the first page and clears the end-of-list flag; this relies on
        // refreshLayout having already been assigned in findView.
        page = 1;
        refreshLayout.setNoMoreData(false);
        postHeraldVideoBean = new PostHeraldVideoBean();
        postHeraldVideoBean.setPage("" + page);
        // The limit of 10 matches the threshold in getRecordVideo, where a reply shorter than this
        // is taken as the last page.
        postHeraldVideoBean.setLimit("10");
        postHeraldVideoBean.setScheduleId("" + scheduleId);
        postHeraldVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postHeraldVideoBean.setStoreId(storeId);
        getRecordVideo(postHeraldVideoBean);
    }

    private void findView() {
        bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getString("classId");
            // Missing keys fall back to an empty string here, whereas classId has no default and
            // stays null when absent.
            storeId = bundle.getString("storeId", "");
            scheduleId = bundle.getString("scheduleId", "");
        }
        tv_add = allView.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the upload screen for this schedule and store, with type "2" and postType
                // "1" passed as fixed values.
                startActivity(new Intent(getContext(), PostVideoActivity.class)
                        .putExtra("scheduleId", scheduleId)
                        .putExtra("storeId", storeId)
                        .putExtra("type", "2")
                        .putExtra("postType", "1"));
            }
        });

        rv_all = allView.findViewById(R.id.rv_all);
        // A GridLayoutManager with one span lays the rows out as a single vertical column, like a
        // linear list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(linearLayoutManager);
        kcjjAdapter = new KCJJ2dapter(R.layout.item_kkjj2);
        rv_all.setAdapter(kcjjAdapter);
        // The adapter is bound to the same list instance that getRecordVideo later clears and
        // refills.
        kcjjAdapter.setNewData(videoList);

        refreshLayout = allView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Re-enables load-more before restarting at page 1, because an earlier short page
                // may have set the no-more-data flag.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postHeraldVideoBean = new PostHeraldVideoBean();
                postHeraldVideoBean.setPage("" + page);
                postHeraldVideoBean.setLimit("10");
                postHeraldVideoBean.setScheduleId("" + scheduleId);
                postHeraldVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postHeraldVideoBean.setStoreId(storeId);
                getRecordVideo(postHeraldVideoBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request goes out, and onFault undoes the step if
                // the request fails.
                page = page + 1;
                postHeraldVideoBean = new PostHeraldVideoBean();
                postHeraldVideoBean.setPage("" + page);
                postHeraldVideoBean.setLimit("10");
                postHeraldVideoBean.setScheduleId("" + scheduleId);
                postHeraldVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postHeraldVideoBean.setStoreId(storeId);
                getRecordVideo(postHeraldVideoBean);
            }
        });
        kcjjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Plays the tapped row's video, passing its URL, name and lesson id; publisherType
                // is sent empty.
                startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                        .putExtra("url", videoList.get(position).getVideoUrl())
                        .putExtra("name", videoList.get(position).getVideoName()).putExtra("videoLessonId", "" + videoList.get(position).getLessonId())
                        .putExtra("publisherType", ""));

            }
        });
        kcjjAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the iv_th child is handled; it opens the edit screen filled with this
                    // row's URL, cover image, name and lesson id.
                    case R.id.iv_th:
                        startActivity(new Intent(getContext(), UpdatePostVideoActivity.class)
                                .putExtra("scheduleId", scheduleId)
                                .putExtra("storeId", storeId)
                                .putExtra("url", videoList.get(position).getVideoUrl())
                                .putExtra("videoLessonId", "" + videoList.get(position).getLessonId())
                                .putExtra("imgUrl", ""+videoList.get(position).getImgUrl())
                                .putExtra("name", videoList.get(position).getVideoName())
                                .putExtra("postType", "1"));
                        break;
                }
            }
        });
    }

    public void getRecordVideo(PostHeraldVideoBean postHeraldVideoBean) {
        // Captured when the request is sent, because page can change again through another
        // load-more or a refresh before the reply arrives. For example, a page-1 request still
        // replaces the list even if page has since become 2.
        final int requestPage = page;
        HttpSubscribe.getRecordVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postHeraldVideoBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        jsonHeraldVideoBean = baseGson.fromJson(result, JsonHeraldVideoBean.class);
                        List<JsonHeraldVideoBean.VideoListBean> pageVideos = jsonHeraldVideoBean.getVideoList();
                        // Branches on the page that was current when this request was sent.
                        if (requestPage == 1) {
                            videoList.clear();
                            if (pageVideos != null) {
                                videoList.addAll(pageVideos);
                            }
                            kcjjAdapter.setNewData(videoList);
                            // A first page with fewer than ten rows, for example 7, means there is
                            // nothing more to load, so load-more stays off until the next refresh
                            // or resume.
                            if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // Later pages are appended to the rows already shown. A page of
                            // exactly 10 leaves load-more on, so it takes a following short or
                            // empty page to end the list.
                            kcjjAdapter.addData(pageVideos);
                            if (pageVideos == null || pageVideos.size() == 0 || pageVideos.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // The same callback serves refresh and load-more, so both indicators are
                        // closed, each after a 2000 ms delay.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Rolls back the load-more step so the next attempt asks for the same page
                        // again. A failed page 3 sets page back to 2 and the next load-more
                        // requests 3; page is not lowered below 1.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                        // Passing false marks the refresh or load-more as failed on the layout.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }, getContext()));
    }
}
