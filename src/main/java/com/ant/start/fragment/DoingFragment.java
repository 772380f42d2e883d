/*
 * Shows store activities as a banner carousel plus two lists, recommended and newest. initView
 * creates a DoingPresenter and attaches this fragment as its DoingView. initData then sets up the
 * lists and banner and asks the presenter for the index. The presenter answers through index,
 * which stores the three lists in fields so that click handlers can turn a position into an
 * activity id. A banner whose status is "0" asks the presenter for a video URL, and the answer
 * comes back through getVideoDetail, which opens a player; other banners and list items open
 * DoingXQActivity. The presenter is detached in onDestroy.
 */
package com.ant.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.DoingXQActivity;
import com.ant.start.activity.MainPlayerViewActivity;
import com.ant.start.activity.VideoPlayerTeacherActivity;
import com.ant.start.activity.StoreActivitiesAcitivity;
import com.ant.start.adapter.StoreActiviesAdapter;
import com.ant.start.bean.PostDoingIndexBean;
import com.ant.start.bean.PostVideoDetailBean;
import com.ant.start.bean.RecommendFragmentBean;
import com.ant.start.bean.StoreActivitiesBean;
import com.ant.start.bean.UrlVideoBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.isinterface.DoingView;
import com.ant.start.presenter.DoingPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class DoingFragment extends BaseFragment implements View.OnClickListener, DoingView {
    private View doingView;
    private MZBannerView banner;
    private StoreActiviesAdapter storeActiviesAdapter;
    private StoreActiviesAdapter storeActiviesAdapter1;
    private DoingPresenter doingPresenter;
    private PostDoingIndexBean postDoingIndexBean;
    private StoreActivitiesBean storeActivitiesBean;
    /**
     * Filled from the latest index reply. The click listeners index into these by position, so
     * they must be the same lists given to the adapters and the banner.
     */
    private List<StoreActivitiesBean.BannerListBean> bannerList;
    private List<StoreActivitiesBean.ActivityListBean> recommendList;
    private List<StoreActivitiesBean.ActivityListBean> newestList;
    private List<RecommendFragmentBean.VideoListBean> videoList2;
    private VideoUrlBean videoUrlBean;
    private UrlVideoBean urlVideoBean;
    private PostVideoDetailBean postVideoDetailBean;
    private RecommendFragmentBean recommendFragmentBean2;

    @Override
    public View initView() {
        doingView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_doning, null);
        // The presenter is created here rather than in initData because findView uses it straight
        // away to request the index.
        doingPresenter = new DoingPresenter();
        doingPresenter.attachView(this, getContext());
        return doingView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here keeps later presenter callbacks from reaching this destroyed fragment.
        doingPresenter.detachView();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        doingView.findViewById(R.id.tv_more_1).setOnClickListener(this);
        doingView.findViewById(R.id.tv_more_2).setOnClickListener(this);
        RecyclerView rv_store = doingView.findViewById(R.id.rv_store);
        // Both lists use a one-column vertical grid, which acts as a simple list.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rv_store.setLayoutManager(gridLayoutManager1);
        storeActiviesAdapter = new StoreActiviesAdapter(R.layout.item_store_acitivties);
        rv_store.setAdapter(storeActiviesAdapter);

        RecyclerView rv_store_new = doingView.findViewById(R.id.rv_store_new);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager2.setAutoMeasureEnabled(true);
        rv_store_new.setLayoutManager(gridLayoutManager2);
        storeActiviesAdapter1 = new StoreActiviesAdapter(R.layout.item_store_acitivties);
        rv_store_new.setAdapter(storeActiviesAdapter1);
        banner = doingView.findViewById(R.id.banner);
        // Sets the two drawables used for the banner's page indicator dots.
        banner.setIndicatorRes(R.mipmap.oraclewhitle, R.mipmap.oracle);

        postDoingIndexBean = new PostDoingIndexBean();
        // The limits for the recommended and newest lists are both sent as the string "3".
        postDoingIndexBean.setLimit("3");
        postDoingIndexBean.setNewLimit("3");
        // The reply arrives later through index; until then the adapters are empty, so the item
        // listeners below cannot fire while recommendList and newestList are still null.
        doingPresenter.getIndex(postDoingIndexBean);
        storeActiviesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps into recommendList, the same list passed to this adapter in
                // index, so the id belongs to the tapped row.
                startActivity(new Intent(getContext(), DoingXQActivity.class).putExtra("id", recommendList.get(position).getId()));
            }
        });
        storeActiviesAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getContext(), DoingXQActivity.class).putExtra("id", newestList.get(position).getId()));
            }
        });
    }

    @Override
    public void index(String s) {
        LogUtils.e(s);
        storeActivitiesBean = baseGson.fromJson(s, StoreActivitiesBean.class);
        bannerList = storeActivitiesBean.getBannerList();
        recommendList = storeActivitiesBean.getRecommendList();
        newestList = storeActivitiesBean.getNewestList();
        storeActiviesAdapter.setNewData(recommendList);
        storeActiviesAdapter1.setNewData(newestList);
        //设置图片集合
        banner.setPages(bannerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }
    @Override
    public void getVideoDetail(String s) {
        urlVideoBean = baseGson.fromJson(s, UrlVideoBean.class);
        // Without a stored userId the plain player opens; a logged-in user gets the teaching player.
        if(ShareUtils.getString(getContext(),"userId","").equals("")){
            startActivity(new Intent(getContext(), MainPlayerViewActivity.class).putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl()).putExtra("name", urlVideoBean.getVideoInfo().getName()));
        } else {
            startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class).putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl()).putExtra("name", urlVideoBean.getVideoInfo().getName())
                    .putExtra("videoLessonId", "" + urlVideoBean.getVideoInfo().getId()).putExtra("type", "1"));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_1:
                // Both "more" links open StoreActivitiesAcitivity; only the "name" extra differs,
                // taken from a string resource in the current locale.
                startActivity(new Intent(getActivity(), StoreActivitiesAcitivity.class).putExtra("name", getContext().getResources().getString(R.string.RecommendedActivities)));

                break;
            case R.id.tv_more_2:
                startActivity(new Intent(getActivity(), StoreActivitiesAcitivity.class).putExtra("name", getContext().getResources().getString(R.string.RecommendedNew)));
                break;
        }
    }

    /**
     * 自定义的图片的ViewHolder，
     * 可以用任何view，不止可以是ImageView
     * 也可以是别的ViewGroup
     */
    public class BannerViewHolder implements MZViewHolder<StoreActivitiesBean.BannerListBean> {
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (SimpleDraweeView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, StoreActivitiesBean.BannerListBean data) {
            //数据绑定
            mImageView.setImageURI(Uri.parse("" + data.getImgUrl()));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads bannerList at the bound position rather than the data
                    // argument, so it relies on that list matching the pages given to setPages.
                    if (bannerList.get(position).getStatus().equals("0")) {//如果是status为0是视频链接，不然就是二级链接
                        videoUrlBean = new VideoUrlBean();
                        videoUrlBean.setVideoLessonId(bannerList.get(position).getVideoLessonId());
                        videoUrlBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                        // The stored userId is sent with the lesson id; an empty string is sent
                        // when none is stored.
                        doingPresenter.getVideoUrl(videoUrlBean);
                    }else{
                        // Appending "" turns the banner id into a string extra, the same type
                        // DoingXQActivity gets from the list clicks.
                        startActivity(new Intent(getContext(), DoingXQActivity.class).putExtra("id", bannerList.get(position).getId() + ""));
                    }
                }
            });
        }
    }

}
