/*
 * Shows one store's page: a video and activity banner, a date-based class schedule, links to
 * related screens, and navigation to the store through an installed map app. Each store load goes
 * through the presenter's getStoreIdIndex request and comes back in getStoreIdIndex(String), which
 * fills the shared fields storeIdIndexBean, store, videoCarouselList, lon and lat. Later clicks
 * read those fields, so they only work once a load has finished. Tapping a class calls getPostion,
 * which saves scheduleId and asks for the schedule; getScheduleAll then opens the detail screen
 * with that saved id.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ClassNameSchedule2PeopleAdapter;
import com.ant.start.bean.PostPeopleCoudseDetails2BaseBean;
import com.ant.start.bean.PostStoreIDIndexBean;
import com.ant.start.bean.ScheduleAllBean;
import com.ant.start.bean.StoreIdIndexBean;
import com.ant.start.bean.UrlVideoBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.isinterface.StoreXQView;
import com.ant.start.presenter.StoreXQFragmentPresenter;
import com.ant.start.utils.LocationUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.Calendar;
import java.util.List;

public class StoreXQ2Acitivty extends BaseActivity implements View.OnClickListener, StoreXQView, DatePickerDialog.OnDateSetListener {
    /**
     * storeId starts as "" so the first request and the intents still get a value when the screen
     * opens without extras.
     */
    private String storeId = "", storeName;
    private MZBannerView banner;
    private Bundle bundle;
    private ImageView iv_right, iv_rl;
    private ClassNameSchedule2PeopleAdapter classNameSchedule2PeopleAdapter;
    private RecyclerView rv_name;
    private TextView tv_title_name;
    private DatePickerDialog dialog;
    private Calendar calendar;
    private StoreIdIndexBean storeIdIndexBean;
    /**
     * The date last sent with a store request; the today button and onDateSet both overwrite it.
     */
    public int year, month, day;
    private PostStoreIDIndexBean postStoreIDIndexBean;
    private StoreXQFragmentPresenter storeXQFragmentPresenter;
    /**
     * Stay "" until a store with a non-empty coordinate is parsed; the navigation click relies on
     * that to refuse to navigate.
     */
    private String lon = "", lat = "";
    private String[] split;
    private List<StoreIdIndexBean.VideoCarouselListBean> videoCarouselList;
    private UrlVideoBean urlVideoBean;
    private VideoUrlBean videoUrlBean;
    private StoreIdIndexBean.StoreBean.StoreIndexBean store;
    /**
     * Only the gg_ pair is read, after bd_decrypt writes it for the Amap route.
     */
    private String gg_lon, gg_lat, bd_lon, bd_lat;
    private PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean;
    private ScheduleAllBean scheduleAllBean;
    private ScheduleAllBean.ScheduleBean schedule;
    /**
     * Set by getPostion and read later by getScheduleAll, so the schedule response is tied to the
     * last class tapped.
     */
    private String scheduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_storexq2);
        // The presenter must be attached before initView, because initView already sends the first
        // store request.
        storeXQFragmentPresenter = new StoreXQFragmentPresenter();
        storeXQFragmentPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner plays only while the screen is in front: started here and paused in onPause.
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
    }

    @Override
    protected void initView() {
        banner = (MZBannerView) findViewById(R.id.banner);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setOnClickListener(this);
        iv_rl = findViewById(R.id.iv_rl);
        iv_rl.setOnClickListener(this);
        findViewById(R.id.rl_daohang).setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        findViewById(R.id.rl_4).setOnClickListener(this);
        findViewById(R.id.rl_5).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        // The store name from the extras is shown at once; getStoreIdIndex replaces it with the
        // name from the server.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            storeId = bundle.getString("storeId");
            storeName = bundle.getString("StoreName");
            tv_title_name.setText(storeName);
        }
        // The first load asks for today's schedule, with the date written as year-month-day and no
        // zero padding.
        year = TimeUtils.getYear();
        month = TimeUtils.getMonth();
        day = TimeUtils.getDay();
        postStoreIDIndexBean = new PostStoreIDIndexBean();
        postStoreIDIndexBean.setDate(year + "-" + month + "-" + day);
        postStoreIDIndexBean.setStoreId(storeId);
        postStoreIDIndexBean.setUserId(ShareUtils.getString(this, "userId", ""));
        storeXQFragmentPresenter.getStoreIdIndex(postStoreIDIndexBean);
        rv_name = findViewById(R.id.rv_name);
        // A one-column grid laid out vertically works as a plain list of schedule rows.
        GridLayoutManager layoutManager5 = new GridLayoutManager(this, 1);
        layoutManager5.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager5.setAutoMeasureEnabled(true);
        rv_name.setLayoutManager(layoutManager5);
        classNameSchedule2PeopleAdapter = new ClassNameSchedule2PeopleAdapter(R.layout.item_class_name_schedule2_dian_zhang, this);
        rv_name.setAdapter(classNameSchedule2PeopleAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_right:
                // Resets the date to today and loads the store again, the same request initView
                // sends.
                year = TimeUtils.getYear();
                month = TimeUtils.getMonth();
                day = TimeUtils.getDay();
                postStoreIDIndexBean = new PostStoreIDIndexBean();
                postStoreIDIndexBean.setDate(year + "-" + month + "-" + day);
                postStoreIDIndexBean.setStoreId(storeId);
                postStoreIDIndexBean.setUserId(ShareUtils.getString(this, "userId", ""));
                storeXQFragmentPresenter.getStoreIdIndex(postStoreIDIndexBean);
                break;
            case R.id.iv_rl:
                // Opens a picker on today's date; the chosen date comes back to onDateSet because
                // this activity is its listener.
                calendar = Calendar.getInstance(); //获取当前日期
                dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.rl_1:
                startActivity(new Intent(this, ProductDescription2Activity.class).putExtra("storeId", storeId));
                break;
            case R.id.rl_2:
                startActivity(new Intent(this, Teacher2Activity.class).putExtra("type", "1").putExtra("storeId", storeId));
                break;
            case R.id.rl_3:
                startActivity(new Intent(this, StoreAllVideoActivity.class).putExtra("storeId", storeId));
                break;
            case R.id.rl_4:
                // store is null until the first store response arrives, so the details screen
                // can't open before then.
                if (store != null) {
                    startActivity(new Intent(this, LocationActivity.class).putExtra("store", "" + store.getStoreId()));
                } else {
                    Toast.makeText(this, "暂无了解详情", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_5:
                startActivity(new Intent(this, Store2ActivitiesAcitivity.class).putExtra("name", "门店活动").putExtra("storeId", "" + storeId));
                break;
            case R.id.rl_daohang:
                // lon and lat are only set together with store in getStoreIdIndex, so past this
                // check store is not null.
                if (lon.equals("") || lat.equals("")) {
                    Toast.makeText(this, "门店地址异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Baidu Maps is tried first and gets the stored coordinate unchanged, in lat,lon
                // order.
                if (LocationUtils.isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名
                    Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:"
                            + lat + "," + lon + "|name:" + store.getDetailedAddress() + "&mode=driving");
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                } else {//未安装
                    // Amap is used only when Baidu Maps is missing, and its coordinate first goes
                    // through bd_decrypt into gg_lat and gg_lon.
                    if (LocationUtils.isAvilible(this, "com.autonavi.minimap")) {//传入指定应用包名
                        bd_decrypt(Double.valueOf(lat), Double.valueOf(lon));
                        Uri uri2 = Uri.parse("amapuri://route/plan/?dlat=" + gg_lat + "&dlon=" + gg_lon + "&dname=" + store.getDetailedAddress() + "&dev=0&t=0");
                        startActivity(new Intent("android.intent.action.VIEW", uri2));
                    } else {
                        Toast.makeText(this, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    @Override
    public void storeDetails(String jsonObject) {
    }

    @Override
    public void getVideoDetail(String jsonObject) {
        // Without a stored userId the plain player opens with only url and name; a signed-in user
        // also gets the lesson id and a type.
        urlVideoBean = baseGson.fromJson(jsonObject, UrlVideoBean.class);
        if (ShareUtils.getString(this, "userId", "").equals("")) {
            startActivity(new Intent(this, MainPlayerViewActivity.class).putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl()).putExtra("name", urlVideoBean.getVideoInfo().getName()));
        } else {
            startActivity(new Intent(this, VideoPlayerTeacherActivity.class).putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl()).putExtra("name", urlVideoBean.getVideoInfo().getName()).putExtra("videoLessonId", urlVideoBean.getVideoInfo().getId() + "").putExtra("type", "1"));
        }
    }

    @Override
    public void getStoreIdIndex(String jsonObject) {
        LogUtils.e(jsonObject);
        // Replaces all store state at once: banner pages, store header, coordinate and schedule
        // list.
        storeIdIndexBean = baseGson.fromJson(jsonObject, StoreIdIndexBean.class);
        videoCarouselList = storeIdIndexBean.getVideoCarouselList();
        store = storeIdIndexBean.getStore().getStoreIndex();
        tv_title_name.setText(store.getStoreName());
        banner.setIndicatorRes(R.drawable.shape_banner_orcal, R.mipmap.ju2);
        banner.setPages(videoCarouselList, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // The coordinate is split as "lon,lat", so a value such as "x,y" gives lon = x and lat =
        // y. An empty coordinate leaves lon and lat as they were.
        if (!store.getCoordinate().equals("")) {
            split = store.getCoordinate().split(",");
            lon = split[0];
            lat = split[1];
        }
        // The adapter gets a new schedule list, so rows from the date shown before are dropped.
        classNameSchedule2PeopleAdapter.setNewData(storeIdIndexBean.getStore().getScheduleList());
    }

    @Override
    public void getPostion(int group, int child) {
        postPeopleCoudseDetails2BaseBean = new PostPeopleCoudseDetails2BaseBean();
        postPeopleCoudseDetails2BaseBean.setPage("1");
        postPeopleCoudseDetails2BaseBean.setLimit("2");
        scheduleId = storeIdIndexBean.getStore().getScheduleList().get(group).getCourseManageList().get(child).getId() + "";
        postPeopleCoudseDetails2BaseBean.setScheduleId(scheduleId + "");
        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
        postPeopleCoudseDetails2BaseBean.setUserId(ShareUtils.getString(this, "userId", ""));
        storeXQFragmentPresenter.getScheduleAll(postPeopleCoudseDetails2BaseBean);
    }

    @Override
    public void getScheduleAll(String jsonObject) {
        // Hands the parsed schedule to the detail screen together with the scheduleId saved by
        // getPostion.
        scheduleAllBean = baseGson.fromJson(jsonObject, ScheduleAllBean.class);
        schedule = scheduleAllBean.getSchedule();
        startActivity(new Intent(this, PeopleCourseDetails3Acitivity.class).putExtra("scheduleId", scheduleId).putExtra("storeId", "" + storeId).putExtra("schedule", schedule));
    }

    /**
     * Builds each banner page from one carousel entry: the image comes from data, while the click
     * reads the shared videoCarouselList at the same position.
     */
    public class BannerViewHolder implements MZViewHolder<StoreIdIndexBean.VideoCarouselListBean> {
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (SimpleDraweeView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, StoreIdIndexBean.VideoCarouselListBean data) {
            // 数据绑定
            mImageView.setImageURI(data.getImgUrl() + "");
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status "0" marks a video entry and asks the presenter for its URL; any other
                    // status opens the activity detail with the store's name and phone.
                    if (videoCarouselList.get(position).getStatus().equals("0")) {
                        videoUrlBean = new VideoUrlBean();
                        videoUrlBean.setVideoLessonId(videoCarouselList.get(position).getVideoLessonId());
                        videoUrlBean.setUserId(ShareUtils.getString(StoreXQ2Acitivty.this, "userId", ""));
                        storeXQFragmentPresenter.getVideoUrl(videoUrlBean);
                    } else {
                        startActivity(new Intent(StoreXQ2Acitivty.this, DoingXQActivity.class).putExtra("id", "" + videoCarouselList.get(position).getActivityId()).putExtra("name", "门店活动").putExtra("storename", "" + store.getStoreName()).putExtra("phone", "" + store.getPhone()));
                    }
                }
            });
        }
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months start at 0, so 1 is added: index 2 is sent as month 3. The store is
        // then loaded again for that date.
        this.year = year;
        this.month = month + 1;
        this.day = day;
        postStoreIDIndexBean = new PostStoreIDIndexBean();
        postStoreIDIndexBean.setDate(this.year + "-" + this.month + "-" + this.day);
        postStoreIDIndexBean.setStoreId(storeId);
        postStoreIDIndexBean.setUserId(ShareUtils.getString(this, "userId", ""));
        storeXQFragmentPresenter.getStoreIdIndex(postStoreIDIndexBean);
    }

    /**
     * Writes its result as strings into bd_lon and bd_lat, adding the fixed offsets after the
     * radius and angle terms.
     */
    void bd_encrypt(double gg_lat, double gg_lon) {

        double x = gg_lon, y = gg_lat;


        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        bd_lon = z * Math.cos(theta) + 0.0065 + "";
        bd_lat = z * Math.sin(theta) + 0.006 + "";
    }

    /**
     * Converts a Baidu coordinate for Amap: it removes the fixed offsets first, then undoes the small radius and
     * angle terms. The results are stored as strings in gg_lon and gg_lat.
     */
    void bd_decrypt(double bd_lat, double bd_lon) {

        // The fixed offsets are removed before the radius and angle are computed, the reverse of
        // the order in bd_encrypt.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;


        // The same sine and cosine terms, with their arguments scaled by 3000/180, are subtracted
        // here from the radius and the angle.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        gg_lon = z * Math.cos(theta) + "";
        gg_lat = z * Math.sin(theta) + "";

    }
}
