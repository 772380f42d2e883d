/*
 * Runs the make-up sign-in (补签) screen for one scheduled class. The screen finds a student by
 * phone number, takes a card package from MyPackageCardActivity, takes one proof photo from
 * PictureSelector, and takes an SMS code sent to the logged-in account's phone. Submitting is a
 * chain of steps: the code check goes through MakeUpPresenter, and its callback starts an OSS
 * image upload. The main-thread handler receives the upload result and sends the sign request, and
 * that request's callback closes the screen. postSignCourseBean, userId, path and upLoadPhoto are
 * filled across these steps and read at the end.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.GridImageAdapter;
import com.ant.start.adapter.MyMakeUpAdapter;
import com.ant.start.bean.PostCodeYesOrNoBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostSendSmsBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.PostSignUserBean;
import com.ant.start.bean.SignUserBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.isinterface.MakeUpView;
import com.ant.start.pictureselector.FullyGridLayoutManager;
import com.ant.start.pictureselector.GlideEngine;
import com.ant.start.presenter.MakeUpPresenter;
import com.ant.start.utils.AliYunUtils;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.MediaFile;
import com.ant.start.utils.OssService;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.TimeUtils;
import com.ant.start.utils.UIDisplayer;
import com.ant.start.view.weiget.MakeUpDialog;
import com.ant.start.view.weiget.MyCountDownTimer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ant.start.videoutils.GridSpacingItemNotBothDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MakeUpActivity extends BaseActivity implements View.OnClickListener, MakeUpView {
    private static final String TAG = EditContent2Activity.class.getSimpleName();
    /**
     * Message codes that the handler switches on. UIDisplayer is built with this handler and
     * reports the upload outcome through it, so UPLOAD_OK and UPLOAD_FAIL must keep these values.
     */
    private static final int SETTING_OK = 88;
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    private MakeUpDialog studentDialog;
    private MyMakeUpAdapter studentAdapter;
    private RxPermissions rxPermissions;

    private ProgressDialog progressDialog;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * storeId starts as "" so it never goes out as null, while classId and userId stay null until
     * the intent is read or a student is picked.
     */
    private String storeId = "", classId, userId;
    private StoreCourseDetailsBean storeCourseDetailsBean;

    private TextView tv_location, tv_student_name, tv_title_name;
    private TextView tv_class_name, tv_classroom, tv_much_time, tv_reservation, tv_time, tv_fsyzm;
    private RecyclerView recyclerView;
    private MakeUpPresenter makeUpPresenter;
    private RelativeLayout rl_student;
    /**
     * Last student lookup response. Other steps read it only to check that a phone lookup has
     * already happened.
     */
    private SignUserBean userListBean;
    private EditText et_beizhu, et_yzm;
    private Bundle extras;
    private PostSignUserBean postSignUserBean;
    private PostSignCourseBean postSignCourseBean;
    private TextView tv_choose_tck, tv_phone;
    private GridImageAdapter adapter;
    /**
     * Request code for the picker. onActivityResult matches it only when the picker returns
     * RESULT_OK.
     */
    protected final int CHOOSE_PHOTO = 110;
    private List<LocalMedia> selectList = new ArrayList<>();

    private UIDisplayer uiDisplayer;
    private AliYunUtils aliYunUtils;
    private OssService service;
    private long ltime;
    private String mimeTypeForFile;
    private String upLoadPhoto;
    /**
     * Local file of the chosen proof image. Submitting is blocked while it is null or empty.
     */
    private String path;
    private PostSendSmsBean postSendSmsBean;
    private PostCodeYesOrNoBean postCodeYesOrNoBean;
    private int themeId;
    private PictureWindowAnimationStyle windowAnimationStyle;
    /**
     * Picker allows one image. The grid adapter is capped at the same count, and onActivityResult
     * reads only item 0.
     */
    private int maxSelectNum = 1;

    /**
     * Bound to the main looper so upload callbacks delivered through UIDisplayer touch dialogs and
     * views on the UI thread. Each branch that ends the upload dismisses the dialog created in
     * getCodeYesOrNo.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;
                case DOWNLOAD_FAIL:
                    String downloadError = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
                case UPLOAD_FAIL:
                    String uploadError = (String) msg.obj;
                    progressDialog.dismiss();
                    Toast.makeText(MakeUpActivity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
                    break;
                // Finishing the upload is what triggers the sign request. At this point every
                // earlier step has stored its part: userId comes from the student dialog and the
                // package ids come from onActivityResult. The image URL is the server path built
                // before the upload.
                case UPLOAD_OK:
                    progressDialog.dismiss();
                    postSignCourseBean.setUserId(userId);
                    postSignCourseBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                    postSignCourseBean.setClassId(classId);
                    postSignCourseBean.setOrgId(ShareUtils.getString(MakeUpActivity.this, "orgId", ""));
                    postSignCourseBean.setStoreId(storeId);
                    // adminId is the logged-in account from preferences, while setUserId above
                    // holds the selected student.
                    postSignCourseBean.setAdminId(ShareUtils.getString(MakeUpActivity.this, "userId", ""));
                    postSignCourseBean.setRetroactiveNote(et_beizhu.getText().toString());
                    postSignCourseBean.setImgUrls(upLoadPhoto);
                    makeUpPresenter.signCourse(postSignCourseBean);
                    break;
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. The presenter is attached before any click can call it, the picker styles
        // exist before the add-photo listener uses them, and views are bound from the intent's
        // course bean before initDate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_up);
        themeId = R.style.picture_default_style;
        windowAnimationStyle = new PictureWindowAnimationStyle();
        makeUpPresenter = new MakeUpPresenter();
        makeUpPresenter.attachView(this, this);
        // The course bean, class id and store id come from the launching intent. They are reused
        // for display, for the package screen and for the final request.
        if (getIntent().getExtras() != null) {
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId", "");
            storeId = getIntent().getExtras().getString("storeId", "");
        }
        requestRxPermissions();
        getDefaultStyle();
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter so later network callbacks no longer reach this
        // finished activity.
        makeUpPresenter.detachView();
    }

    @Override
    protected void initView() {

        // The student picker dialog is built once here. signUser toggles it and fills its list.
        studentDialog = new MakeUpDialog(this, R.style.dialog, "选择");
        findViewById(R.id.tv_fb).setOnClickListener(this);
        findViewById(R.id.rl_xuyuan).setOnClickListener(this);
        findViewById(R.id.rl_choose_tck).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_quedin).setOnClickListener(this);
        findViewById(R.id.tv_fsyzm).setOnClickListener(this);
        tv_fsyzm = (TextView) findViewById(R.id.tv_fsyzm);
        rl_student = (RelativeLayout) findViewById(R.id.rl_student);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_choose_tck = (TextView) findViewById(R.id.tv_choose_tck);
        tv_title_name.setText("补签");
        tv_student_name = (TextView) findViewById(R.id.tv_student_name);
        tv_location = (TextView) findViewById(R.id.tv_location);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);

        SimpleDraweeView sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        tv_class_name = (TextView) findViewById(R.id.tv_class_name);
        tv_classroom = (TextView) findViewById(R.id.tv_classroom);
        tv_much_time = (TextView) findViewById(R.id.tv_much_time);
        tv_reservation = (TextView) findViewById(R.id.tv_reservation);
        tv_time = (TextView) findViewById(R.id.tv_time);

        //课程信息渲染
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        tv_classroom.setText("教室:" + storeCourseDetailsBean.getScheduleClass().getRoomName());
        tv_much_time.setText("周期" + storeCourseDetailsBean.getScheduleClass().getLesson());
        tv_reservation.setText("预约人数:" + storeCourseDetailsBean.getScheduleClass().getSignCount());
        tv_time.setText(storeCourseDetailsBean.getScheduleClass().getStartDate() + " " + storeCourseDetailsBean.getScheduleClass().getStartTime() + "-" + storeCourseDetailsBean.getScheduleClass().getEndTime());


        //初始化图片选择器
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // Four-column grid with 8dp spacing, to match the FullyGridLayoutManager span above.
        recyclerView.addItemDecoration(new GridSpacingItemNotBothDecoration(4, ScreenUtils.dip2px(this, 8), true, false));
        adapter = new GridImageAdapter(this, onAddPicClickListener);

        // The adapter shares the selectList instance, so a delete that removes from selectList
        // also changes what the grid shows.
        adapter.setList(selectList);
        // 用于控制显示多少张图片
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initDate() {
        // The request bean lives for the whole screen. The package result, the student id and the
        // upload step each set fields on it before it is sent.
        postSignCourseBean = new PostSignCourseBean();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //  点击按钮跳转上一层页面
            case R.id.rl_back:
                finish();
                break;
            //  选择补卡套餐
            case R.id.rl_choose_tck:
                // A phone lookup must have happened first. Only after it can the package screen be
                // queried for a student.
                if (userListBean == null) {
                    Toast.makeText(this, "请先输入手机号确认补签学生", Toast.LENGTH_SHORT).show();
                    return;
                }
                // userId is written before the bean is passed, so MyPackageCardActivity receives
                // the currently picked student. It is still null if a lookup ran but no row was
                // tapped.
                postSignCourseBean.setUserId(userId);
                startActivityForResult(new Intent(this, MyPackageCardActivity.class).putExtra("classId", classId).putExtra("storeId", "" + storeId).putExtra("bean", postSignCourseBean).putExtra("type", "1").putExtra("scheduleId", "" + storeCourseDetailsBean.getScheduleClass().getId()), 106);
                break;
            //  提交申请按钮
            case R.id.tv_fb:
                // Checks run in order (package, student, code, photo), and the first failure shows
                // its toast and stops. Only when all pass is the SMS code verified, and the upload
                // continues from that callback.
                if (postSignCourseBean.getUserSetId().equals("") || postSignCourseBean.getPackageId().equals("")) {
                    Toast.makeText(this, "请选择补卡套餐", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (userListBean == null) {
                    Toast.makeText(this, "请选择补签学生", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_yzm.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (path == null || path.equals("")) {
                    Toast.makeText(this, "请上传凭证", Toast.LENGTH_SHORT).show();
                    return;
                }
                postCodeYesOrNoBean = new PostCodeYesOrNoBean();
                // The code is checked against the logged-in account's stored phone, the same
                // number getSendSms sends to, not the student's phone.
                postCodeYesOrNoBean.setUserId(ShareUtils.getString(MakeUpActivity.this, "userId", ""));
                postCodeYesOrNoBean.setPhone(ShareUtils.getString(MakeUpActivity.this, "cellphone", ""));
                postCodeYesOrNoBean.setVerCode(et_yzm.getText().toString());

                makeUpPresenter.getCodeYesOrNo(postCodeYesOrNoBean);

                break;
            //  发送验证码
            case R.id.tv_fsyzm:
                // The countdown on the button starts for 60 s, ticking each second, before and
                // regardless of the send result.
                new MyCountDownTimer(60000, 1000, tv_fsyzm).start();
                getSendSms(ShareUtils.getString(MakeUpActivity.this, "cellphone", ""));
                break;
            //  确定补签手机号
            case R.id.tv_quedin:
                if (tv_phone.getText().toString().equals("")) {
                    Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Looks up students by the typed phone within this store. The response arrives in
                // signUser.
                postSignUserBean = new PostSignUserBean();
                postSignUserBean.setStoreId(storeId);
                postSignUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postSignUserBean.setPhone(tv_phone.getText().toString());

                makeUpPresenter.getSignUser(postSignUserBean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns RESULT_OK, while the package screen returns the custom result code
        // 106. That is why the package result is handled in the else branch and not in the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PHOTO:
                    // 图片选择结果回调

                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "压缩::" + media.getCompressPath());
                        Log.i(TAG, "原图::" + media.getPath());
                        Log.i(TAG, "裁剪::" + media.getCutPath());
                        Log.i(TAG, "是否开启原图::" + media.isOriginal());
                        Log.i(TAG, "原图路径::" + media.getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // Chooses which file to upload. With cropping disabled in the picker isCut is
                    // false, so an uncompressed pick uses getPath and a compressed one uses
                    // getCompressPath. For example, isCompressed true and isCut false skips the
                    // first two branches and takes the compressed file.
                    if (selectList.get(0).isCut() && !selectList.get(0).isCompressed()) {
                        // 裁剪过
                        path = selectList.get(0).getCutPath();
                    } else if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                        // 原图
                        path = selectList.get(0).getPath();
                    } else {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = selectList.get(0).getCompressPath();
                    }

                    // selectList now points to the picker's new list. Handing it to the adapter
                    // keeps the adapter and this field on the same instance for later deletes.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
            }
        } else if (requestCode == 106 && resultCode == 106) {
            // The package screen returns its selection as extras "Id", "PackageId" and "name". The
            // two ids feed the submit check and the label shows the chosen name.
            extras = data.getExtras();
            if (extras != null) {
                postSignCourseBean.setUserSetId(extras.getString("Id", ""));
                postSignCourseBean.setPackageId(extras.getString("PackageId", ""));
                tv_choose_tck.setText(extras.getString("name", ""));
            }
        }
    }

    /**
     * Builds the gallery and crop themes once. The add-photo listener passes them on every picker
     * launch.
     */
    private void getDefaultStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#F0CA1F");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#F0CA1F");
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
        // 相册右侧按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 数字风格样式 可自定义
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表未完成色值(请选择 不可点击色值)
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
        // 设置NavBar Color SDK Version>=21 生效
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    @Override
    public void signUser(String result) {
        // Each lookup response replaces userListBean. Shown state toggles: if the dialog is
        // already open, this call only closes it and leaves its list unchanged.
        userListBean = baseGson.fromJson(result, SignUserBean.class);
        if (studentDialog.isShowing()) {
            studentDialog.dismiss();
        } else {
            studentDialog.show();
            if (studentDialog != null) {
                // The dialog's adapter and click listener are set up once. Later lookups only swap
                // the list data.
                if (studentAdapter == null) {
                    studentAdapter = studentDialog.getRV_choose();
                    studentAdapter.setNewData(userListBean.getUserList());
                    studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            rl_student.setVisibility(View.VISIBLE);
                            // The numeric id is turned into a String through concatenation,
                            // because the request beans take String ids.
                            userId = "" + userListBean.getUserList().get(position).getUserId();
                            tv_student_name.setText(userListBean.getUserList().get(position).getNickName());
                            studentDialog.dismiss();
                        }
                    });
                } else {
                    studentAdapter.setNewData(userListBean.getUserList());
                }
            }
        }
    }

    @Override
    public void signCourse(String result) {
        // The sign request is the last step, so its success callback simply closes the screen.
        finish();
    }

    @Override
    public void getIsStoreUser(String result) {

    }

    @Override
    public void SmsSend(String result) {
        LogUtils.e(result);
    }

    @Override
    public void getCodeYesOrNo(String result) {


        // Reached after the code check. The result string is not inspected here, and the OSS
        // upload of path begins at once. The UIDisplayer routes progress and outcome to the
        // handler.
        uiDisplayer = new UIDisplayer(this, handler);
        aliYunUtils = new AliYunUtils();
        service = aliYunUtils.getService(this, uiDisplayer);

        mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
        ltime = System.currentTimeMillis();

        // The file name is the current millisecond time followed by the value from MediaFile for
        // path. upLoadPhoto keeps a leading slash for the sign request, while the OSS object key
        // below is the same path without it.
        upLoadPhoto = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;

        // This dialog is the one the handler dismisses on upload success or failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("图片正在上传中~~~");
        progressDialog.show();

        service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path);
    }


    private void getSendSms(String phoneNumber) {
        postSendSmsBean = new PostSendSmsBean();
        postSendSmsBean.setMobile(phoneNumber);
        // Type "1" and an empty userId are the values sent for this code. The recipient is the
        // stored account phone passed in by the caller.
        postSendSmsBean.setType("1");
        postSendSmsBean.setUserId("");
        makeUpPresenter.getSms(postSendSmsBean);
    }

    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean for the whole request, true only if all three
        // permissions are granted. Any denial closes the screen.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    Toast.makeText(MakeUpActivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

    }

    /**
     * The grid adapter calls this listener for its add tile and delete buttons. Both act on
     * selectList.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Opens single-image selection with camera, preview and compression on and cropping
            // off. The result comes back through onActivityResult with CHOOSE_PHOTO. Passing
            // selectList keeps the current pick marked.
            PictureSelector.create(MakeUpActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(themeId)
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义页面启动动画
                    .imageSpanCount(4)// 每行显示个数
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false)// 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量 默认100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(CHOOSE_PHOTO);
        }

        @Override
        public void onDeletePicClick(int position) {
            // Ignores positions past the end. After the removal, the range refresh rebinds the
            // items that moved up. For example, removing index 0 of one item leaves size 0 and
            // refreshes an empty range.
            if (selectList.size() > position) {
                selectList.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, selectList.size());
            }
        }
    };
}
