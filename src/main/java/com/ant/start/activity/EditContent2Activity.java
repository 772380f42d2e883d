/*
 * Lets a user pick one video, uploads a generated cover image and then the video through the
 * Alibaba Cloud OSS and VOD SDKs, and submits a video record with a chosen store, category and
 * course. The choices cascade. Stores load on start, categories are fetched only once a store is
 * set, and courses only once a category is set. Each fetch goes through EditContentPresenter and
 * comes back through an EditContentView callback that opens a dialog. A successful cover upload
 * posts a handler message that requests VOD credentials, whose response starts the shared
 * uploader; the object key it yields is what lets submit proceed.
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
import com.ant.start.adapter.ChooseClassAdapter;
import com.ant.start.adapter.ChooseClassNameAdapter;
import com.ant.start.adapter.ChooseKeJieAdapter;
import com.ant.start.adapter.GridImage2Adapter;
import com.ant.start.adapter.GridImage3Adapter;
import com.ant.start.adapter.LeiXingOrMenDianAdapter;
import com.ant.start.adapter.MenDianAdapter;
import com.ant.start.app.ZwyApplication;
import com.ant.start.bean.AliyuunVodBean;
import com.ant.start.bean.DanceBeanEditContentBean;
import com.ant.start.bean.EditScheduleClassListBean;
import com.ant.start.bean.FindCategoryByStoreBean;
import com.ant.start.bean.FindCourseByStoreAndCategoryBean;
import com.ant.start.bean.LoginBean;
import com.ant.start.bean.PostAliyunVodBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostFindCourseByStoreAndCategoryBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostScheduleClassListBean;
import com.ant.start.bean.PostStoreIndexBean;
import com.ant.start.bean.PostUploadVideo3Bean;
import com.ant.start.bean.PostUploadVideoBean;
import com.ant.start.bean.PostUserIdStorIdBean;
import com.ant.start.bean.StoreIndexBean;
import com.ant.start.isinterface.EditContentView;
import com.ant.start.pictureselector.FullyGridLayoutManager;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.presenter.EditContentPresenter;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.BitMapUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.ant.start.videoutils.GridSpacingItemNotBothDecoration;
import com.ant.start.view.weiget.ChooseClassNameTypeDialog;
import com.ant.start.view.weiget.ChooseClassTypeDialog;
import com.ant.start.view.weiget.ChooseKeJieDialog;
import com.ant.start.view.weiget.ChooseVideoTypeDialog;
import com.ant.start.view.weiget.MenDianDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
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
 * Implements EditContentView so that the presenter attached in onCreate can hand each server
 * response, as a raw JSON string, to the matching callback below, where baseGson parses it.
 */
public class EditContent2Activity extends BaseActivity implements View.OnClickListener, EditContentView {
    private static final String TAG = EditContent2Activity.class.getSimpleName();
    private TextView tv_more_1, tv_more_2, tv_more_3, tv_more_4;
    private TextView tv_title_name;
    private ChooseClassTypeDialog chooseClassTypeDialog;
    private ChooseClassNameTypeDialog chooseClassNameTypeDialog;
    private ChooseVideoTypeDialog chooseVideoTypeDialog;
    private EditContentPresenter editContentPresenter;
    private PostBaseBean postBaseBean;
    private FindCategoryByStoreBean findCategoryByStoreBean;
    private PostUserIdStorIdBean postUserIdStorIdBean;
    private List<FindCategoryByStoreBean.CategoryListBean> categoryList;
    private List<FindCourseByStoreAndCategoryBean.CategoryListBean> courseList;
    private ChooseClassAdapter categoryAdapter;
    private ChooseClassNameAdapter courseAdapter;
    private EditText et_title, et_content;
    private Bundle bundle;
    private PostFindCourseByStoreAndCategoryBean postFindCourseByStoreAndCategoryBean;
    private FindCourseByStoreAndCategoryBean findCourseByStoreAndCategoryBean;
    private PostUploadVideo3Bean postUploadVideo3Bean;
    private DanceBeanEditContentBean danceBeanEditContentBean;
    private RecyclerView recyclerView;
    private GridImage2Adapter adapter2;
    private int themeId;
    private AliYunUtils aliYunUtils;
    /**
     * OSS client rebuilt for every picked video; it is created with a UIDisplayer that wraps
     * handler, so cover upload results arrive as handler messages.
     */
    private OssService service;
    private UIDisplayer uiDisplayer;
    /**
     * Cover thumbnail made from the picked video and written to bitmapLocation before it is
     * uploaded.
     */
    private Bitmap slt;
    /**
     * Local file path of the picked video, chosen in onActivityResult. It feeds the thumbnail and
     * is later the file queued in beginupload, so it must still name that file when the credential
     * response arrives.
     */
    private String path;
    private ProgressDialog progressDialog;
    /**
     * Millisecond timestamp taken when the cover upload starts; it names the cover object key.
     */
    private long ltime;
    private String mimeTypeForFile;
    private String Photopath;
    private RelativeLayout rl_kcqs, rl_mendian;
    private MenDianDialog mendian;
    private ChooseKeJieDialog chooseKeJieDialog;
    private GridImage3Adapter adapter;
    /**
     * OSS key of the cover, sent with a leading slash as imgUrl on submit.
     */
    private String upLoadPhoto;
    private String keID;
    private StoreIndexBean storeIndexBean;
    private PostStoreIndexBean postStoreIndexBean;
    private LeiXingOrMenDianAdapter rv_choose;
    private MenDianAdapter menDianAdapter;
    private ChooseKeJieAdapter keje;
    /**
     * String id of the store picked in the store dialog; while it is null, the category fetch is
     * refused.
     */
    private String storeId;
    private PostScheduleClassListBean postScheduleClassListBean;
    private EditScheduleClassListBean editScheduleClassListBean;
    /**
     * Id of the schedule entry picked in the rl_kcqs dialog.
     */
    private String kjID;
    /**
     * Schedule entries from getScheduleClassList. They stay null when classId is empty or before
     * the response arrives, and the rl_kcqs dialog shows whatever this holds when it opens.
     */
    private List<EditScheduleClassListBean.ScheduleListBean> videoCategoryList1;
    /**
     * String id of the picked category; null until a pick. Both the course fetch and submit
     * require it.
     */
    private String categoryId;
    private String courseId;
    /**
     * VOD object key, set only in onUploadSucceed and reset to null when the picked video is
     * removed. Submit is refused until a finished upload exists for the current pick.
     */
    private String upLoadVideo;
    private PostUploadVideoBean postUploadVideoBean;
    private PostAliyunVodBean postAliyunVodBean;
    /**
     * Upload credentials parsed in getAliyunVod and read by onUploadStarted and
     * onUploadTokenExpired, so they must be set before beginupload runs.
     */
    private AliyuunVodBean aliyuunVodBean;
    /**
     * Request code passed to the picker's forResult and matched in onActivityResult.
     */
    protected final int CHOOSE_VIDEO = 111;
    protected final int SINGLE_PHOTO = 222;
    /**
     * Caps both the grid adapter and the picker at one item, which is why onActivityResult reads
     * only element 0.
     */
    private int maxSelectNum = 1;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private RxPermissions rxPermissions;
    /**
     * Current pick, shared with the grid adapter. After the picker replaces it, adapter.setList
     * reattaches it so that deletes act on the list being shown.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
private int upNumber=0;
    /**
     * Message codes handled in handler. UPLOAD_OK and UPLOAD_FAIL drive the cover stage, while
     * codes 91 and 92 are posted by the VOD callback in beginupload.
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
     * External storage path of the form root + "/" + millis + ".jpeg", where the cover is saved
     * before upload.
     */
    private String bitmapLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivti_edit_content2);
        themeId = R.style.picture_Sina_style;
        editContentPresenter = new EditContentPresenter();
        editContentPresenter.attachView(this, this);
        // Builds the picker and crop styles that the add-slot listener passes to PictureSelector;
        // it runs before any pick can open the picker.
        getDefaultStyle();
        // initView must run before initDate, because it copies classId from the extras and
        // initDate uses classId to decide whether to load the schedule list.
        initView();
        initDate();
        requestRxPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        editContentPresenter.detachView();
    }

    @Override
    protected void initView() {
        windowAnimationStyle = new PictureWindowAnimationStyle();

        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_class_name).setOnClickListener(this);
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.rl_leixing).setOnClickListener(this);
        rl_mendian = (RelativeLayout) findViewById(R.id.rl_mendian);
        rl_mendian.setOnClickListener(this);
        rl_kcqs = (RelativeLayout) findViewById(R.id.rl_kcqs);
        rl_kcqs.setOnClickListener(this);
        // The extras are optional. getString with a "" default returns "" both for a missing key
        // and for a null value, so jinruType and classId never become null here.
        bundle = getIntent().getExtras();

        if (bundle != null) {
            jinruType = bundle.getString("type", "");
            keID = bundle.getString("keID", "");
            classId = bundle.getString("classId", "");

        }
        // Expects a saved login JSON, because loginBean is dereferenced directly. The schedule row
        // shows only when roleTypes is non-empty and the "type" extra is non-empty; for example,
        // roleTypes "" hides the row whatever the type is.
        String login = ShareUtils.getString(EditContent2Activity.this, "login", "");
        LoginBean loginBean = baseGson.fromJson(login, LoginBean.class);
        if (loginBean.getRoleTypes().equals("")) {
            rl_kcqs.setVisibility(View.GONE);
        } else {
            if (jinruType.equals("")) {
                rl_kcqs.setVisibility(View.GONE);
            } else {
                rl_kcqs.setVisibility(View.VISIBLE);
            }
        }
        tv_more_1 = (TextView) findViewById(R.id.tv_more_1);
        tv_more_2 = (TextView) findViewById(R.id.tv_more_2);
        tv_more_3 = (TextView) findViewById(R.id.tv_more_3);
        tv_more_4 = (TextView) findViewById(R.id.tv_more_4);
        // The dialogs are created once and reused. Each one's adapter is fetched lazily the first
        // time that dialog opens with data.
        chooseClassTypeDialog = new ChooseClassTypeDialog(EditContent2Activity.this, R.style.dialog);
        chooseClassNameTypeDialog = new ChooseClassNameTypeDialog(EditContent2Activity.this, R.style.dialog);
        chooseKeJieDialog = new ChooseKeJieDialog(EditContent2Activity.this, R.style.dialog);
        mendian = new MenDianDialog(EditContent2Activity.this, R.style.dialog, "门店");


        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("视频上传");
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // One-column grid with 8dp spacing holding the single video slot. The adapter reports add
        // and delete taps to onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(EditContent2Activity.this, 1,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        int spacing = ScreenUtils.dip2px(this, 8);
        recyclerView.addItemDecoration(new GridSpacingItemNotBothDecoration(1, spacing, true,false));
        adapter = new GridImage3Adapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);


        // If write permission is already granted, the picker's cache directory is cleared;
        // otherwise the permission is requested with request code 1.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves the earlier selection,
        // path and upload state as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_VIDEO:
                    // With single selection and minSelectNum 1, element 0 of this result is the
                    // one picked video.
                    selectList = PictureSelector.obtainMultipleResult(data);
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


                    // Path choice for element 0: the cut path when it was cropped and not
                    // compressed, the compressed path when it was compressed, and the plain path
                    // otherwise. The second else-if reduces to !isCompressed. On P and above, the
                    // uncompressed case tries getAndroidQToPath and falls back to getPath when
                    // that is null or empty; below P the order is reversed. Example: on API 29
                    // with no crop, no compression and an empty AndroidQ path, path ends as
                    // getPath().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            // 裁剪过
                            path = selectList.get(0).getCutPath();
                        } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                            // 未压缩
                            path = selectList.get(0).getAndroidQToPath();
                        } else {
                            // 压缩过
                            path = selectList.get(0).getCompressPath();
                        }
                        if (path == null||path.equals("")) {
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                // 裁剪过
                                path = selectList.get(0).getCutPath();
                            } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                                // 未压缩
                                path = selectList.get(0).getPath();
                            } else {
                                // 压缩过
                                path = selectList.get(0).getCompressPath();
                            }
                        }
                    } else {
                        // SDK 28 以下
                        if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                            // 裁剪过
                            path = selectList.get(0).getCutPath();
                        } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                            // 未压缩
                            path = selectList.get(0).getPath();
                        } else {
                            // 压缩过
                            path = selectList.get(0).getCompressPath();
                        }
                        if (path == null||path.equals("")) {
                            if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                                // 裁剪过
                                path = selectList.get(0).getCutPath();
                            } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                                // 未压缩
                                path = selectList.get(0).getAndroidQToPath();
                            } else {
                                // 压缩过
                                path = selectList.get(0).getCompressPath();
                            }
                        }

                    }


                    // Derives the cover from the video and writes it as a timestamped JPEG; that
                    // file is what asyncPutImage uploads.
                    slt = BitMapUtils.getSLT(path);
                    bitmapLocation = Environment.getExternalStorageDirectory().toString() + "/" + System.currentTimeMillis() + ".jpeg";
                    BitMapUtils.saveImage(bitmapLocation, slt);

                    // Fresh display helper and OSS service for each pick; the helper carries
                    // handler, so the upload outcome comes back as UPLOAD_OK or UPLOAD_FAIL.
                    uiDisplayer = new UIDisplayer(EditContent2Activity.this, handler);
                    aliYunUtils = new AliYunUtils();
                    service = aliYunUtils.getService(this, uiDisplayer);
                    mimeTypeForFile = MediaFile.getMimeTypeForFile(path);

                    ltime = System.currentTimeMillis();

                    // The dialog stays up across both the cover and the video stages. It is closed
                    // by the handler's fail and finish cases, by the VOD callbacks or by a failed
                    // credential request; outside taps don't cancel it.
                    progressDialog = new ProgressDialog(EditContent2Activity.this);
                    progressDialog.setMessage("视频正在上传中~~~");
                    progressDialog.show();
                    progressDialog.setCanceledOnTouchOutside(false);

                    // Key is "images/" + year + month + "/" + ltime + ".jpeg"; for example, ltime
                    // 1234 gives "images/<year><month>/1234.jpeg". Only the cover is sent here,
                    // and the video follows after UPLOAD_OK.
                    upLoadPhoto = "images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + ".jpeg";
                    service.asyncPutImage(upLoadPhoto, bitmapLocation);


                    break;
            }
        }
    }

    @Override
    protected void initDate() {
        // Requests the store list at once so that the store dialog has data; storeIndex fills
        // storeList when the response comes back.
        postStoreIndexBean = new PostStoreIndexBean();
        postStoreIndexBean.setUserId(ShareUtils.getString(EditContent2Activity.this, "userId", ""));
        editContentPresenter.postStoreIndex(postStoreIndexBean);
        // The schedule list is fetched only when a classId came in the extras; page 1 with limit
        // 300 asks for up to 300 entries in one request.
        if (!classId.equals("")) {
            postScheduleClassListBean = new PostScheduleClassListBean();
            postScheduleClassListBean.setPage("1");
            postScheduleClassListBean.setLimit("300");
            postScheduleClassListBean.setClassId("" + classId);
            postScheduleClassListBean.setUserId(ShareUtils.getString(EditContent2Activity.this, "userId", ""));
            editContentPresenter.scheduleClassList(postScheduleClassListBean);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_class_name:
                // A category must be chosen first. Courses are fetched for the current store and
                // category, and the response opens the course dialog in
                // getFindCourseByStoreAndCategory.
                if (categoryId == null) {
                    Toast.makeText(EditContent2Activity.this, "请先选择课程类别", Toast.LENGTH_SHORT).show();
                } else {
                    postFindCourseByStoreAndCategoryBean = new PostFindCourseByStoreAndCategoryBean();
                    postFindCourseByStoreAndCategoryBean.setUserId(ShareUtils.getString(EditContent2Activity.this, "userId", ""));
                    postFindCourseByStoreAndCategoryBean.setStoreId(storeId);
                    postFindCourseByStoreAndCategoryBean.setCategoryId(categoryId);
                    editContentPresenter.getFindCourseByStoreAndCategory(postFindCourseByStoreAndCategoryBean);
                }
                break;

            case R.id.rl_kcqs:
                // Toggles the schedule dialog. On its first opening the adapter is bound once,
                // with a listener that reads videoCategoryList1 at click time; later openings only
                // push the current list.
                if (chooseKeJieDialog.isShowing()) {
                    chooseKeJieDialog.dismiss();
                } else {
                    chooseKeJieDialog.show();
                    if (keje == null) {
                        keje = chooseKeJieDialog.getKEJE();
                        keje = chooseKeJieDialog.getKEJE();
                        keje.setNewData(videoCategoryList1);
                        keje.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                kjID = videoCategoryList1.get(position).getId();
                                tv_more_3.setText(videoCategoryList1.get(position).getName());
                                chooseKeJieDialog.dismiss();
                            }
                        });
                    } else {
                        keje.setNewData(videoCategoryList1);
                    }
                }
                break;
            case R.id.rl_leixing:
                // A store must be chosen first. Categories are fetched for that store, and
                // getFindCategoryByStore opens the dialog when they arrive.
                if (storeId == null) {
                    Toast.makeText(EditContent2Activity.this, "请先选择门店", Toast.LENGTH_SHORT).show();
                } else {
                    postUserIdStorIdBean = new PostUserIdStorIdBean();
                    postUserIdStorIdBean.setUserId(ShareUtils.getString(EditContent2Activity.this, "userId", ""));
                    postUserIdStorIdBean.setStoreId(storeId);
                    editContentPresenter.getFindCategoryByStore(postUserIdStorIdBean);
                }


                break;
            case R.id.rl_mendian:
                // Toggles the store dialog. storeList is an empty list until the storeIndex
                // response arrives, and each opening pushes its current contents to the adapter.
                if (mendian.isShowing()) {
                    mendian.dismiss();
                } else {

                    mendian.show();

                    if (mendian != null) {
                        if (menDianAdapter == null) {
                            menDianAdapter = mendian.getRV_choose();
                            menDianAdapter.setNewData(storeList);
                            menDianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The numeric store id is kept as a string, e.g. 7 becomes
                                    // "7".
                                    storeId = storeList.get(position).getStoreId() + "";
                                    tv_more_2.setText(storeList.get(position).getStoreName());
                                    mendian.dismiss();
                                }
                            });

                        } else {
                            menDianAdapter.setNewData(storeList);
                        }
                    }
                }
                break;
            case R.id.rl_querenduihuan:
                // Only a non-empty title, a category (which can only be picked after a store) and
                // a finished video upload are required. courseId is not checked and goes out as
                // whatever was last picked.
                if (et_title.getText().toString().equals("")) {
                    Toast.makeText(EditContent2Activity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
                } else if (categoryId == null) {
                    Toast.makeText(EditContent2Activity.this, "课程类别不能为空", Toast.LENGTH_SHORT).show();

                } else if (upLoadVideo == null) {
                    Toast.makeText(EditContent2Activity.this, "视频上传地址不能为空", Toast.LENGTH_SHORT).show();

                } else {
                    postUploadVideo3Bean = new PostUploadVideo3Bean();
                    postUploadVideo3Bean.setCategoryId(categoryId);//课程类别ID
                    postUploadVideo3Bean.setCourseId(courseId);//课程ID
                    // imgUrl is the cover key with a leading slash, e.g.
                    // "/images/<year><month>/1234.jpeg". The video URL is a fixed host prefix plus
                    // the VOD object key, and success arrives in getuploadVideo.
                    postUploadVideo3Bean.setImgUrl("/" + upLoadPhoto);//封面地址
                    postUploadVideo3Bean.setStoreId(storeId);//门店id
                    postUploadVideo3Bean.setTitle(et_title.getText().toString());//标题
                    postUploadVideo3Bean.setUserId(ShareUtils.getString(EditContent2Activity.this, "userId", ""));//用户id
                    postUploadVideo3Bean.setVideoUrl("http://vod.example/" + upLoadVideo);
                    editContentPresenter.getuploadVideo(postUploadVideo3Bean);
                }

                break;

        }
    }

    /**
     * Asks for both storage permissions. RxPermissions' request emits one combined result that is
     * true only when every permission is granted, so denying either one closes the activity.
     */
    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    Toast.makeText(EditContent2Activity.this, "用户拒绝使用权限无法使用应用功能"
                            , Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }


    /**
     * The add tile opens a video-only picker in single mode that returns at once. The camera is
     * allowed, recording is capped at 90 s and only 1 to 90 s videos are listed. Crop and compress
     * are off, so onActivityResult normally takes the uncompressed branch. Passing selectList
     * preselects the current pick.
     */
    private GridImage3Adapter.onAddPicClickListener onAddPicClickListener = new GridImage3Adapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(EditContent2Activity.this)
                    .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll() 图片.ofImage() 视频.ofVideo() 音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .theme(themeId)
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自己选择是否使用原图
                    .selectionMode(PictureConfig.SINGLE)// 多选or单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(false)// 是否可预览图片true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .compressQuality(80)// 图片压缩后输出质量
                    .synOrAsy(true)// 同步true或异步false 压缩 默认同步
                    .withAspectRatio(16, 9)   // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .cutOutQuality(90)// 裁剪输出质量 默认100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .videoQuality(1)// 视频录制质量 0 or 1 int
                    .videoMaxSecond(90)// 显示多少秒以内的视频or音频也可适用 int
                    .videoMinSecond(1)// 显示多少秒以内的视频or音频也可适用 int
                    .recordVideoSecond(90)//视频秒数录制 默认60s int
                    .forResult(CHOOSE_VIDEO);//结果回调onActivityResult code
        }


        // Removes an item only when the position is in range, then clears upLoadVideo so that
        // submit is refused until another upload finishes. The range notify refreshes the rows
        // that shift up.
        @Override
        public void onDeletePicClick(int position) {
            // 根据 position 删除数据源并刷新适配器
            if (selectList.size() > position) {
                selectList.remove(position);
                upLoadVideo = null;
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, selectList.size());
            }
        }
    };


    /**
     * Runs on the main looper. It is handed to UIDisplayer for OSS status and used by the VOD
     * callback for codes 91 and 92, so dialog and toast changes happen on the UI thread.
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
                    String reason = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_OK:
                    // 封面上传完成后获取视频点播上传凭证
                    postAliyunVodBean = new PostAliyunVodBean();
                    // The cover is done but the dialog stays open. The title and filename both
                    // come from the current millisecond time, e.g. 1234 gives "1234" and
                    // "1234.mp4", and the two calls may differ by a millisecond. The response
                    // lands in getAliyunVod.
                    postAliyunVodBean.setUserId(ShareUtils.getString(EditContent2Activity.this, "userId", ""));
                    postAliyunVodBean.setTitle("" + System.currentTimeMillis());
                    postAliyunVodBean.setFilename(System.currentTimeMillis() + ".mp4");
                    editContentPresenter.getAliyunVod(postAliyunVodBean);
                    break;

                // The chain stops at a cover failure: no credential request is made and
                // upLoadVideo keeps its earlier value.
                case UPLOAD_FAIL:
                    String failed = (String) msg.obj;
                    upNumber=0;
                    progressDialog.dismiss();
                    Toast.makeText(EditContent2Activity.this, "上传视频失败！", Toast.LENGTH_SHORT).show();
                    break;
                case DISPLAY_INFO:
                    break;
                case UPDATE_PROGRESS:
                    break;
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
                // Codes 91 and 92 come from beginupload's callback, which has already closed the
                // progress dialog.
                case 91:
                    Toast.makeText(EditContent2Activity.this, "视频上传成功", Toast.LENGTH_SHORT).show();

                    break;
                case 92:
                    Toast.makeText(EditContent2Activity.this, "视频上传失败", Toast.LENGTH_SHORT).show();


                    break;
            }
        }
    };

    /**
     * Binds a new callback to the app-wide ZwyApplication.uploader, queues path with fixed VodInfo
     * and starts the upload. aliyuunVodBean must already be set, because onUploadStarted gives its
     * auth and address to the uploader for the file.
     */
    public void beginupload() {
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                OSSLog.logDebug("onsucceed ------------------" + info.getFilePath());
                // The object key of the uploaded file becomes upLoadVideo, which is what enables
                // submit.
                upLoadVideo = info.getObject();
                progressDialog.dismiss();
                handler.obtainMessage(91, info).sendToTarget();


            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                OSSLog.logError("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                progressDialog.dismiss();
                handler.obtainMessage(92, info).sendToTarget();
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() +
                        " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                OSSLog.logError("onUploadStarted ------------- ");

                // The uploader receives this file's auth and address when it starts, taken from
                // the credential response parsed in getAliyunVod.
                ZwyApplication.uploader.setUploadAuthAndAddress(info, aliyuunVodBean.getUploadAuth(), aliyuunVodBean
                        .getUploadAddress());
            }

            @Override
            public void onUploadTokenExpired() {
                // On expiry it resumes with the same auth from that response; no new credential is
                // requested here.
                ZwyApplication.uploader.resumeWithAuth(aliyuunVodBean.getUploadAuth());
            }
        };

        // The uploader instance is shared app-wide, and each call re-initialises it with this
        // screen's callback.
        ZwyApplication.uploader.init(callback);

        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        vodInfo.setDesc("描述.");
        vodInfo.setCateId(19);
        List<String> tags = new ArrayList<>();
        tags.add("舞蹈");
        vodInfo.setTags(tags);
        // path is the picked video's local path from onActivityResult.
        ZwyApplication.uploader.addFile(path, vodInfo);//导入

        ZwyApplication.uploader.start();
    }

    /**
     * Presenter callback for a successful record submit: it confirms with a toast and closes the
     * screen.
     */
    @Override
    public void getuploadVideo(String json) {
        Toast.makeText(EditContent2Activity.this, "上传成功", Toast.LENGTH_SHORT).show();
        finish();
    }


    /**
     * Replaces storeList; the store dialog shows the new list the next time it opens.
     */
    @Override
    public void storeIndex(String json) {
        storeIndexBean = baseGson.fromJson(json, StoreIndexBean.class);
        storeList = storeIndexBean.getStoreList();
    }

    @Override
    public void uploadVideoIndex(String json) {
        LogUtils.e(json);

    }


    /**
     * Parses the categories, then toggles the dialog, opening it when it is closed. The adapter is
     * bound once, and its listener reads the categoryList field at click time, so it matches the
     * latest response.
     */
    @Override
    public void getFindCategoryByStore(String json) {
        LogUtils.e(json);
        findCategoryByStoreBean = baseGson.fromJson(json, FindCategoryByStoreBean.class);
        categoryList = findCategoryByStoreBean.getCategoryList();
        if (chooseClassTypeDialog.isShowing()) {
            chooseClassTypeDialog.dismiss();
        } else {
            chooseClassTypeDialog.show();
            if (categoryAdapter == null) {
                categoryAdapter = chooseClassTypeDialog.getButtonQR();
                categoryAdapter.setNewData(categoryList);
                categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // The numeric id is turned into a string by appending "", e.g. 5 becomes
                        // "5".
                        categoryId = categoryList.get(position).getCategoryId() + "";
                        tv_more_1.setText(categoryList.get(position).getName() + "");
                        chooseClassTypeDialog.dismiss();
                    }
                });
            } else {
                categoryAdapter.setNewData(categoryList);
            }
        }


    }

    /**
     * Same flow as the category callback, but for courses. The list comes from the course bean's
     * getCategoryList, and a pick sets courseId and tv_more_4.
     */
    @Override
    public void getFindCourseByStoreAndCategory(String json) {
        LogUtils.e(json);
        findCourseByStoreAndCategoryBean = baseGson.fromJson(json, FindCourseByStoreAndCategoryBean.class);
        courseList = findCourseByStoreAndCategoryBean.getCategoryList();
        if (chooseClassNameTypeDialog.isShowing()) {
            chooseClassNameTypeDialog.dismiss();
        } else {
            chooseClassNameTypeDialog.show();
            if (courseAdapter == null) {
                courseAdapter = chooseClassNameTypeDialog.getButtonQR();
                courseAdapter.setNewData(courseList);
                courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        courseId = courseList.get(position).getCourseId() + "";
                        tv_more_4.setText(courseList.get(position).getName() + "");
                        chooseClassNameTypeDialog.dismiss();
                    }
                });
            } else {
                courseAdapter.setNewData(courseList);
            }
        }

    }

    /**
     * Only stores the schedule entries for the rl_kcqs dialog; nothing is shown until that row is
     * tapped.
     */
    @Override
    public void getScheduleClassList(String json) {

        LogUtils.e(json);
        editScheduleClassListBean = baseGson.fromJson(json, EditScheduleClassListBean.class);
        videoCategoryList1 = editScheduleClassListBean.getScheduleList();
    }

    /**
     * On success the credentials are parsed and the VOD upload begins. On failure the pick is
     * cleared and the dialog is closed, so the user has to pick the video again.
     */
    @Override
    public void getAliyunVod(String json, boolean success) {
        if (success) {
            aliyuunVodBean = baseGson.fromJson(json, AliyuunVodBean.class);
            beginupload();
        } else {
            selectList.clear();
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();

        }
    }


    /**
     * Picker theme with white status and title bars, orange arrows and accents and grey bottom
     * bars. The crop style reuses the status-bar font flag and grey bars.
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
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }


    /**
     * Both strings start as "" so that the comparisons in initView and initDate work when no
     * extras arrive. storeList starts empty so that the store dialog can open before the store
     * response.
     */
    private String classId = "", jinruType = "";
    private List<StoreIndexBean.StoreListBean> storeList = new ArrayList<>();




}
