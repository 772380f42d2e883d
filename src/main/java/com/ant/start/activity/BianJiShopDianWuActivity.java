/*
 * Edits an existing shop item: it reads the item id from the launching intent, loads the item's
 * details from the server and fills the form with them. Tapping the image opens PictureSelector,
 * and the chosen file is uploaded through OssService while a progress dialog shows. The handler
 * closes that dialog and keeps or rolls back the stored image path. The type button fetches the
 * type list into a dialog whose item clicks set the type field. The submit button checks the
 * fields and sends the edit request, and the screen closes on success. Every request bean is
 * turned into Gson JSON, encrypted with RSAUtil's public key and wrapped by getStartMapUtils
 * before HttpSubscribe sends it.
 */
package com.ant.start.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ant.start.R;
import com.ant.start.adapter.GridImage2Adapter;
import com.ant.start.adapter.ShopTypeAdapter;
import com.ant.start.bean.PostModifyShoppingBean;
import com.ant.start.bean.PostShoppingDetailBean;
import com.ant.start.bean.PostUserIdStorIdBean;
import com.ant.start.bean.QueryShoppingTypeBean;
import com.ant.start.bean.ShoppingDetailBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.ant.start.view.weiget.ShopTypeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Form state such as upLoadPhoto_bg, type and shopId lives in fields, because it is written by
 * several asynchronous callbacks and read later when the form is submitted.
 */
public class BianJiShopDianWuActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The picker style resource, set in onCreate and passed to theme() when the gallery opens.
     */
    private int themeId;
    /**
     * A new dialog is built for each picked image. Only the handler's what-codes dismiss it.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivti_add_shop_dianwu);

        themeId = R.style.picture_Sina_style;
        extras = getIntent().getExtras();
        // If the extra is missing, shopId is an empty string and the detail request is sent with
        // that empty id.
        shopId =extras.getString("id","");
        getDefaultStyle();
        initView();
        initDate();
        // This request runs last. If the user denies it, the activity closes, even while the
        // detail request is still in flight.
        requestRxPermissions();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        // Only the animation object is created here. It is passed unchanged to the picker later.
        windowAnimationStyle = new PictureWindowAnimationStyle();
        // The type dialog is created once here and reused by every getQueryShoppingType response.
        shopTypeDialog=new ShopTypeDialog(BianJiShopDianWuActivity.this,R.style.dialog,"商品类型");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.rl_leixing).setOnClickListener(this);
        sd_zst=findViewById(R.id.sd_zst);
        findViewById(R.id.sd_zst).setOnClickListener(this);
        tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText("编辑");
        et_title=findViewById(R.id.et_title);
        et_content=findViewById(R.id.et_content);
        et_px=findViewById(R.id.et_px);
        et_jf=findViewById(R.id.et_jf);
        tv_more_1=findViewById(R.id.tv_more_1);
        // With write permission already granted, old picker cache files are cleared at startup.
        // Otherwise the permission is requested with request code 1.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //清空图片缓存，包括裁剪、压缩后的图片
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks are ignored, so the earlier image and stored path stay in place. Only
        // request code SINGLE_BG_PHOTO is handled, the same code forResult below uses.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case SINGLE_BG_PHOTO:
                    // 图片选择结果回调
                    selectList_bg = PictureSelector.obtainMultipleResult(intent);
                    for (LocalMedia media : selectList_bg) {
                        Log.e(TAG, "压缩::" + media.getCompressPath());
                        Log.e(TAG, "原图::" + media.getPath());
                        Log.e(TAG, "裁剪::" + media.getCutPath());
                        Log.e(TAG, "是否开启原图::" + media.isOriginal());
                        Log.e(TAG, "原图路径::" + media.getOriginalPath());
                        Log.e(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // Path choice: a cropped but uncompressed image uses the cut path, and any
                    // compressed image uses the compress path. Otherwise the raw path is used.
                    // With the picker settings below (crop and compress both on), a normal pick
                    // ends in the compress branch.
                    if(selectList_bg.get(0).isCut()&&!selectList_bg.get(0).isCompressed()){
                        //裁剪过
                        path_bg = selectList_bg.get(0).getCutPath();
                    }else if(selectList_bg.get(0).isCompressed()||(selectList_bg.get(0).isCut()&&selectList_bg.get(0).isCompressed())){
                        //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path_bg = selectList_bg.get(0).getCompressPath();
                    }else {
                        path_bg = selectList_bg.get(0).getPath();
                    }
                    sd_zst.setImageURI(Uri.parse("file://"+path_bg));
                    // A fresh UIDisplayer and service are built for each pick. UIDisplayer is
                    // given the handler whose what-codes below end the upload state.
                    uiDisplayer=new UIDisplayer(BianJiShopDianWuActivity.this,handler);
                    aliYunUtils=new AliYunUtils();
                    service=aliYunUtils.getService(BianJiShopDianWuActivity.this,uiDisplayer);
                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path_bg);
                    // The current millis value serves as the file name, so each upload gets a new
                    // key. For ltime 12345 and MIME value m, the key is "images/" + year + month +
                    // "/12345m", with no separator before m.
                    ltime=System.currentTimeMillis();
                    // The previous path is saved first so that UPLOAD_FAIL can put it back.
                    lastPhoto_bg=upLoadPhoto_bg;
                    // The stored path has a leading slash, but the key sent to the service on the
                    // next lines does not. Both are built from the same ltime and mimeTypeForFile
                    // values.
                    upLoadPhoto_bg="/images/"+ TimeUtils.getYear()+TimeUtils.getMonth()+"/"+ltime+mimeTypeForFile;
                    // The dialog is shown before the upload starts, so the user waits until the
                    // handler gets a result code.
                    progressDialog =new ProgressDialog(BianJiShopDianWuActivity.this);
                    progressDialog.setMessage("图片正在上传中~~~");
                    progressDialog.show();
                    service.asyncPutImage("images/"+TimeUtils.getYear()+TimeUtils.getMonth()+"/"+ltime+mimeTypeForFile,path_bg);

                    break;
            }
        }
    }


    @Override
    protected void initDate() {
            postShoppingDetailBean=new PostShoppingDetailBean();
            postShoppingDetailBean.setShoppingId(shopId);
            postShoppingDetailBean.setStoreId(ShareUtils.getString(this,"storeId",""));
            postShoppingDetailBean.setUserId(ShareUtils.getString(this,"userId",""));
            getShoppingDetail(postShoppingDetailBean);

    }

    @Override
    public void onClick(View v) {
        // Dispatches the four clickable views set up in initView.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            //类型选择
            case R.id.rl_leixing:
                            // A new request bean is built on each tap of the type row, so storeId
                            // and userId are read fresh each time.
                            postUserIdStorIdBean=new PostUserIdStorIdBean();
                           postUserIdStorIdBean.setStoreId(ShareUtils.getString(this,"storeId",""));
                           postUserIdStorIdBean.setUserId(ShareUtils.getString(this,"userId",""));
                           getQueryShoppingType(postUserIdStorIdBean);
                            break;
                        //确定:编辑提交
                        case R.id.rl_querenduihuan:
                            //判断非空操作
                            if(upLoadPhoto_bg.equals("")){
                                Toast.makeText(this, "商品图片必传", Toast.LENGTH_SHORT).show();
                            }else if(et_content.getText().toString().equals("")){
                                Toast.makeText(this, "商品库存必传", Toast.LENGTH_SHORT).show();
                            }else if(et_title.getText().toString().equals("")){
                                Toast.makeText(this, "商品名称必传", Toast.LENGTH_SHORT).show();
                            }else if(et_jf.getText().toString().equals("")){
                                Toast.makeText(this, "商品兑换积分必传", Toast.LENGTH_SHORT).show();
                            }else if(et_px.getText().toString().equals("")){
                                Toast.makeText(this, "商品排序必传", Toast.LENGTH_SHORT).show();
                            }else if(type.equals("")){
                                Toast.makeText(this, "商品类型种类必传", Toast.LENGTH_SHORT).show();
                            }else {
                                                // The text fields are sent as strings exactly as
                                                // typed. shopId ties the change to the item loaded
                                                // at start.
                                                postModifyShoppingBean=new PostModifyShoppingBean();
                                                postModifyShoppingBean.setImgUrl(upLoadPhoto_bg);
                                                postModifyShoppingBean.setInventory(et_content.getText().toString());
                                                postModifyShoppingBean.setName(et_title.getText().toString());
                                                postModifyShoppingBean.setPrice(et_jf.getText().toString());
                                                postModifyShoppingBean.setShoppingId(shopId);
                                                postModifyShoppingBean.setSort(et_px.getText().toString());
                                                postModifyShoppingBean.setStoreId(ShareUtils.getString(this,"storeId",""));
                                                postModifyShoppingBean.setType(type);
                                                postModifyShoppingBean.setUserId(ShareUtils.getString(this,"userId",""));
                                                getModifyShopping(postModifyShoppingBean);
                            }


                            break;

             case R.id.sd_zst:
                    // Opens the gallery in single-select mode with direct return, a 1:1 crop and
                    // compression at quality 80. Passing selectList_bg pre-selects the last pick.
                    // The result comes back to onActivityResult under SINGLE_BG_PHOTO.
                    PictureSelector.create(this)
                                   .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                 .theme(themeId)
                                   .isWeChatStyle(false)// 是否开启微信图片选择风格
                                    .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
                                   .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                                  .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义页面启动动画
                                 .imageSpanCount(4)
                                   .isOriginalImageControl(false)// 是否显示原图控制按钮
                                   .selectionMode(PictureConfig.SINGLE)
                                    .isSingleDirectReturn(true)
                                   .previewImage(true)
                                  .previewVideo(false)
                                  .enablePreviewAudio(false) // 是否可播放音频
                                 .isCamera(true)
                                  .isZoomAnim(true)
                                  .enableCrop(true)// 是否裁剪
                                  .compress(true)// 是否压缩
                                  .compressQuality(80)// 图片压缩后输出质量 0~ 100
                                  .synOrAsy(true)//同步true或异步false 压缩
                               .withAspectRatio(1, 1)// 比例 如果裁剪
                                  .hideBottomControls(false)
                                  .isGif(false)
                                  .freeStyleCropEnabled(false)
                                   .circleDimmedLayer(false)
                                  .showCropFrame(true)
                                 .showCropGrid(true)
                                 .openClickSound(false)
                                 .selectionMedia(selectList_bg)
                                  .isDragFrame(false)
                                 .cutOutQuality(90)
                                 .minimumCompressSize(100)
                                  .forResult(SINGLE_BG_PHOTO);
            break;


        default:
            break;
    }
}

    /**
     * 储存卡权限申请
     */
    private void requestRxPermissions() {
        // Asks for write and read storage together. RxPermissions emits false if either one is
        // denied, and then the activity closes with a toast.
        rxPermissions = new RxPermissions(this);
        //request permission
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        if (!value) {
                            Toast.makeText(BianJiShopDianWuActivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            BianJiShopDianWuActivity.this.finish();
                        }
                    }
                });
    }


    /**
     * What-codes for the handler. Only SETTING_OK, DOWNLOAD_OK, DOWNLOAD_FAIL, UPLOAD_OK and
     * UPLOAD_FAIL have cases. Any other code reaching handleMessage does nothing.
     */
    private static final int SETTING_OK = 88;
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;

    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;

    private static final String TAG = BianJiShopDianWuActivity.class.getSimpleName();
    private AliYunUtils aliYunUtils;
    protected final int SINGLE_PHOTO =222;
    /**
     * Request code used both by forResult and by the onActivityResult switch. The two must match
     * or the pick result is dropped.
     */
    protected final int SINGLE_BG_PHOTO =101;
    private int maxSelectNum = 1;
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private int upNumber =0;
    private String upLoadPhoto;
    private UIDisplayer uiDisplayer;
    private OssService service;
    /**
     * Holds the selected type id as a string. An empty string means no type yet and blocks submit.
     */
    private String type = "";
    private LocalMedia localMedia;
    private GridImage2Adapter adapter2;
    /**
     * The handler is bound to the main looper, so dismissing the dialog and showing toasts run on
     * the UI thread whatever thread posts the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:
                    String objectKey = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_OK:
                    // On success, upLoadPhoto_bg keeps the new path set before the upload, and
                    // that path is what submit sends.
                    progressDialog.dismiss();
                    Toast.makeText(BianJiShopDianWuActivity.this,"图片上传成功！",Toast.LENGTH_SHORT).show();
                    break;
                case UPLOAD_FAIL:
                    String uploadObjectKey = (String) msg.obj;
                    // A failed upload resets upNumber to 0. The stored path goes back to the
                    // earlier value, which is then submitted. The preview is not reset.
                    upNumber =0;
                    upLoadPhoto_bg=lastPhoto_bg;
                    progressDialog.dismiss();
                    Toast.makeText(BianJiShopDianWuActivity.this,"图片上传失败！",Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private TextView tv_more_1;
    private EditText et_jf;
    private EditText et_px;
    private EditText et_content;
    private EditText et_title;
    private TextView tv_title_name;
    private RxPermissions rxPermissions;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private long ltime;
    private String mimeTypeForFile;
    private String Photopath;
    private SimpleDraweeView sd_zst;
    private ShopTypeDialog shopTypeDialog;
    private ShopTypeAdapter shopTypeAdapter;
    private RadioButton radioButton;
    private List<QueryShoppingTypeBean.TypeListBean> typeList;
   private QueryShoppingTypeBean queryShoppingTypeBean;
    private PostUserIdStorIdBean postUserIdStorIdBean;
    private PostModifyShoppingBean postModifyShoppingBean;
    /**
     * The relative image path sent as imgUrl. An empty string blocks submit. The detail response,
     * each new pick and a failed upload all overwrite it.
     */
    private String upLoadPhoto_bg="";
    /**
     * The path in place before the latest pick, restored when that upload fails.
     */
    private String lastPhoto_bg="";
    private PostShoppingDetailBean postShoppingDetailBean;
    private ShoppingDetailBean shoppingDetailBean;
    private ShoppingDetailBean.DetailBean detail;
    /**
     * Local file path of the latest pick. It is used for the preview, the MIME lookup and the
     * upload source.
     */
    private String path_bg;
    private Bundle extras;
    private String shopId = "";
    private int check = 0;

    /**
     * The latest picker result. It is fed back into the picker so the same image shows as
     * selected.
     */
    private List<LocalMedia> selectList_bg = new ArrayList<>();



    /**
     * 设置 PictureSelector 全局样式
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 标题下拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 专辑列表勾选图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 标题栏左边关闭按钮图标
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this,R.color.black);
        // 取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        // 勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this,R.color.picture_color_grey);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览按钮可点击时字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 预览按钮不可点击时字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 完成按钮可点击时字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 完成按钮不可点击时字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this,R.color.picture_color_grey);
        // 外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this,R.color.app_color_white);
        // 外部预览界面删除按钮是否显示
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 底部导航栏背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // The crop style reuses the album style's status-bar font flag, so the two screens match.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this,R.color.app_color_grey),
                ContextCompat.getColor(this,R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this,R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
    /**
     * 编辑
     */
        public void getModifyShopping(PostModifyShoppingBean bean) {
            HttpSubscribe.getModifyShopping(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                    new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                        @Override
                        public void onSuccess(String result) {
                            Toast.makeText(BianJiShopDianWuActivity.this, "商品编辑成功", Toast.LENGTH_SHORT).show();
                            BianJiShopDianWuActivity.this.finish();
                        }

                        @Override
                        public void onFault(String errorMsg) {
                            Toast.makeText(BianJiShopDianWuActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }));
        }

        /**
         * 商品详情
         */
         public void getShoppingDetail(PostShoppingDetailBean bean) {
             HttpSubscribe.getShoppingDetail(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                     new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                         @Override
                         public void onSuccess(String result) {
                             shoppingDetailBean =baseGson.fromJson(result, ShoppingDetailBean.class);
                             detail = shoppingDetailBean.getDetail();
                             // The server's image path is stored in the same form a new upload
                             // would produce, so submit sends it unchanged when no new image is
                             // picked.
                             upLoadPhoto_bg=""+detail.getImgUrl();
                             // SimpleDraweeView takes the server path string directly as the image
                             // URI.
                             sd_zst.setImageURI(""+detail.getImgUrl());
                             et_title.setText(detail.getName());
                             et_content.setText(""+detail.getInventory());
                             et_px.setText(""+detail.getSort());
                             et_jf.setText(detail.getPrice());
                             tv_more_1.setText(detail.getTypeName());
                             // Only the type id is kept for submit. tv_more_1 shows the type's
                             // name.
                             type=detail.getType();
                        }

                         @Override
                         public void onFault(String errorMsg) {
                             Toast.makeText(BianJiShopDianWuActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                         }
                     }));
        }

        /**
         * 商品类型列表
         */
        public void getQueryShoppingType(PostUserIdStorIdBean bean) {
            HttpSubscribe.getQueryShoppingType(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                    new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtils.e(result);
                            queryShoppingTypeBean =baseGson.fromJson(result, QueryShoppingTypeBean.class);
                            // typeList is replaced with each response. The click listener reads
                            // this field, so a position always indexes the latest list.
                            typeList = queryShoppingTypeBean.getTypeList();
                            if(shopTypeDialog.isShowing()){
                                shopTypeDialog.dismiss();
                            }else {
                                shopTypeDialog.show();
                                if(shopTypeDialog!=null){
                                     // The adapter is taken from the dialog and given its listener
                                     // only the first time. Later responses just swap in the new
                                     // data.
                                     if(shopTypeAdapter==null){
                                      shopTypeAdapter=shopTypeDialog.getRV_choose();
                                      shopTypeAdapter.setNewData(typeList);
                                      shopTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                          @Override
                                          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                              // The type id is stored as text, and the dialog
                                              // closes right after the pick.
                                              type=""+ typeList.get(position).getId();
                                              tv_more_1.setText(""+typeList.get(position).getName());
                                              shopTypeDialog.dismiss();
                                          }
                                      });
                                 }else {
                                      shopTypeAdapter.setNewData(typeList);
                                           }
                                }
                        }
                        }

                        @Override
                        public void onFault(String errorMsg) {
                            Toast.makeText(BianJiShopDianWuActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }));
        }

}
