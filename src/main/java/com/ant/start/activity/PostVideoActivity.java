/*
 * Lets a user pick one video for a class schedule, upload it in stages, and then register it with
 * the backend. On open, the intent extras feed a request through PostVideoPresenter whose reply
 * fills the course labels and the title. Picking a video returns to onActivityResult, which
 * chooses a local path, saves a JPEG thumbnail and sends it to object storage. Messages on the
 * handler then ask the presenter for upload credentials; getAliyunVod stores them and calls
 * beginupload, and the shared uploader's success callback records the object key in upLoadVideo.
 * Only once that key is set does submit send thumbnail key, title and video address to the
 * presenter, whose reply closes the screen.
 */
package com.ant.start.activity;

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
 * 视频上传
 */
public class PostVideoActivity extends BaseActivity implements View.OnClickListener, PostVideoView
{
    /**
     * Request code the gallery is launched with in onAddPicClick and the only one matched in
     * onActivityResult.
     */
    protected final int CHOOSE_VIDEO = 111;
    protected final int SINGLE_PHOTO = 222;
    private static final String TAG = PostVideoActivity.class.getSimpleName();
    /**
     * Message codes handled by handler. UPLOAD_OK starts the credential request for the video
     * upload, UPLOAD_FAIL closes the dialog and shows a toast, and the rest only close the dialog.
     * The codes 91 and 92 handled there are literals sent by the uploader callbacks in
     * beginupload.
     */
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int SETTING_OK = 88;
    /**
     * Object key reported by the uploader on success. It stays null until a video upload finishes
     * and is reset when the video is removed, and onClick refuses to submit while it is null.
     */
    private String upLoadVideo;
    private TextView et_title;
    private RecyclerView recyclerView;
    private Bundle bundle;
    private EditText et_content;
    private RelativeLayout rl_kcjs_name;
    private PostVideoPresenter postVideoPresenter;
    /**
     * Caps both the adapter and the picker at one item, which is why onActivityResult only ever
     * reads index 0 of the selection.
     */
    private int maxSelectNum = 1;// 图片最大可选择数量
    private int themeId;
    private String storeId;
    private PostclassEchoBean postclassEchoBean;
    private JsonClassEchoBean jsonClassEchoBean;
    private TextView tv_more_1, tv_more_2, tv_more_3, tv_more_4;
    private UIDisplayer uiDisplayer;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Local file of the chosen video; the same path feeds the thumbnail, the mime lookup and later
     * the file that beginupload hands to the uploader.
     */
    private String path;
    private Bitmap slt;
    private String bitmapLocation;
    /**
     * Storage key of the thumbnail, built in onActivityResult from year, month and ltime; onClick
     * submits it with a leading slash.
     */
    private String upLoadPhoto;
    /**
     * Read from the extras and sent unchanged as the video type on submit, whereas postType
     * controls the row visibility and the type of the echo request.
     */
    private String type;
    private TextView tv_title_name;
    private RelativeLayout rl_keqi;
    /**
     * Shared by adapter, picker and result handling; onActivityResult replaces the list with the
     * picker's result, so the new list has to be handed to the adapter again each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImage3Adapter adapter;
    private RxPermissions rxPermissions;
    private int upNumber = 0;
    private String postType;
    private String scheduleId;
    private String mimeTypeForFile;
    private long ltime;
    /**
     * Created anew for each selection and closed by a handler branch, by an uploader callback, or
     * by getAliyunVod when the credential request fails.
     */
    private ProgressDialog progressDialog;
    private PostuploadCourseVideo3Bean postuploadCourseVideo3Bean;
    /**
     * 动画
     */
    private PictureWindowAnimationStyle windowAnimationStyle;
    private OssService service;
    private AliYunUtils aliYunUtils;
    private String kjID;
    private PostAliyunVodBean postAliyunVodBean;
    /**
     * Upload auth and address parsed from the credential reply. beginupload's callbacks read it
     * when the upload starts and when the token expires, so it has to be set before beginupload
     * runs.
     */
    private AliyuunVodBean aliyuunVodBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // getDefaultStyle runs before initView so the picker styles exist before any add click;
        // the permission request at the end closes the screen if storage access is refused.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivti_post_video);
        themeId = R.style.picture_Sina_style;

        postVideoPresenter = new PostVideoPresenter();
        postVideoPresenter.attachView(this, this);

        getDefaultStyle();
        initView();
        initDate();
        requestRxPermissions();

    }

    @Override
    protected void onDestroy()
    {
        // Detaches the view that onCreate attached to the presenter.
        super.onDestroy();
        postVideoPresenter.detachView();
    }

    @Override
    protected void initDate()
    {

    }

    @Override
    protected void initView()
    {
        windowAnimationStyle = new PictureWindowAnimationStyle();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        // Extras carry scheduleId, storeId, type and postType, each defaulting to an empty string
        // when its key is absent.
        bundle = getIntent().getExtras();
        if (bundle != null)
        {
            scheduleId = bundle.getString("scheduleId", "");
            storeId = bundle.getString("storeId", "");
            type = bundle.getString("type", "");
            postType = bundle.getString("postType", "");
        }
        tv_more_4 = findViewById(R.id.tv_more_4);
        rl_keqi = findViewById(R.id.rl_keqi);
        rl_kcjs_name = findViewById(R.id.rl_kcjs_name);
        // postType "0" hides the rl_kcjs_name row; any other value shows it.
        if (postType.equals("0"))
        {
            rl_kcjs_name.setVisibility(View.GONE);
        } else
        {
            rl_kcjs_name.setVisibility(View.VISIBLE);
        }
        tv_more_1 = findViewById(R.id.tv_more_1);
        tv_more_2 = findViewById(R.id.tv_more_2);
        tv_more_3 = findViewById(R.id.tv_more_3);

        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("发布");
        et_title = (TextView) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        recyclerView = findViewById(R.id.recycler);
        // A one-column grid with 8 dp spacing; the adapter gets the add and delete listener
        // defined below and the same one-item cap as the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PostVideoActivity.this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemNotBothDecoration(1, ScreenUtils.dip2px(this, 8), true, false));
        adapter = new GridImage3Adapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

        // Asks the presenter for the schedule details; the reply arrives in getclassEcho, which
        // fills the four labels and prefills the title.
        postclassEchoBean = new PostclassEchoBean();
        postclassEchoBean.setStoreId(storeId);
        postclassEchoBean.setUserId(ShareUtils.getString(PostVideoActivity.this, "userId", ""));
        postclassEchoBean.setScheduleId(scheduleId);
        postclassEchoBean.setType(postType);
        postVideoPresenter.getclassEcho(postclassEchoBean);


        //请求访问外部存储卡权限
        if (PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
        {
            // With write permission already granted, the picker's cache folder is emptied;
            // otherwise the permission is requested under the picker's own request code.
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else
        {
            PermissionChecker.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery result is handled; a cancelled pick leaves path, the thumbnail
        // and the upload state as they were.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case CHOOSE_VIDEO:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 原图path，
                    // 2.media.getCutPath();裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList)
                    {
                        Log.i(TAG, "压缩::" + media.getCompressPath());
                        Log.i(TAG, "原图::" + media.getPath());
                        Log.i(TAG, "裁剪::" + media.getCutPath());
                        Log.i(TAG, "是否开启原图::" + media.isOriginal());
                        Log.i(TAG, "原图路径::" + media.getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // The adapter is given the new list object, because the assignment above
                    // replaced the list it held.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Once the first test fails, the second test reduces to "not compressed", so
                    // the order is: cut path if cut and uncompressed, compressed path if
                    // compressed, otherwise a plain path. On Android P and above the Android Q
                    // copy is tried first and the original path second; below P that order is
                    // reversed. Example: an uncropped, uncompressed pick on API 29 takes
                    // getAndroidQToPath(), and if that is null or empty falls back to getPath().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    {
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed())
                        {
                            path = selectList.get(0).getCutPath();
                        } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed()))
                        {
                            path = selectList.get(0).getAndroidQToPath();
                        } else
                        {
                            path = selectList.get(0).getCompressPath();
                        }
                        if (path == null || path.equals(""))
                        {
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed())
                            {
                                path = selectList.get(0).getCutPath();
                            } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed()))
                            {
                                path = selectList.get(0).getPath();
                            } else
                            {
                                path = selectList.get(0).getCompressPath();
                            }
                        }
                    } else
                    {
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed())
                        {
                            path = selectList.get(0).getCutPath();
                        } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed()))
                        {
                            path = selectList.get(0).getPath();
                        } else
                        {
                            path = selectList.get(0).getCompressPath();
                        }
                        if (path == null || path.equals(""))
                        {
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed())
                            {
                                path = selectList.get(0).getCutPath();
                            } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed()))
                            {
                                path = selectList.get(0).getAndroidQToPath();
                            } else
                            {
                                path = selectList.get(0).getCompressPath();
                            }
                        }
                    }

                    // A thumbnail bitmap is made from the chosen video and written as a JPEG named
                    // by the current millis under the external storage root; that file is what
                    // gets uploaded next.
                    slt = BitMapUtils.getSLT(path);
                    bitmapLocation = Environment.getExternalStorageDirectory().toString() + "/" + System.currentTimeMillis() + ".jpeg";
                    BitMapUtils.saveImage(bitmapLocation, slt);
                    // UIDisplayer and the storage service get this activity's handler, the one
                    // whose UPLOAD_OK branch starts the video credential request.
                    uiDisplayer = new UIDisplayer(this, handler);
                    aliYunUtils = new AliYunUtils();
                    service = aliYunUtils.getService(this, uiDisplayer);

                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path);

                    // ltime names the thumbnail key, so two picks in the same millisecond would
                    // share a key.
                    ltime = System.currentTimeMillis();
                    // The dialog cannot be closed by touching outside and stays up until one of
                    // the dismiss paths runs.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("视频正在上传中~~~");
                    progressDialog.show();//显示
                    progressDialog.setCanceledOnTouchOutside(false);
                    upLoadPhoto = "images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + ".jpeg";
                    // Uploads the saved JPEG under the key upLoadPhoto; the video file itself is
                    // not sent here.
                    service.asyncPutImage(upLoadPhoto, bitmapLocation);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                // Submit works only after the uploader reported success, because only
                // onUploadSucceed sets upLoadVideo and a delete resets it.
                if (upLoadVideo == null)
                {
                    Toast.makeText(this, "视频上传地址不能为空", Toast.LENGTH_SHORT).show();
                } else
                {
                    postuploadCourseVideo3Bean = new PostuploadCourseVideo3Bean();
                    // The thumbnail key gets a leading slash and the video key a fixed host
                    // prefix; type is always "1" here while videoType carries the type extra. The
                    // presenter's reply arrives in getuploadVideo, which closes the screen.
                    postuploadCourseVideo3Bean.setImgUrl("/" + upLoadPhoto);
                    postuploadCourseVideo3Bean.setName(et_title.getText().toString());
                    postuploadCourseVideo3Bean.setScheduleId(scheduleId);
                    postuploadCourseVideo3Bean.setStoreId(storeId);
                    postuploadCourseVideo3Bean.setType("1");
                    postuploadCourseVideo3Bean.setUserId(ShareUtils.getString(PostVideoActivity.this, "userId", ""));
                    postuploadCourseVideo3Bean.setVideoType(type);
                    postuploadCourseVideo3Bean.setVideoUrl("http://vod.media-host.example/" + upLoadVideo);
                    postVideoPresenter.getuploadVideo(postuploadCourseVideo3Bean);
                }
                break;
        }
    }

    /**
     * Bound to the main looper, so its branches run on the UI thread whatever thread posts the
     * message; the uploader callbacks route their toasts through it with codes 91 and 92.
     */
    Handler handler = new Handler(Looper.getMainLooper())
    {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Download and setting codes only close the progress dialog.
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:

                    String json2 = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_FAIL:
                    String json = (String) msg.obj;
                    // A failed upload clears the counter and closes the dialog; the selection
                    // stays, so the user has to delete it and pick again to retry.
                    upNumber = 0;
                    progressDialog.dismiss();
                    Toast.makeText(PostVideoActivity.this, "上传视频失败！", Toast.LENGTH_SHORT).show();
                    break;
                case UPLOAD_OK:
                    // Asks the presenter for video upload credentials; the reply comes back in
                    // getAliyunVod. Title and filename each read the clock separately, so their
                    // two millisecond values can differ by a tick.
                    postAliyunVodBean = new PostAliyunVodBean();
                    postAliyunVodBean.setUserId(ShareUtils.getString(PostVideoActivity.this, "userId", ""));
                    postAliyunVodBean.setTitle(System.currentTimeMillis() + "");
                    postAliyunVodBean.setFilename(System.currentTimeMillis() + ".mp4");
                    postVideoPresenter.getAliyunVod(postAliyunVodBean);
                    break;
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                // Sent by beginupload's success and failure callbacks, which have already closed
                // the dialog themselves.
                case 91:
                    Toast.makeText(PostVideoActivity.this, "视频上传成功", Toast.LENGTH_SHORT).show();
                    break;
                case 92:
                    Toast.makeText(PostVideoActivity.this, "视频上传失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private GridImage3Adapter.onAddPicClickListener onAddPicClickListener = new GridImage3Adapter.onAddPicClickListener()
    {
        // Opens the picker for videos only, single selection returning at once, no crop or
        // compression, clips from 1 to 90 seconds and camera recording up to 90 seconds. The
        // result comes back to onActivityResult under CHOOSE_VIDEO, styled by what getDefaultStyle
        // built.
        @Override
        public void onAddPicClick()
        {
            // 进入相册
            PictureSelector.create(PostVideoActivity.this)
                    .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项 Glide加载引擎
                    .theme(themeId)// 主题样式设置 具体参考 values/styles
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                    .maxSelectNum(maxSelectNum)// 最大选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 显示列数
                    .isOriginalImageControl(false)// 是否显示原图控制按钮
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//同步true或异步false 压缩
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 当前已选中的图片 List<LocalMedia> 集合
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .videoQuality(1)// 视频录制质量 0 or 1 int
                    .videoMaxSecond(90)// 显示多少秒以内的视频
                    .videoMinSecond(1)// 显示多少秒以上的视频
                    .recordVideoSecond(90)//视频录制秒数
                    .forResult(CHOOSE_VIDEO);//结果回调onActivityResult code

        }

        @Override
        public void onDeletePicClick(int position)
        {
            // The bounds check ignores stale positions. Removing the video also clears upLoadVideo
            // so a later submit is refused until a new upload succeeds; the range notification
            // refreshes the items after the removed one.
            if (selectList.size() > position)
            {
                selectList.remove(position);
                upLoadVideo = null;
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, selectList.size());
            }
        }
    };

    private void requestRxPermissions()
    {
        // Asks for read and write storage together; the consumer receives true only when both are
        // granted, and any refusal shows a toast and closes the screen.
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>()
                {
                    @Override
                    public void accept(Boolean grant) throws Exception
                    {
                        if (!grant)
                        {
                            Toast.makeText(PostVideoActivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * 开始上传视频
     */
    public void beginupload()
    {
        // Callbacks for the uploader shared through ZwyApplication. onUploadStarted supplies the
        // auth and address from aliyuunVodBean, and onUploadTokenExpired resumes with that same
        // auth, so both depend on getAliyunVod having parsed the reply first.
        VODUploadCallback callback = new VODUploadCallback()
        {
            @Override
            public void onUploadSucceed(UploadFileInfo info)
            {
                // 上传成功
                OSSLog.logDebug("onsucceed ------------------" + info.getFilePath());
                // The object key from the uploader becomes upLoadVideo, which unlocks submit in
                // onClick.
                upLoadVideo = info.getObject();
                progressDialog.dismiss();
                // The toast goes through the main-looper handler as message 91, carrying the file
                // info as payload.
                handler.obtainMessage(91, info).sendToTarget();
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message)
            {
                // 上传失败
                OSSLog.logError("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                progressDialog.dismiss();
                // Failure leaves upLoadVideo as it was and shows its toast through the handler as
                // message 92.
                handler.obtainMessage(92, info).sendToTarget();
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize)
            {
                // 上传进度
                OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);

            }

            @Override
            public void onUploadTokenExpired()
            {
                // token过期时重新设置上传凭证
                ZwyApplication.uploader.resumeWithAuth(aliyuunVodBean.getUploadAuth());
            }

            @Override
            public void onUploadStarted(UploadFileInfo info)
            {
                // 上传开始
                OSSLog.logError("onUploadStarted ------------- ");
                // 设置上传地址和上传凭证
                ZwyApplication.uploader.setUploadAuthAndAddress(info, aliyuunVodBean.getUploadAuth(), aliyuunVodBean.getUploadAddress());
            }

        };

        //初始化
        ZwyApplication.uploader.init(callback);
        //设置上传文件的配置
        String uploadFilePath = path;
        // Metadata is fixed: a constant title, description, category 19 and one tag, whatever the
        // user typed; the title field is only sent later by onClick. The uploader is initialised
        // with the callback before the file is added and started, so onUploadStarted can hand over
        // the credentials.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setDesc("描述.");
        vodInfo.setCateId(19);
        List<String> stringList = new ArrayList<String>();
        stringList.add("舞蹈");
        vodInfo.setTags(stringList);
        //添加VOD文件
        ZwyApplication.uploader.addFile(uploadFilePath, vodInfo);
        //开始上传
        ZwyApplication.uploader.start();

    }

    @Override
    public void getuploadVideo(String s)
    {
        // Reply to the submit request sent from onClick; it confirms and closes the screen.
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void getUpDateuploadVideo(String s)
    {

    }

    @Override
    public void getclassEcho(String s)
    {
        LogUtils.e(s);
        // Parses the echo reply into the four labels; the video name from the reply prefills the
        // title field, which the user may edit before submitting.
        jsonClassEchoBean = baseGson.fromJson(s, JsonClassEchoBean.class);
        tv_more_1.setText(jsonClassEchoBean.getEchoMap().getCourseName());
        tv_more_2.setText(jsonClassEchoBean.getEchoMap().getClassName());
        tv_more_3.setText(jsonClassEchoBean.getEchoMap().getScheduleName() + "");
        tv_more_4.setText(jsonClassEchoBean.getEchoMap().getPeriodName());
        et_title.setText(jsonClassEchoBean.getEchoMap().getVideoName());

    }

    @Override
    public void getAliyunVod(String s, boolean success)
    {
        // success is true when the credential request succeeded. On failure the selection is cleared
        // and the dialog closed, so the user must pick the video again.
        if (success)
        {
            // On success the parsed credentials are kept before beginupload runs, because its
            // callbacks read them when the upload starts.
            aliyuunVodBean = baseGson.fromJson(s, AliyuunVodBean.class);
            beginupload();
        } else
        {
            selectList.clear();
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

    private void getDefaultStyle()
    {
        // Builds the picker's colour and icon style; onAddPicClick passes it and the crop style to
        // the picker, which is why onCreate calls this before initView.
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

        // The crop style reuses the status-bar font flag of the picture style so both picker
        // screens treat the status bar alike.
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
