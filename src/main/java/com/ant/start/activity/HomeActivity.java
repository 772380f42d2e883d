/*
 * Hosts the app's bottom-tab home screen and swaps one fragment at a time into the fl_home
 * container as the user taps a tab. onClick is the single click handler for the tabs and also for
 * the views inside the publish popup, so tab switching, login checks, QR scanning, video recording
 * and opening the editor all start there. On creation it asks for storage and location
 * permissions. Only when they are granted does it store a device identifier and send an encrypted
 * upgrade check to the server. Scanner and camera results come back through onActivityResult,
 * which passes scan results to the home fragment and reads recorded videos into selectList.
 */
package com.ant.start.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ant.start.R;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.UpgradeBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.fragment.DoingFragment;
import com.ant.start.fragment.Home2Fragment;
import com.ant.start.fragment.HotVideoFragment;
import com.ant.start.fragment.MyFragment2;
import com.ant.start.fragment.Store2Fragment;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.UniversalID;
import com.ant.start.utils.UpdateAppUtilsKotlin;
import com.ant.start.view.weiget.CommonPopup2Window;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity that also acts as the shared click listener, for its own tab views and for the popup's
 * child views set in initPpWindow.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * rl_home is the anchor view the publish popup is shown against. rl_0 to rl_4 are the five
     * bottom tabs, and rl_2 is the publish button rather than a page.
     */
    private RelativeLayout rl_home,rl_0,rl_1,rl_2,rl_3,rl_4;
    /**
     * There is no tv_2 because the publish tab's label and icon are never recoloured on selection.
     */
    private TextView tv_0,tv_1,tv_3,tv_4;
    private ImageView iv_0,iv_1,iv_2,iv_3,iv_4;

    private static final String TAG = "TAG";

    /**
     * Built in requestRxPermissions and then replaced in initDate. The iv_sys camera request uses
     * whichever instance is current.
     */
    private RxPermissions rxPermissions;
    private UpgradeBean upgradeBean;

    /**
     * Holds the last recorded video. It is passed back to the picker as the preselection and
     * overwritten by each successful SINGLE_VIDEO result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Tracks which fragment switchFragment last made visible, so the next switch knows what to
     * hide. It starts as a plain Fragment that is never added to the container.
     */
    private Fragment currentFragment = new Fragment();
    protected Fragment homeFragment = new Home2Fragment();//首页
    private Fragment hotVideoFragment = new HotVideoFragment();
    private Fragment storeFragment = new Store2Fragment();//商店
    private Fragment doingFragment = new DoingFragment();
    private Fragment myFragment = new MyFragment2();//我的

    //拍摄视频的请求码
    protected final int SINGLE_VIDEO = 101;

    /**
     * Builds, but does not commit, a transaction that hides the current fragment and reveals the
     * target. Every caller appends commit(). Each fragment is added only on its first visit and is
     * shown again afterwards, so its state survives tab changes. For example, tapping rl_1 first
     * adds hotVideoFragment and hides homeFragment, and tapping rl_0 afterwards just hides
     * hotVideoFragment and shows homeFragment.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        //该Fragment是否添加到FragmentTransaction里
        if (!targetFragment.isAdded()) {
            //若当前界面(Fragment)不为空 则隐藏当前Fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // The class name is used as the tag, so each fragment class has one tagged instance in
            // the container.
            transaction.add(R.id.fl_home, targetFragment, targetFragment.getClass().getName());
        } else {
            // Reached on a repeat visit, because the fragment already lives in the container and
            // only needs to be made visible again.
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Updated before the commit, so the next call hides this target even if the transaction
        // has not run yet.
        currentFragment = targetFragment;
        return transaction;
    }

    //相册选择器主题样式
    private int themeId;
    private String type;
    private JSONObject jsonObject;
    /**
     * Publish popup, created lazily on the first rl_2 tap and then reused for every later tap.
     */
    private CommonPopup2Window playerView ;
    private String storeId;
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. Its grant callback may arrive later, and it starts the
        // upgrade check or finishes the activity.
        requestRxPermissions();
        // The picker style used when the camera is opened from the popup.
        themeId = R.style.picture_default_style;
        setContentView(R.layout.activity_home);
        // Turns off system-window fitting on the dl_title view so the layout can draw under the
        // system bars instead of being padded by them.
        findViewById(R.id.dl_title).setFitsSystemWindows(false);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        rl_home = findViewById(R.id.rl_home);
        iv_0 = findViewById(R.id.iv_0);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);

        tv_0 = findViewById(R.id.tv_0);
        tv_1 = findViewById(R.id.tv_1);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);

        // Selected-tab styling: black_333 text and a "black" icon mark the active tab, and
        // black_999 text with "gray" icons mark the rest. onClick repeats this pattern for each
        // tab.
        tv_0.setTextColor(getResources().getColor(R.color.black_333));
        tv_1.setTextColor(getResources().getColor(R.color.black_999));
        tv_3.setTextColor(getResources().getColor(R.color.black_999));
        tv_4.setTextColor(getResources().getColor(R.color.black_999));

        iv_0.setBackgroundResource(R.mipmap.homeblack1);
        iv_1.setBackgroundResource(R.mipmap.homegray2);
        iv_3.setBackgroundResource(R.mipmap.homegray3);
        iv_4.setBackgroundResource(R.mipmap.homegray4);

        rl_0 = findViewById(R.id.rl_0);
        rl_1 = findViewById(R.id.rl_1);
        rl_2 = findViewById(R.id.rl_2);//发布
        rl_3 = findViewById(R.id.rl_3);
        rl_4 = findViewById(R.id.rl_4);
        rl_0.setOnClickListener(this);
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_4.setOnClickListener(this);

        // Shows the home tab at startup, and it becomes currentFragment.
        switchFragment(homeFragment).commit();
    }

    @Override
    protected void initDate() {
        // Replaces the instance created in requestRxPermissions. A request already subscribed on
        // the earlier instance still delivers its result.
        rxPermissions = new RxPermissions(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner's result (request code 3) is read by the home tab, as for its own scan
        // button. Otherwise only successful SINGLE_VIDEO results are read here.
        if (requestCode == 3) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Results other than RESULT_OK, such as a cancelled recording, leave selectList unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == SINGLE_VIDEO){
                // Replaces the previous selection with what the picker returned, which becomes the
                // preselection for the next recording.
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only logs each media path variant: compressed, original, cut, original flag,
                // original path and the Android Q copy path. Nothing is uploaded here.
                for (LocalMedia media : selectList) {
                    Log.i(TAG, "\u538b\u7f29::" + media.getCompressPath());
                    Log.i(TAG, "\u539f\u56fe::" + media.getPath());
                    Log.i(TAG, "\u88c1\u526a::" + media.getCutPath());
                    Log.i(TAG, "\u662f\u5426\u5f00\u542f\u539f\u56fe::" + media.isOriginal());
                    Log.i(TAG, "\u539f\u56fe\u8def\u5f84::" + media.getOriginalPath());
                    Log.i(TAG, "Android Q \u7279\u6709Path::" + media.getAndroidQToPath());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_0:
                iv_0.setBackgroundResource(R.mipmap.homeblack1);
                iv_1.setBackgroundResource(R.mipmap.homegray2);
                iv_3.setBackgroundResource(R.mipmap.homegray3);
                iv_4.setBackgroundResource(R.mipmap.homegray4);

                tv_0.setTextColor(getResources().getColor(R.color.black_333));
                tv_1.setTextColor(getResources().getColor(R.color.black_999));
                tv_3.setTextColor(getResources().getColor(R.color.black_999));
                tv_4.setTextColor(getResources().getColor(R.color.black_999));

                switchFragment(homeFragment).commit();
                break;
            case R.id.rl_1:
                iv_0.setBackgroundResource(R.mipmap.homegray1);
                iv_1.setBackgroundResource(R.mipmap.homeblack2);
                iv_3.setBackgroundResource(R.mipmap.homegray3);
                iv_4.setBackgroundResource(R.mipmap.homegray4);

                tv_0.setTextColor(getResources().getColor(R.color.black_999));
                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                tv_3.setTextColor(getResources().getColor(R.color.black_999));
                tv_4.setTextColor(getResources().getColor(R.color.black_999));

                switchFragment(hotVideoFragment).commit();
                break;
            case R.id.rl_2:
                // An empty or absent stored userId counts as logged out, and the user is sent to
                // login instead of seeing the publish popup.
                if (ShareUtils.getString(HomeActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                } else {
                    // The popup is built once by initPpWindow, and each tap dims the background to
                    // half and shows it from the bottom of rl_home.
                    if (playerView != null) {
                        playerView.setBackGroundLevel(0.5f);
                        playerView.showAtLocation(rl_home, Gravity.BOTTOM, 0, 0);
                    } else {
                        initPpWindow();
                        playerView.setBackGroundLevel(0.5f);
                        playerView.showAtLocation(rl_home, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.rl_3:
                iv_0.setBackgroundResource(R.mipmap.homegray1);
                iv_1.setBackgroundResource(R.mipmap.homegray2);
                iv_3.setBackgroundResource(R.mipmap.homeblack3);
                iv_4.setBackgroundResource(R.mipmap.homegray4);

                tv_0.setTextColor(getResources().getColor(R.color.black_999));
                tv_1.setTextColor(getResources().getColor(R.color.black_999));
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                tv_4.setTextColor(getResources().getColor(R.color.black_999));

                switchFragment(storeFragment).commit();
                break;
            case R.id.rl_4:
                // The "my" tab needs a login. When logged out, the tab styling and the current
                // fragment stay as they were.
                if (ShareUtils.getString(HomeActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                } else {
                    iv_0.setBackgroundResource(R.mipmap.homegray1);
                    iv_1.setBackgroundResource(R.mipmap.homegray2);
                    iv_3.setBackgroundResource(R.mipmap.homegray3);
                    iv_4.setBackgroundResource(R.mipmap.homeblack4);

                    tv_0.setTextColor(getResources().getColor(R.color.black_999));
                    tv_1.setTextColor(getResources().getColor(R.color.black_999));
                    tv_3.setTextColor(getResources().getColor(R.color.black_999));
                    tv_4.setTextColor(getResources().getColor(R.color.black_333));
                    switchFragment(myFragment).commit();
                }
                break;
            // Handled here for any view with id iv_sys that uses this activity as its click
            // listener. It requires a login and then camera permission before scanning.
            case R.id.iv_sys:
                if (ShareUtils.getString(HomeActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                } else {
                    // The scanner opens only after the camera permission result arrives
                    // asynchronously in accept.
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(@NonNull Boolean granted) throws Exception {
                                    if (granted) {
                                            /*
                       二维码配置类
                     */
                                        Intent intent = new Intent(HomeActivity.this, CaptureActivity.class);
                                        ZxingConfig config = new ZxingConfig();
                                        //是否播放提示音
                                        config.setPlayBeep(true);
                                        //是否震动
                                        config.setShake(true);
                                        // Lets the scanner decode one-dimensional barcodes as well
                                        // as QR codes.
                                        config.setDecodeBarCode(true);
                                        config.setReactColor(R.color.homeyellow);//设置扫描框四个角的颜色
                                        config.setFrameLineColor(R.color.homeyellow);//设置扫描框边框颜色
                                        config.setScanLineColor(R.color.homeyellow);//设置扫描线的颜色
                                        //是否全屏幕扫描
                                        config.setFullScreenScan(false);
                                        intent.putExtra("zxingConfig", config);
                                        // Request code 3 is the code onActivityResult forwards to
                                        // homeFragment.
                                        startActivityForResult(intent, 3);
                                    } else {
                                        // When camera access is denied, only a toast is shown and
                                        // the scanner is not opened.
                                        Toast.makeText(HomeActivity.this, "\u5df2\u62d2\u7edd,\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u8bbe\u7f6e\u6743\u9650", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
                break;


            //弹窗
            case R.id.rl_paishe:
                /**
                 * 开启拍摄拍照
                 */
                PictureSelector.create(HomeActivity.this)
                        .openCamera(PictureMimeType.ofVideo())//视频
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        //样式
                        .theme(themeId)
                        .isWeChatStyle(false)
                        //可多选数量
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)

                        //原图控制
                        .isOriginalImageControl(false)
                        //单选
                        .selectionMode(PictureConfig.SINGLE)
                        //单选模式下直接返回
                        .isSingleDirectReturn(true)

                        //可预览图片
                        .previewImage(false)
                        //可预览视频
                        .previewVideo(false)
                        //可预览音频
                        .enablePreviewAudio(false)
                        //是否显示拍照按钮
                        .isCamera(true)
                        //缩放动画
                        .isZoomAnim(true)
                        //裁剪--true有--false无
                        .enableCrop(false)
                        //压缩
                        .compress(true)
                        //压缩质量 0-100
                        .compressQuality(80)
                        //true 同步--false异步
                        .synOrAsy(true)
                        //裁剪宽高比
                        .withAspectRatio(16, 9)
                        //隐藏界面下方按钮--true隐--false显
                        .hideBottomControls(false)
                        //是否显示gif
                        .isGif(false)
                        //裁剪框是否可拖拽
                        .freeStyleCropEnabled(true)
                        //是否圆形裁剪
                        .circleDimmedLayer(false)
                        //是否显示裁剪边框
                        .showCropFrame(false)

                        .showCropGrid(false)
                        //点击声音
                        .openClickSound(false)

                        .selectionMedia(selectList)
                        //裁剪压缩质量
                        .cutOutQuality(90)
                        //小于100kb不压缩
                        .minimumCompressSize(100)
                        //视频录制秒数
                        .recordVideoSecond(15)
                        //使用onActivityResult()
                        .forResult(SINGLE_VIDEO);
                // The picker set up above records one video of up to 15 seconds and returns it
                // straight away in single mode. It compresses at quality 80, skipping files under
                // the 100 size threshold, and delivers the result to onActivityResult under
                // SINGLE_VIDEO.
                break;

            case R.id.rl_updown:
                // The popup's second option leaves the popup open and starts the content editor.
                startActivity(new Intent(HomeActivity.this, EditContent2Activity.class));
                break;



            case R.id.rl_bottom:
                // Closes the popup that rl_2 opened. rl_bottom is a child of that popup, so it can
                // only be clicked while the popup exists.
                playerView.dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the fragments and the popup when the activity is destroyed.
        // homeFragment is not cleared.
        currentFragment = null;
        storeFragment = null;
        doingFragment = null;
        hotVideoFragment = null;
        myFragment = null;
        playerView = null;
    }

    /**
     * 创建PopupWindow
     */
    private void initPpWindow() {
        // Full-screen popup from popupwindow_player2 that closes on an outside touch. Its three
        // child views are wired to this activity, so their clicks arrive in onClick as rl_paishe,
        // rl_updown and rl_bottom.
        playerView = new CommonPopup2Window.Builder(HomeActivity.this)
                .setView(R.layout.popupwindow_player2)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setViewOnclickListener(new CommonPopup2Window.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        View rl_paishe = view.findViewById(R.id.rl_paishe);
                        View rl_updown = view.findViewById(R.id.rl_updown);
                        View rl_bottom = view.findViewById(R.id.rl_bottom);
                        rl_paishe.setOnClickListener(HomeActivity.this);
                        rl_updown.setOnClickListener(HomeActivity.this);
                        rl_bottom.setOnClickListener(HomeActivity.this);
                    }
                })
                .create();
    }


    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(HomeActivity.this);
        // RxPermissions emits a single true only when all four storage and location permissions
        // are granted. If even one is refused, the else branch runs.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            // The device identifier is stored under "UniquelyIdentifies" only
                            // after the grant, and before the upgrade request that follows.
                            ShareUtils.putString(HomeActivity.this, "UniquelyIdentifies", UniversalID.getUniversalID(HomeActivity.this));
                            getUpgrade(new PostBaseBean());
                        } else {
                            Toast.makeText(HomeActivity.this, "\u7528\u6237\u62d2\u7edd\u4f7f\u7528\u6743\u9650\u65e0\u6cd5\u4f7f\u7528\u5e94\u7528\u529f\u80fd", Toast.LENGTH_SHORT).show();
                            // Refusing any of these permissions closes the home screen.
                            finish();
                        }
                    }
                });
    }

    /*************************************************
     * 请求
     * @param postBaseBean
     */
    public void getUpgrade(PostBaseBean postBaseBean) {
        // The request body is the JSON form of the bean, which is encrypted with the RSA public
        // key before being wrapped into request parameters by getStartMapUtils.
        String json = baseGson.toJson(postBaseBean);

        HttpSubscribe.getUpgrade(getStartMapUtils.getStart(HomeActivity.this, RSAUtil.encryptByPublic(json)), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The upgrade field chooses what happens: 0 shows an up-to-date toast, 1 and 2 are
                // each passed as a mode to the updater along with the download URL, and any other
                // value does nothing.
                upgradeBean = baseGson.fromJson(result, UpgradeBean.class);
                if (upgradeBean.getUpgrade() == 0) {
                    Toast.makeText(HomeActivity.this, "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_SHORT).show();
                } else if (upgradeBean.getUpgrade() == 1) {
                    UpdateAppUtilsKotlin.Companion.getInstance().getIndes(HomeActivity.this, 1, upgradeBean.getDownloadUrl());
                } else if (upgradeBean.getUpgrade() == 2) {
                    UpdateAppUtilsKotlin.Companion.getInstance().getIndes(HomeActivity.this, 2, upgradeBean.getDownloadUrl());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The empty-string prefix turns a null error message into the text "null", so the
                // toast is shown anyway.
                Toast.makeText(HomeActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
