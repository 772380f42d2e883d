/*
 * Records a payment voucher for one payment channel, made of a six-character order number and an
 * uploaded photo, and saves it locally as JSON. The "type" extra picks the screen title and the
 * preference key. A "json" extra, when present, prefills the screen for editing. Tapping the image
 * opens a single-image picker. onActivityResult chooses a local file path, shows it and starts an
 * asynchronous upload through OssService, passing it a UIDisplayer built on the main-thread
 * handler. The handler's UPLOAD_OK and UPLOAD_FAIL cases then set upLoadPhoto, which the confirm
 * button requires before it saves and returns result code 911.
 */
package com.ant.start.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ant.start.R;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.TypePayBean;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.util.ArrayList;
import java.util.List;

public class TypeGiveMoneyAcitvity extends BaseActivity implements View.OnClickListener {
    protected final String TAG = "TAG";
    /**
     * Request code given to the picker's forResult and matched again in onActivityResult.
     */
    protected final int SINGLE_PHOTO = 100;
    private int themeId;
    private ProgressDialog progressDialog;
    private EditText ev_dh;
    private String json;
    /**
     * Object key (with a leading slash) of the voucher photo that confirm will save. An empty
     * string means confirm refuses to save. It is seeded from the edited bean, cleared when a new
     * upload starts, and set from pendingPhoto only on UPLOAD_OK.
     */
    private String upLoadPhoto = "";
    /**
     * Key computed before an upload starts, held here until the handler learns the outcome.
     */
    private String pendingPhoto = "";
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private Bundle extras;
    private SimpleDraweeView sd_zst;
    private TypePayBean typePayBean;
    private String type;
    private String path;
    private AliYunUtils aliYunUtils;
    private String mimeTypeForFile;
    private long ltime;
    private UIDisplayer uiDisplayer;
    private OssService service;
    /**
     * Message codes checked in handleMessage; only UPLOAD_OK and UPLOAD_FAIL change state, the
     * rest just close the dialog.
     */
    private static final int SETTING_OK = 88;
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    private TextView tv_title;

    // 接收OSS上传结果
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message msg) {
            // Every handled case dismisses progressDialog, which onActivityResult creates and
            // shows before starting the upload.
            switch (msg.what) {
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL: {
                    String error = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                }
                // On success upLoadPhoto takes the key that was prepared before the upload began.
                case UPLOAD_OK:
                    upLoadPhoto = pendingPhoto;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_FAIL: {
                    // Clearing the key makes the confirm button
                    // refuse to save until another image uploads.
                    upLoadPhoto = "";
                    String error = (String) msg.obj;
                    progressDialog.dismiss();
                    Toast.makeText(TypeGiveMoneyAcitvity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_type);
        themeId = R.style.picture_default_style;
        windowAnimationStyle = new PictureWindowAnimationStyle();
        // Must run before any picker is opened, because onClick hands mPictureParameterStyle and
        // mCropParameterStyle to the picker.
        getDefaultStyle();
        // initView reads "type" and "json" from these extras with no null check, so the launching
        // Intent must carry extras.
        extras = getIntent().getExtras();
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_qx).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        sd_zst = findViewById(R.id.sd_zst);
        sd_zst.setOnClickListener(this);
        ev_dh = findViewById(R.id.ev_dh);
        tv_title = findViewById(R.id.tv_title);
        type = extras.getString("type", "");
        json = extras.getString("json", "");
        // Edit mode: the JSON is a TypePayBean saved earlier by this screen. Seeding upLoadPhoto
        // lets confirm pass without a new upload. The preview URL is the fixed host prefix plus
        // the stored key, which already starts with a slash.
        if (!json.equals("")) {
            typePayBean = baseGson.fromJson(json, TypePayBean.class);
            upLoadPhoto = typePayBean.getImgUrl();
            sd_zst.setImageURI(Uri.parse("https://images.example" + typePayBean.getImgUrl()));
            ev_dh.setText(typePayBean.getNumber());
        }
        // "0", "1" and "2" pick the first three titles; any other value, including an empty one,
        // gets the last. The same mapping picks the preference key in onClick.
        if (type.equals("0")) {
            tv_title.setText("POS");
        } else if (type.equals("1")) {
            tv_title.setText("支付宝");
        } else if (type.equals("2")) {
            tv_title.setText("微信");
        } else {
            tv_title.setText("效益宝");
        }
    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Opens a single-select gallery with a camera entry that returns straight after one
            // pick. Compression is on at quality 80 and cropping is off. The previous pick in
            // selectList is passed back in so it shows as already selected.
            case R.id.sd_zst:
                //选择凭证图片
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isWeChatStyle(false)                 //是否开启微信图片选择风格
                        .setPictureStyle(mPictureParameterStyle)  //动态自定义相册主题
                        .setPictureCropStyle(mCropParameterStyle) //动态自定义裁剪主题
                        .setPictureWindowAnimationStyle(windowAnimationStyle)  //View Activity窗口动画
                        .imageSpanCount(4)
                        .isOriginalImageControl(false)
                        .selectionMode(PictureConfig.SINGLE)//单选
                        .isSingleDirectReturn(true)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)   // 显示拍照
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .compressQuality(80)
                        .synOrAsy(true)
                        .withAspectRatio(9, 9)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(selectList)
                        .isDragFrame(false)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .forResult(SINGLE_PHOTO);

                break;
            case R.id.rl_qx:
                finish();
                break;
            case R.id.rl_querenduihuan:
                // Checks run in order: empty, length not exactly 6, then no photo key. For
                // example, "12345" hits the second toast, while "123456" with upLoadPhoto empty
                // hits the third. Only the character count is checked, not whether the characters
                // are digits.
                if (ev_dh.getText().toString().equals("")) {
                    Toast.makeText(this, "单号不能为空", Toast.LENGTH_SHORT).show();
                } else if (ev_dh.getText().toString().length() != 6) {
                    Toast.makeText(this, "单号必须为后六位", Toast.LENGTH_SHORT).show();
                } else if (upLoadPhoto.equals("")) {
                    Toast.makeText(this, "凭证必须上传", Toast.LENGTH_SHORT).show();
                } else {
                    // The toast is shown before the write; the bean is rebuilt from scratch, so
                    // only the image key and number are stored.
                    Toast.makeText(this, "数据保存成功", Toast.LENGTH_SHORT).show();
                    typePayBean = new TypePayBean();
                    typePayBean.setImgUrl(upLoadPhoto);
                    typePayBean.setNumber(ev_dh.getText().toString());
                    // Each channel has its own key (pos_type, zfb_type, wx_type, xyb_type), so
                    // saving one channel never overwrites another.
                    if (type.equals("0")) {
                        ShareUtils.putString(this, "pos_type", baseGson.toJson(typePayBean));
                    } else if (type.equals("1")) {
                        ShareUtils.putString(this, "zfb_type", baseGson.toJson(typePayBean));
                    } else if (type.equals("2")) {
                        ShareUtils.putString(this, "wx_type", baseGson.toJson(typePayBean));
                    } else {
                        ShareUtils.putString(this, "xyb_type", baseGson.toJson(typePayBean));
                    }
                    // Result code 911 plus the "type" extra tell the caller which channel was just
                    // saved.
                    setResult(911, new Intent().putExtra("type", "" + type));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last picker result; onClick also reads it to preselect that image the next time the gallery
     * opens.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early, leaving the previous preview and upLoadPhoto unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SINGLE_PHOTO:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.e(TAG, "压缩::" + media.getCompressPath());
                        Log.e(TAG, "原图::" + media.getPath());
                        Log.e(TAG, "裁剪::" + media.getCutPath());
                        Log.e(TAG, "是否开启原图::" + media.isOriginal());
                        Log.e(TAG, "原图路径::" + media.getOriginalPath());
                        Log.e(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // On Android P and later, the choice is the cut path if cut, else the
                    // compressed path if compressed, else the Android Q copy path. Since this
                    // picker disables cropping and enables compression, a normal pick here takes
                    // getCompressPath.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (selectList.get(0).isCut()) {
                            path = selectList.get(0).getCutPath();
                        } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                            path = selectList.get(0).getCompressPath();
                        } else {
                            path = selectList.get(0).getAndroidQToPath();
                        }
                        // If the chosen path came back null or empty, a second pass uses the same
                        // cut and compressed choices but falls back to getPath instead of the
                        // Android Q path.
                        if (path == null || path.equals("")) {
                            if (selectList.get(0).isCut()) {
                                path = selectList.get(0).getCutPath();
                            } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getCompressPath();
                            } else {
                                path = selectList.get(0).getPath();
                            }
                        }
                    } else {
                        // Below P, the order is the cut path only when cut and not compressed,
                        // then the compressed path, then the original getPath.
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCutPath();
                        } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                            path = selectList.get(0).getCompressPath();
                        } else {
                            path = selectList.get(0).getPath();
                        }
                        // The below-P fallback mirrors the first pass but ends with
                        // getAndroidQToPath instead of getPath.
                        if (path == null || path.equals("")) {
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                path = selectList.get(0).getCutPath();
                            } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getCompressPath();
                            } else {
                                path = selectList.get(0).getAndroidQToPath();
                            }
                        }
                    }
                    // Shows the local file at once, before the upload has finished.
                    sd_zst.setImageURI(Uri.parse("file://" + path));
                    uiDisplayer = new UIDisplayer(this, handler);
                    aliYunUtils = new AliYunUtils();
                    // A new UIDisplayer and service are built on each pick; the UIDisplayer is
                    // given this activity's handler.
                    service = aliYunUtils.getService(this, uiDisplayer);
                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
                    // The current time in milliseconds becomes the file name. It is followed by
                    // whatever MediaFile returns for this path, under a year-and-month folder.
                    ltime = System.currentTimeMillis();
                    // This is the same object key that is uploaded below, with a leading slash
                    // added so initView can append it to the host prefix. It is only taken into
                    // upLoadPhoto when UPLOAD_OK arrives.
                    upLoadPhoto = "";
                    pendingPhoto = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;
                    // The dialog must exist before the upload starts, since every handler case
                    // dismisses it.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("图片正在上传中~~~");
                    progressDialog.show();
                    service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path);
                    break;
            }
        }
    }

    //动态设置相册主题
    private void getDefaultStyle() {
        // Builds the album style and then the crop style. The crop style copies
        // isChangeStatusBarFontColor at construction time, so that flag must be set above before
        // the constructor call at the end.
        mPictureParameterStyle = new PictureParameterStyle();

        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = com.ant.start.R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = com.ant.start.R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.black);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        // 外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 外部预览是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 底部导航条颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 相册列表勾选文字样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值）
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下预览文字色值(预览按钮不可点击时的色值）
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表底下完成文字色值（请选择按钮可点击时的色值）
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下完成文字色值(请选择按钮不可点击时的色值）
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        //************************************裁剪样式************************************************
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
