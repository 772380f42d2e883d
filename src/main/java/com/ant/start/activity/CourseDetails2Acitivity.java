/*
 * Shows one scheduled class and lets the logged-in user, or a sub-account picked from a dialog,
 * book or cancel it, sign in, apply for a trial class and display a QR code. Course data arrives
 * as a serialized bean in the launching intent and is redrawn whenever the presenter hands fresh
 * JSON to getStoreCourseDetails. Every network call goes through CourseDetailsPresenter, which
 * answers through the view methods here. The fields userId, classId, storeId and appointmentStatus
 * are shared state: the switch-user dialog rewrites userId, and later booking and sign-in requests
 * read it. The presenter must be attached in onCreate before initDate sends the first request, and
 * it is detached in onDestroy.
 */
package com.ant.start.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.adapter.ChooseUserAdapter;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.PostTryApplyBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.bean.UserPackagesBean;
import com.ant.start.bean.UserQHBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.KCJJFragment;
import com.ant.start.fragment.KCYGFragment;
import com.ant.start.isinterface.CourseDetailsView;
import com.ant.start.presenter.CourseDetailsPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.ant.start.view.weiget.ErWeiMaDialog;
import com.ant.start.view.weiget.UserQHDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CourseDetails2Acitivity extends BaseActivity implements View.OnClickListener, CourseDetailsView {

    private TextView tv_qiandao;
    private ImageView iv_qiandao;
    /**
     * Tab titles. The order must match mFragments, because position i picks both the title in
     * MyPagerAdapter and the tab entity built in initView.
     */
    private String[] mTitles = {"课程预告", "课程集锦"};
    /**
     * The icon arrays are indexed by the same loop as mTitles, so each needs at least as many
     * entries as there are titles. Both hold the launcher icon for every tab.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;
    /**
     * Arguments handed to each tab fragment in MyPagerAdapter.getItem. It holds the course bean
     * plus classId, storeId and scheduleId.
     */
    private Bundle bundle;
    /**
     * Starts as an empty bean and is replaced by the intent's "bean" extra in onCreate, then by
     * each getStoreCourseDetails response. initView reads it, so the extra must be read first.
     */
    private StoreCourseDetailsBean storeCourseDetailsBean = new StoreCourseDetailsBean();

    private TextView tv_class_name, tv_classroom, tv_much_time, tv_reservation, tv_teacher_name, tv_reservation_button, tv_right, tv_title_name;
    private SimpleDraweeView sd_photo;
    private ImageView iv_erweima;

    /**
     * Sign-in flag copied from the schedule class; signCourse sets it to "0" after a successful
     * sign-in.
     */
    private String signIn;

    /**
     * Booking state from the schedule class. "0" and "2" show the yiyuyue2 background. On tap, "0"
     * sends type "1" and any other value sends type "0". courseAppointment then flips it between
     * "0" and "1".
     */
    private String appointmentStatus = "";

    private UserQHDialog userQHDialog;
    //二维码dialog
    private ErWeiMaDialog erWeiMaDialog;

    private RelativeLayout rl_qr;

    private RelativeLayout button;
    private TextView tv_qh;
    private ImageView erWeiMa;
    //二维码
    private String qrContent;
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private String classId;
    private String scheduleId;
    private String storeId;
    /**
     * Account whose data is requested. It starts as the stored login user and is replaced by a
     * chosen sub-account, so later booking and sign-in requests go out for that account.
     */
    private String userId;
    private UserQHBean userQHBean;
    /**
     * Sub-account picked in the switch dialog. It stays null until a row is tapped, and the
     * confirm button checks for that.
     */
    private UserQHBean.SubListBean subListBean;
    private List<UserQHBean.SubListBean> subList;
    private ChooseUserAdapter chooseUserAdapter;
    private PostCourseAppointmentBean postCourseAppointmentBean;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    private PostSignCourseBean postSignCourseBean;
    private RxPermissions rxPermissions;
    private PostBaseBean postBaseBean;
    /**
     * Package read from the "date" extra in onActivityResult; its id and package id go into the
     * sign-in request.
     */
    private UserPackagesBean.UserCoursePackageListBean chosenPackage;
    private CourseDetailsPresenter courseDetailsPresenter;
    private PostTryApplyBean postTryApplyBean;

    @Override
    protected void initView() {

        // Both dialogs are created once and reused. fuyong and the QR click toggle them by
        // checking isShowing.
        userQHDialog = new UserQHDialog(this, R.style.dialog);
        erWeiMaDialog = new ErWeiMaDialog(this, R.style.dialog);

        findViewById(R.id.rl_back).setOnClickListener(this);

        tv_qiandao = findViewById(R.id.tv_qiandao);
        rl_qr = findViewById(R.id.rl_qr);
        // The trial-application area is shown only for a trial course. getStoreCourseDetails
        // repeats this check after a reload.
        if (storeCourseDetailsBean.isTryCourse()) {
            rl_qr.setVisibility(View.VISIBLE);
        } else {
            rl_qr.setVisibility(View.GONE);
        }

        findViewById(R.id.rl_querenduihuan).setOnClickListener(this);

        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);

        tv_reservation_button = findViewById(R.id.tv_reservation_button);
        tv_reservation_button.setOnClickListener(this);

        tv_title_name = findViewById(R.id.tv_title_name);
        tv_class_name = findViewById(R.id.tv_class_name);
        tv_classroom = findViewById(R.id.tv_classroom);
        tv_much_time = findViewById(R.id.tv_much_time);
        iv_qiandao = findViewById(R.id.iv_qiandao);
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_erweima = findViewById(R.id.iv_erweima);
        iv_erweima.setOnClickListener(this);
        sd_photo = findViewById(R.id.sd_photo);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        // This order fixes the page indices: 0 is KCYGFragment and 1 is KCJJFragment, and
        // initTabLayout opens page 1.
        mFragments.add(new KCYGFragment());
        mFragments.add(new KCJJFragment());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = findViewById(R.id.vp_2);
        // The adapter is set before initTabLayout, which calls setCurrentItem on this pager.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        initTabLayout();
        //动态添加数据显示控件
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        // Builds room, date and time range. For example, room "R1", start date "D", start "10:00"
        // and end "11:00" give "R1 | D 10:00-11:00".
        tv_classroom.setText(storeCourseDetailsBean.getScheduleClass().getRoomName() + " | " + storeCourseDetailsBean.getScheduleClass().getStartDate() + " "
                + storeCourseDetailsBean.getScheduleClass().getStartTime() + "-" + storeCourseDetailsBean.getScheduleClass().getEndTime());
        tv_much_time.setText(storeCourseDetailsBean.getScheduleClass().getName() + "(" + storeCourseDetailsBean.getScheduleClass().getLesson() + ")");
        tv_reservation.setText(storeCourseDetailsBean.getScheduleClass().getSignCount());
        tv_teacher_name.setText(storeCourseDetailsBean.getScheduleClass().getTeacherName());
        // getItem reads this field at the moment a page is created, so pages see whichever bundle
        // is current then.
        bundle = new Bundle();
        bundle.putSerializable("data", storeCourseDetailsBean);
        bundle.putString("classId", classId);
        bundle.putString("storeId", storeId);
        bundle.putString("scheduleId", scheduleId);
        signIn = storeCourseDetailsBean.getScheduleClass().getSignIn();
        appointmentStatus = storeCourseDetailsBean.getScheduleClass().getAppointmentStatus();
        // Status "0" or "2" picks yiyuyue2 and any other value picks yuyue2. Because equals is
        // called on the status, the schedule class must supply a non-null value.
        if (appointmentStatus.equals("0") || appointmentStatus.equals("2")) {
            tv_reservation_button.setBackgroundResource(R.mipmap.yiyuyue2);
        } else {
            tv_reservation_button.setBackgroundResource(R.mipmap.yuyue2);
        }
        // The QR icon starts hidden; its click case in onClick builds the code.
        iv_erweima.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_2details);
        StatusbarUtil3Kt.setDarkMode(this);

        // Extras are read before initView because initView draws straight from
        // storeCourseDetailsBean and puts the ids into the fragment bundle. Missing id extras
        // default to empty strings.
        if (getIntent().getExtras() != null) {
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId", "");
            storeId = getIntent().getExtras().getString("storeId", "");
            scheduleId = getIntent().getExtras().getString("scheduleId", "");
        }
        userId = ShareUtils.getString(this, "userId", "");
        // The presenter is attached before initDate so the mySubAccount request has a view to
        // answer.
        courseDetailsPresenter = new CourseDetailsPresenter();
        courseDetailsPresenter.attachView(this, this);
        initView();
        initDate();
        // Permissions are requested last. Refusing any of them closes the screen.
        requestRxPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        courseDetailsPresenter.detachView();
    }

    @Override
    protected void initDate() {
        postBaseBean = new PostBaseBean();
        // Reads the stored login id rather than the userId field, so the sub-account list is
        // fetched for the logged-in user.
        postBaseBean.setUserId(ShareUtils.getString(this, "userId", ""));
        courseDetailsPresenter.mySubAccount(postBaseBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sign-in starts only when the request code and result code are both 105. data must
        // carry a serializable package under "date".
        if (requestCode == 105 && resultCode == 105) {
            chosenPackage = (UserPackagesBean.UserCoursePackageListBean) data.getExtras().getSerializable("date");
            //签到
            postSignCourseBean = new PostSignCourseBean();

            postSignCourseBean.setUserId(userId);
            postSignCourseBean.setUserSetId(chosenPackage.getId());
            // The schedule id comes from the loaded bean rather than the scheduleId extra, so
            // after a reload it matches the schedule on screen.
            postSignCourseBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
            postSignCourseBean.setClassId(classId);
            // orgId defaults to "0" here, while the trial application defaults it to an empty
            // string.
            postSignCourseBean.setOrgId(ShareUtils.getString(this, "orgId", "0"));
            postSignCourseBean.setStoreId(storeId);
            // Position is sent as "longitude,latitude", for example "120.1,30.2". With neither
            // value stored, the field is just ",".
            postSignCourseBean.setSignPositioning(ShareUtils.getAddressString(this, "longitude", "") + "," + ShareUtils.getAddressString(this, "latitude", ""));
            postSignCourseBean.setPackageId(chosenPackage.getPackageId());
            // On success the presenter calls signCourse, which marks the screen as signed in.
            courseDetailsPresenter.signCourse(postSignCourseBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                fuyong();
                break;

            case R.id.iv_erweima://显示二维码
                courseDetaailsErWeiMaBean = new CourseDetaailsErWeiMaBean();
                courseDetaailsErWeiMaBean.setType("1");
                courseDetaailsErWeiMaBean.setClassId(classId);
                // The QR payload is the JSON of a bean with type "1" and the current classId,
                // serialized by the shared Gson instance.
                qrContent = baseGson.toJson(courseDetaailsErWeiMaBean);
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // Renders a 400x400 QR bitmap with the launcher icon as the centre logo. It is
                // built on every tap, including the tap that closes the dialog.
                Bitmap qrCode = CodeCreator.createQRCode(qrContent, 400, 400, mBitmap);
                // Each tap toggles the dialog: it closes an open one, or shows it and loads the
                // new bitmap into its image view.
                if (erWeiMaDialog.isShowing()) {
                    erWeiMaDialog.dismiss();
                } else {
                    erWeiMaDialog.show();
                    if (erWeiMaDialog != null) {
                        erWeiMa = erWeiMaDialog.getErWeiMa();
                        erWeiMa.setImageBitmap(qrCode);
                        // Returning false leaves the long press unconsumed, so the view's default
                        // handling still runs.
                        erWeiMa.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                return false;
                            }
                        });
                    }
                }
                break;

            case R.id.rl_querenduihuan://申请试课
                // Uses the stored login user and orgId, not the switched userId field, so the
                // trial request is made for the logged-in account.
                postTryApplyBean = new PostTryApplyBean();
                postTryApplyBean.setOrgId(ShareUtils.getString(this, "orgId", ""));
                postTryApplyBean.setStoreId(storeId);
                postTryApplyBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postTryApplyBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                courseDetailsPresenter.getTryApply(postTryApplyBean);
                break;
            case R.id.tv_reservation_button://预约或取消预约
                postCourseAppointmentBean = new PostCourseAppointmentBean();
                postCourseAppointmentBean.setClassId(classId);
                postCourseAppointmentBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                postCourseAppointmentBean.setStoreId(storeId);
                postCourseAppointmentBean.setUserId(userId);
                // Status "0" sends type "1", and any other value, including "2", sends type "0".
                // The reply handler courseAppointment then flips the local status.
                if (appointmentStatus.equals("0")) {
                    postCourseAppointmentBean.setType("1");
                    courseDetailsPresenter.getCourseAppointment(postCourseAppointmentBean);
                } else {
                    postCourseAppointmentBean.setType("0");
                    courseDetailsPresenter.getCourseAppointment(postCourseAppointmentBean);
                }
                break;
        }
    }

    @Override
    public void courseAppointment(String data) {
        // Runs after a booking reply and flips local state without reloading. "0" becomes "1" with
        // yuyue2, and any other value becomes "0" with yiyuyue2, so a "2" also ends at "0".
        if (appointmentStatus.equals("0")) {
            appointmentStatus = "1";
            tv_reservation_button.setBackgroundResource(R.mipmap.yuyue2);
        } else {
            appointmentStatus = "0";
            tv_reservation_button.setBackgroundResource(R.mipmap.yiyuyue2);
        }
    }

    @Override
    public void signCourse(String data) {
        // Marks the screen as signed in locally; the response string is not read.
        signIn = "0";
        tv_qiandao.setText("已签到");
        iv_qiandao.setBackgroundResource(R.mipmap.yiqiandao2);
    }

    @Override
    public void mySubAccount(String data) {
        LogUtils.e(data);
        // getSubList must not return null, since size() is called on it. The switch button is made
        // visible only when at least one sub-account exists; otherwise its visibility is left as
        // it was.
        userQHBean = baseGson.fromJson(data, UserQHBean.class);
        subList = userQHBean.getSubList();
        if (subList.size() != 0) {
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取设备权限
     */
    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(this);
        // RxPermissions' request emits one combined Boolean, which is true only when every listed
        // permission is granted.
        rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // Any refusal shows a notice and closes the activity.
                if (!granted) {
                    Toast.makeText(CourseDetails2Acitivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Toggles the switch-user dialog. The adapter, confirm button and reset text are wired only on
     * the first show, while chooseUserAdapter is still null. Later shows just reload subList into
     * the adapter.
     */
    private void fuyong() {
        if (userQHDialog.isShowing()) {
            userQHDialog.dismiss();
        } else {
            userQHDialog.show();
            if (chooseUserAdapter == null) {
                chooseUserAdapter = userQHDialog.getKEJE();
                button = userQHDialog.getButton();
                tv_qh = userQHDialog.gettv_qh();
                chooseUserAdapter.setNewData(subList);
                chooseUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Single selection: only the tapped row gets Yn true, every other row is
                        // cleared, and the tapped item is kept in subListBean. Tapping row 1 of
                        // three rows leaves the flags false, true, false.
                        for (int i = 0; i < subList.size(); i++) {
                            if (i == position) {
                                subList.get(i).setYn(true);
                                subListBean = subList.get(position);
                            } else {
                                subList.get(i).setYn(false);
                            }
                        }
                        chooseUserAdapter.notifyDataSetChanged();
                    }
                });
                tv_qh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userQHDialog.dismiss();
                        tv_right.setText("切换用户");
                        // Restores the ids from the launching intent and the logged-in user from
                        // preferences, undoing any earlier switch, then reloads the course for
                        // that user. This needs the intent to have carried extras.
                        classId = getIntent().getExtras().getString("classId", "");
                        storeId = getIntent().getExtras().getString("storeId", "");
                        scheduleId = getIntent().getExtras().getString("scheduleId", "");
                        userId = ShareUtils.getString(CourseDetails2Acitivity.this, "userId", "");
                        postStoreCourseDetailsBean = new PostStoreCourseDetailsBean();
                        postStoreCourseDetailsBean.setUserId(userId);
                        postStoreCourseDetailsBean.setClassId(classId);
                        postStoreCourseDetailsBean.setScheduleId(scheduleId);
                        postStoreCourseDetailsBean.setStoreId(storeId);
                        courseDetailsPresenter.getStoreCourseDetails(postStoreCourseDetailsBean);
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm button needs a selection first. subListBean keeps the last
                        // pick across openings of the dialog.
                        if (subListBean == null) {
                            Toast.makeText(CourseDetails2Acitivity.this, "请选择切换用户", Toast.LENGTH_SHORT).show();
                        } else {
                            userQHDialog.dismiss();
                            postStoreCourseDetailsBean = new PostStoreCourseDetailsBean();
                            // Appending an empty string turns the sub-account's user id into text.
                            // The new userId then drives later booking and sign-in requests.
                            userId = subListBean.getUserId() + "";
                            tv_right.setText(subListBean.getRealname() + "");
                            postStoreCourseDetailsBean.setUserId(userId);
                            postStoreCourseDetailsBean.setClassId(classId);
                            // The schedule id comes from the bean on screen, not from the
                            // scheduleId extra.
                            postStoreCourseDetailsBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                            postStoreCourseDetailsBean.setStoreId(storeId);
                            courseDetailsPresenter.getStoreCourseDetails(postStoreCourseDetailsBean);
                        }
                    }
                });
            } else {
                chooseUserAdapter.setNewData(subList);
            }

        }
    }

    @Override
    public void getStoreCourseDetails(String data) {
        LogUtils.e(data);
        // Replaces the shown bean and redraws every field that initView set, including trial
        // visibility, the booking background and the fragment bundle. The QR icon's visibility is
        // left unchanged.
        storeCourseDetailsBean=baseGson.fromJson(data,StoreCourseDetailsBean.class);
        //动态添加数据显示控件
        if (storeCourseDetailsBean.isTryCourse()) {
            rl_qr.setVisibility(View.VISIBLE);
        } else {
            rl_qr.setVisibility(View.GONE);
        }
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        tv_classroom.setText(storeCourseDetailsBean.getScheduleClass().getRoomName() + " | " + storeCourseDetailsBean.getScheduleClass().getStartDate() + " "
                + storeCourseDetailsBean.getScheduleClass().getStartTime() + "-" + storeCourseDetailsBean.getScheduleClass().getEndTime());
        tv_much_time.setText(storeCourseDetailsBean.getScheduleClass().getName() + "(" + storeCourseDetailsBean.getScheduleClass().getLesson() + ")");
        tv_reservation.setText(storeCourseDetailsBean.getScheduleClass().getSignCount());
        tv_teacher_name.setText(storeCourseDetailsBean.getScheduleClass().getTeacherName());
        // The new bundle reaches only pages the pager creates after this; fragments already
        // created keep their earlier arguments.
        bundle = new Bundle();
        bundle.putSerializable("data", storeCourseDetailsBean);
        bundle.putString("classId", classId);
        bundle.putString("storeId", storeId);
        bundle.putString("scheduleId", scheduleId);
        signIn = storeCourseDetailsBean.getScheduleClass().getSignIn();
        appointmentStatus = storeCourseDetailsBean.getScheduleClass().getAppointmentStatus();
        if (appointmentStatus.equals("0") || appointmentStatus.equals("2")) {
            tv_reservation_button.setBackgroundResource(R.mipmap.yiyuyue2);
        } else {
            tv_reservation_button.setBackgroundResource(R.mipmap.yuyue2);
        }
    }

    @Override
    public void getTryApply(String data) {
        // Any reply passed here shows the success notice and closes the screen.
        Toast.makeText(this, "申请试课成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Serves the fragments in mFragments by position. The page count is the list size, so a new
     * page needs a fragment, a title and icons added together.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments are set each time the pager asks for a page, using the bundle held at that
            // moment.
            mFragments.get(position).setArguments(bundle);
            return mFragments.get(position);
        }
    }

    private void initTabLayout() {
        tl_2.setTabData(mTabEntities);
        // Tab selection and page swipes are mirrored both ways, so the tab strip and the pager
        // stay on the same index.
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on index 1, the KCJJFragment page. The page listener above moves the tab strip to
        // match.
        mViewPager.setCurrentItem(1);
    }
}
