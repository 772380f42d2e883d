/*
 * Renders the signed-in user's profile page and lets the user change the avatar, profile labels
 * and store choice. Setup runs in two steps. initView inflates the layout and attaches a
 * MyFragment2Presenter, and initData builds the picture-selector styles and calls findView.
 * findView wires the clicks and asks the presenter for the home index. The presenter answers
 * through the MyFragment2View callbacks (myHomeIndex, choreStore, getLabelTable, getEditMyLabel,
 * getEditMyVertical), and each callback parses JSON with baseGson and updates views or dialogs. An
 * avatar pick flows through onActivityResult, which chooses a file path and starts an OSS upload,
 * into the main-looper handler, which reports the uploaded path through the presenter. Fields such
 * as postMyFragmentBean, upLoadPhoto and userLabelList2 are written in one step and read in a
 * later one.
 */
package com.ant.start.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.Attention2Activity;
import com.ant.start.activity.DuiHuanActivity;
import com.ant.start.activity.EditInformation2Activity;
import com.ant.start.activity.Fan2Activity;
import com.ant.start.activity.Favorite2Activity;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.Message2Activity;
import com.ant.start.activity.MyCourses2Activity;
import com.ant.start.activity.MySelfCardActivity;
import com.ant.start.activity.MyZuoPingActivity;
import com.ant.start.activity.SettingAcivity;
import com.ant.start.activity.ShopActivity;
import com.ant.start.activity.ShopAffairs2Activity;
import com.ant.start.activity.Store2ActivitiesAcitivity;
import com.ant.start.activity.WatchHistoryActivity;
import com.ant.start.adapter.MyMenDianAdapter;
import com.ant.start.adapter.TitleAdapter;
import com.ant.start.bean.ChoreStoreBean;
import com.ant.start.bean.HonorBenDiBean;
import com.ant.start.bean.LoginBean;
import com.ant.start.bean.MyFragment2Bean;
import com.ant.start.bean.MyFragmentBean;
import com.ant.start.bean.MyTiTleBean;
import com.ant.start.bean.PostBGPhotoBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostEditMyLabelBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostMyFragmentBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.isinterface.MyFragment2View;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.presenter.MyFragment2Presenter;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.ant.start.view.weiget.MyMenDianDialog;
import com.ant.start.view.weiget.MyTitleDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyFragment2 extends BaseFragment implements View.OnClickListener, MyFragment2View {

    /**
     * Message codes that handleMessage switches on; a message whose code has no case there is
     * dropped without effect.
     */
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    private static final int SETTING_OK = 88;
    /**
     * Object path with a leading slash, built in onActivityResult just before the upload starts
     * and read by the handler on UPLOAD_OK to tell the server where the new image lives.
     */
    private String upLoadPhoto;
    /**
     * Upload timestamp in milliseconds, computed once so that upLoadPhoto and the key passed to
     * asyncPutImage name the same file.
     */
    private long ltime;
    private OssService service;
    private AliYunUtils aliYunUtils;
    private UIDisplayer uiDisplayer;
    private ProgressDialog progressDialog;
    private PostBGPhotoBean postBGPhotoBean;
    private String mimeTypeForFile;

    private View myView;
    private RecyclerView rl_teacher;
    private ImageView rl_setting;
    private RelativeLayout rl_dianwugunali;
    private NestedScrollView ns_scrollview;
    private TextView tv_title;
    private SimpleDraweeView sd_photo;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_name;
    private TextView tv_qm;
    private ImageView iv_sex;
    private ImageView iv_renzheng;
    private TextView tv_jieshao;
    private TextView tv_dance_year_much;
    private ImageView up_down_honor;
    /**
     * Honor section toggle state: false means the next tap hides tv_honor and sets it true, true
     * means the next tap shows it again and sets it false.
     */
    private boolean yNhonor=false;
    private TextView tv_honor;
    private TextView tv_teacher_year_much;
    private TextView tv_like_dance;
    private TextView tv_teacher_name;
    private SimpleDraweeView sv_photo;
    private RelativeLayout rl_title_backgourd;
    private ImageView iv_red;
    private TitleAdapter titleAdapter;

    private MyFragmentBean myFragmentBean;
    private List<MyTiTleBean.ListBean> list;
    private MyFragment2Bean myFragment2Bean;
    private PostMyFragmentBean postMyFragmentBean;
    private MyTitleDialog myTitleDialog;
    private MyMenDianDialog myMenDianDialog;
    private MyTiTleBean myTiTleBean;
    private MyFragment2Presenter myFragmentPresenter;
    private MyFragment2Bean.UserMapBean userMap;
    private List<MyFragment2Bean.UserMapBean.UserLabelListBean> userLabelList;
    private SimpleDraweeView sd_photo_bg;

    private JSONObject jsonObject;
    private String path;
    private PostEditMyLabelBean postEditMyLabelBean;
    private String userTitle;
    private MyFragment2Bean.UserMapBean.UserLabelListBean userLabelListBean;
    /**
     * Labels chosen in the label dialog, cleared and rebuilt on each confirm, then shown by
     * getEditMyLabel once the server accepts the edit.
     */
    private List<MyFragment2Bean.UserMapBean.UserLabelListBean> userLabelList2=new ArrayList<>();

    private RxPermissions rxPermissions;
    private PostBaseBean postBaseBean;
    private String roleTypes;
    private RelativeLayout rl_door_setting;
    /**
     * Replaced on every myHomeIndex with the parsed honor list, and never left null there because
     * a null parse is swapped for an empty list.
     */
    private List<HonorBenDiBean> honorBenDiBeanList=new ArrayList<>();
    private MyMenDianAdapter myMenDianAdapter;
    private List<ChoreStoreBean.StoreListBean> storeList;
    private ChoreStoreBean choreStoreBean;
    private String storeId;
    private String type;
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private String umengMessage;
    private String login;
    private LoginBean loginBean;

    //相册
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Request code shared by forResult in the avatar picker and the SINGLE_PHOTO check in
     * onActivityResult; the two must stay equal.
     */
    protected final int SINGLE_PHOTO = 102;
    // 设置自定义相册、相机、预览样式
    private int themeId;
    /**
     * 相册主题
     */
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * 裁剪主题
     */
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * show blur
     */
    public static void showUrlBlur(SimpleDraweeView simpleDraweeView, String url, int iterations, int blurRadius) {
        // Builds a Fresco request whose IterativeBoxBlurPostProcessor blurs the decoded bitmap;
        // callers pass 10 iterations and radius 20. Any exception is printed and swallowed, so the
        // view keeps its previous image.
        try {
            // 设置高斯模糊效果
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                    .build();

            // Passing the view's current controller lets Fresco reuse it when swapping the image,
            // rather than allocating a fresh one.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();

            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default animation style, created in initView and handed to the picture selector unchanged.
     */
    private PictureWindowAnimationStyle windowAnimationStyle;
    /**
     * Inflates without a parent and attaches this fragment as the presenter's view, so presenter
     * results arrive in the callbacks below; findView depends on both myView and
     * myFragmentPresenter being set here.
     */
    @Override
    public View initView() {
        myView = LayoutInflater.from(mActivity)
                .inflate(R.layout.fragment_my2, null);
        myFragmentPresenter =new MyFragment2Presenter();
        myFragmentPresenter.attachView(this,getContext());
        // 设置自定义相册、相机、预览样式
        themeId = R.style.picture_default_style ;
        windowAnimationStyle= new PictureWindowAnimationStyle();
        return myView;
    }

    /**
     * getDefaultStyle runs first so both selector styles exist before any avatar tap; it reads
     * getContext, so the fragment must be attached.
     */
    @Override
    public void initData() {
        super.initData();
        getDefaultStyle();
        findView();
    }

    /**
     * Creates both dialogs, the label list, and the click wiring. It then shows the
     * store-management row only for an "isEnableStore" value of "0" and requests the home index
     * for the stored userId.
     */
    private void findView() {
        myMenDianDialog = new MyMenDianDialog(getContext(), R.style.dialog,"门店");
        rl_teacher = myView.findViewById(R.id.rl_teacher);
        // One span with horizontal orientation gives a single row of labels that scrolls sideways.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_teacher.setLayoutManager(gridLayoutManager);
        titleAdapter = new TitleAdapter(R.layout.item_title_adapter);
        rl_teacher.setAdapter(titleAdapter);
        myTitleDialog=new MyTitleDialog(getContext(),R.style.dialog);
        rl_setting = myView.findViewById(R.id.rl_setting);
        rl_setting.setOnClickListener(this);
        myView.findViewById(R.id.rl_lishi).setOnClickListener(this);
        myView.findViewById(R.id.sd_is_attention).setOnClickListener(this);
        myView.findViewById(R.id.rl_jiangping).setOnClickListener(this);
        myView.findViewById(R.id.rl_back).setOnClickListener(this);
        myView.findViewById(R.id.rl_doing).setOnClickListener(this);
        myView.findViewById(R.id.iv_more).setOnClickListener(this);
        myView.findViewById(R.id.rl_my_sc).setOnClickListener(this);
        myView.findViewById(R.id.rl_jifen).setOnClickListener(this);
        rl_dianwugunali = myView.findViewById(R.id.rl_dianwugunali);
        rl_dianwugunali.setOnClickListener(this);
        myView.findViewById(R.id.rl_1).setOnClickListener(this);
        myView.findViewById(R.id.rl_2).setOnClickListener(this);
        myView.findViewById(R.id.rl_my_zp).setOnClickListener(this);
        myView.findViewById(R.id.rl_xx).setOnClickListener(this);
        myView.findViewById(R.id.rl_taocanka).setOnClickListener(this);
        myView.findViewById(R.id.rl_my_class).setOnClickListener(this);
        ns_scrollview = myView.findViewById(R.id.ns_scrollview);
        rl_title_backgourd = myView.findViewById(R.id.rl_title);
        iv_red = myView.findViewById(R.id.iv_red);
        tv_title = myView.findViewById(R.id.tv_title);
        sd_photo = myView.findViewById(R.id.sd_photo);
        sd_photo.setOnClickListener(this);
        tv_1 = myView.findViewById(R.id.tv_1);
        tv_2 = myView.findViewById(R.id.tv_2);
        tv_teacher_name = myView.findViewById(R.id.tv_teacher_name);
        iv_renzheng = myView.findViewById(R.id.iv_renzheng);
        tv_jieshao = myView.findViewById(R.id.tv_jieshao);
        tv_dance_year_much = myView.findViewById(R.id.tv_dance_year_much);
        up_down_honor = myView.findViewById(R.id.up_down_honor);
        myView.findViewById(R.id.rl_honor_up_down).setOnClickListener(this);
        tv_honor = myView.findViewById(R.id.tv_honor);
        tv_teacher_year_much = myView.findViewById(R.id.tv_teacher_year_much);
        tv_like_dance = myView.findViewById(R.id.tv_like_dance);
        iv_sex = myView.findViewById(R.id.iv_sex);
        sd_photo_bg = myView.findViewById(R.id.sd_photo_bg);
        // Only the exact string "0" shows the row; a missing key reads as "" and hides it.
        if (ShareUtils.getString(getContext(),"isEnableStore","").equals("0")){
            rl_dianwugunali.setVisibility(View.VISIBLE);
        }else {
            rl_dianwugunali.setVisibility(View.GONE);
        }

        // Kept as a field because the same request object is reused for refreshes after returning
        // from other screens and for fetching the label table.
        postMyFragmentBean = new PostMyFragmentBean();
        postMyFragmentBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
       myFragmentPresenter.myHomeIndex( postMyFragmentBean);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myFragmentPresenter.detachView();
    }

    /**
     * Dispatches on the tapped view's id. Screens opened with request code 99 or 12 can trigger a
     * home-index refresh in onActivityResult, while those started with plain startActivity cannot.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_setting:
                startActivity(new Intent(getContext(), SettingAcivity.class));
                break;
            // Reads the stored login JSON for role types. An empty roleTypes gets a toast;
            // otherwise the presenter is asked for stores by userId and orgId, and the reply
            // reaches choreStore.
            case R.id.rl_dianwugunali:
                login = ShareUtils.getString(getContext(), "login", "");
                loginBean = baseGson.fromJson(login, LoginBean.class);
                roleTypes = loginBean.getRoleTypes();
                rl_door_setting = myView.findViewById(R.id.rl_door_setting);
                if (roleTypes.equals("")){
                    Toast.makeText(getContext(), "非店务人员暂不开放", Toast.LENGTH_SHORT).show();
                }else {
                    postBaseBean = new PostBaseBean();
                    postBaseBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                    postBaseBean.setOrgId(ShareUtils.getString(getContext(), "orgId", ""));
                    myFragmentPresenter.choreStore(postBaseBean);
                }
                break;
            case R.id.sd_is_attention:
                startActivityForResult(new Intent(getContext(), EditInformation2Activity.class),12);
                break;
            // The presenter's label-table reply arrives in getLabelTable, which opens the label
            // dialog.
            case R.id.iv_more:
                myFragmentPresenter.getLabelTable(postMyFragmentBean);
                break;
            // Flips honor visibility and the arrow icon together with yNhonor; see that field for
            // the meaning of each state.
            case R.id.rl_honor_up_down:
                if (yNhonor){
                    tv_honor.setVisibility(View.VISIBLE);
                    up_down_honor.setBackgroundResource(R.mipmap.up2);
                    yNhonor=false;
                }else {
                    tv_honor.setVisibility(View.GONE);
                    up_down_honor.setBackgroundResource(R.mipmap.down2);
                    yNhonor=true;
                }
                break;
            case R.id.rl_1:
                startActivityForResult(new Intent(getContext(), Fan2Activity.class).putExtra("userId", ShareUtils.getString(getContext(), "userId", "")),99);
                break;
            case R.id.rl_2:
                startActivityForResult(new Intent(getContext(), Attention2Activity.class).putExtra("userId",ShareUtils.getString(getContext(),"userId","")),99);
                break;
            case R.id.rl_my_zp:
                startActivityForResult(new Intent(getContext(), MyZuoPingActivity.class).putExtra("userId",ShareUtils.getString(getContext(),"userId","")),99);
                break;
            case R.id.rl_jiangping:
                startActivity(new Intent(getContext(), DuiHuanActivity.class));
                break;
            case R.id.rl_taocanka:
                startActivity(new Intent(getContext(), MySelfCardActivity.class));
                break;
            case R.id.rl_my_class:
                startActivityForResult(new Intent(getContext(), MyCourses2Activity.class),99);
                break;
            case R.id.rl_doing:
                startActivity(new Intent(getContext(), Store2ActivitiesAcitivity.class).putExtra("name","我的活动"));
                break;
            case R.id.rl_my_sc:
                startActivityForResult(new Intent(getContext(), Favorite2Activity.class),99);
                break;
            case R.id.rl_xx:
                startActivity(new Intent(getContext(), Message2Activity.class));
                break;
            case R.id.rl_jifen:
                startActivity(new Intent(getContext(), ShopActivity.class));
                break;
            // An empty stored userId sends the user to login instead of watch history.
            case R.id.rl_lishi:
                if (ShareUtils.getString(getContext(),"userId","").equals("")){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getContext(), WatchHistoryActivity.class));
                }
                break;
            // Opens a single-image picker with camera, 18:9 crop and quality-80 compression; the
            // result comes back as SINGLE_PHOTO. Passing selectList pre-selects the last picked
            // image.
            case R.id.sd_photo:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isWeChatStyle(false)// 主要是改标题栏样式及对应的用户体验，所以不是很推荐，除非是仿微信的主题风格
                        .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                        .imageSpanCount(4)// 每行显示个数 int
                        .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩 true or false
                        .compressQuality(80)//压缩图片清晰度 int
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .withAspectRatio(18, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                        .isDragFrame(false)// 是否可拖动裁剪框(固定)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .forResult(SINGLE_PHOTO);//结果回调onActivityResult code
                break;
        }
    }

    @Override
    public void choreStore(String choreStore) {
        choreStoreBean = baseGson.fromJson(choreStore, ChoreStoreBean.class);
        storeList = choreStoreBean.getStoreList();
        if (myMenDianDialog.isShowing()){
            myMenDianDialog.dismiss();
        }else {
            myMenDianDialog.show();
            if (myMenDianDialog != null) {
                    if (myMenDianAdapter == null){
                        myMenDianAdapter = myMenDianDialog.getRV_choose();
                        myMenDianAdapter.setNewData(storeList);
                        myMenDianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Saves the tapped store's id and name as strings for
                                // ShopAffairs2Activity, then closes the dialog after starting it.
                                ShareUtils.putString(getContext(),"storeId",""+ storeList.get(position).getStoreId());
                                ShareUtils.putString(getContext(),"storeName",""+ storeList.get(position).getStoreName());
                                startActivity(new Intent(getContext(), ShopAffairs2Activity.class));
                                myMenDianDialog.dismiss();
                            }
                        });
                    }else {
                        myMenDianAdapter.setNewData(storeList);
                    }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SINGLE_PHOTO) {
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                }
                // On API 28 and up, the cut path wins whenever the image was cropped, then the
                // compress path, then getAndroidQToPath; a cropped and compressed image therefore
                // uploads its cut file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (selectList.get(0).isCut()) {//是否裁剪过
                        path = selectList.get(0).getCutPath();
                    } else//是否压缩过
                    {
                        if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                            path = selectList.get(0).getCompressPath();
                        } else {
                            path = selectList.get(0).getAndroidQToPath();
                        }
                    }
                    // Repeats the same choice with getPath as the last resort, so only the
                    // uncropped, uncompressed case can change, such as a null AndroidQ path
                    // falling back to getPath.
                    if (path == null || path.equals("")) {
                        if (selectList.get(0).isCut()) {//是否裁剪过
                            path = selectList.get(0).getCutPath();
                        } else//是否压缩过
                        {
                            if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getCompressPath();
                            } else {
                                path = selectList.get(0).getPath();
                            }
                        }
                    }
                } else {
                    if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {//是否裁剪过
                        path = selectList.get(0).getCutPath();
                    } else//是否压缩过
                    {
                        if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                            path = selectList.get(0).getCompressPath();
                        } else {
                            path = selectList.get(0).getPath();
                        }
                    }
                    if (path == null || path.equals("")) {
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {//是否裁剪过
                            path = selectList.get(0).getCutPath();
                        } else//是否压缩过
                        {
                            if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getCompressPath();
                            } else {
                                path = selectList.get(0).getAndroidQToPath();
                            }
                        }
                    }
                }
                sd_photo.setImageURI(Uri.parse("file://"+path));
                showUrlBlur(sd_photo_bg,"file://"+path, 10, 20);

                // The handler is wrapped in a UIDisplayer and passed to AliYunUtils.getService,
                // which creates the OssService used for the upload.
                uiDisplayer = new UIDisplayer(getActivity(), handler);
                aliYunUtils = new AliYunUtils();
                service = aliYunUtils.getService(getContext(), uiDisplayer);
                //文件
                mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
                ltime = System.currentTimeMillis();
                // The key sent to asyncPutImage has the same parts without the leading slash:
                // "images/" + year + month + "/" + ltime + the string returned by
                // getMimeTypeForFile.
                upLoadPhoto = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;
                // The dialog is dismissed by the handler for each of the upload and download codes
                // it handles.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("图片正在上传中~~~");
                progressDialog.show();
                service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path);
            }
        }else if (resultCode==12){
            if (requestCode==12){
                myFragmentPresenter.myHomeIndex( postMyFragmentBean);
            }
        }else if (requestCode==99){
            myFragmentPresenter.myHomeIndex( postMyFragmentBean);
        }
    }

    @Override
    public void myHomeIndex(String myHomeIndex) {
       LogUtils.e(myHomeIndex);
        myFragment2Bean = baseGson.fromJson(myHomeIndex, MyFragment2Bean.class);
        userMap =   myFragment2Bean.getUserMap();
        tv_title.setText(userMap.getNickname());
        tv_teacher_name.setText(userMap.getNickname());
        sd_photo.setImageURI(""+ userMap.getImgUrl());
        showUrlBlur(sd_photo_bg,""+ userMap.getImgUrl(), 10, 20);
        // Counts of 10000 or more are shown as a double divided by 10000 with a "W" suffix: 12500
        // becomes "1.25W" and 10000 becomes "1.0W", while 9999 stays "9999".
        if (userMap.getFansClub() >= 10000) {
            tv_1.setText(Double.valueOf(userMap.getFansClub()) / 10000 + "W");
        } else {
            tv_1.setText(userMap.getFansClub() + "");
        }
        if (userMap.getAttentionNum() >= 10000) {
            tv_2.setText(Double.valueOf(userMap.getAttentionNum()) / 10000 + "W");
        } else {
            tv_2.setText(userMap.getAttentionNum() + "");
        }

        // Only gender "1" gets the male icon; any other value gets the female one.
        if (userMap.getGender().equals("1")) {
            iv_sex.setBackgroundResource(R.mipmap.man2);
        } else {
            iv_sex.setBackgroundResource(R.mipmap.women2);
        }
        // An empty attestation hides the badge, but the empty text is still set on tv_jieshao
        // below.
        if (userMap.getAttestation().equals("")) {
            iv_renzheng.setVisibility(View.GONE);
        } else {
            iv_renzheng.setVisibility(View.VISIBLE);
        }
        tv_jieshao.setText(userMap.getAttestation());
        tv_dance_year_much.setText("舞龄：" + userMap.getDanceAge() + "年");
        // The honor field is itself a JSON string parsed into a list. Gson returns null for null
        // or empty input, hence the fallback to an empty list.
        honorBenDiBeanList = baseGson.fromJson(userMap.getHonor(), new TypeToken<List<HonorBenDiBean>>() {
        }.getType());
        if (honorBenDiBeanList == null) {
            honorBenDiBeanList = new ArrayList<>();
        }
        String honorStr = "";
        // Joins honor names with newlines and no trailing one: ["A","B"] gives "A\nB", and an
        // empty list gives "".
        for (int i = 0; i < honorBenDiBeanList.size(); i++) {
            if (i == honorBenDiBeanList.size() - 1) {
                honorStr = honorStr + honorBenDiBeanList.get(i).getHonorName();
            } else {
                honorStr = honorStr + honorBenDiBeanList.get(i).getHonorName() + "\n";
            }

        }
        tv_honor.setText(honorStr);
        tv_teacher_year_much.setText("教龄：" + userMap.getTeachAge() + "年");
        tv_like_dance.setText("擅长舞种：" + userMap.getDanceTypeList());
        // The adapter shows the server's label list directly, and this list is later replaced by
        // userLabelList2 after a label edit.
        userLabelList = userMap.getUserLabelList();
        titleAdapter.setNewData(userLabelList);
    }

    @Override
    public void getLabelTable(String getLabelTable) {
        LogUtils.e(getLabelTable);
        myTiTleBean = baseGson.fromJson(getLabelTable, MyTiTleBean.class);
        list = myTiTleBean.getList();
        if (myTitleDialog.isShowing()){
            myTitleDialog.dismiss();
        }else {
            myTitleDialog.show();
            myTitleDialog.setDate(list);
            myTitleDialog.getQRTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTitleDialog.dismiss();
                    postEditMyLabelBean = new PostEditMyLabelBean();
                    postEditMyLabelBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                    // Walks every group and label, joining chosen ids with commas and no leading
                    // comma (chosen ids 3 and 7 give "3,7") and building a matching display list.
                    // If nothing is chosen, "" is sent.
                    userTitle = "";
                    userLabelList2.clear();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getLabelList().size(); j++) {
                            // A bean is created for every label, but only chosen ones are filled
                            // and added.
                            userLabelListBean = new MyFragment2Bean.UserMapBean.UserLabelListBean();
                            if (list.get(i).getLabelList().get(j).isYnChoose()) {
                                if (userTitle.equals("")) {
                                    userTitle = userTitle + list.get(i).getLabelList().get(j).getId();
                                } else {
                                    userTitle = userTitle + "," + list.get(i).getLabelList().get(j).getId();
                                }
                                userLabelListBean.setId(list.get(i).getLabelList().get(j).getId());
                                userLabelListBean.setName(list.get(i).getLabelList().get(j).getName());
                                userLabelList2.add(userLabelListBean);
                            }
                        }
                    }
                    postEditMyLabelBean.setUserLabelList(userTitle);
                    myFragmentPresenter.getEditMyLabel(postEditMyLabelBean);
                }
            });
        }
    }

    @Override
    public void getEditMyLabel(String getEditMyLabel) {
        Toast.makeText(getContext(),"标签修改成功",Toast.LENGTH_SHORT).show();
        titleAdapter.setNewData(userLabelList2);
    }

    @Override
    public void getEditMyVertical(String getEditMyVertical) {
        Toast.makeText(getContext(), "修改背景图成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the album theme and the crop theme passed to the picker on each avatar tap; both use
     * getContext for colors, so this must run while the fragment is attached.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)样式
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.black);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.black);
        // 选择图片样式0/9
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 选择图片样式数字风格背景颜色

        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览按钮可点击时字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        // 预览按钮不可点击时字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 完成按钮可点击时字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa632d);
        // 完成按钮不可点击时字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // The crop style reuses the album style's status-bar font flag, which is false here, so
        // both screens behave the same way.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /*
        异步处理上传消息
       */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // After a successful upload, reports the new path as the horizontal figure with
                // type "0" for the stored userId; the reply arrives in getEditMyVertical.
                case UPLOAD_OK:
                    postBGPhotoBean = new PostBGPhotoBean();
                    postBGPhotoBean.setType("0");
                    postBGPhotoBean.setHorizontalFigure(upLoadPhoto);
                    postBGPhotoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                    myFragmentPresenter.getEditMyVertical(postBGPhotoBean);
                    progressDialog.dismiss();
                    break;
                // Upload failure only closes the dialog and shows a toast; the local image set
                // earlier stays on screen.
                case UPLOAD_FAIL:
                    final String uploadImage = (String) msg.obj;
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "上传图片失败！", Toast.LENGTH_SHORT).show();
                    break;
                // These cases only close the progress dialog, which must exist already because it
                // is created in onActivityResult before the upload begins.
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:
                    final String downloadMsg = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
            }
        }
    };
}
