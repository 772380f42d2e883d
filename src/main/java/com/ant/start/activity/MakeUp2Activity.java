/*
 * Runs a make-up sign-in screen where the logged-in user records a student's attendance for one
 * scheduled class, optionally with one photo. The launching intent supplies the class details,
 * class id and store id. A phone lookup through MakeUpPresenter fills a student picker dialog, and
 * choosing a student starts a store-membership check; members must also pick a package through
 * MyPackageCardActivity. On confirm, a chosen photo is first uploaded through OssService and the
 * sign request is sent from the main-thread handler on UPLOAD_OK, while without a photo the
 * request is sent at once. Presenter replies arrive on the MakeUpView methods, and the sign reply
 * closes the screen.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.GridImageAdapter;
import com.ant.start.adapter.MyMakeUpAdapter;
import com.ant.start.bean.JsonIsStoreUserBean;
import com.ant.start.bean.PostCodeYesOrNoBean;
import com.ant.start.bean.PostModifyPhotoBean;
import com.ant.start.bean.PostSendSmsBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.PostSignUserBean;
import com.ant.start.bean.PostsinGUserIdStorIdBean;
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
import com.ant.start.utils.StatusbarUtil3Kt;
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

/**
 * Holds the whole flow's state in fields: the request bean is filled step by step by clicks,
 * dialog selections, picker results and the upload handler.
 */
public class MakeUp2Activity extends BaseActivity implements View.OnClickListener, MakeUpView {

    private static final String TAG = EditContent2Activity.class.getSimpleName();
    private CardView cv_card2,cv_cardxx;
    private TextView tv_fsyzm,tv_title_name,tv_teacher_name,tv_class_name,tv_classroom,tv_location,
            tv_much_time,tv_reservation,tv_phone,tv_time,tv_student_name,tv_choose_vip,tv_choose_tck;
    private RelativeLayout rl_choose_tck,rl_student;
    private RxPermissions rxPermissions;
    private PostSendSmsBean postSendSmsBean;
    private MakeUpPresenter makeUpPresenter;
    private MakeUpDialog studentDialog;
    /**
     * Last parsed phone-lookup reply; non-null as soon as any lookup has returned, and the package
     * and confirm clicks use it as the sign that a lookup happened.
     */
    private SignUserBean userListBean;
    private PostCodeYesOrNoBean postCodeYesOrNoBean;
    private PostSignUserBean postSignUserBean;
    private JsonIsStoreUserBean jsonIsStoreUserBean;
    private PostsinGUserIdStorIdBean postUserIdStorIdBean;
    private MyMakeUpAdapter studentAdapter;
    /**
     * Request body built up across the screen: the package fields come from the package picker,
     * the rest are filled just before submit. It is created in initDate, so it exists before any
     * click can reach it.
     */
    private PostSignCourseBean postSignCourseBean;
    private Bundle extras;
    private StoreCourseDetailsBean storeCourseDetailsBean;
    private String classId;
    private EditText et_yzm, et_beizhu;

    /**
     * Request code for the photo picker, matched in onActivityResult; the package picker uses the
     * literal 106 instead.
     */
    protected final int CHOOSE_PHOTO = 110;
    /**
     * Current picker selection, shared with the grid adapter and passed back to the picker as
     * preselection; onActivityResult replaces it with a new list object.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    private int maxSelectNum = 1;
    private int themeId;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocationOption();
        setContentView(R.layout.activity_make_up2);
        StatusbarUtil3Kt.setDarkMode(this);
        themeId = R.style.picture_default_style;
        windowAnimationStyle = new PictureWindowAnimationStyle();
        makeUpPresenter = new MakeUpPresenter();
        makeUpPresenter.attachView(this, this);
        // Extras are read only when present, but initView dereferences storeCourseDetailsBean, so
        // the screen must be started with a "bean" extra.
        if (getIntent().getExtras() != null) {
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId", "");
            storeId = getIntent().getExtras().getString("storeId", "");
        }
        // The permission result arrives asynchronously; a denial finishes the activity after the
        // rest of onCreate has already run.
        requestRxPermissions();
        // The styles must exist before the add-photo tap, which hands both style objects to the
        // picker.
        getDefaultStyle();
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        makeUpPresenter.detachView();
    }


    @Override
    protected void initView() {
        studentDialog = new MakeUpDialog(this, R.style.dialog, "选择");
        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);
        findViewById(R.id.rl_xuyuan).setOnClickListener(this);
        findViewById(R.id.rl_choose_tck).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_quedin).setOnClickListener(this);
        findViewById(R.id.tv_fsyzm).setOnClickListener(this);
        cv_card2 = (CardView) findViewById(R.id.cv_card2);
        cv_cardxx = (CardView) findViewById(R.id.cv_cardxx);
        tv_choose_vip = (TextView) findViewById(R.id.tv_choose_vip);
        tv_fsyzm = (TextView) findViewById(R.id.tv_fsyzm);
        rl_student = (RelativeLayout) findViewById(R.id.rl_student);
        et_yzm= (EditText) findViewById(R.id.et_yzm);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_choose_tck = (TextView) findViewById(R.id.tv_choose_tck);
        tv_title_name.setText("补签");

        tv_student_name = (TextView) findViewById(R.id.tv_student_name);
        tv_location = (TextView) findViewById(R.id.tv_location);
        et_beizhu= (EditText) findViewById(R.id.et_beizhu);

        // The location line shows a stored address read under the key exactly as written.
        tv_location.setText(ShareUtils.getAddressString(this, "Addresss", ""));


        SimpleDraweeView sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        tv_class_name = (TextView) findViewById(R.id.tv_class_name);
        tv_classroom = (TextView) findViewById(R.id.tv_classroom);
        tv_much_time = (TextView) findViewById(R.id.tv_much_time);
        tv_reservation = (TextView) findViewById(R.id.tv_reservation);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_teacher_name = (TextView) findViewById(R.id.tv_teacher_name);

        // All header fields come from the scheduleClass of the passed bean; concatenating with an
        // empty string gives Uri.parse a string even when getImgUrl returns null.
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        tv_teacher_name.setText(storeCourseDetailsBean.getScheduleClass().getTeacherName() + " | ");
        tv_classroom.setText(storeCourseDetailsBean.getScheduleClass().getRoomName() + " | ");
        tv_much_time.setText(storeCourseDetailsBean.getScheduleClass().getName() + "( " + storeCourseDetailsBean.getScheduleClass().getLesson() + " )");
        tv_reservation.setText(storeCourseDetailsBean.getScheduleClass().getSignCount());
        tv_time.setText(storeCourseDetailsBean.getScheduleClass().getStartTime()+"-"+storeCourseDetailsBean.getScheduleClass().getEndTime());


        recyclerView=findViewById(R.id.recycler);
        // Four-column grid with 8 dp spacing; setSelectMax(1) matches the picker's
        // single-selection mode, so the grid offers one photo slot.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemNotBothDecoration(4, ScreenUtils.dip2px(this,8), true,false));
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(1);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initDate() {
        postSignCourseBean = new PostSignCourseBean();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Looks up students by the phone text within the launch store id; the reply arrives in
            // signUser. An empty phone text stops here with a toast.
            case R.id.tv_quedin:
                if (tv_phone.getText().toString().equals("")) {
                    Toast.makeText(this, "请先输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    postSignUserBean = new PostSignUserBean();
                    postSignUserBean.setStoreId(storeId);
                    postSignUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    postSignUserBean.setPhone(tv_phone.getText().toString());
                    makeUpPresenter.getSignUser(postSignUserBean);
                }
                break;
            case R.id.tv_fsyzm:
                // Countdown on the send-code label, 60 000 ms in total with a 1 000 ms tick,
                // started together with the send request.
                new MyCountDownTimer(60000, 1000, tv_fsyzm).start();
                // The code goes to the logged-in user's stored cellphone, not to the number in the
                // phone field.
                getSendSms(ShareUtils.getString(this, "cellphone", ""));
                break;

            // Opening the package picker needs a lookup reply first. userId is the student chosen
            // last, still empty if none has been chosen, and the picker answers with result code
            // 106 in onActivityResult.
            case R.id.rl_choose_tck:
                if (userListBean == null) {
                    Toast.makeText(this, "请先输入手机号确认补签学生", Toast.LENGTH_SHORT).show();
                } else {
                    postSignCourseBean.setUserId(userId);
                    startActivityForResult(new Intent(this, MyPackageCardActivity.class)
                            .putExtra("classId", classId).putExtra("storeId",""+storeId)
                            .putExtra("bean", postSignCourseBean).putExtra("type", "1")
                            .putExtra("scheduleId",""+storeCourseDetailsBean.getScheduleClass().getId()),106);
                }
                break;
            case R.id.rl_xuyuan:
                break;

            // Checks run in order: for a store member (isExist) both package fields must be set;
            // then a lookup reply must exist; only then does submission start. For a non-member
            // the package check is skipped and empty package fields are sent as they are.
            case R.id.rl_querenduihuan:
                if ((postSignCourseBean.getUserSetId().equals("")||postSignCourseBean.getPackageId().equals(""))&&isExist){
                    Toast.makeText(this, "请选择补卡套餐", Toast.LENGTH_SHORT).show();
                }else {
                    if (userListBean==null){
                        Toast.makeText(this, "请选择补签学生", Toast.LENGTH_SHORT).show();
                    }else {
                        // Without a photo path the bean is filled and sent at once. upLoadPhoto is
                        // sent as it stands: empty until an upload has run, otherwise the key of
                        // the latest upload.
                        if (path == null || path.equals("")) {
                            postSignCourseBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                            postSignCourseBean.setClassId(classId);
                            // UserId and AdminId both take the logged-in user, while SignUserId
                            // carries the chosen student.
                            postSignCourseBean.setUserId(ShareUtils.getString(this, "userId", ""));
                            postSignCourseBean.setType("0");
                            postSignCourseBean.setSignUserId(userId);
                            postSignCourseBean.setOrgId(ShareUtils.getString(this, "orgId", ""));
                            postSignCourseBean.setStoreId(storeId);
                            // Position is sent as "longitude,latitude" from stored values; stored
                            // 120.1 and 30.2 give "120.1,30.2", and missing values give ",".
                            postSignCourseBean.setSignPositioning(ShareUtils.getAddressString(this, "longitude", "") + "," + ShareUtils.getAddressString(this, "latitude", ""));
                            postSignCourseBean.setAdminId(ShareUtils.getString(this, "userId", ""));
                            postSignCourseBean.setRetroactiveNote(et_beizhu.getText().toString());
                            postSignCourseBean.setImgUrls(upLoadPhoto);
                            makeUpPresenter.signCourse(postSignCourseBean);
                        } else {
                            // Photo branch: a fresh UIDisplayer is given the main-thread handler
                            // on each tap, and upload results come back to handleMessage, which
                            // sends the sign request on success.
                            uiDisplayer = new UIDisplayer(this, handler);
                            aliYunUtils = new AliYunUtils();
                            service = aliYunUtils.getService(this, uiDisplayer);
                            mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
                            ltime = System.currentTimeMillis();
                            // The stored image path and the upload key share the same
                            // year-and-month folder, millisecond timestamp and the value MediaFile
                            // returns for the file; only the stored path has a leading slash.
                            upLoadPhoto = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;
                            // The progress dialog stays up until the handler dismisses it on an
                            // upload or settings message.
                            progressDialog = new ProgressDialog(this);
                            progressDialog.setMessage("图片正在上传中~~~");
                            progressDialog.show();
                            service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path);
                        }
                    }

                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK covers the photo picker. The package picker replies with the custom code 106,
        // which is not RESULT_OK, so it reaches the else-if instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PHOTO:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准
                    for (LocalMedia media : selectList) {
                        Log.i(TAG, "压缩::" + media.getCompressPath());
                        Log.i(TAG, "原图::" + media.getPath());
                        Log.i(TAG, "裁剪::" + media.getCutPath());
                        Log.i(TAG, "是否开启原图::" + media.isOriginal());
                        Log.i(TAG, "原图路径::" + media.getOriginalPath());
                        Log.i(TAG, "Android Q 特有Path::" + media.getAndroidQToPath());
                    }
                    // Path choice: cut but not compressed takes the cut path; any compressed image
                    // takes the compressed path, since the second condition reduces to
                    // isCompressed(); everything else takes the original. With crop off and
                    // compression on, an image under the 100 KB minimum stays uncompressed and
                    // falls to getPath().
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
                    // The adapter is given the new list object because selectList was reassigned,
                    // then redrawn.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (requestCode == 106 && resultCode == 106) {
            // Package picker result: record id, package id and display name. A missing key becomes
            // an empty string, which the confirm check treats as not chosen.
            extras = data.getExtras();
            if (extras != null) {
                postSignCourseBean.setUserSetId(extras.getString("Id", ""));
                postSignCourseBean.setPackageId(extras.getString("PackageId", ""));
                tv_choose_tck.setText(extras.getString("name", ""));
            }
        }
    }

    /**
     * Builds the picker and crop themes once; the add-photo listener reads both on every open. The
     * crop style reuses the status-bar font flag so the two screens match.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 相册状态栏背景色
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
        // 标题栏右侧取消文字颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 选择器底部栏背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 勾选数字背景样式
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
        // 原图按钮勾选效果样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 裁剪页面相关配置
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    @Override
    public void signUser(String json) {
        // Each lookup reply replaces userListBean. The dialog works as a toggle: if it is already
        // showing, the reply only closes it and the list shown is not refreshed; otherwise it
        // opens with the new list.
        userListBean = baseGson.fromJson(json, SignUserBean.class);
        if (studentDialog.isShowing()) {
            studentDialog.dismiss();
        } else {
            studentDialog.show();
            if (studentDialog != null) {
                // The adapter is fetched and its click listener attached only on the first reply;
                // later replies just swap the data. The listener reads userListBean at click time,
                // so it indexes the latest list.
                if (studentAdapter == null) {
                    studentAdapter = studentDialog.getRV_choose();
                    studentAdapter.setNewData(userListBean.getUserList());
                    studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            rl_student.setVisibility(View.VISIBLE);
                            String selectedUserId = userListBean.getUserList().get(position).getUserId() + "";
                            // Choosing a different student clears the package fields and their
                            // label, so a package picked for one student is not submitted for
                            // another; picking the same student again keeps them.
                            if (!selectedUserId.equals(userId)) {
                                postSignCourseBean.setUserSetId("");
                                postSignCourseBean.setPackageId("");
                                tv_choose_tck.setText("");
                            }
                            userId = selectedUserId;
                            tv_student_name.setText(userListBean.getUserList().get(position).getNickName());
                            cv_cardxx.setVisibility(View.VISIBLE);
                            postUserIdStorIdBean = new PostsinGUserIdStorIdBean();
                            // The membership check uses the store id saved in preferences, not the
                            // storeId extra; its reply lands in getIsStoreUser.
                            postUserIdStorIdBean.setStoreId(ShareUtils.getString(MakeUp2Activity.this, "storeId", ""));
                            postUserIdStorIdBean.setUserId(userId);
                            makeUpPresenter.getIsStoreUser(postUserIdStorIdBean);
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
    public void getIsStoreUser(String json) {
        LogUtils.e(json);
        jsonIsStoreUserBean = baseGson.fromJson(json, JsonIsStoreUserBean.class);
        // isExist decides whether confirm demands a package. Both outcomes show the info card, but
        // only the member case makes cv_card2 visible; members get the formal-member label and
        // others the prospective-member or visitor label.
        isExist = jsonIsStoreUserBean.isIsExist();
        if (isExist) {
            cv_card2.setVisibility(View.VISIBLE);
            cv_cardxx.setVisibility(View.VISIBLE);
            tv_choose_vip.setText("正式会员");
        } else {
            cv_cardxx.setVisibility(View.VISIBLE);
            tv_choose_vip.setText("意向会员/游客");
        }
    }

    @Override
    public void signCourse(String json) {
        // Whatever the sign reply holds, the screen closes; the json is not read.
        finish();
    }

    @Override
    public void SmsSend(String json) {
        // The send-code reply is only logged.
        LogUtils.e(json);
    }

    @Override
    public void getCodeYesOrNo(String json) {
        // Starts the same photo upload as the photo branch of the confirm tap, using the current
        // path; the sign request then follows from UPLOAD_OK in handler.
        uiDisplayer = new UIDisplayer(this, handler);
        aliYunUtils = new AliYunUtils();
        service = aliYunUtils.getService(this, uiDisplayer);
        mimeTypeForFile = MediaFile.getMimeTypeForFile(path);
        ltime = System.currentTimeMillis();
        upLoadPhoto = "/images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("图片正在上传中~~~");
        progressDialog.show();
        service.asyncPutImage("images/" + TimeUtils.getYear() + TimeUtils.getMonth() + "/" + ltime + mimeTypeForFile, path);
    }

    private void getSendSms(String number) {
        // Verification-code request with type "1", an empty user id and the given number; the
        // reply lands in SmsSend.
        postSendSmsBean = new PostSendSmsBean();
        postSendSmsBean.setMobile(number);
        postSendSmsBean.setType("1");
        postSendSmsBean.setUserId("");
        makeUpPresenter.getSms(postSendSmsBean);
    }


    private void requestRxPermissions() {
        // RxPermissions emits one result for the whole set, true only when all three are granted,
        // so denying any one shows the toast and closes the screen.
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            Toast.makeText(MakeUp2Activity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Upload state shared by the confirm tap, getCodeYesOrNo and handler; each upload overwrites
     * these fields.
     */
    private UIDisplayer uiDisplayer;
    private AliYunUtils aliYunUtils;
    private OssService service;
    /**
     * File path of the selected photo; null when none is chosen or after a delete, which sends
     * confirm down the direct-submit branch.
     */
    private String mimeTypeForFile, path;
    private long ltime;
    /**
     * Image key sent with the sign request; starts empty and is set only when an upload starts.
     */
    private String upLoadPhoto = "";
    private ProgressDialog progressDialog;
    /**
     * Message codes compared in handler; a code with no case there is ignored.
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
     * storeId comes from the launch extras and userId is the student chosen in the dialog; both
     * stay empty until set.
     */
    private String storeId = "", userId = "";
    /**
     * Result of the last membership check; it stays false until a check returns, and while false
     * confirm does not demand a package.
     */
    private boolean isExist = false;

    /**
     * Bound to the main looper, so upload results are handled on the UI thread, where the dialog
     * and views can be touched.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        private PostModifyPhotoBean postModifyPhotoBean;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_OK:
                    progressDialog.dismiss();

                    // Same bean filling as the no-photo branch of onClick, now with upLoadPhoto
                    // holding the key just uploaded.
                    postSignCourseBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                    postSignCourseBean.setClassId(classId);
                    postSignCourseBean.setUserId(ShareUtils.getString(MakeUp2Activity.this, "userId", ""));
                    postSignCourseBean.setType("0");
                    postSignCourseBean.setSignUserId(userId);
                    postSignCourseBean.setOrgId(ShareUtils.getString(MakeUp2Activity.this, "orgId", ""));
                    postSignCourseBean.setStoreId(storeId);
                    postSignCourseBean.setSignPositioning(ShareUtils.getAddressString(MakeUp2Activity.this, "longitude", "") + "," + ShareUtils.getAddressString(MakeUp2Activity.this, "latitude", ""));
                    postSignCourseBean.setAdminId(ShareUtils.getString(MakeUp2Activity.this, "userId", ""));
                    postSignCourseBean.setRetroactiveNote(et_beizhu.getText().toString());
                    postSignCourseBean.setImgUrls(upLoadPhoto);

                    makeUpPresenter.signCourse(postSignCourseBean);
                    break;

                case UPLOAD_FAIL:
                    // The error text is read, but only a generic toast is shown; path is
                    // unchanged, so tapping confirm again uploads the same file.
                    String finalError2 = (String) msg.obj;
                    progressDialog.dismiss();
                    Toast.makeText(MakeUp2Activity.this, "上传图片失败！", Toast.LENGTH_SHORT).show();
                    break;

                // These codes only close the progress dialog.
                case SETTING_OK:
                    progressDialog.dismiss();
                    break;

                case DOWNLOAD_OK:
                    progressDialog.dismiss();
                    break;

                case DOWNLOAD_FAIL:
                    String finalError = (String) msg.obj;
                    progressDialog.dismiss();
                    break;
            }
        }
    };


    /**
     * Opens the gallery for a single image with camera, preview and compression at quality 80,
     * passing the current selection back in; the result returns to onActivityResult under
     * CHOOSE_PHOTO.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener=new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(MakeUp2Activity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .theme(themeId)// 主题样式设置
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                    .setPictureCropStyle(mCropParameterStyle)// 动态自定义裁剪主题
                    .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义页面启动动画
                    .imageSpanCount(4)// 每行显示个数
                    .isOriginalImageControl(false)// 是否显示原图控制按钮
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)// 单选模式下是否直接返回
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)// 同步true或异步false 压缩
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(CHOOSE_PHOTO);
        }

        @Override
        public void onDeletePicClick(int position) {
            // The size check skips a position that is no longer in the list. Clearing path makes
            // the next confirm submit without uploading, and the range refresh redraws the items
            // after the removed slot.
            if (selectList.size()>position){
                selectList.remove(position);
                path = null;
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position,selectList.size());
            }

        }
    };
}
