/*
 * Shows videos in a two-column grid, fetched ten at a time with type 0 through AllPresenter and
 * driven by a SmartRefreshLayout's pull-to-refresh and load-more. The page field is the shared
 * cursor: the first load and refresh use 1, load-more increments it, and the presenter's reply in
 * Index replaces the list on page 1, appends on later pages, or rolls the page back when the reply
 * is empty. Tapping an item opens a player chosen by whether a userId is stored and whether the
 * item is paid.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.MainPlayerViewActivity;
import com.ant.start.activity.VideoPlayerIsPayActivity;
import com.ant.start.adapter.AllFragmentAdapter;
import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.RecommendFragmentBean;
import com.ant.start.isinterface.AllView;
import com.ant.start.presenter.AllPresenter;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseFragment implements AllView {
    private AllPresenter allPresenter;
    private View allView;
    private RecyclerView rv_all;
    private AllFragmentAdapter allFragmentAdapter;
    private RecommendFragmentBean recommendFragmentBean;
    private List<RecommendFragmentBean.VideoListBean> videoList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private PostHomeIndexBean postHomeIndexBean;
    /**
     * 1-based page number sent with every request and read by Index to choose between replace and
     * append.
     */
    private int page = 1;
    @Override
    public View initView() {
        allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_all, null);
        // The presenter is attached here because initView runs before initData, which issues the
        // first request through it.
        allPresenter=new AllPresenter();
        allPresenter.attachView(this,getContext());
        return allView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        allPresenter.detachView();
    }

    @Override
    public void initData() {
        super.initData();
        findView();

        // Set after findView because findView is where the adapter is created.
        allFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No stored userId: play the item in MainPlayerViewActivity with only its URL and
                // name. With a userId, only paid items open VideoPlayerIsPayActivity, which also
                // gets the lesson id as a string; unpaid items do nothing on tap.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), MainPlayerViewActivity.class)
                            .putExtra("url", videoList.get(position).getVideoUrl())
                            .putExtra("name", videoList.get(position).getName()));
                }else {
                    if (videoList.get(position).isPay()){
                        startActivity(new Intent(getContext(), VideoPlayerIsPayActivity.class)
                                .putExtra("url", videoList.get(position).getVideoUrl())
                                .putExtra("name", videoList.get(position).getName())
                                .putExtra("videoLessonId", videoList.get(position).getId()+""));
                    }

                }

            }
        });

    }

    private void findView() {
        page=1;
        rv_all = ((RecyclerView) allView.findViewById(R.id.rv_all));
        refreshLayout = ((SmartRefreshLayout) allView.findViewById(R.id.refreshLayout));
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        allFragmentAdapter = new AllFragmentAdapter(R.layout.item_all_adapter);
        rv_all.setAdapter(allFragmentAdapter);
        // First request for page 1, sent before the listeners below are attached.
        getIndex();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                page = 1;
                postHomeIndexBean = new PostHomeIndexBean();
                postHomeIndexBean.setPage(page + "");
                postHomeIndexBean.setLimit(10 + "");
                postHomeIndexBean.setType(0 + "");
                allPresenter.getIndex(postHomeIndexBean);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Incremented before the request so Index sees the page being loaded; Index
                // decrements it again if the reply is empty.
                page++;
                postHomeIndexBean = new PostHomeIndexBean();
                postHomeIndexBean.setPage(page + "");
                postHomeIndexBean.setLimit(10 + "");
                postHomeIndexBean.setType(0 + "");
                allPresenter.getIndex(postHomeIndexBean);
            }
        });
    }


    private void getIndex() {
        postHomeIndexBean = new PostHomeIndexBean();
        postHomeIndexBean.setPage(page + "");
        postHomeIndexBean.setLimit(10 + "");
        postHomeIndexBean.setType(0 + "");
        allPresenter.getIndex(postHomeIndexBean);
    }





    @Override
    public void Index(String index) {
        // An empty string is treated as a failed request: a load-more for page 3 that fails sets
        // page back to 2, so the next load-more asks for 3 again, while page 1 never drops below
        // 1. Both indicators are finished as failed since either may be pending.
        if (index.equals("")) {
            if (page - 1 > 0) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        } else {
            recommendFragmentBean = baseGson.fromJson(index, RecommendFragmentBean.class);
            List<RecommendFragmentBean.VideoListBean> videoList;
            // A reply without a videoList becomes an empty list so the branches below never see
            // null.
            if (recommendFragmentBean.getVideoList() != null) {
                videoList = recommendFragmentBean.getVideoList();
            } else {
                videoList = new ArrayList<>();
            }
            if (page == 1) {
                this.videoList.clear();
                this.videoList.addAll(videoList);
                allFragmentAdapter.setNewData(this.videoList);
                // Fewer than ten items means the last page was reached; for example 7 items on
                // page 1 turns off further load-more.
                if (this.videoList == null || this.videoList.size() == 0 || this.videoList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                allFragmentAdapter.addData(videoList);
                if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }

            }

            // Success closes both indicators after a 2000 ms delay, whichever of them started the
            // request.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }
}
