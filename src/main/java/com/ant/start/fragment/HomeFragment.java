/*
 * Builds the home screen from a single index request: a banner carousel, a horizontal teacher row,
 * a teaching-video list and a two-column hot-video grid. initView inflates the layout and attaches
 * HomeFragmentPresenter. initData wires the views and adapters before sending the request, so they
 * already exist when the presenter calls back Index. Taps either open other activities or go back
 * through the presenter (follow or unfollow a teacher, fetch a banner video), and those callbacks
 * update a row or open a player. The scan button asks for the camera, starts a QR scanner with
 * request code 3, and onActivityResult routes on the "type" field of the scanned JSON.
 */
package com.ant.start.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.ClassSchedule2Activity;
import com.ant.start.activity.DoingXQActivity;
import com.ant.start.activity.HotActivity;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.MainPlayerViewActivity;
import com.ant.start.activity.MyPackageCardActivity;
import com.ant.start.activity.RecommendActivity;
import com.ant.start.activity.SearchActivity;
import com.ant.start.activity.Teacher2Activity;
import com.ant.start.activity.TeacherMain3Activity;
import com.ant.start.activity.VideoPlayerHotActivity;
import com.ant.start.activity.VideoPlayerTeacherActivity;
import com.ant.start.adapter.HotTeacherAdapter;
import com.ant.start.adapter.HotVideoAdapter;
import com.ant.start.adapter.JXspAdapter;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.SyBean;
import com.ant.start.bean.UrlVideoBean;
import com.ant.start.bean.VideoUrlBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.isinterface.HomeFragmentView;
import com.ant.start.presenter.HomeFragmentPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeFragmentView, View.OnClickListener {

    private View homeView;
    private RelativeLayout rl_top_title;
    private ImageView iv_sys;
    private ImageView iv_search;

    private MZBannerView banner;
    private RecyclerView rl_teacher;
    private RecyclerView rl_jpjx;
    private RecyclerView rl_hotvideo;

    private HotTeacherAdapter hotTeacherAdapter;
    private HotVideoAdapter hotVideoAdapter;
    private JXspAdapter jXspAdapter;

    private RxPermissions rxPermissions;

    private HomeFragmentPresenter homeFragmentPresenter;
    /**
     * Request body for the index call; it is rebuilt on each getIndex call.
     */
    private PostHomeIndexBean postHomeIndexBean;

    /**
     * Last parsed index response; it is null until Index runs. Banner clicks read their entry from
     * it by position.
     */
    private SyBean syBean;
    /**
     * These lists are the same objects given to the adapters, so an adapter position in a click
     * listener indexes the matching row here.
     */
    private List<SyBean.TeacherListBean> teacherList;
    private List<SyBean.TeachVideoListBean> teachVideoList;
    private List<SyBean.HotVideoListBean> hotVideoList;
    /**
     * allpostion and teacherListBean remember the teacher row whose follow button was tapped last,
     * so getAttentionUser knows which row to flip and redraw. A second tap before the first reply
     * overwrites both.
     */
    private int allpostion;
    private SyBean.TeacherListBean teacherListBean;
    /**
     * Fields filled while handling a scanned code in onActivityResult.
     */
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    /**
     * Request body for fetching a banner's video; the reply arrives in getVideoDetail.
     */
    private VideoUrlBean videoUrlBean;
    private UrlVideoBean urlVideoBean;
    private JSONObject jsonObject;
    private String type;
    private String storeId;

    @Override
    public View initView() {
        // Inflated without a parent; the returned view becomes the fragment's content.
        homeView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_home, null);
        homeFragmentPresenter = new HomeFragmentPresenter();
        // The presenter must be attached here, before initData calls getIndex, which sends through
        // it.
        homeFragmentPresenter.attachView(this, getContext());
        // Permission helper bound to the host activity, used by the scan button to request CAMERA.
        rxPermissions = new RxPermissions(getActivity());

        return homeView;
    }

    /**
     * Asks for the first page with two paging pairs, page/limit "1"/"4" and page1/limit1 "1"/"2".
     * userId is the stored value, or an empty string when none is saved. The reply arrives in
     * Index.
     */
    private void getIndex() {
        postHomeIndexBean = new PostHomeIndexBean();
        postHomeIndexBean.setPage("1");
        postHomeIndexBean.setLimit("4");
        postHomeIndexBean.setPage1("1");
        postHomeIndexBean.setLimit1("2");
        postHomeIndexBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        homeFragmentPresenter.getIndex(postHomeIndexBean);
    }


    @Override
    public void initData() {
        super.initData();
        // findView must come before getIndex because Index writes into the adapters and banner
        // that findView creates.
        findView();
        getIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-plays only while the fragment is resumed and is paused again in onPause.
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
        // Drops the banner reference and detaches the presenter that initView attached.
        banner = null;
        homeFragmentPresenter.detachView();
    }

    private void findView() {

        // getDimension returns pixels as a float; the cast truncates it before it is used as top
        // padding on rl_home.
        int topPadding = (int) getActivity().getResources().getDimension(R.dimen.dp_38);
        homeView.findViewById(R.id.rl_home).setPadding(0, topPadding, 0, 0);

        rl_top_title = homeView.findViewById(R.id.ic_top);
        iv_sys = homeView.findViewById(R.id.iv_sys);
        iv_search = homeView.findViewById(R.id.iv_search);

        iv_sys.setOnClickListener(this);
        iv_search.setOnClickListener(this);

        banner = homeView.findViewById(R.id.banner1);

        rl_teacher = homeView.findViewById(R.id.rl_teacher);
        // A grid with span 1 in horizontal orientation lays the teachers out as a single scrolling
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_teacher.setLayoutManager(gridLayoutManager);
        hotTeacherAdapter = new HotTeacherAdapter(R.layout.item_hotteacher);
        rl_teacher.setAdapter(hotTeacherAdapter);

        rl_jpjx = homeView.findViewById(R.id.rl_jpjx);
        // Span 1 in vertical orientation gives a plain one-column list.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager2.setAutoMeasureEnabled(true);
        rl_jpjx.setLayoutManager(gridLayoutManager2);
        jXspAdapter = new JXspAdapter(R.layout.item_jpjx);
        rl_jpjx.setAdapter(jXspAdapter);

        rl_hotvideo = homeView.findViewById(R.id.rl_hotvideo);
        // Span 2 gives the two-column hot-video grid.
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager4.setAutoMeasureEnabled(true);
        rl_hotvideo.setLayoutManager(gridLayoutManager4);
        hotVideoAdapter = new HotVideoAdapter(R.layout.item_hot2_adapter);
        rl_hotvideo.setAdapter(hotVideoAdapter);
        homeView.findViewById(R.id.tv_more_teacher).setOnClickListener(this);
        homeView.findViewById(R.id.tv_more_jx).setOnClickListener(this);
        homeView.findViewById(R.id.tv_hot_video).setOnClickListener(this);

        // Child-view taps in a teacher row: rl_attention toggles follow, and sd_imageview opens
        // the teacher page or the login screen.
        hotTeacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            private PostAttentionUserBean postAttentionUserBean;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_attention:
                        postAttentionUserBean = new PostAttentionUserBean();
                        // The row and its position are saved before the request so that the
                        // presenter's callback can update this exact row.
                        teacherListBean = teacherList.get(position);
                        allpostion = position;
                        // A followed teacher gets type "2" (unfollow), any other gets "1"
                        // (follow). The same code is passed as the second argument so that
                        // getAttentionUser receives it back.
                        if (teacherListBean.isIsAttention()) {
                            //关注--》取消
                            postAttentionUserBean.setAttentionUserId("" + teacherListBean.getUserId());
                            postAttentionUserBean.setType("2");
                            postAttentionUserBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            homeFragmentPresenter.attentionUser(postAttentionUserBean, "2");

                        } else {
                            //未关注 --》关注
                            postAttentionUserBean.setAttentionUserId("" + teacherListBean.getUserId());
                            postAttentionUserBean.setType("1");
                            postAttentionUserBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            homeFragmentPresenter.attentionUser(postAttentionUserBean, "1");

                        }

                        break;
                    case R.id.sd_imageview:
                        // An empty stored userId means no login, so the user is sent to
                        // LoginActivity instead.
                        if (ShareUtils.getString(getActivity(), "userId", "").equals("")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            // Passes the teacher's id as teacherId, the teacher's own user id as
                            // userId, and an empty storeId.
                            startActivity(new Intent(getActivity(), TeacherMain3Activity.class).putExtra("teacherId", "" + teacherList.get(position).getId())
                                    .putExtra("storeId", "")
                                    .putExtra("userId", teacherList.get(position).getUserId()));
                        }
                        break;
                }
            }
        });

        jXspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Without a stored userId, only url and name go to MainPlayerViewActivity.
                // Logged-in users get VideoPlayerTeacherActivity with the lesson id as well.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), MainPlayerViewActivity.class)
                            .putExtra("url", teachVideoList.get(position).getVideoUrl())
                            .putExtra("name", teachVideoList.get(position).getName()));
                } else {
                    startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class).putExtra("url", teachVideoList.get(position).getVideoUrl())
                            .putExtra("name", teachVideoList.get(position).getName())
                            .putExtra("videoLessonId", "" + teachVideoList.get(position).getId()));
                }
            }
        });
        hotVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same login split as the teaching list. The logged-in player also receives the
                // video's publisherType.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), MainPlayerViewActivity.class)
                            .putExtra("url", hotVideoList.get(position).getVideoUrl())
                            .putExtra("name", hotVideoList.get(position).getName()));
                } else {
                    startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
                            .putExtra("url", hotVideoList.get(position).getVideoUrl())
                            .putExtra("name", hotVideoList.get(position).getName())
                            .putExtra("videoLessonId", "" + hotVideoList.get(position).getId())
                            .putExtra("publisherType", hotVideoList.get(position).getPublisherType()));
                }

            }
        });
    }

    @Override
    public void Index(String result) {
        Log.e("TAG", result);
        // Parses the whole response with the shared baseGson into SyBean; the three lists and the
        // banner list all come from this one object.
        syBean = baseGson.fromJson(result, SyBean.class);

        teacherList = syBean.getTeacherList();
        teachVideoList = syBean.getTeachVideoList();
        hotVideoList = syBean.getHotVideoList();
        // setNewData replaces each adapter's content with the very lists kept in the fields above,
        // so positions stay aligned with the click listeners.
        hotTeacherAdapter.setNewData(teacherList);
        jXspAdapter.setNewData(teachVideoList);
        hotVideoAdapter.setNewData(hotVideoList);


        // Sets the page indicator drawables, then hands the banner list over with a creator that
        // makes a new BannerViewHolder per page.
        banner.setIndicatorRes(R.drawable.shape_banner_orcal, R.mipmap.ju2);
        //页码 跟 控制器
        banner.setPages(syBean.getBannerList(), new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

    }

    @Override
    public void getAttentionUser(String result, String attentionType) {
        // "1" (follow sent) marks the saved teacher followed and "2" marks them unfollowed; any
        // other code leaves the flag as it is. Only that row is then redrawn.
        if (attentionType.equals("1")) {
            teacherListBean.setIsAttention(true);
        } else if (attentionType.equals("2")) {
            teacherListBean.setIsAttention(false);
        }
        hotTeacherAdapter.notifyItemChanged(allpostion);
    }


    @Override
    public void onClick(View v) {
        // Search and scan require a stored userId and fall back to login. The three "more" links
        // open their list activities without a check, and Teacher2Activity gets type "0".
        switch (v.getId()) {
            case R.id.iv_search:
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                }
                break;
            case R.id.iv_sys:
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {

                    // The consumer receives true only if CAMERA is granted; on denial a toast asks
                    // the user to allow it in settings.
                    rxPermissions
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        // 已经同意该权限
                                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                                        // Scanner options: beep and vibrate on success, decode
                                        // barcodes as well as QR codes, yellow frame and scan
                                        // line, and a framed scan area rather than full screen.
                                        ZxingConfig config = new ZxingConfig();
                                        config.setPlayBeep(true);
                                        config.setShake(true);
                                        config.setDecodeBarCode(true);
                                        config.setReactColor(R.color.homeyellow);
                                        config.setFrameLineColor(R.color.homeyellow);
                                        config.setScanLineColor(R.color.homeyellow);
                                        config.setFullScreenScan(false);
                                        intent.putExtra("zxingConfig", config);
                                        // Request code 3 is the value onActivityResult checks for.
                                        startActivityForResult(intent, 3);
                                    } else {
                                        Toast.makeText(getContext(), "已拒绝,请到设置中设置权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
                break;

            case R.id.tv_more_teacher:
                startActivity(new Intent(getContext(), Teacher2Activity.class).putExtra("type", "0"));
                break;
            case R.id.tv_more_jx:
                startActivity(new Intent(getContext(), RecommendActivity.class));
                break;
            case R.id.tv_hot_video:
                startActivity(new Intent(getContext(), HotActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The scanner returns the decoded text in the "codedContent" extra.
                String scanResult = data.getStringExtra("codedContent");
                LogUtils.e(scanResult);
                try {
                    // Both "type" and "storeId" must be present: getString throws JSONException if
                    // either is missing, so {"type":"1"} alone, or text that is not JSON, ends in
                    // the toast below.
                    jsonObject = new JSONObject(scanResult);
                    type = jsonObject.getString("type");
                    storeId = jsonObject.getString("storeId");
                    // Type "1" parses the full JSON as a course code and opens
                    // MyPackageCardActivity with type "2" for a result. Type "2" opens the class
                    // schedule for storeId. Any other type is ignored without a message.
                    if (type.equals("1")) {
                        courseDetaailsErWeiMaBean = baseGson.fromJson(scanResult, CourseDetaailsErWeiMaBean.class);
                        startActivityForResult(new Intent(getContext(), MyPackageCardActivity.class)
                                .putExtra("classId", courseDetaailsErWeiMaBean.getClassId())
                                .putExtra("type", "2")
                                .putExtra("CourseDetaailsErWeiMaBean", courseDetaailsErWeiMaBean), 106);
                    } else if (type.equals("2")) {
                        startActivity(new Intent(getContext(), ClassSchedule2Activity.class).putExtra("storeId", storeId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Toast text: "Please scan this app's QR code".
                    Toast.makeText(getContext(), "请扫描本应用程序的二维码 ", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void getVideoDetail(String result) {
        // Presenter callback for a banner's getVideoUrl request; it uses the same login split as
        // the teaching-video list to choose the player.
        urlVideoBean = baseGson.fromJson(result, UrlVideoBean.class);

        if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
            startActivity(new Intent(getContext(), MainPlayerViewActivity.class)
                    .putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl())
                    .putExtra("name", urlVideoBean.getVideoInfo().getName()));
        } else {
            startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class).putExtra("url", urlVideoBean.getVideoInfo().getVideoUrl())
                    .putExtra("name", urlVideoBean.getVideoInfo().getName())
                    .putExtra("videoLessonId", "" + urlVideoBean.getVideoInfo().getId()));
        }
    }

    /**
     * 轮播图
     */
    public class BannerViewHolder implements MZViewHolder<SyBean.BannerListBean> {
        /**
         * Each holder keeps the image view from its own createView; onBind relies on createView
         * having run first for this holder.
         */
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (SimpleDraweeView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, SyBean.BannerListBean data) {
            // 数据绑定
            mImageView.setImageURI(Uri.parse("" + data.getImgUrl()));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read again from syBean by position. Status "0" asks the
                    // presenter for the video, and the reply opens a player in getVideoDetail. Any
                    // other status opens DoingXQActivity with the activity id and the fixed title
                    // "门店活动" (store activity).
                    if (syBean.getBannerList().get(position).getStatus().equals("0")) {
                        videoUrlBean = new VideoUrlBean();
                        videoUrlBean.setVideoLessonId("" + syBean.getBannerList().get(position).getVideoLessonId());
                        videoUrlBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                        homeFragmentPresenter.getVideoUrl(videoUrlBean);
                    } else {
                        startActivity(new Intent(getContext(), DoingXQActivity.class)
                                .putExtra("id", "" + syBean.getBannerList().get(position).getActivityId())
                                .putExtra("name", "门店活动"));
                    }

                }
            });
        }
    }
}
