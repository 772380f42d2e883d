/*
 * Shows a teaching screen with a banner carousel, a horizontal strip of video categories and a
 * two-column paged grid of videos, filled from TeacherPresenter callbacks. initView inflates the
 * layout and attaches the presenter, and initData then wires the views and sends the first
 * request, so initView must run first. Index fills the categories, the grid and the banner from
 * the first response. IndexDance replaces or appends grid pages for the chosen category, using the
 * shared fields page and danceID. Taps on videos and banners check the stored userId to choose
 * between the plain player, the paid player and a detail screen.
 */
package com.ant.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.DoingXQActivity;
import com.ant.start.activity.MainPlayerViewActivity;
import com.ant.start.activity.VideoPlayerIsPayActivity;
import com.ant.start.adapter.TeachingAdapter;
import com.ant.start.adapter.TeachingPayFragmentAdapter;
import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.PostVideoDetailBean;
import com.ant.start.bean.RecommendFragmentBean;
import com.ant.start.bean.UrlVideoBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.isinterface.TeachingView;
import com.ant.start.presenter.TeacherPresenter;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：讲课
 */
public class TeachingFragment extends BaseFragment implements TeachingView {
    private View teachingView;
    private TeachingAdapter teachingAdapter;
    private RecyclerView rv_tuijian, rl_dance;
    private TeachingPayFragmentAdapter teachingPayFragmentAdapter;
    /**
     * Synthetic category that Index inserts at the head of the category list; its id is 0, so it
     * matches the initial danceID.
     */
    private RecommendFragmentBean.VideoTypeListBean videoTypeListBean;
    /**
     * Latest parsed response. Both Index and IndexDance overwrite it, and the banner click handler
     * reads its banner list.
     */
    private RecommendFragmentBean recommendFragmentBean, recommendFragmentBean2;
    private PostHomeIndexBean postHomeIndexBean;
    private PostVideoDetailBean postVideoDetailBean;
    private TeacherPresenter teacherPresenter;
    private UrlVideoBean urlVideoBean;
    /**
     * Category list from the first response plus the synthetic head entry; the yNchoose flags mark
     * which category is selected.
     */
    private List<RecommendFragmentBean.VideoTypeListBean> videoTypeList;
    /**
     * Grid data. The video click handler looks items up here by adapter position, and IndexDance
     * clears and refills it when it loads page 1.
     */
    private List<RecommendFragmentBean.VideoListBean> videoList, videoList2;
    private VideoUrlBean videoUrlBean;
    private MZBannerView banner;
    /**
     * Category id sent with every grid request. It starts as "0", the synthetic head category, and
     * changes when a category is tapped.
     */
    private String danceID;
    /**
     * 1-based grid page for danceID. It is reset to 1 on refresh or on a category change, raised
     * on load-more and stepped back on failure.
     */
    private int page; // 页
    private SmartRefreshLayout refreshLayout;

    @Override
    public View initView() {
        teachingView = View.inflate(mActivity, R.layout.fragment_teaching, null);
        teacherPresenter = new TeacherPresenter();
        // The view must be attached here, because findView calls getIndex and sends the first
        // request through this presenter.
        teacherPresenter.attachView(this, getContext());
        return teachingView;
    }

    @Override
    public void initData() {
        super.initData();
        // findView must run first, because it creates both adapters that the listeners below are
        // set on.
        findView();
        teachingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Walks every category so that only the tapped one is flagged as chosen and the
                // others are cleared. The tapped one also resets paging to 1 and turns load-more
                // back on, since the previous category may have reached its last page. It then
                // requests page 1 for that category id.
                for (int i = 0; i < videoTypeList.size(); i++) {
                    if (i == position) {
                        page = 1;
                        refreshLayout.setNoMoreData(false);
                        videoTypeList.get(i).setyNchoose(true);
                        danceID = videoTypeList.get(position).getId() + "";
                        getIndexDance(videoTypeList.get(position).getId() + "");
                    } else {
                        videoTypeList.get(i).setyNchoose(false);
                    }
                }
                // Redraws the strip so that the new selection flags show.
                teachingAdapter.notifyDataSetChanged();
            }
        });
        teachingPayFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty stored userId means nobody is signed in. Guests get the plain player
                // for any video. Signed-in users get the paid player only when isPay() is true,
                // and a tap on any other video does nothing.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), MainPlayerViewActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getName()));
                } else {
                    if (videoList.get(position).isPay()) {
                        startActivity(new Intent(getContext(), VideoPlayerIsPayActivity.class).putExtra("url", videoList.get(position).getVideoUrl()).putExtra("name", videoList.get(position).getName()).putExtra("videoLessonId", videoList.get(position).getId() + ""));
                    }
                }
            }
        });
    }

    private void findView() {
        // Starts on page 1 of the synthetic category with id 0.
        page = 1;
        danceID = "0";
        refreshLayout = (SmartRefreshLayout) teachingView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        banner = (MZBannerView) teachingView.findViewById(R.id.banner);
        rv_tuijian = teachingView.findViewById(R.id.rv_tuijian);
        rl_dance = teachingView.findViewById(R.id.rl_dance);
        // Single-row horizontal grid for the category strip.
        GridLayoutManager mgr2 = new GridLayoutManager(getActivity(), 1);
        mgr2.setOrientation(OrientationHelper.HORIZONTAL);
        mgr2.setAutoMeasureEnabled(true);
        rl_dance.setLayoutManager(mgr2);
        teachingAdapter = new TeachingAdapter(R.layout.item_teaching);
        rl_dance.setAdapter(teachingAdapter);
        // Two-column vertical grid for the video list.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 2);
        mgr.setOrientation(OrientationHelper.VERTICAL);
        mgr.setAutoMeasureEnabled(true);
        rv_tuijian.setLayoutManager(mgr);
        teachingPayFragmentAdapter = new TeachingPayFragmentAdapter(R.layout.item_teaching_pay_adapter);
        rv_tuijian.setAdapter(teachingPayFragmentAdapter);
        // First load of categories, banner and the first page of videos; it sends no category id.
        getIndex();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 of the current category, and IndexDance then
                // replaces the whole list.
                page = 1;
                getIndexDance(danceID);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request; IndexDance steps it back if the request
                // fails.
                page++;
                getIndexDance(danceID);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay runs only while the fragment is resumed and is paused again in onPause.
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        banner = null;
        teacherPresenter.detachView();
    }

    /**
     * 功能描述：首页
     */
    private void getIndex() {
        // Requests the current page with 10 items of type "2". The 10 is the same size that
        // IndexDance checks to decide whether a page was the last one.
        postHomeIndexBean = new PostHomeIndexBean();
        postHomeIndexBean.setPage(page + "");
        postHomeIndexBean.setLimit("10");
        postHomeIndexBean.setType("2");
        teacherPresenter.getIndex(postHomeIndexBean);
    }

    private void getIndexDance(String classificationID) {
        postHomeIndexBean = new PostHomeIndexBean();
        postHomeIndexBean.setPage(page + "");
        postHomeIndexBean.setLimit("10");
        postHomeIndexBean.setType("2");
        // Same request as getIndex, plus the category id, so the results are limited to that
        // category.
        postHomeIndexBean.setCategoryId(classificationID);
        teacherPresenter.getIndexDance(postHomeIndexBean);
    }

    @Override
    public void Index(String jsonResult) {
        recommendFragmentBean = baseGson.fromJson(jsonResult, RecommendFragmentBean.class);
        // The category list comes from the response. A preselected synthetic entry is inserted at
        // index 0, so the strip starts with that entry chosen, in step with danceID "0".
        videoTypeList = recommendFragmentBean.getVideoTypeList();
        videoTypeListBean = new RecommendFragmentBean.VideoTypeListBean();
        videoTypeListBean.setyNchoose(true);
        videoTypeListBean.setId(0);
        videoTypeListBean.setName("推荐");
        videoTypeList.add(0, videoTypeListBean);
        teachingAdapter.setNewData(videoTypeList);
        // videoList holds the response's own list object, which IndexDance later clears and
        // refills.
        videoList = recommendFragmentBean.getVideoList();
        teachingPayFragmentAdapter.setNewData(videoList);
        banner.setIndicatorRes(R.mipmap.oraclewhitle, R.mipmap.oracle);
        // Each banner page is built by a new BannerViewHolder bound to one BannerListBean.
        banner.setPages(recommendFragmentBean.getBannerList(), new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    @Override
    public void IndexDance(String jsonResult) {
        // An empty result means the request failed. The page taken by load-more is given back, but
        // page never drops below 1: a failed page 3 leaves page at 2, and a failed page 1 stays at
        // 1. Both refresh and load-more are then closed as failed.
        if (jsonResult.equals("")) { // 请求失败
            if (page - 1 > 0) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        } else {
            recommendFragmentBean = baseGson.fromJson(jsonResult, RecommendFragmentBean.class);
            List<RecommendFragmentBean.VideoListBean> data;
            // A missing video list is treated as an empty page.
            if (recommendFragmentBean.getVideoList() != null) {
                data = recommendFragmentBean.getVideoList();
            } else {
                data = new ArrayList<>();
            }
            // Page 1 replaces the whole list and later pages are appended. In both cases, fewer
            // than 10 items (the request limit) marks the last page and turns load-more off. For
            // example, 10 items keep load-more on and 7 items turn it off.
            if (page == 1) {
                videoList.clear();
                videoList.addAll(data);
                teachingPayFragmentAdapter.setNewData(videoList);
                if (data == null || data.size() == 0 || data.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                teachingPayFragmentAdapter.addData(data);
                if (data == null || data.size() == 0 || data.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // On success, both the refresh and the load-more indicators close after a 2000 ms
            // delay.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }

    @Override
    public void getVideoDetail(String jsonResult) {
        // Parses a video's info and opens the plain player with its url and name, but only when no
        // userId is stored.
        urlVideoBean = baseGson.fromJson(jsonResult, UrlVideoBean.class);
        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
            startActivity(new Intent(getContext(), MainPlayerViewActivity.class).putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl()).putExtra("name", urlVideoBean.getVideoInfo().getName()));
        }
    }

    /**
     * Builds one banner page from an image loaded from the banner's imgUrl and a click handler for
     * that image.
     */
    public class BannerViewHolder implements MZViewHolder<RecommendFragmentBean.BannerListBean> {
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (SimpleDraweeView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, RecommendFragmentBean.BannerListBean data) {
            mImageView.setImageURI(Uri.parse(data.getImgUrl() + ""));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Banners with status "0" ask the presenter for the video url of their
                    // videoLessonId on behalf of the stored user. Any other banner opens
                    // DoingXQActivity with the banner id. The lookup uses position within the
                    // latest recommendFragmentBean, which IndexDance also replaces.
                    if (recommendFragmentBean.getBannerList().get(position).getStatus().equals("0")) {
                        videoUrlBean = new VideoUrlBean();
                        videoUrlBean.setVideoLessonId(recommendFragmentBean.getBannerList().get(position).getVideoLessonId());
                        videoUrlBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                        teacherPresenter.getVideoUrl(videoUrlBean);
                    } else {
                        startActivity(new Intent(getContext(), DoingXQActivity.class).putExtra("id", recommendFragmentBean.getBannerList().get(position).getId() + ""));
                    }
                }
            });
        }
    }
}
