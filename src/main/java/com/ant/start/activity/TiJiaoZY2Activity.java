/*
 * Lets a user pick one video, upload it with its thumbnail to Alibaba Cloud storage, then submit
 * it with a title against a sign-in record. onCreate wires the presenter and loads the class
 * details for signInId, which getuploadVideo4WorkIndex shows in four labels. A picked video runs
 * as a chain: onActivityResult saves and uploads a thumbnail, the handler's UPLOAD_OK case asks
 * the presenter for VOD credentials, getAliyunVod stores them and calls beginupload, and the
 * upload callback records the object key in upLoadVideo. The submit click needs both a title and
 * that key, so its order matters.
 */
package com.ant.start.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.ant.start.R;
import com.ant.start.adapter.ChooseKeJieAdapter;
import com.ant.start.adapter.ChooseVideoAdapter;
import com.ant.start.adapter.GridImage2Adapter;
import com.ant.start.adapter.GridImage3Adapter;
import com.ant.start.adapter.LeiXingOrMenDianAdapter;
import com.ant.start.adapter.MenDianAdapter;
import com.ant.start.app.ZwyApplication;
import com.ant.start.bean.AliyuunVodBean;
import com.ant.start.bean.DanceBeanEditContentBean;
import com.ant.start.bean.EditScheduleClassListBean;
import com.ant.start.bean.LoginBean;
import com.ant.start.bean.PostAliyunVodBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostScheduleClassListBean;
import com.ant.start.bean.PostStoreIndexBean;
import com.ant.start.bean.PostUploadVideo4WorkBean;
import com.ant.start.bean.PostUploadVideo4WorkIndexBean;
import com.ant.start.bean.PostUploadVideoBean;
import com.ant.start.bean.StoreIndexBean;
import com.ant.start.bean.UploadVideo4WorkIndexBean;
import com.ant.start.isinterface.TiJiaoZYView;
import com.ant.start.pictureselector.FullyGridLayoutManager;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.presenter.TiJiaoZYPresenter;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.BitMapUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.ant.start.view.weiget.ChooseKeJieDialog;
import com.ant.start.view.weiget.ChooseVideoTypeDialog;
import com.ant.start.view.weiget.MenDianDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ant.start.videoutils.GridSpacingItemNotBothDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the presenter's view, so getuploadVideo4WorkIndex, getAliyunVod and
 * getUploadVideo4Work are the presenter's reply points; fields set in one step (path, upLoadPhoto,
 * aliyuunVodBean, upLoadVideo, progressDialog) are read by later steps.
 */
public class TiJiaoZY2Activity extends BaseActivity implements View.OnClickListener, TiJiaoZYView {
    /**
     * Log tag for the picked-media details printed in onActivityResult.
     */
    private static final String TAG = TiJiaoZY2Activity.class.getSimpleName();
    private RecyclerView recyclerView;
    private Bundle bundle;
    private PostBaseBean postBaseBean;
    private String signInId;
    private TextView tv_title_name;
    /**
     * Request code passed to the picker's forResult and matched in onActivityResult; any other
     * code is ignored there.
     */
    protected final int CHOOSE_VIDEO = 111;
    private EditText et_title;
    private TextView tv_more_1;
    private TextView tv_more_2;
    private TextView tv_more_3;
    private TextView tv_more_4;
    private TiJiaoZYPresenter editContentPresenter;
    private ChooseVideoTypeDialog chooseVideoTypeDialog;
    private ChooseKeJieDialog chooseKeJieDialog;
    private MenDianDialog mendian;
    private PostUploadVideo4WorkIndexBean postUploadVideo4WorkIndexBean;
    private UploadVideo4WorkIndexBean uploadVideo4WorkIndexBean;
    private int themeId;
    private PostUploadVideo4WorkBean postUploadVideo4WorkBean;
    private PostUploadVideoBean postUploadVideoBean;
    /**
     * Object key of the uploaded video, set only in onUploadSucceed and reset to null when the
     * item is deleted; the submit click refuses to send while it is null.
     */
    private String upLoadVideo;
    /**
     * Storage key of the thumbnail, built in onActivityResult and reused on submit with a leading
     * slash as the image URL.
     */
    private String upLoadPhoto;
    private String Photopath;
    private GridImage2Adapter adapter2;
    private ChooseVideoAdapter buttonQR;
    private DanceBeanEditContentBean danceBeanEditContentBean;
    private String danceId;
    private EditScheduleClassListBean editScheduleClassListBean;
    private ChooseKeJieAdapter keje;
    private String kjID;
    private PostScheduleClassListBean postScheduleClassListBean;
    private PostStoreIndexBean postStoreIndexBean;
    private LeiXingOrMenDianAdapter rv_choose;
    private StoreIndexBean storeIndexBean;
    private List<EditScheduleClassListBean.ScheduleListBean> videoCategoryList1;
    private List<DanceBeanEditContentBean.VideoCategoryListBean> videoCategoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivti_tijiao_zy);
        // Picker theme stored for the gallery builder in onAddPicClickListener.
        themeId = R.style.picture_Sina_style;
        editContentPresenter = new TiJiaoZYPresenter();
        // Attaching before initDate matters, because initDate calls the presenter at once.
        editContentPresenter.attachView(this, this);
        // Builds the picker styles before any gallery can open, since onAddPicClick passes these
        // fields by reference.
        getDefaultStyle();
        initView();
        initDate();
        // Runs after the first request is sent; a denial finishes the activity, which also
        // triggers onDestroy's detach and uploader stop.
        requestRxPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editContentPresenter.detachView();
        // Stop the shared uploader and drop its files so no upload keeps reporting to this screen.
        ZwyApplication.uploader.stop();
        ZwyApplication.uploader.clearFiles();
    }

    @Override
    protected void initView() {
        windowAnimationStyle = new PictureWindowAnimationStyle();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves signInId null, while a present bundle without the key gives
            // an empty string; both are later sent as-is.
            signInId = bundle.getString("signInId", "");
        }
        String login = ShareUtils.getString(this, "login", "");
        LoginBean loginBean = baseGson.fromJson(login, LoginBean.class);
        loginBean.getRoleTypes();
        boolean flags = false;
        tv_more_4 = findViewById(R.id.tv_more_4);
        tv_more_1 = findViewById(R.id.tv_more_1);
        tv_more_2 = findViewById(R.id.tv_more_2);
        tv_more_3 = findViewById(R.id.tv_more_3);
        chooseVideoTypeDialog = new ChooseVideoTypeDialog(this, R.style.dialog);
        chooseKeJieDialog = new ChooseKeJieDialog(this, R.style.dialog);
        mendian = new MenDianDialog(this, R.style.dialog, "门店");
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("视频上传");
        et_title = findViewById(R.id.et_title);
        //视频上传
        recyclerView = findViewById(R.id.recycler);
        // One column, so the single selected video fills the row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Span count 1 and an 8dp spacing converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new GridSpacingItemNotBothDecoration(1, ScreenUtils.dip2px(this, 8), true, flags));
        adapter = new GridImage3Adapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // maxSelectNum is 1, matching the picker's single-selection mode.
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // Clears the picker's cache directory only when writing is already allowed; otherwise it
        // asks with PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE and leaves the cache as it is.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //视频上传的
                case CHOOSE_VIDEO:
                    // Replaces the list object, so the adapter is handed the new list on the next
                    // line rather than keeping the old reference.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    //媒体的集合
                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "压缩::" + media.getCompressPath());
                        Log.i(TAG, "原图::" + media.getPath());
                        Log.i(TAG, "裁剪::" + media.getCutPath());
                        Log.i(TAG, "是否开启原图::" + media.isOriginal());
                        Log.i(TAG, "原图路径::" + media.getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Chooses one local path for the first picked item. With crop and compress
                    // both off in the picker, isCut and isCompressed are normally false, so on API
                    // 28 and up the Android Q path is tried first and the plain path second; below
                    // that the order is reversed. A cut-but-uncompressed item uses the cut path,
                    // and a compressed item uses the compress path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCutPath();
                        } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                            path = selectList.get(0).getAndroidQToPath();
                        } else {
                            path = selectList.get(0).getCompressPath();
                        }
                        // A null or empty first choice falls back to the other path source, so a
                        // device that reports only one of the two still yields a path.
                        if (path == null || path.equals("")) {
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                path = selectList.get(0).getCutPath();
                            } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getPath();
                            } else {
                                path = selectList.get(0).getCompressPath();
                            }
                        }
                    } else {
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            path = selectList.get(0).getCutPath();
                        } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                            path = selectList.get(0).getPath();
                        } else {
                            path = selectList.get(0).getCompressPath();
                        }
                        if (path == null || path.equals("")) {
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                path = selectList.get(0).getCutPath();
                            } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                                path = selectList.get(0).getAndroidQToPath();
                            } else {
                                path = selectList.get(0).getCompressPath();
                            }
                        }
                    }
                    //这是视频缩略图的bitmap
                    slt = BitMapUtils.getSLT(path);
                    // Local file name is the current time in milliseconds plus .jpeg, placed at
                    // the root of external storage; two picks in the same millisecond would share
                    // a name.
                    bitmapLocation = Environment.getExternalStorageDirectory().toString() + "/" +
                            System.currentTimeMillis() + ".jpeg";
                    BitMapUtils.saveImage(bitmapLocation, slt);
                    // The handler is handed to UIDisplayer and the OSS service is built from it,
                    // so storage results are expected to come back through the handler's switch.
                    uiDisplayer = new UIDisplayer(this, handler);
                    aliYunUtils = new AliYunUtils();
                    service = aliYunUtils.getService(this, uiDisplayer);
                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
                    // ltime is taken once and reused in the remote thumbnail key, so the key's
                    // file part differs from the local file's time stamp.
                    ltime = System.currentTimeMillis();
                    // The dialog stays up through the whole chain and is dismissed only in a
                    // failure branch, in getAliyunVod's false branch, or when the video upload
                    // ends.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("视频正在上传中~~~");
                    progressDialog.show();
                    progressDialog.setCanceledOnTouchOutside(false);
                    //上传缩略图
                    upLoadPhoto = "images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + ".jpeg";
                    // Only the thumbnail is sent here; the video upload starts later from
                    // getAliyunVod.
                    service.asyncPutImage(upLoadPhoto, bitmapLocation);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initDate() {
        // Asks for the class details tied to this sign-in and the stored user; the reply arrives
        // in getuploadVideo4WorkIndex.
        postUploadVideo4WorkIndexBean = new PostUploadVideo4WorkIndexBean();
        postUploadVideo4WorkIndexBean.setSignInId(signInId);
        postUploadVideo4WorkIndexBean.setUserId(ShareUtils.getString(this, "userId",
                ""));
        editContentPresenter.getuploadVideo4WorkIndex(postUploadVideo4WorkIndexBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                // Checks run in order: an empty title is reported before a missing video key.
                if (et_title.getText().toString().equals("")) {
                    Toast.makeText(TiJiaoZY2Activity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
                } else if (upLoadVideo == null) {
                    Toast.makeText(TiJiaoZY2Activity.this, "视频上传地址不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    postUploadVideo4WorkBean = new PostUploadVideo4WorkBean();
                    // This bean is created but not filled or sent here; only
                    // postUploadVideo4WorkBean goes to the presenter.
                    postUploadVideoBean = new PostUploadVideoBean();
                    postUploadVideo4WorkBean.setUserId(ShareUtils.getString(this, "userId",
                            ""));
                    postUploadVideo4WorkBean.setTitle(et_title.getText().toString());
                    // The slash turns the stored key into a root-relative path.
                    postUploadVideo4WorkBean.setImgUrl("/" + upLoadPhoto);
                    postUploadVideo4WorkBean.setSignInId(signInId);
                    // The fixed VOD host prefix is joined to the object key to form the full video
                    // address.
                    postUploadVideo4WorkBean.setVideoUrl("http://vod.video-host.example/" + upLoadVideo);
                    // The server reply lands in getUploadVideo4Work, which shows a toast and
                    // closes the screen.
                    editContentPresenter.getUploadVideo4Work(postUploadVideo4WorkBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 动态申请权限
     */
    private void requestRxPermissions() {
        // Asks for read and write storage together; the Boolean is true only when every requested
        // permission is granted.
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                .permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Any denial ends the screen, since thumbnail saving and picking need
                        // storage.
                        if (!granted) {
                            Toast.makeText(TiJiaoZY2Activity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    private PostAliyunVodBean postAliyunVodBean;
    private AliyuunVodBean aliyuunVodBean;

    /**
     * 上传视频,这里是上传阿里云
     */
    public void beginupload() {
        // Callback for the application-wide uploader; its start and token-expired hooks read
        // aliyuunVodBean, so getAliyunVod must set it before calling this method.
        VODUploadCallback callback = new VODUploadCallback() {

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                //单文件上传成功时调用，info为上传成功的文件信息
                OSSLog.logDebug("onsucceed ------------------" + info.getFilePath());
                // The stored object key is what the submit click later turns into the video
                // address.
                upLoadVideo = info.getObject();
                progressDialog.dismiss();
                // Posting to a main-looper handler makes the toast run on the UI thread.
                handler.obtainMessage(VIDEO_UPLOAD_OK, info).sendToTarget();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                //单文件上传失败时调用，code和message是出错信息，info为上传失败的文件信息。
                OSSLog.logError("onfailed ------------------ " + info.getFilePath() + " "
                        + code + " " + message);
                progressDialog.dismiss();
                handler.obtainMessage(VIDEO_UPLOAD_FAIL, info).sendToTarget();
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                //文件上传过程中会多次调用，uploadedSize代表当前已上传的文件大小，totalSize代表此文件总大小，info为正在上传的文件信息。
                OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() +
                        " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                //文件开始上传时调用，设置上传凭证和上传地址
                OSSLog.logError("onUploadStarted ------------- ");
                // Each upload is given the credential and address returned by the presenter before
                // data is sent.
                ZwyApplication.uploader.setUploadAuthAndAddress(uploadFileInfo, aliyuunVodBean.getUploadAuth(), aliyuunVodBean.getUploadAddress());
            }

            @Override
            public void onUploadTokenExpired() {
                //凭证过期时调用，用上传凭证继续上传
                ZwyApplication.uploader.resumeWithAuth(aliyuunVodBean.getUploadAuth());
            }
        };
        // Re-initialising with a fresh callback each time ties the shared uploader's events to
        // this screen's fields.
        ZwyApplication.uploader.init(callback);
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setDesc("描述.");
        // Category id and tags are fixed for every video sent from this screen.
        vodInfo.setCateId(19); // 设置分类
        List<String> tags = new ArrayList<String>();
        tags.add("舞蹈");
        vodInfo.setTags(tags);

        // Uses path set in onActivityResult, the same file the thumbnail was taken from.
        ZwyApplication.uploader.addFile(path, vodInfo);
        ZwyApplication.uploader.start();
    }

    @Override
    public void getuploadVideo(String result) {
        // Shows the same success message and closes the screen as getUploadVideo4Work.
        Toast.makeText(TiJiaoZY2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void getUploadVideo4Work(String result) {
        Toast.makeText(TiJiaoZY2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void getuploadVideo4WorkIndex(String result) {
        LogUtils.e(result);
        uploadVideo4WorkIndexBean = baseGson.fromJson(result, UploadVideo4WorkIndexBean.class);
        // Prefixing an empty string turns each value into text, so a null field shows as "null".
        tv_more_1.setText("" + uploadVideo4WorkIndexBean.getVideoMap().getCategoryName());
        tv_more_2.setText("" + uploadVideo4WorkIndexBean.getVideoMap().getClassName());
        tv_more_4.setText("" + uploadVideo4WorkIndexBean.getVideoMap().getPeriodName());
        tv_more_3.setText("" + uploadVideo4WorkIndexBean.getVideoMap().getScheduleName());
    }

    @Override
    public void getAliyunVod(String result, boolean bool) {
        // A false flag means the credential request failed: the selection is cleared and the
        // dialog closed, so no video upload starts and upLoadVideo stays null, even though the
        // thumbnail was already sent.
        if (bool) {
            aliyuunVodBean = baseGson.fromJson(result, AliyuunVodBean.class);
            beginupload();
        } else {
            selectList.clear();
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

    /**
     * Message codes for the handler below; codes it does not list, such as UPDATE_PROGRESS, reach
     * the default branch and are ignored.
     */
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    private static final int SETTING_OK = 88;
    private static final int VIDEO_UPLOAD_OK = 91;
    private static final int VIDEO_UPLOAD_FAIL = 92;
    protected final int SINGLE_PHOTO = 222;
    /**
     * Shared limit of one item for the adapter and the picker.
     */
    private int maxSelectNum = 1;
    /**
     * Bound to the main looper so storage and VOD results can update dialogs and show toasts.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                case VIDEO_UPLOAD_FAIL:
                    Toast.makeText(TiJiaoZY2Activity.this, "视频上传失败", Toast.LENGTH_SHORT).show();
                    break;
                case VIDEO_UPLOAD_OK:
                    Toast.makeText(TiJiaoZY2Activity.this, "视频上传成功", Toast.LENGTH_SHORT).show();
                    break;
                // Thumbnail stored; the title and file name sent for the VOD credential are built
                // from the current time, and the reply goes to getAliyunVod.
                case UPLOAD_OK:
                    // 缩略图上传成功，获取视频上传凭证
                    postAliyunVodBean = new PostAliyunVodBean();
                    postAliyunVodBean.setUserId(ShareUtils.getString(TiJiaoZY2Activity.this, "userId",
                            ""));
                    postAliyunVodBean.setTitle("" + System.currentTimeMillis());
                    postAliyunVodBean.setFilename(System.currentTimeMillis() + ".mp4");
                    editContentPresenter.getAliyunVod(postAliyunVodBean);
                    break;
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:
                    String reason = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_FAIL:
                    String errorInfo = (String) msg.obj;
                    // Resets the upload counter and ends the wait, so a new pick starts clean.
                    upNumber = 0;
                    progressDialog.dismiss();
                    Toast.makeText(TiJiaoZY2Activity.this, "上传视频失败！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    private String path;
    private UIDisplayer uiDisplayer;
    private AliYunUtils aliYunUtils;
    private OssService service;
    private String mimeTypeForFile;
    private ProgressDialog progressDialog;
    private String bitmapLocation;
    private long ltime;
    private Bitmap slt;
    private List<StoreIndexBean.StoreListBean> storeList = new ArrayList<>();
    private MenDianAdapter menDianAdapter;
    private String storeId;

    //PictureSelect
    private GridImage3Adapter adapter;
    /**
     * Shared between the adapter, the picker's selectionMedia and the delete handler; index 0 is
     * the video that gets uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private int upNumber = 0;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private RxPermissions rxPermissions;

    private GridImage3Adapter.onAddPicClickListener onAddPicClickListener = new GridImage3Adapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens a gallery limited to one video of 1 to 90 seconds, with camera recording of up
            // to 90 seconds, no crop and no compression; the pick returns at once to
            // onActivityResult under CHOOSE_VIDEO.
            PictureSelector.create(TiJiaoZY2Activity.this)
                    .openGallery(PictureMimeType.ofVideo())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(themeId)//主题样式
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .isSingleDirectReturn(true)// 单选模式下是否直接返回
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .withAspectRatio(16, 9)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .videoQuality(1)
                    .videoMaxSecond(90)
                    .videoMinSecond(1)
                    .recordVideoSecond(90)
                    .forResult(CHOOSE_VIDEO);//结果回调onActivityResult code
        }

        @Override
        public void onDeletePicClick(int position) {
            // Out-of-range positions are ignored, so a stale tap cannot remove the wrong item or
            // throw.
            if (selectList.size() > position) {
                selectList.remove(position);
                // Clearing the key blocks submit until another video finishes uploading.
                upLoadVideo = null;
                adapter.notifyItemRemoved(position);
                // Rebinds the items after the removed one so their positions stay correct.
                adapter.notifyItemRangeChanged(position, selectList.size());
            }
        }
    };

    /**
     * 专业设置主题，添加动画，设置样式
     */
    private void getDefaultStyle() {
        // Fills the picker and crop style objects once at start-up; the gallery builder reads
        // these fields each time it opens.
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor
                ("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable
                .picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R
                .color.black);
        // 相册右侧按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this,
                R.color.black);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this,
                R.color.picture_color_grey);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable
                .picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this,
                R.color.picture_color_fa632d);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor
                (this, R.color.picture_color_white);
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this,
                R.color.picture_color_fa632d);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor
                (this, R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor
                (this, R.color.picture_color_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable
                .picture_original_wechat_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this,
                R.color.app_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        //PictureCropParameterStyle
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
