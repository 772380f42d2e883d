/*
 * Shows one scheduled class to a teacher, using the StoreCourseDetailsBean passed in the launching
 * intent, with a single-tab pager whose KCJLFragment receives the store id and schedule id as
 * arguments. onCreate reads the intent extras first, attaches a CourseDetailsPresenter, builds the
 * views in initView, and only then asks for location and storage permissions, closing the screen
 * if any is refused. Taps either toggle a dialog with a QR code for the class or forward the bean
 * and ids to MakeUp2Activity, OrderConfirmationActivity or EditContent2Activity. A result whose
 * request and result codes are both 105 and that carries a chosen package becomes a sign-in
 * request sent through the presenter.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.bean.UserPackagesBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.KCJLFragment;
import com.ant.start.isinterface.CourseDetailsView;
import com.ant.start.presenter.CourseDetailsPresenter;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.ant.start.view.weiget.ErWeiMaDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class TeacherCourseDetails3Acitivity extends BaseActivity implements View.OnClickListener, CourseDetailsView {
    private RelativeLayout rl_querenduihuan;
    private TextView tv_title_name;
    private SimpleDraweeView sd_photo;
    private TextView tv_much_time;
    private TextView tv_teacher_name;
    private TextView tv_class_name;
    private TextView tv_classroom;
    private TextView tv_reservation;
    private ImageView iv_erweima;
    private TextView tv_reservation_button;
    /**
     * Starts as an empty bean and is replaced by the intent's "bean" extra whenever extras exist.
     * initView, onActivityResult and onClick all read its schedule class, so they rely on that
     * extra.
     */
    private StoreCourseDetailsBean storeCourseDetailsBean = new StoreCourseDetailsBean();
    private ErWeiMaDialog erWeiMaDialog;
    private ImageView erWeiMa;
    /**
     * JSON text last drawn into the QR code; it is rebuilt on every tap of iv_erweima.
     */
    private String qrContent;
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private RxPermissions rxPermissions;
    private PostSignCourseBean postSignCourseBean;
    private CourseDetailsPresenter courseDetailsPresenter;
    /**
     * Package returned with result code 105; its id and package id both go into the sign-in
     * request.
     */
    private UserPackagesBean.UserCoursePackageListBean chosenPackage;
    /**
     * Argument bundle handed to the pager's fragment, holding storeId and the schedule id as text.
     * It is filled in initView before the adapter is set, so the fragment sees both values.
     */
    private Bundle bundle;
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;
    private TextView tv_qiandao;
    private TextView tv_right;
    private String signIn;
    private String appointmentStatus;
    private String type;
    private String storeId;
    private PostCourseAppointmentBean postCourseAppointmentBean;
    /**
     * Stays "" when there are no extras or no "classId" key, so the QR payload, the sign-in
     * request and the forwarded intents carry an empty id rather than null.
     */
    private String classId = "";
    /**
     * The loop in initView reads mIconSelectIds and mIconUnselectIds at the same index as this
     * array, so all three arrays must keep the same length.
     */
    private String[] mTitles = {"上课记录"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher,};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher,};
    /**
     * Its size is the adapter's page count. getPageTitle reads mTitles by the same position, so
     * each added page needs a title at its index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_3details);
        StatusbarUtil3Kt.setDarkMode(this);
        // The extras are read before initView because initView uses storeCourseDetailsBean,
        // storeId and type.
        if (getIntent().getExtras() != null) {
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId", "");
            storeId = getIntent().getExtras().getString("storeId", "");
            type = getIntent().getExtras().getString("type", "");
        }
        // Attached here and detached in onDestroy, so the presenter is bound for the whole life of
        // the activity.
        courseDetailsPresenter = new CourseDetailsPresenter();
        courseDetailsPresenter.attachView(this, this);
        initView();
        initDate();
        // Runs after the views exist, because a refusal finishes the activity.
        requestRxPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        courseDetailsPresenter.detachView();
    }

    @Override
    protected void initView() {
        erWeiMaDialog = new ErWeiMaDialog(this, R.style.dialog);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_qiandao = (TextView) findViewById(R.id.tv_qiandao);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        rl_querenduihuan = (RelativeLayout) findViewById(R.id.rl_querenduihuan);
        rl_querenduihuan.setOnClickListener(this);
        tv_reservation_button = (TextView) findViewById(R.id.tv_reservation_button);
        tv_reservation_button.setOnClickListener(this);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_class_name = (TextView) findViewById(R.id.tv_class_name);
        tv_classroom = (TextView) findViewById(R.id.tv_classroom);
        tv_much_time = (TextView) findViewById(R.id.tv_much_time);
        tv_reservation = (TextView) findViewById(R.id.tv_reservation);
        iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
        iv_erweima.setOnClickListener(this);
        sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        tv_teacher_name = (TextView) findViewById(R.id.tv_teacher_name);
        // Concatenating with "" turns a null URL into the text "null" instead of passing null to
        // Uri.parse.
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getCourseName());
        tv_classroom.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        // For example, a schedule count of 12 shows 共12节课.
        tv_much_time.setText("共" + storeCourseDetailsBean.getScheduleClass().getScheduleCount() + "节课");
        bundle = new Bundle();
        bundle.putString("storeId", storeId);
        // Appending "" turns the schedule id into text so it can go in as a string argument.
        bundle.putString("scheduleId", storeCourseDetailsBean.getScheduleClass().getId() + "");
        // One fragment here and one tab entity per title below; the pager and the tab strip must
        // end up with the same count.
        mFragments.add(new KCJLFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        // The adapter has to be set before setupTabLayout, which moves the pager.
        mViewPager.setAdapter(new TeacherCourseDetails3Acitivity.MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
        signIn = storeCourseDetailsBean.getScheduleClass().getSignIn();
        appointmentStatus = storeCourseDetailsBean.getScheduleClass().getAppointmentStatus();
        // When type is "1", tv_reservation_button and rl_querenduihuan are hidden. equals is
        // called on type, so it must be non-null at this point.
        if (type.equals("1")) {
            tv_reservation_button.setVisibility(View.GONE);
            rl_querenduihuan.setVisibility(View.GONE);
        }
    }

    /**
     * Links the tab strip and the pager both ways using the same position index: a tab tap moves
     * the pager and a page change selects the tab.
     */
    private void setupTabLayout() {
        /** with ViewPager */
        tl_2.setTabData(mTabEntities);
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
        // ViewPager clamps the index to the last page, so with the single fragment this selects
        // page 0.
        mViewPager.setCurrentItem(1);
    }

    /**
     * Serves mFragments and mTitles by position; getCount decides how many of each are used.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Sets the shared bundle as the fragment's arguments before returning it.
            // FragmentPagerAdapter calls getItem only when the manager has no fragment yet for
            // that position.
            mFragments.get(position).setArguments(bundle);
            return mFragments.get(position);
        }
    }

    @Override
    protected void initDate() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request and result codes are both 105 is handled, and its extras
        // must carry the chosen package under "date".
        if (requestCode == 105 && resultCode == 105) {
            chosenPackage = (UserPackagesBean.UserCoursePackageListBean) data.getExtras().getSerializable("date");
            postSignCourseBean = new PostSignCourseBean();
            // User and org ids come from ShareUtils storage. A missing org id becomes "0" and a
            // missing user id becomes "".
            postSignCourseBean.setUserId(ShareUtils.getString(this, "userId", ""));
            postSignCourseBean.setUserSetId(chosenPackage.getId());
            postSignCourseBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
            postSignCourseBean.setClassId(classId);
            postSignCourseBean.setOrgId(ShareUtils.getString(this, "orgId", "0"));
            postSignCourseBean.setStoreId(storeId);
            // The position is sent as "longitude,latitude"; if neither value is stored, it is a
            // lone ",".
            postSignCourseBean.setSignPositioning(ShareUtils.getAddressString(this, "longitude", "") + "," + ShareUtils.getAddressString(this, "latitude", ""));
            postSignCourseBean.setPackageId(chosenPackage.getPackageId());
            // Sends the request through the presenter attached in onCreate.
            courseDetailsPresenter.signCourse(postSignCourseBean);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_erweima:
                //生成二维码
                courseDetaailsErWeiMaBean = new CourseDetaailsErWeiMaBean();
                courseDetaailsErWeiMaBean.setType("1");
                courseDetaailsErWeiMaBean.setClassId(classId);
                courseDetaailsErWeiMaBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                courseDetaailsErWeiMaBean.setStoreId(storeId);
                qrContent = baseGson.toJson(courseDetaailsErWeiMaBean);
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                Bitmap qrBitmap = CodeCreator.createQRCode(qrContent, 400, 400, logo);
                // Each tap toggles the dialog: an open dialog is closed, otherwise it opens and
                // shows the new bitmap.
                if (erWeiMaDialog.isShowing()) {
                    erWeiMaDialog.dismiss();
                } else {
                    erWeiMaDialog.show();
                    if (erWeiMaDialog != null) {
                        erWeiMa = erWeiMaDialog.getErWeiMa();
                        erWeiMa.setImageBitmap(qrBitmap);
                        // 绑定监听器
                        erWeiMa.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                return false;
                            }
                        });
                    }
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                // Forwards the class id and the whole bean to OrderConfirmationActivity.
                startActivity(new Intent(this, OrderConfirmationActivity.class).putExtra("classId", classId).putExtra("bean", storeCourseDetailsBean));
                break;
            case R.id.tv_reservation_button:
                // MakeUp2Activity receives the store id as well as the class id and bean.
                startActivity(new Intent(this, MakeUp2Activity.class).putExtra("storeId", storeId).putExtra("classId", classId).putExtra("bean", storeCourseDetailsBean));
                break;
            case R.id.tv_right:
                // Sends type "1", the schedule id as text under keID, and the class id.
                startActivity(new Intent(this, EditContent2Activity.class).putExtra("type", "1").putExtra("keID", storeCourseDetailsBean.getScheduleClass().getId() + "").putExtra("classId", classId));
                break;
        }
    }

    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when all three permissions are granted; any refusal shows
        // a toast and finishes the activity.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            Toast.makeText(TeacherCourseDetails3Acitivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    @Override
    public void courseAppointment(String json) {

    }

    @Override
    public void signCourse(String json) {

    }

    @Override
    public void mySubAccount(String json) {

    }

    @Override
    public void getStoreCourseDetails(String json) {

    }

    @Override
    public void getTryApply(String json) {

    }
}
