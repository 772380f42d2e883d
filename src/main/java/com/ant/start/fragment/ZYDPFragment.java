/*
 * Shows a paged list of videos for one schedule, split into two tabs that send type "0" or "1",
 * and opens HomeWorkActivity for an item's lesson. findView reads the arguments and wires the tab
 * buttons, pull-to-refresh and load-more. Each of these builds a PosttaskAllBean from the shared
 * page and type fields and calls getTaskAll. onResume sends the first-page request and repeats it
 * on every later resume. The response callback replaces the list when page is 1 and appends
 * otherwise, reading the page field as it stands when the reply arrives.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.HomeWorkActivity;
import com.ant.start.adapter.Zydpdapter;
import com.ant.start.bean.JsonTaskAllBean;
import com.ant.start.bean.PosttaskAllBean;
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

public class ZYDPFragment extends BaseFragment {

    private Bundle bundle;
    private String classId = "";
    private SmartRefreshLayout refreshLayout;
    private View allView;
    private RecyclerView rv_all;
    /**
     * Read from the arguments and sent as "" + scheduleId; when no arguments bundle exists it
     * stays null and is sent as the text "null".
     */
    private String scheduleId;
    private JsonTaskAllBean jsonTaskAllBean;
    private String storeId;
    private PosttaskAllBean posttaskAllBean;
    private Zydpdapter zydpdapter;
    /**
     * 1-based page number shared by the listeners, onResume and the response callback; each
     * request asks for 10 rows.
     */
    private int page = 1;
    /**
     * Rows backing the adapter; item clicks read lessonId from this list by adapter position.
     */
    private List<JsonTaskAllBean.VideoListBean> videoList = new ArrayList<>();
    /**
     * Current tab, "0" for tv_ddp and "1" for tv_ydp; it is kept across refresh, load-more and
     * resume so each reload stays on the selected tab.
     */
    private String type = "0";
    private TextView tv_ddp, tv_ydp;

    @Override
    public View initView() {
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_bast2_zydp, null);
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

    /**
     * Reloads on every resume, such as after returning from HomeWorkActivity, from page 1 using
     * the current tab.
     */
    @Override
    public void onResume() {
        // Uses refreshLayout, which findView assigns, so initData must have run before the first
        // resume.
        super.onResume();
        // Resetting the page and the no-more flag makes the reload replace the list instead of
        // appending to it.
        page = 1;
        refreshLayout.setNoMoreData(false);
        posttaskAllBean = new PosttaskAllBean();
        posttaskAllBean.setPage("" + page);
        posttaskAllBean.setLimit("10");
        posttaskAllBean.setScheduleId("" + scheduleId);
        posttaskAllBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        posttaskAllBean.setType(type);
        getTaskAll(posttaskAllBean);
    }

    private void findView() {
        bundle = getArguments();
        if (null != bundle) {
            // classId has no default and may be null; storeId and scheduleId fall back to "".
            classId = bundle.getString("classId");
            storeId = bundle.getString("storeId", "");
            scheduleId = bundle.getString("scheduleId", "");
        }

        rv_all = allView.findViewById(R.id.rv_all);
        tv_ddp = allView.findViewById(R.id.tv_ddp);
        tv_ydp = allView.findViewById(R.id.tv_ydp);

        tv_ddp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab gets the FFD000 color and the other gets black_333; tv_ydp's
                // listener mirrors this.
                tv_ddp.setTextColor(getContext().getResources().getColor(R.color.FFD000));
                tv_ydp.setTextColor(getContext().getResources().getColor(R.color.black_333));
                // A tab switch starts again at page 1 and re-enables load-more, so the new tab's
                // rows replace the old ones.
                page = 1;
                refreshLayout.setNoMoreData(false);
                type = "0";

                posttaskAllBean = new PosttaskAllBean();
                posttaskAllBean.setPage("" + page);
                posttaskAllBean.setLimit("10");
                posttaskAllBean.setScheduleId("" + scheduleId);
                posttaskAllBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                posttaskAllBean.setType(type);
                getTaskAll(posttaskAllBean);
            }
        });

        tv_ydp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_ddp.setTextColor(getContext().getResources().getColor(R.color.black_333));
                tv_ydp.setTextColor(getContext().getResources().getColor(R.color.FFD000));
                page = 1;
                refreshLayout.setNoMoreData(false);
                type = "1";

                posttaskAllBean = new PosttaskAllBean();
                posttaskAllBean.setPage("" + page);
                posttaskAllBean.setLimit("10");
                posttaskAllBean.setScheduleId("" + scheduleId);
                posttaskAllBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                posttaskAllBean.setType(type);
                getTaskAll(posttaskAllBean);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        zydpdapter = new Zydpdapter(R.layout.item_zydp);
        rv_all.setAdapter(zydpdapter);
        // The adapter gets the field list before any data arrives, so the first layout shows an
        // empty list.
        zydpdapter.setNewData(videoList);

        // Assigned after the tab listeners that use it; they read it only when clicked, which
        // happens after findView returns.
        refreshLayout = allView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                refreshLayout.setNoMoreData(false);
                page = 1;

                posttaskAllBean = new PosttaskAllBean();
                posttaskAllBean.setPage("" + page);
                posttaskAllBean.setLimit("10");
                posttaskAllBean.setScheduleId("" + scheduleId);
                posttaskAllBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                posttaskAllBean.setType(type);
                getTaskAll(posttaskAllBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before the request; onFault lowers it again. For example, if page 3
                // fails, page goes back to 2 and the next load-more asks for page 3 again.
                page++;
                posttaskAllBean = new PosttaskAllBean();
                posttaskAllBean.setPage("" + page);
                posttaskAllBean.setLimit("10");
                posttaskAllBean.setScheduleId("" + scheduleId);
                posttaskAllBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                posttaskAllBean.setType(type);
                getTaskAll(posttaskAllBean);
            }
        });

        zydpdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_search:
                        // The lesson id is passed as a string extra.
                        startActivity(new Intent(getContext(), HomeWorkActivity.class).putExtra("lessonId", "" + videoList.get(position).getLessonId()));
                        break;
                }
            }
        });
    }

    /**
     * Serializes the bean with Gson, encrypts the JSON with RSAUtil's public key, wraps it with
     * getStartMapUtils and posts it; the reply is parsed into JsonTaskAllBean.
     */
    public void getTaskAll(PosttaskAllBean posttaskAllBean) {
        String requestJson = baseGson.toJson(posttaskAllBean);
        String encryptedJson = RSAUtil.encryptByPublic(requestJson);
        HttpSubscribe.getTaskAll(getStartMapUtils.getStart(getContext(), encryptedJson), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonTaskAllBean = baseGson.fromJson(result, JsonTaskAllBean.class);
                // This local shadows the field; ZYDPFragment.this.videoList below is the field.
                List<JsonTaskAllBean.VideoListBean> videoList = jsonTaskAllBean.getVideoList();
                if (page == 1) {
                    ZYDPFragment.this.videoList.clear();
                    ZYDPFragment.this.videoList.addAll(videoList);
                    zydpdapter.setNewData(ZYDPFragment.this.videoList);
                    // Fewer than 10 rows ends paging: a first page of 4 videos disables load-more,
                    // while exactly 10 leaves it on.
                    if (ZYDPFragment.this.videoList == null || ZYDPFragment.this.videoList.size() == 0 || ZYDPFragment.this.videoList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Later pages are appended, and only this page's row count decides whether
                    // more data may exist.
                    zydpdapter.addData(videoList);
                    if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls run whichever gesture started the request, each with a 2000 ms
                // delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                // Undoes the load-more increment without going below 1, so a failure on the first
                // page keeps page at 1.
                if (page - 1 > 0) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }


}
