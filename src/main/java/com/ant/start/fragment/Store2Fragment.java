/*
 * Shows a paged list of stores with a banner of videos and activities above it. Pages of ten are
 * requested through StoreFragmentPresenter, and the JSON replies come back through storeIndex.
 * initView starts a Baidu LocationClient before the layout is built; its listener keeps the
 * latitude and longitude fields current and saves them through ShareUtils. findView seeds the same
 * fields from the saved values, and each request copies whatever coordinates the fields hold at
 * that moment. The page field is shared by the refresh, load-more and reply paths: refresh sets it
 * to 1, load-more raises it, and allJsonBean lowers it on an empty reply and uses it to choose
 * between replacing and appending rows.
 */
package com.ant.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.DoingXQActivity;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.MainPlayerViewActivity;
import com.ant.start.activity.StoreXQ2Acitivty;
import com.ant.start.activity.VideoPlayerTeacherActivity;
import com.ant.start.adapter.StoreAdapter;
import com.ant.start.bean.DanceCategoryIndexBean;
import com.ant.start.bean.PostStoreIndexBean;
import com.ant.start.bean.StoreIndexBean;
import com.ant.start.bean.UrlVideoBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.isinterface.StoreFragmentView;
import com.ant.start.presenter.StoreFragmentPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
 * Acts as both click listener and presenter view; of the callbacks, only storeIndex,
 * getVideoDetail and getDanceCategoryIndex do work here.
 */
public class Store2Fragment extends BaseFragment implements View.OnClickListener, StoreFragmentView {

    private View storeView;
    private PostStoreIndexBean postStoreIndexBean;
    private int danceid;
    private TextView tv_address_name;
    private DanceCategoryIndexBean danceCategoryIndexBean;
    private StoreIndexBean storeIndexBean;
    private String addressName;
    private List<DanceCategoryIndexBean.VideoCategoryListBean> videoCategoryList;
    private DanceCategoryIndexBean.VideoCategoryListBean videoCategoryListBean;
    private RecyclerView rl_store;
    private List<DanceCategoryIndexBean.VideoCategoryListBean> videoCategoryList1;
    private StoreAdapter storeAdapter;
    /**
     * Rows shown in the list, cleared and refilled in place for page 1; the item click handler
     * reads it by the tapped position.
     */
    private List<StoreIndexBean.StoreListBean> storeList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private StoreFragmentPresenter storeFragmentPresenter;
    private String type = "0";
    /**
     * Page number of the latest request; it starts at 1 to match the first request built in
     * initData.
     */
    private int page = 1;
    private MZBannerView banner;

    /**
     * Created in initLocationOption during initView, which is where it is first assigned.
     */
    private LocationClient locationClient;
    /**
     * Kept as strings because they are concatenated straight into request beans; findView writes
     * them from saved values and the location listener writes them from each accepted fix.
     */
    private String longitude, latitude;
    private float radius;
    private String coorType;
    private int errorCode;
    private String address;

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
        if (!locationClient.isStarted()) { // 防止重复开启
            locationClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner autoplay is paused along with location updates while the fragment is paused;
        // onResume restarts both.
        banner.pause();
        locationClient.stop(); // 暂停时停止定位
    }

    @Override
    public View initView() {
        // The location client is built and started before the layout is inflated, so fixes can
        // begin arriving before the first page request is sent.
        initLocationOption();
        storeView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_store_two, null);
        storeFragmentPresenter = new StoreFragmentPresenter();
        // The presenter takes this fragment as its view, and its replies arrive through the
        // StoreFragmentView callbacks below.
        storeFragmentPresenter.attachView(this, getContext());

        return storeView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        banner = null;
        // Detaching here pairs with the attachView call in initView.
        storeFragmentPresenter.detachView();
    }


    @Override
    public void initData() {
        super.initData();
        // findView must run first, because it assigns refreshLayout, storeAdapter and the
        // coordinate fields that the request and listeners below use.
        findView();

        // First request: page 1 with ten rows, the saved userId and the coordinates that findView
        // just read.
        postStoreIndexBean = new PostStoreIndexBean();
        postStoreIndexBean.setPage("1");
        postStoreIndexBean.setLimit("10");
        postStoreIndexBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postStoreIndexBean.setLongitude("" + longitude);
        postStoreIndexBean.setLatitude("" + latitude);
        storeFragmentPresenter.postStoreIndex(postStoreIndexBean);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh restarts paging, so allJsonBean treats the reply as page 1, rebuilds the
                // banner and replaces the rows.
                page = 1;
                postStoreIndexBean = new PostStoreIndexBean();
                postStoreIndexBean.setPage("" + page);
                postStoreIndexBean.setLimit("10");
                postStoreIndexBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postStoreIndexBean.setLongitude("" + longitude);
                postStoreIndexBean.setLatitude("" + latitude);
                storeFragmentPresenter.postStoreIndex(postStoreIndexBean);
            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and allJsonBean lowers it again on an empty
                // reply; for example 2 becomes 3 here and returns to 2 on failure, so the next
                // load-more asks for page 3 again.
                page++;
                postStoreIndexBean = new PostStoreIndexBean();
                postStoreIndexBean.setPage("" + page);
                postStoreIndexBean.setLimit("10");
                postStoreIndexBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postStoreIndexBean.setLongitude("" + longitude);
                postStoreIndexBean.setLatitude("" + latitude);
                storeFragmentPresenter.postStoreIndex(postStoreIndexBean);
            }
        });

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty saved userId sends the tap to LoginActivity instead of the store detail
                // screen.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // storeId and StoreName are passed as strings by concatenating each value with
                    // an empty string.
                    startActivity(new Intent(getActivity(), StoreXQ2Acitivty.class).putExtra("storeId", "" + storeList.get(position).getStoreId()).putExtra("StoreName", "" + storeList.get(position).getStoreName()));
                }
            }
        });

    }


    private void findView() {
        // getDimension returns pixels as a float, and the cast truncates it (99.75 becomes 99)
        // before it is used as the top padding of ll_store.
        final int pt = (int) getActivity().getResources().getDimension(R.dimen.dp_38);
        storeView.findViewById(R.id.ll_store).setPadding(0, pt, 0, 0);
        refreshLayout = storeView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        tv_address_name = storeView.findViewById(R.id.tv_address_name);

        // The city label and both coordinates come from values the location listener saved on an
        // earlier fix.
        tv_address_name.setText(ShareUtils.getAddressString(getContext(), "City", ""));
        //纬度
        latitude = ShareUtils.getAddressString(getContext(), "latitude", "");
        //经度
        longitude = ShareUtils.getAddressString(getContext(), "longitude", "");

        banner = storeView.findViewById(R.id.banner);
        rl_store = storeView.findViewById(R.id.rl_store);
        // A one-column vertical grid lays the stores out as a single list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_store.setLayoutManager(gridLayoutManager);
        storeAdapter = new StoreAdapter(R.layout.item_store);
        rl_store.setAdapter(storeAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void postDanceCategory(String bean) {

    }

    @Override
    public void postRangeStore(String bean) {

    }

    @Override
    public void getDanceCategoryIndex(String bean) {
        LogUtils.e(bean);
        // Parses the dance-category reply with baseGson and keeps its category list in
        // videoCategoryList1.
        danceCategoryIndexBean = baseGson.fromJson(bean, DanceCategoryIndexBean.class);
        videoCategoryList1 = danceCategoryIndexBean.getVideoCategoryList();
    }

    @Override
    public void storeIndex(String bean) {
        // Replies from the first load, a refresh and a load-more all pass through allJsonBean,
        // which tells them apart only by the current page.
        allJsonBean(bean);
    }

    private UrlVideoBean urlVideoBean;

    @Override
    public void getVideoDetail(String bean) {
        // The reply is parsed into UrlVideoBean, and its videoInfo supplies the URL and name for
        // either player screen.
        urlVideoBean = baseGson.fromJson(bean, UrlVideoBean.class);
        // Without a saved userId the plain player opens; a logged-in user gets the teacher player,
        // which also receives the lesson id and a fixed type of "1".
        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
            startActivity(new Intent(getContext(), MainPlayerViewActivity.class).putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl()).putExtra("name", urlVideoBean.getVideoInfo().getName()));
        } else {
            startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class).putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl()).putExtra("name", urlVideoBean.getVideoInfo().getName())
                    .putExtra("videoLessonId", "" + urlVideoBean.getVideoInfo().getId()).putExtra("type", "1"));
        }
    }

    /**
     * An empty reply counts as a failed load: page steps back, never below 1, and the refresh and
     * load-more indicators are finished. A reply with no storeList is treated as an empty
     * page.
     */
    private void allJsonBean(String bean) {
        if (bean.equals("")) {
            // Only pages above 1 step back; a failed page 3 leaves page at 2, while a failed page
            // 1 stays at 1.
            if ((page - 1) > 0) {
                page--;
            }
            // Passing false reports the refresh and the load-more as failed.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        } else {
            storeIndexBean = baseGson.fromJson(bean, StoreIndexBean.class);
            List<StoreIndexBean.StoreListBean> pageStoreList;
            if (storeIndexBean.getStoreList() != null) {
                pageStoreList = storeIndexBean.getStoreList();
            } else {
                pageStoreList = new ArrayList<>();
            }

            // Page 1 means a first load or a refresh: the banner is rebuilt from the carousel list
            // and the rows are replaced rather than appended.
            if (page == 1) {
                banner.setIndicatorRes(R.drawable.shape_banner_orcal, R.mipmap.ju2);
                banner.setPages(storeIndexBean.getVideoCarouselList(), new MZHolderCreator() {
                    @Override
                    public MZViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });


                // storeList is cleared and refilled in place, so the click handler keeps reading
                // the same list object.
                storeList.clear();
                storeList.addAll(pageStoreList);
                storeAdapter.setNewData(storeList);
                // Each request asks for ten rows, so a shorter page is taken to be the last one;
                // for example, 7 rows turns load-more off.
                if (storeList == null || storeList.size() == 0 || storeList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }

            } else {
                // Later pages are appended to the adapter, and a short page (for example 4 of 10)
                // stops further load-more.
                storeAdapter.addData(pageStoreList);
                if (pageStoreList == null || pageStoreList.size() == 0 || pageStoreList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }

            // On success both indicators close after a 2000 ms delay.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }

    /**
     * Builds and binds one banner page for each carousel entry; as an inner class, its click
     * handler can reach the presenter and startActivity.
     */
    public class BannerViewHolder implements MZViewHolder<StoreIndexBean.VideoCarouselListBean> {
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // The image view is cached here so onBind can fill the same view that this call
            // returned.
            mImageView =  view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final StoreIndexBean.VideoCarouselListBean data) {
            // 数据绑定
            mImageView.setImageURI(Uri.parse("" + data.getImgUrl()));
            mImageView.setOnClickListener(new View.OnClickListener() {
                private VideoUrlBean videoUrlBean;

                @Override
                public void onClick(View v) {

                    // Status "0" marks a video entry, whose lesson id and userId are sent to the
                    // presenter's getVideoUrl; any other status opens the activity detail screen
                    // with the activity id.
                    if (data.getStatus().equals("0")) {
                        videoUrlBean = new VideoUrlBean();
                        videoUrlBean.setVideoLessonId("" + data.getVideoLessonId());
                        videoUrlBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                        storeFragmentPresenter.getVideoUrl(videoUrlBean);
                    } else {
                        startActivity(new Intent(getContext(), DoingXQActivity.class).putExtra("id", "" + data.getActivityId()).putExtra("name", "门店活动"));
                    }
                }
            });
        }
    }


    /**
     * Accepts any non-null fix except a server-side failure. It copies the coordinates into the
     * fields used by later requests and saves the city, address and coordinates through ShareUtils
     * so findView can read them on the next start.
     */
    BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 167 为服务端定位失败
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                latitude = "" + location.getLatitude(); // 获取纬度信息
                longitude = "" + location.getLongitude(); // 获取经度信息
                radius = location.getRadius(); // 获取定位精度

                coorType = location.getCoorType();
                // 获取经纬度坐标类型

                errorCode = location.getLocType();
                // 获取定位类型、定位错误返回码

                address = location.getAddrStr(); // 获取详细地址信息
                ShareUtils.putAddressString(getContext(), "City", "" + location.getCity());
                ShareUtils.putAddressString(getContext(), "Addresss", "" + location.getAddrStr());
                ShareUtils.putAddressString(getContext(), "latitude", "" + location.getLatitude());
                ShareUtils.putAddressString(getContext(), "longitude", "" + location.getLongitude());
            }
        }
    };

    /**
     * The listener is registered before the options are set and the client is started, so the
     * first fix already reaches it.
     */
    private void initLocationOption() {
        // 定位初始化
        locationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        //注册监听函数
        locationClient.registerLocationListener(bdAbstractLocationListener);
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型，gcj02：国测局坐标
        option.setCoorType("gcj02");
        option.setScanSpan(1000); //设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true); //需要地址信息
        option.setIsNeedLocationDescribe(true); //需要地址描述
        option.setNeedDeviceDirect(false); //不需要设备方向结果
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true); //需要POI结果
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true); //开启Gps定位
        option.setIsNeedAltitude(false); //不需要海拔信息
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(3000, 1, 1);
        // The options take effect only once they are handed to the client, which happens here
        // before start.
        locationClient.setLocOption(option);
        // The client is already running by the first onResume, so the isStarted check there skips
        // a second start.
        locationClient.start();
    }


}
