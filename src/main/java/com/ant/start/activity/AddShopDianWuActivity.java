/*
 * Builds the form for adding a goods item to a store. Tapping the image opens PictureSelector for
 * one picture, cropped to 1:1 and compressed. onActivityResult shows the picture, then uploads it
 * through OssService. UIDisplayer reports the upload result to the handler, and on UPLOAD_OK the
 * handler copies pendingPhoto_bg into upLoadPhoto_bg, which the submit check requires. The type
 * comes from getQueryShoppingType, whose dialog sets type when an item is tapped. Both requests go
 * out as Gson JSON encrypted by RSAUtil.encryptByPublic, and a successful add finishes the
 * activity.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.GridImage2Adapter;
import com.ant.start.adapter.ShopTypeAdapter;
import com.ant.start.bean.PostAddShoppingBean;
import com.ant.start.bean.PostModifyShoppingBean;
import com.ant.start.bean.PostUserIdStorIdBean;
import com.ant.start.bean.QueryShoppingTypeBean;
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
 * One onClick handles the back, type, submit and image views, which initView registers against
 * this listener.
 */
public class AddShopDianWuActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView sd_zst;
    private TextView tv_more_1;
    private TextView tv_title_name;
    private PostUserIdStorIdBean postUserIdStorIdBean;
    private QueryShoppingTypeBean queryShoppingTypeBean;
    private ShopTypeDialog shopTypeDialog;
    private ShopTypeAdapter shopTypeAdapter;
    /**
     * Holds the type list from the latest query response. onItemClick indexes it by position,
     * which works because the adapter is given this same list by setNewData.
     */
    private List<QueryShoppingTypeBean.TypeListBean> typeList;
    /**
     * Holds the id of the chosen type, as a string. It stays null until a dialog item is tapped,
     * and submit rejects null or empty.
     */
    private String type;
    private EditText et_title;
    private EditText et_content;
    private EditText et_px;
    private EditText et_jf;
    private PostAddShoppingBean postAddShoppingBean;
    private PostModifyShoppingBean postModifyShoppingBean;
    private static final String TAG = AddShopDianWuActivity.class.getSimpleName();

    private int themeId;
    private int check;
    private UIDisplayer uiDisplayer;
    private AliYunUtils aliYunUtils;
    private OssService service;
    private ProgressDialog progressDialog;
    private String mimeTypeForFile;
    /**
     * Holds the millisecond time taken when an image is picked. It names the file in both the
     * upload key and pendingPhoto_bg, so the two paths match.
     */
    private long ltime;
    private RxPermissions rxPermissions;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    protected final int SINGLE_PHOTO = 222;// 单独拍照
    private int maxSelectNum = 1; // 图片最大可选数量
    private List<LocalMedia> selectList2 = new ArrayList<>(); // 已选图片存放集合
    private GridImage2Adapter adapter2; // 适配器
    private RecyclerView re_photo;
    private String Photopath;
    private String upLoadPhoto;
    private int upNumber = 0;

    /**
     * Request code for the picker; onActivityResult acts only on this code.
     */
    protected final int SINGLE_BG_PHOTO = 101; // 背景图
    private PictureWindowAnimationStyle windowAnimationStyle;
    /**
     * Holds the local path of the picked file, chosen among the cut, original and compressed
     * paths.
     */
    private String path_bg;
    /**
     * Holds the image path sent as imgUrl. It is empty until an upload succeeds, and each new pick
     * resets it to empty, so submit stays blocked until that pick's upload finishes.
     */
    private String upLoadPhoto_bg = "";
    /**
     * Holds the server path of the upload in flight. It starts with "/images/", while the OSS
     * object key starts with "images/".
     */
    private String pendingPhoto_bg = "";
    private RadioButton radioButton;
    /**
     * 处理上传结果的消息
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            switch (msg.what) {
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_OK:// 收到下载好了的消息
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:// 下载失败的消息
                    String data2 = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_OK:// 收到上传好了的消息
                    // The only place upLoadPhoto_bg becomes non-empty; it takes the pending path
                    // of the pick that started this upload.
                    upLoadPhoto_bg = pendingPhoto_bg;
                    progressDialog.dismiss();
                    Toast.makeText(AddShopDianWuActivity.this, "图片上传成功！", Toast.LENGTH_SHORT).show();

                    break;
                case UPLOAD_FAIL:// 上传失败的消息
                    String data3 = (String) msg.obj;
                    // A failed upload resets upNumber to 0. upLoadPhoto_bg stays empty, since it
                    // is set only on UPLOAD_OK.
                    upNumber = 0;
                    progressDialog.dismiss();
                    Toast.makeText(AddShopDianWuActivity.this, "图片上传失败！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The switch in handleMessage matches msg.what against these values. UPDATE_PROGRESS,
     * DISPLAY_IMAGE and DISPLAY_INFO have no case, so they fall to default and do nothing.
     */
    private static final int SETTING_OK = 88;
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivti_add_shop_dianwu);
        themeId = R.style.picture_Sina_style;
        // Builds the picker and crop styles here, since the picker call in onClick passes them in.
        getDefaultStyle();
        initView();
        initDate();

        // If the user denies storage access, the activity shows a toast and finishes.
        requestRxPermissions();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        windowAnimationStyle = new PictureWindowAnimationStyle();
        // One dialog is created here and reused by every type query; getQueryShoppingType only
        // shows, dismisses or refills it.
        shopTypeDialog = new ShopTypeDialog(AddShopDianWuActivity.this, R.style.dialog, "商品类型");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.rl_leixing).setOnClickListener(this);
        sd_zst = (SimpleDraweeView) findViewById(R.id.sd_zst);
        sd_zst.setOnClickListener(this);
        tv_more_1 = (TextView) findViewById(R.id.tv_more_1);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("添加");
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        et_px = (EditText) findViewById(R.id.et_px);
        et_jf = (EditText) findViewById(R.id.et_jf);
        // 检查权限
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker
                    .requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not equal RESULT_OK, so the previous preview, path and upload
        // state stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SINGLE_BG_PHOTO:// 换背景图
                    // selectionMode(PictureConfig.SINGLE) limits the picker to one image, so only item 0
                    // is used below.
                    selectList_bg = PictureSelector.obtainMultipleResult(data);
                    // This loop only logs the paths of each item.
                    for (LocalMedia media : selectList_bg) {
                        Log.e(TAG, "压缩::" + media.getCompressPath());
                        Log.e(TAG, "原图::" + media.getPath());
                        Log.e(TAG, "裁剪::" + media.getCutPath());
                        Log.e(TAG, "是否开启原图::" + media.isOriginal());
                        Log.e(TAG, "原图路径::" + media.getOriginalPath());
                        Log.e(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());

                    }


                    // Picks the file to upload. Cropped but not compressed gives the cut path, and
                    // any other uncompressed item gives the original path. Compressed gives the
                    // compress path. The picker enables both crop and compression, so a cropped,
                    // compressed image has isCut and isCompressed both true and uses
                    // getCompressPath.
                    if (selectList_bg.get(0).isCut() && !selectList_bg.get(0).isCompressed()) {
                        // 裁剪过
                        path_bg = selectList_bg.get(0).getCutPath();
                    } else if (!selectList_bg.get(0).isCompressed()
                            && (!selectList_bg.get(0).isCut() || !selectList_bg.get(0).isCompressed())) {
                        // 未压缩 ,原图
                        path_bg = selectList_bg.get(0).getPath();
                    } else {
                        // 压缩过
                        path_bg = selectList_bg.get(0).getCompressPath();
                    }
                    // Shows the local file at once, before the upload completes.
                    sd_zst.setImageURI(Uri.parse("file://" + path_bg));
                    // Creates a fresh UIDisplayer and service for each pick, both tied to the
                    // handler, so this upload's result arrives in handleMessage.
                    uiDisplayer = new UIDisplayer(this, handler);
                    aliYunUtils = new AliYunUtils();
                    service = aliYunUtils.getService(this, uiDisplayer);
                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path_bg);
                    ltime = System.currentTimeMillis();
                    //  上传图片调接口的参数
                    pendingPhoto_bg = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;
                    // Clears the confirmed path, so the submit check fails until UPLOAD_OK arrives
                    // for this pick.
                    upLoadPhoto_bg = "";
                    // 初始化对话框
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("图片正在上传中~~~");
                    progressDialog.show();
                    // 上传图片
                    service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path_bg);

                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_leixing:
                // Reads storeId and userId from ShareUtils, with empty strings as the defaults.
                postUserIdStorIdBean = new PostUserIdStorIdBean();
                postUserIdStorIdBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                postUserIdStorIdBean.setUserId(ShareUtils.getString(this, "userId", ""));
                // Each tap queries the server again, so the dialog always lists the latest types.
                getQueryShoppingType(postUserIdStorIdBean);
                break;
            case R.id.rl_querenduihuan:
                // Checks run in this order and stop at the first empty field. The image check
                // passes only after the upload has reported UPLOAD_OK. Field
                // values are sent as raw strings with no numeric check.
                if (upLoadPhoto_bg.equals("")) {
                    Toast.makeText(this, "商品图片必传", Toast.LENGTH_SHORT).show();
                } else if (et_content.getText().toString().equals("")) {
                    Toast.makeText(this, "商品库存必传", Toast.LENGTH_SHORT).show();
                } else if (et_title.getText().toString().equals("")) {
                    Toast.makeText(this, "商品名称必传", Toast.LENGTH_SHORT).show();
                } else if (et_jf.getText().toString().equals("")) {
                    Toast.makeText(this, "商品兑换积分必传", Toast.LENGTH_SHORT).show();
                } else if (et_px.getText().toString().equals("")) {
                    Toast.makeText(this, "商品排序必传", Toast.LENGTH_SHORT).show();
                } else if (type == null || type.equals("")) {
                    Toast.makeText(this, "商品类型种类必传", Toast.LENGTH_SHORT).show();
                } else {
                    // Maps the fields to the request: et_content to inventory, et_title to name,
                    // et_jf to price, et_px to sort, plus the uploaded path and the chosen type
                    // id.
                    postAddShoppingBean = new PostAddShoppingBean();
                    postAddShoppingBean.setImgUrl(upLoadPhoto_bg);
                    postAddShoppingBean.setInventory(et_content.getText().toString());
                    postAddShoppingBean.setName(et_title.getText().toString());
                    postAddShoppingBean.setPrice(et_jf.getText().toString());
                    postAddShoppingBean.setSort(et_px.getText().toString());
                    postAddShoppingBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
                    postAddShoppingBean.setType(type);
                    postAddShoppingBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    // On success the activity finishes; on failure it shows the error and keeps
                    // the form filled.
                    getAddShopping(postAddShoppingBean);
                }
                break;
            case R.id.sd_zst:// 背景图
                // 进入相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isWeChatStyle(false)
                        .setPictureStyle(mPictureParameterStyle)
                        .setPictureCropStyle(mCropParameterStyle)
                        .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                        .imageSpanCount(4)
                        .isOriginalImageControl(false)
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .isSingleDirectReturn(true)
                        .previewImage(true)
                        // 是否可预览图片 true or false
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        // 是否可播放音频 true or false
                        .isCamera(true)
                        // 是否显示拍照按钮 true or false
                        .isZoomAnim(true)
                        // 图片列表点击 缩放效果
                        .enableCrop(true)
                        // 是否裁剪 true or false
                        .compress(true)
                        .compressQuality(80)
                        .synOrAsy(true)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(false)
                        // 是否隐藏uCrop工具栏 true or false
                        .isGif(false)
                        // 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)
                        // 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        // 是否开启点击声音 true or false
                        .selectionMedia(selectList_bg)
                        // 是否传入已选图片 List<LocalMedia> list
                        .isDragFrame(false)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        // 小于多少kb的图片不压缩
                        .forResult(SINGLE_BG_PHOTO);
                //结果回调onActivityResult
                break;

            default:
                break;
        }
    }

    @Override
    protected void initDate() {

    }

    /**
     * Holds the last picker result. onActivityResult replaces it, and the next picker launch uses
     * it as the pre-selection.
     */
    private List<LocalMedia> selectList_bg = new ArrayList<>();

    /**
     * RxPermissions.request emits true only when both storage permissions are granted; on false
     * the activity shows a toast and finishes.
     */
    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        if (!grant) {
                            Toast.makeText(AddShopDianWuActivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * 查询商品类型
     *
     * @param postUserIdStorIdBean
     */
    public void getQueryShoppingType(PostUserIdStorIdBean postUserIdStorIdBean) {
        // Serialises the ids with Gson and encrypts them with the public key, then hands the
        // result to getStartMapUtils.getStart to build the request.
        String json = baseGson.toJson(postUserIdStorIdBean);
        json = RSAUtil.encryptByPublic(json);
        HttpSubscribe.getQueryShoppingType(getStartMapUtils.getStart(this, json), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // Replaces typeList on every response; the item listener reads this field, so it
                // always indexes the newest list.
                queryShoppingTypeBean = baseGson.fromJson(result, QueryShoppingTypeBean.class);
                typeList = queryShoppingTypeBean.getTypeList();
                // A dialog still showing when the response arrives is dismissed instead of
                // refreshed. Otherwise the dialog is shown and filled: the first time, this code
                // gets the adapter from the dialog and sets its click listener. Later responses
                // only call setNewData on that adapter.
                if (shopTypeDialog.isShowing()) {
                    shopTypeDialog.dismiss();
                } else {
                    shopTypeDialog.show();
                    if (shopTypeDialog != null) {
                        if (shopTypeAdapter == null) {
                            shopTypeAdapter = shopTypeDialog.getRV_choose();
                            shopTypeAdapter.setNewData(typeList);
                            shopTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The id becomes a string by concatenation. The name goes to
                                    // tv_more_1, so the user sees which type was chosen.
                                    type = typeList.get(position).getId() + "";
                                    tv_more_1.setText(typeList.get(position).getName() + "");
                                    shopTypeDialog.dismiss();
                                }
                            });
                        } else {
                            shopTypeAdapter.setNewData(typeList);
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Concatenating with "" turns a null errorMsg into the text "null", so the toast
                // never receives null.
                Toast.makeText(AddShopDianWuActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }));
    }

    /**
     * Encodes the goods item the same way as the type query, as Gson JSON encrypted by RSAUtil,
     * then sends it through HttpSubscribe.getAddShopping.
     */
    public void getAddShopping(PostAddShoppingBean postAddShoppingBean) {
        String json = baseGson.toJson(postAddShoppingBean);
        json = RSAUtil.encryptByPublic(json);
        HttpSubscribe.getAddShopping(getStartMapUtils.getStart(this, json), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);

                Toast.makeText(AddShopDianWuActivity.this, "添加商品完成", Toast.LENGTH_SHORT).show();
                // Closes the form only after the server accepts the item.
                AddShopDianWuActivity.this.finish();

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(AddShopDianWuActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }));
    }

    /**
     * Fills the picker's colours, icons and check styles. The crop style reuses
     * isChangeStatusBarFontColor, so the status bar text looks the same in the picker and the crop
     * screen.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.black);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        mCropParameterStyle = new PictureCropParameterStyle(ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey), Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
