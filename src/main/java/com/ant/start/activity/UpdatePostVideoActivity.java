/*
 * Lets a user replace the video of a posted class lesson. initView reads the lesson's current
 * video URL, cover URL and ids from the intent extras, shows the existing item in a one-column
 * grid, and asks the presenter for the class details shown on screen. Picking a new video starts a
 * chain. A Bitmap taken from the file is saved as a JPEG and put to object storage, and the
 * handler's UPLOAD_OK case asks the presenter for upload credentials. getAliyunVod then parses
 * them and calls beginupload, and the VOD upload callback rewrites upLoadVideo and
 * postUpLoadPhoto. Pressing confirm sends whatever those two fields hold at that moment, and a
 * successful reply closes the screen.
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
import android.widget.RelativeLayout;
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
import com.ant.start.adapter.GridImage3Adapter;
import com.ant.start.app.ZwyApplication;
import com.ant.start.bean.AliyuunVodBean;
import com.ant.start.bean.JsonClassEchoBean;
import com.ant.start.bean.PostAliyunVodBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostclassEchoBean;
import com.ant.start.bean.PostuploadCourseVideo3Bean;
import com.ant.start.bean.UpdateVideoBean;
import com.ant.start.isinterface.PostVideoView;
import com.ant.start.pictureselector.FullyGridLayoutManager;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.presenter.PostVideoPresenter;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.BitMapUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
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
 * Handles clicks for the back and confirm buttons, and receives presenter results through the
 * PostVideoView methods getclassEcho, getAliyunVod, getUpDateuploadVideo and getuploadVideo.
 */
public class UpdatePostVideoActivity extends BaseActivity implements View.OnClickListener, PostVideoView {

    /**
     * Message code that the handler treats like DOWNLOAD_OK, only dismissing the progress dialog;
     * it sits outside the 1–7 range of the other local codes.
     */
    private static final int SETTING_OK = 88;
    private static final String TAG = UpdatePostVideoActivity.class.getSimpleName();
    private RxPermissions rxPermissions;
    /**
     * Attached in onCreate and detached in onDestroy; the class-info, credential and replace
     * requests go through it and come back on the PostVideoView methods below.
     */
    private PostVideoPresenter editContentPresenter;
    private UpdateVideoBean updateVideoBean;
    private RelativeLayout rl_keqi;
    /**
     * Post type from the extras; "0" hides rl_keqi, and the same value is sent as the type of the
     * class-info request.
     */
    private String postType;
    private String scheduleId;
    private String storeId;
    private String url;
    private String videoLessonId;
    private String imgUrl;
    private String name;
    private String kjID;
    private TextView tv_title_name;
    private TextView tv_more_1;
    private TextView tv_more_2;
    private TextView tv_more_3;
    private TextView tv_more_4;
    private JsonClassEchoBean jsonClassEchoBean;
    private PostclassEchoBean postclassEchoBean;
    private EditText et_content;
    private TextView et_title;
    private Bundle bundle;
    private PostuploadCourseVideo3Bean postuploadCourseVideo3Bean;
    /**
     * Cover URL sent on confirm; it starts as the extra "imgUrl" and is replaced only in
     * onUploadSucceed.
     */
    private String postUpLoadPhoto;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Request code the picker is started with and that onActivityResult matches.
     */
    protected final int CHOOSE_VIDEO = 111;
    protected final int SINGLE_PHOTO = 222;
    /**
     * Video URL sent on confirm; it starts as the extra "url", becomes the VOD address after a
     * successful upload, and is set to null when the user deletes the shown item.
     */
    private String upLoadVideo;
    /**
     * Object key of the new cover in storage, built in onActivityResult and later joined to the
     * bucket host in onUploadSucceed.
     */
    private String upLoadPhoto;
    /**
     * Local file of the picked video: the source for the cover bitmap, the mime lookup and the
     * file handed to the VOD uploader in beginupload.
     */
    private String path;

    @Override
    protected void initDate() {

    }

    /**
     * Order matters: themeId and the picker styles must be set before the picker can open, and the
     * presenter must be attached before initView, which already calls getclassEcho on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivti_update_post_video);
        themeId = R.style.picture_Sina_style;
        editContentPresenter = new PostVideoPresenter();
        editContentPresenter.attachView(this, this);
        getDefaultStyle();
        initView();
        initDate();
        requestRxPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        editContentPresenter.detachView();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initView() {
        // Must exist before the picker opens, since onAddPicClick passes it to PictureSelector.
        windowAnimationStyle = new PictureWindowAnimationStyle();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        // Missing extras read as empty strings through the default argument; with no extras at
        // all, every one of these fields stays null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            scheduleId = bundle.getString("scheduleId", "");
            storeId = bundle.getString("storeId", "");
            url = bundle.getString("url", "");
            videoLessonId = bundle.getString("videoLessonId", "");
            imgUrl = bundle.getString("imgUrl", "");
            name = bundle.getString("name", "");
            postType = bundle.getString("postType", "");
            // The screen starts with the existing video and cover, so confirming without a new
            // pick resends them unchanged.
            upLoadVideo = url;
            postUpLoadPhoto = imgUrl;
        }
        tv_more_4 = findViewById(R.id.tv_more_4);
        rl_keqi = findViewById(R.id.rl_keqi);
        // rl_keqi is shown for any postType other than "0".
        if (postType.equals("0")) {
            rl_keqi.setVisibility(View.GONE);
        } else {
            rl_keqi.setVisibility(View.VISIBLE);
        }
        tv_more_1 = findViewById(R.id.tv_more_1);
        tv_more_2 = findViewById(R.id.tv_more_2);
        tv_more_3 = findViewById(R.id.tv_more_3);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("发布");
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        recyclerView = findViewById(R.id.recycler);
        // One column, vertical: the grid shows a single item, matching maxSelectNum of 1.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(UpdatePostVideoActivity.this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The spacing is 8 dp converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new GridSpacingItemNotBothDecoration(1, ScreenUtils.dip2px(this, 8.0F), true, false));
        LocalMedia localMedia = new LocalMedia();
        // The existing item is built from the passed URLs. On API 28 and up its Android Q path is
        // the video URL, and below that its plain path is the cover URL, so what the adapter gets
        // depends on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            localMedia.setAndroidQToPath(upLoadVideo);
        } else {
            localMedia.setPath(postUpLoadPhoto);
        }
        // PictureSelector v2.7.3 has no setPostImageViewPath, so this call stays commented out.
        // localMedia.setPostImageViewPath(postUpLoadPhoto);
        selectList.add(localMedia);
        // The adapter gets the listener that opens the picker and deletes items; its list is this
        // same selectList object until onActivityResult swaps in a new list.
        adapter = new GridImage3Adapter(UpdatePostVideoActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // The class-info request uses the extras and the stored userId; the reply arrives in
        // getclassEcho, which fills the four detail rows and the title.
        postclassEchoBean = new PostclassEchoBean();
        postclassEchoBean.setStoreId(storeId);
        postclassEchoBean.setUserId(ShareUtils.getString(UpdatePostVideoActivity.this, "userId", ""));
        postclassEchoBean.setScheduleId(scheduleId);
        postclassEchoBean.setType(postType);
        editContentPresenter.getclassEcho(postclassEchoBean);
        // With write permission granted, the picker's cache directory is cleared. Otherwise the
        // permission is requested with PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE.
        // requestRxPermissions asks again later and closes the screen if it is refused.
        if (PermissionChecker.checkSelfPermission(UpdatePostVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(UpdatePostVideoActivity.this);
        } else {
            PermissionChecker.requestPermissions(UpdatePostVideoActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE);
        }
    }

    /**
     * Only a RESULT_OK reply to CHOOSE_VIDEO does anything; a cancel leaves the shown item and
     * both URLs as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case CHOOSE_VIDEO:
                        // selectList is replaced by the picker's result list, not appended to, and
                        // the adapter is pointed at the new list below; from here on only its
                        // first item is read.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // Only the first item is used, since the picker is single-select. Clearing
                        // this path keeps the old cover from showing over the new pick.
                        // selectList.get(0).setPostImageViewPath("");
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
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
                        // Both branches choose among the same three sources; they differ only in
                        // which original-file path is tried first.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // The second condition reduces to isCompressed(), so the order is: cut
                            // only, then any compressed file, then the untouched file.
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                // 裁剪过
                                path = selectList.get(0).getCutPath();
                            } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = selectList.get(0).getCompressPath();
                            } else {
                                // 原图
                                path = selectList.get(0).getAndroidQToPath();
                            }
                            // When the first choice yields null or an empty string, the same
                            // three-way test runs again with getPath as the original-file source.
                            // So on API 28 and up the Android Q path is tried first and the plain
                            // path second.
                            if (path == null || path.equals("")) {
                                if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                    // 裁剪过
                                    path = selectList.get(0).getCutPath();
                                } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = selectList.get(0).getCompressPath();
                                } else {
                                    // 原图
                                    path = selectList.get(0).getPath();
                                }
                            }
                        } else {
                            // Below API 28 the order of the two original-file sources is reversed:
                            // the plain path first, then the Android Q path as the fallback just
                            // after.
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                // 裁剪过
                                path = selectList.get(0).getCutPath();
                            } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = selectList.get(0).getCompressPath();
                            } else {
                                // 原图
                                path = selectList.get(0).getPath();
                            }
                            if (path == null || path.equals("")) {
                                if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                    // 裁剪过
                                    path = selectList.get(0).getCutPath();
                                } else if (selectList.get(0).isCompressed() || (selectList.get(0).isCut() && selectList.get(0).isCompressed())) {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = selectList.get(0).getCompressPath();
                                } else {
                                    // 原图
                                    path = selectList.get(0).getAndroidQToPath();
                                }
                            }
                        }
                        //上传视频截图
                        slt = BitMapUtils.getSLT(path);
                        // The Bitmap taken from the video is written as a JPEG to the root of
                        // external storage, named by the current millisecond time, e.g.
                        // <root>/T.jpeg for time T; that file is what gets uploaded as the cover.
                        bitmapLocation = Environment.getExternalStorageDirectory().toString() + "/" + System.currentTimeMillis() + ".jpeg";
                        BitMapUtils.saveImage(bitmapLocation, slt);
                        // A fresh UIDisplayer, AliYunUtils and OssService are made for each pick;
                        // the UIDisplayer gets this activity's handler, whose UPLOAD_OK case moves
                        // on to the VOD step.
                        uiDisplayer = new UIDisplayer(UpdatePostVideoActivity.this, handler);
                        aliYunUtils = new AliYunUtils();
                        service = aliYunUtils.getService(UpdatePostVideoActivity.this, uiDisplayer);
                        mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
                        // ltime is read separately from the millisecond value used for the local
                        // file name above, so the local name and the object key can differ.
                        ltime = System.currentTimeMillis();
                        // The dialog stays up through the cover upload, the credential request and
                        // the video upload. It is dismissed in the handler's done and failure
                        // cases, in getAliyunVod without data, or by either VOD result.
                        progressDialog = new ProgressDialog(UpdatePostVideoActivity.this);
                        progressDialog.setMessage("视频正在上传中~~~");
                        progressDialog.show();
                        //设置外层不可点击
                        progressDialog.setCanceledOnTouchOutside(false);
                        // The key is "images/" + year + month + "/" + ltime + ".jpeg"; for year Y,
                        // month M and ltime T it is images/YM/T.jpeg. The following call uploads
                        // the saved JPEG under that key.
                        upLoadPhoto = "images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + ".jpeg";
                        //上传视频截图
                        service.asyncPutImage(upLoadPhoto, bitmapLocation);
                        break;
                }
                break;
        }
    }

    /**
     * Back only finishes. Confirm sends the current cover and video URLs and never the local path,
     * so a new video counts only after onUploadSucceed has replaced upLoadVideo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                updateVideoBean = new UpdateVideoBean();
                updateVideoBean.setImgUrl(postUpLoadPhoto);
                updateVideoBean.setVideoUrl(upLoadVideo);
                updateVideoBean.setLessonId(videoLessonId);
                // Type "1" is fixed here, unlike the class-info request, which sends postType.
                updateVideoBean.setType("1");
                updateVideoBean.setUserId(ShareUtils.getString(UpdatePostVideoActivity.this, "userId", ""));
                // Nothing here waits for an upload in progress; the fields are sent as they stand,
                // and after a delete upLoadVideo is null unless a later upload has succeeded. The
                // reply arrives in getUpDateuploadVideo.
                editContentPresenter.getUpDateuploadVideo(updateVideoBean);
                break;
        }
    }

    //获取权限
    private void requestRxPermissions() {
        // Asks for read and write storage together; the callback gets one combined result, and any
        // refusal shows a toast and closes the screen.
        rxPermissions = new RxPermissions(UpdatePostVideoActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    Toast.makeText(UpdatePostVideoActivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * In this class it is called only from getAliyunVod once credentials are parsed, so
     * aliyuunVodBean and path are already set. The callback is registered on the shared
     * ZwyApplication.uploader before the file is added and the upload started.
     */
    public void beginupload() {
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                OSSLog.logDebug("onsucceed ------------------" + info.getFilePath());
                // Replaces the original video URL with the VOD host plus the uploaded object key.
                // From here on, submit sends the new video and its cover.
                upLoadVideo = info.getObject();
                upLoadVideo = "http://vod.example/" + upLoadVideo;
                // The cover uploaded before this video goes with it. Until then, or when either
                // upload fails, submit sends the cover the screen started with.
                postUpLoadPhoto = "https://media-bucket.example/" + upLoadPhoto;
                progressDialog.dismiss();
                // The toast is routed through the handler as code 91, so it is shown on the main
                // looper whatever thread runs this callback.
                handler.obtainMessage(91, info).sendToTarget();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                OSSLog.logError("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                progressDialog.dismiss();
                // Code 92 goes the same way as 91; the URLs keep their earlier values.
                handler.obtainMessage(92, info).sendToTarget();
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                // An expired token is renewed with the same upload auth already parsed into
                // aliyuunVodBean; no new credential request is made.
                ZwyApplication.uploader.resumeWithAuth(aliyuunVodBean.getUploadAuth());
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                OSSLog.logError("onUploadStarted ------------- ");
                // Each file that starts gets the auth and address from aliyuunVodBean; addFile
                // below adds only one file.
                ZwyApplication.uploader.setUploadAuthAndAddress(uploadFileInfo, aliyuunVodBean.getUploadAuth(), aliyuunVodBean.getUploadAddress());
            }
        };
        // init registers this callback on the application-wide uploader, so each call to
        // beginupload sets it again before adding its file.
        ZwyApplication.uploader.init(callback);

        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setDesc("描述.");
        // Title, description, category 19 and tag are fixed for every upload; only the file path
        // changes.
        vodInfo.setCateId(19);
        List<String> list = new ArrayList<String>();
        list.add("舞蹈");
        vodInfo.setTags(list);
        // path is the same local file the cover bitmap was taken from.
        ZwyApplication.uploader.addFile(path, vodInfo);
        ZwyApplication.uploader.start();
    }

    @Override
    public void getuploadVideo(String result) {

    }

    /**
     * Parses the class-info reply and copies course name, class name, schedule count, period name
     * and video name into the views; the count becomes text by joining it with an empty string.
     */
    @Override
    public void getclassEcho(String result) {
        LogUtils.e(result);
        jsonClassEchoBean = baseGson.fromJson(result, JsonClassEchoBean.class);
        tv_more_1.setText(jsonClassEchoBean.getEchoMap().getCourseName());
        tv_more_2.setText(jsonClassEchoBean.getEchoMap().getClassName());
        tv_more_3.setText(jsonClassEchoBean.getEchoMap().getScheduleCount() + "");
        tv_more_4.setText(jsonClassEchoBean.getEchoMap().getPeriodName());
        et_title.setText(jsonClassEchoBean.getEchoMap().getVideoName());
    }

    /**
     * Receives the reply to the confirm request; the result text is not read, and the method shows
     * a toast and closes the screen.
     */
    @Override
    public void getUpDateuploadVideo(String result) {
        Toast.makeText(UpdatePostVideoActivity.this, "替换成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private PictureWindowAnimationStyle windowAnimationStyle;
    private GridImage3Adapter adapter;
    private int themeId;
    /**
     * Limits both the adapter and the picker to one item.
     */
    private int maxSelectNum = 1;
    /**
     * Holds the shown item; it starts with the item built from the extras and is replaced, not
     * merged, by each picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Upload credentials from getAliyunVod, read by the uploader callback when a file starts and
     * when the token expires.
     */
    private AliyuunVodBean aliyuunVodBean;
    private PostAliyunVodBean postAliyunVodBean;
    private String mimeTypeForFile;
    private long ltime;
    private OssService service;
    private Bitmap slt;
    private String bitmapLocation;
    private AliYunUtils aliYunUtils;
    private UIDisplayer uiDisplayer;
    private ProgressDialog progressDialog;
    private int upNumber = 0;

    /**
     * Codes 1–4 have cases in the handler below; 5–7 have none, so such messages fall to default.
     */
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    /**
     * Runs on the main looper. Codes 1–7 belong to the image-upload side,
     * and 91 and 92 come from the VOD callback in beginupload.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:
                    String objectName = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                // A finished cover upload leads to the VOD step: a credential request with a title
                // and an .mp4 name built from the current time, answered in getAliyunVod.
                case UPLOAD_OK:
                    postAliyunVodBean = new PostAliyunVodBean();
                    postAliyunVodBean.setUserId(ShareUtils.getString(UpdatePostVideoActivity.this, "userId", ""));
                    // The two currentTimeMillis calls are separate, so title and file name stem
                    // can differ, e.g. title T and file name (T+1).mp4.
                    postAliyunVodBean.setTitle(System.currentTimeMillis() + "");
                    postAliyunVodBean.setFilename(System.currentTimeMillis() + ".mp4");
                    editContentPresenter.getAliyunVod(postAliyunVodBean);
                    break;
                // A failed cover upload stops the chain: no credential request is made, and
                // upLoadVideo and postUpLoadPhoto keep their earlier values.
                case UPLOAD_FAIL:
                    String objectName2 = (String) msg.obj;
                    upNumber = 0;
                    progressDialog.dismiss();
                    Toast.makeText(UpdatePostVideoActivity.this, "上传视频失败！", Toast.LENGTH_SHORT).show();
                    break;
                // SETTING_OK only closes the dialog.
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                // 91 and 92 only show a toast; the callback that sent them has already dismissed
                // the dialog.
                case 91:
                    Toast.makeText(UpdatePostVideoActivity.this, "视频上传成功", Toast.LENGTH_SHORT).show();
                    break;
                case 92:
                    Toast.makeText(UpdatePostVideoActivity.this, "视频上传失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared with the adapter: the add tile opens the picker and the delete control removes an
     * item.
     */
    private GridImage3Adapter.onAddPicClickListener onAddPicClickListener = new GridImage3Adapter.onAddPicClickListener() {
        // Opens the gallery for videos only, in single-select mode, returning as soon as one is
        // picked. Listed videos and recordings are limited to 1–90 seconds, and the current
        // selectList is passed in as already selected. Cropping and compression are turned off,
        // and the result comes back to onActivityResult under CHOOSE_VIDEO.
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(UpdatePostVideoActivity.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .theme(themeId)
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义页面启动动画风格
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.SINGLE)//单选或多选
                    .isSingleDirectReturn(true)
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .compressQuality(80)// 压缩质量
                    .synOrAsy(true)//同步true或异步false 压缩
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .videoQuality(1) //值越大清晰度越高 0-1 ；
                    .videoMaxSecond(90)// 显示多少秒以内的视频or音频也可适用
                    .videoMinSecond(1)// 显示多少秒以上的视频
                    .recordVideoSecond(90)//录制视频秒数
                    .forResult(CHOOSE_VIDEO);//结果回调onActivityResult code
        }

        @Override
        public void onDeletePicClick(int position) {
            // Only a position inside the list is removed; an out-of-range position does nothing.
            if (selectList.size() > position) {
                selectList.remove(position);
                // Removing clears upLoadVideo, so a confirm made now sends a null video URL until
                // a new upload succeeds.
                upLoadVideo = null;
                adapter.notifyItemRemoved(position);
                // Refreshes the items from the removed position on, so their positions stay in
                // step with the list.
                adapter.notifyItemRangeChanged(position, selectList.size());
            }
        }
    };

    /**
     * 获取默认样式
     */
    private void getDefaultStyle() {
        // Builds the picker and crop styles once in onCreate, and onAddPicClick passes both to
        // PictureSelector. The colours come from hex strings or app colour resources.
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
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.black);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        // 图片列表勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;

        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 勾选数字背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下不可预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表底下完成文字色值(按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下完成文字色值(按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // 裁剪页面标题栏背景色
        int cropTitleBarBgColor = ContextCompat.getColor(this, R.color.app_color_grey);
        // 裁剪页面状态栏颜色
        int cropStatusBarColorPrimaryDark = ContextCompat.getColor(this, R.color.app_color_grey);
        // 裁剪页面标题文字颜色
        int cropTitleColor = Color.parseColor("#393a3e");
        // 裁剪页面完成文字颜色
        int cropCompleteColor = ContextCompat.getColor(this, R.color.app_color_white);
        // The crop style reuses the picker style's status-bar font flag, so both screens treat the
        // font colour the same way.
        mCropParameterStyle = new PictureCropParameterStyle(
                cropTitleBarBgColor,
                cropStatusBarColorPrimaryDark,
                cropTitleColor,
                cropCompleteColor,
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * getData chooses the path: true parses the credentials and starts the video upload. False
     * clears the shown item and closes the dialog, leaving upLoadVideo and postUpLoadPhoto as they
     * were.
     */
    @Override
    public void getAliyunVod(String result, boolean getData) {
        if (getData) {
            aliyuunVodBean = baseGson.fromJson(result, AliyuunVodBean.class);
            beginupload();
        } else {
            // Clearing selectList empties the grid, but unlike onDeletePicClick this does not
            // reset upLoadVideo.
            selectList.clear();
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

}
