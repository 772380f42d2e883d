/*
 * Shows a paged, single-column list of teaching videos that can be pulled to refresh or scrolled
 * to load more, and opens VideoPlayerTeacherActivity for a tapped item. initData wires the views
 * through findView and requests page 1. The refresh and load-more listeners each build a new
 * request bean and go through getIndex. The shared page counter is advanced before a load-more
 * request and stepped back in getIndex's callbacks when a page comes back empty or fails, so it
 * tracks the last page actually shown.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.VideoPlayerTeacherActivity;
import com.ant.start.adapter.JXsp2Adapter;
import com.ant.start.bean.PostRecommendIndexBean;
import com.ant.start.bean.ScheduleTeachingBean;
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

public class Recommend2Fragment extends BaseFragment {
    private View rootView;
    private RecyclerView rv_teacher;
    private JXsp2Adapter jXspAdapter;


    private PostRecommendIndexBean postRecommendIndexBean;
    private ScheduleTeachingBean scheduleTeachingBean;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number of the most recent request, starting at 1. Load-more raises it before
     * requesting, and the callbacks in getIndex lower it on empty or failed responses, but never
     * below 1.
     */
    private int page = 1;
    /**
     * Backing list for the adapter. Page 1 replaces its contents before it is handed to the
     * adapter with setNewData, and item clicks read name and video id from it by adapter position.
     */
    private List<ScheduleTeachingBean.TeachingListBean> teachVideoList = new ArrayList<>();

    @Override
    public View initView() {

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_teacher2, null);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        findView();
        postRecommendIndexBean = new PostRecommendIndexBean();
        // The first request asks for page 1 with 10 items; the user id falls back to "0" when none
        // is stored.
        postRecommendIndexBean.setPage("1");
        postRecommendIndexBean.setLimit("10");
        postRecommendIndexBean.setUserId(ShareUtils.getString(getContext(), "userId", "0"));
        getIndex(postRecommendIndexBean);


    }


    private void findView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Auto load-more lets the load-more listener fire once the list is scrolled to its end,
        // without an extra pull.
        refreshLayout.setEnableAutoLoadMore(true);
        rv_teacher = rootView.findViewById(R.id.rv_teacher);
        // A span count of 1 with vertical orientation lays the items out as a plain single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(gridLayoutManager);
        jXspAdapter = new JXsp2Adapter(R.layout.item_jpjx2);
        rv_teacher.setAdapter(jXspAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and clears the no-more-data flag, because an
                // earlier short page may have set it.
                page = 1;
                Recommend2Fragment.this.refreshLayout.setNoMoreData(false);
                postRecommendIndexBean = new PostRecommendIndexBean();
                postRecommendIndexBean.setPage("1");
                postRecommendIndexBean.setLimit("10");
                postRecommendIndexBean.setUserId(ShareUtils.getString(getContext(), "userId", "0"));
                getIndex(postRecommendIndexBean);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails or returns
                // nothing, getIndex steps it back: a failed load of page 3 leaves page at 2, so
                // the next load-more asks for 3 again.
                page = page + 1;
                postRecommendIndexBean = new PostRecommendIndexBean();
                postRecommendIndexBean.setPage("" + page);
                postRecommendIndexBean.setLimit("10");
                postRecommendIndexBean.setUserId(ShareUtils.getString(getContext(), "userId", "0"));
                getIndex(postRecommendIndexBean);
            }
        });

        jXspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class)
                        .putExtra("name", teachVideoList.get(position).getName())
                        .putExtra("videoLessonId", teachVideoList.get(position).getVideoId() + ""));
            }
        });
    }

    /**
     * Serializes the request bean with Gson, encrypts it with RSAUtil.encryptByPublic, passes it
     * through getStartMapUtils.getStart and sends it with HttpSubscribe.scheduleTeaching. The
     * listener below decides between replacing and appending from the page field, not from the
     * bean.
     */
    public void getIndex(PostRecommendIndexBean postRecommendIndexBean) {
        HttpSubscribe.scheduleTeaching(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postRecommendIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                List<ScheduleTeachingBean.TeachingListBean> tempTeachingList;
                // An empty response counts as no data. The page counter is stepped back, unless it
                // is already 1, and the list is left unchanged.
                if (result.equals("")) {
                    if (page - 1 > 0) {
                        page = page - 1;
                    }
                } else {
                    scheduleTeachingBean = baseGson.fromJson(result, ScheduleTeachingBean.class);
                    if (scheduleTeachingBean.getTeachingList() != null) {
                        tempTeachingList = scheduleTeachingBean.getTeachingList();
                    } else {
                        // A missing teaching list is treated as an empty page, so the size checks
                        // below always get a list.
                        tempTeachingList = new ArrayList<>();
                    }
                    if (page == 1) {
                        teachVideoList.clear();
                        teachVideoList.addAll(tempTeachingList);
                        jXspAdapter.setNewData(teachVideoList);
                        // A first page with fewer than 10 items means there is nothing more to
                        // load. For example, 7 items turns load-more off until the next refresh.
                        if (teachVideoList == null || teachVideoList.size() == 0 || teachVideoList.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        jXspAdapter.addData(tempTeachingList);//在原有的基础上添加数据
                        // The same rule applies to later pages: a page shorter than the request
                        // limit of 10 is taken as the last one.
                        if (tempTeachingList == null || tempTeachingList.size() == 0 || tempTeachingList.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }
                // Both indicators are finished because the callback does not know whether a
                // refresh or a load-more started the request; the 2000 argument delays each
                // finish.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // A failure steps the page back the same way as an empty result, and the false
                // arguments end both indicators as failed.
                if (page - 1 > 0) {
                    page = page - 1;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

        }, getContext()));
    }
}
