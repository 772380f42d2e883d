/*
 * Shows a store-side course detail screen built from a StoreCourseDetailsBean passed in the
 * launching Intent. It displays header info and three tabbed fragments, and offers actions for
 * exchange, make-up booking, editing and showing a QR code. onCreate reads the extras, attaches
 * CourseDetailsPresenter (detached in onDestroy), builds the views and then asks for location and
 * storage permissions; if they are refused, it finishes. All fragments share one Bundle carrying
 * the bean and ids, applied in getItem. A package returned with result code 105 triggers a sign-in
 * request through the presenter, while the presenter's view callbacks do nothing here.
 */
package com.ant.start.activity;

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
import com.ant.start.fragment.KCJJFragment;
import com.ant.start.fragment.KCJLFragment;
import com.ant.start.fragment.KCYGFragment;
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

/**
 * 课程详情
 */
public class DianZhangCourseDetails2Acitivity extends BaseActivity implements View.OnClickListener, CourseDetailsView {

    private ImageView iv_erweima;
    /**
     * The default instance stands until the "bean" extra replaces it in onCreate.
     */
    private StoreCourseDetailsBean storeCourseDetailsBean = new StoreCourseDetailsBean();
    /**
     * classId defaults to "", while scheduleId and storeId stay null if the Intent has no extras.
     */
    private String scheduleId, classId = "", storeId;
    private RxPermissions rxPermissions;//请求系统权限器
    private String type;
    private CourseDetailsPresenter courseDetailsPresenter;
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private TextView tv_reservation, tv_title_name, tv_right, tv_name, tv_class_name, tv_much_time, tv_qiandao, tv_classroom, tv_teacher_name, tv_reservation_button;
    private SimpleDraweeView sd_photo;
    /**
     * Set in onActivityResult from the "date" extra of the returned Intent.
     */
    private UserPackagesBean.UserCoursePackageListBean chosenPackage;
    private PostSignCourseBean postSignCourseBean;
    private PostCourseAppointmentBean postCourseAppointmentBean;
    /**
     * JSON text that gets encoded into the QR code image.
     */
    private String qrCodeJson;//排课信息的json
    private ErWeiMaDialog erWeiMaDialog;
    private ImageView erWeiMa;
    /**
     * Titles in the same order as mFragments; the tab loop also indexes both icon arrays, so all
     * lengths must match.
     */
    private String[] mTitles = {"上课记录", "课程预告", "课程集锦"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;
    private Bundle bundle;
    private RelativeLayout rl_querenduihuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_2details);
        StatusbarUtil3Kt.setDarkMode(this);
        // Extras are read before initView, because initView reads storeCourseDetailsBean and type
        // straight away.
        if (getIntent().getExtras() != null) {
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId", "");
            storeId = getIntent().getExtras().getString("storeId", "");
            type = getIntent().getExtras().getString("type", "");
            scheduleId = getIntent().getExtras().getString("scheduleId", "");
        }
        courseDetailsPresenter = new CourseDetailsPresenter();
        // Attached before any view work so presenter calls can reach this view; onDestroy detaches
        // it.
        courseDetailsPresenter.attachView(this, this);
        initView();
        initDate();
        // Runs after the views are built; if any of the three permissions is refused, a toast is
        // shown and the activity finishes.
        requestRxPermissions();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        courseDetailsPresenter.detachView();

    }

    @Override
    protected void initView() {
        // 实例化弹窗
        erWeiMaDialog = new ErWeiMaDialog(DianZhangCourseDetails2Acitivity.this, R.style.dialog);

        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_qiandao = findViewById(R.id.tv_qiandao);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        rl_querenduihuan = findViewById(R.id.rl_querenduihuan);
        rl_querenduihuan.setOnClickListener(this);
        tv_reservation_button = findViewById(R.id.tv_reservation_button);
        tv_reservation_button.setOnClickListener(this);
        iv_erweima = findViewById(R.id.iv_erweima);
        iv_erweima.setOnClickListener(this);

        tv_title_name = findViewById(R.id.tv_title_name);
        tv_name = findViewById(R.id.tv_name);
        tv_class_name = findViewById(R.id.tv_class_name);
        tv_classroom = findViewById(R.id.tv_classroom);
        sd_photo = findViewById(R.id.sd_photo);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        // The "" + prefix turns a null image URL into the string "null" rather than passing null
        // to Uri.parse.
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getCourseName());
        tv_teacher_name.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        // A scheduleCount of 12 shows as "共12节课".
        tv_classroom.setText("共" + storeCourseDetailsBean.getScheduleClass().getScheduleCount() + "节课");
        tv_name.setText(storeCourseDetailsBean.getScheduleClass().getTeacherName());

        // One Bundle is shared by all three fragments and is handed to them in getItem, so it must
        // be filled before the adapter is set below.
        bundle = new Bundle();
        bundle.putSerializable("data", storeCourseDetailsBean);
        bundle.putString("classId", classId);
        bundle.putString("storeId", storeId);
        bundle.putString("scheduleId", scheduleId);
        bundle.putString("classname", storeCourseDetailsBean.getScheduleClass().getClassName());


        mFragments.add(new KCJLFragment());
        mFragments.add(new KCYGFragment());
        mFragments.add(new KCJJFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        mViewPager.setAdapter(new DianZhangCourseDetails2Acitivity.MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();

        // Type "1" hides the reservation and exchange controls; "0" and any other value leave both
        // visible.
        if (type.equals("0")) {

        } else if (type.equals("1")) {
            tv_reservation_button.setVisibility(View.GONE);
            rl_querenduihuan.setVisibility(View.GONE);
        }
    }

    private void setupTabLayout() {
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
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                tl_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The screen opens on the second tab (course preview), not the first.
        mViewPager.setCurrentItem(1);
    }


    @Override
    protected void initDate() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the result code must both be 105; the result Intent carries the
        // chosen package under the "date" extra.
        if (requestCode == 105) {
            if (resultCode == 105) {
                chosenPackage = (UserPackagesBean.UserCoursePackageListBean) data.getExtras().getSerializable("date");
                postSignCourseBean = new PostSignCourseBean();
                postSignCourseBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postSignCourseBean.setUserSetId(chosenPackage.getId());
                postSignCourseBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                postSignCourseBean.setClassId(classId);
                // orgId defaults to "0". The signing position is "longitude,latitude" from stored
                // address values, each defaulting to empty, which gives "," when nothing is
                // stored.
                postSignCourseBean.setOrgId(ShareUtils.getString(this, "orgId", "0"));
                postSignCourseBean.setStoreId(storeId);
                postSignCourseBean.setSignPositioning(ShareUtils.getAddressString(this, "longitude", "") + "," + ShareUtils.getAddressString(this, "latitude", ""));
                postSignCourseBean.setPackageId(chosenPackage.getPackageId());
                courseDetailsPresenter.signCourse(postSignCourseBean);
            }
        }

    }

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
            // The shared bundle is set as arguments just before the fragment is handed to the
            // pager.
            mFragments.get(position).setArguments(bundle);
            return mFragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_querenduihuan:
                startActivity(new Intent(this, OrderConfirmationActivity.class).putExtra("classId", classId).putExtra("bean", storeCourseDetailsBean));
                break;
            case R.id.iv_erweima://二维码
                // QR payload: type "1", the classId, the schedule id and the storeId, serialized
                // to JSON.
                courseDetaailsErWeiMaBean = new CourseDetaailsErWeiMaBean();
                courseDetaailsErWeiMaBean.setType("1");
                courseDetaailsErWeiMaBean.setClassId(classId);
                courseDetaailsErWeiMaBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                courseDetaailsErWeiMaBean.setStoreId(storeId);
                qrCodeJson = baseGson.toJson(courseDetaailsErWeiMaBean);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                // Builds a 400×400 QR bitmap from the JSON, with the logo bitmap passed in; this
                // happens on every tap, even when the dialog is only being dismissed.
                Bitmap qrCodeBitmap = CodeCreator.createQRCode(qrCodeJson, 400, 400, bitmap);
                // The tap toggles the dialog: it dismisses it if showing; otherwise it shows it
                // and then puts the new bitmap into its image view.
                if (erWeiMaDialog.isShowing()) {
                    erWeiMaDialog.dismiss();
                } else {
                    erWeiMaDialog.show();
                    if (erWeiMaDialog != null) {
                        erWeiMa = erWeiMaDialog.getErWeiMa();
                        erWeiMa.setImageBitmap(qrCodeBitmap);
                        erWeiMa.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Returning false leaves the long press unconsumed.
                                return false;
                            }
                        });
                    }
                }

                break;
            case R.id.tv_reservation_button:
                // Opens make-up booking with the store id, the class id and the full course bean.
                startActivity(new Intent(this, MakeUp2Activity.class).putExtra("storeId", storeId).putExtra("classId", classId).putExtra("bean", storeCourseDetailsBean));
                break;
            case R.id.tv_right:
                // Opens the editor with type "1" and keID set to the schedule id as a string.
                startActivity(new Intent(this, EditContent2Activity.class).putExtra("type", "1").putExtra("keID", storeCourseDetailsBean.getScheduleClass().getId() + "").putExtra("classId", classId));
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 请求系统权限
     */
    private void requestRxPermissions() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            Toast.makeText(DianZhangCourseDetails2Acitivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                });
    }


    /**
     * These presenter callbacks are empty, so the results of signCourse and the other requests
     * cause no visible change here.
     */
    @Override
    public void getStoreCourseDetails(String result) {

    }

    @Override
    public void getTryApply(String result) {

    }

    @Override
    public void signCourse(String result) {

    }

    @Override
    public void courseAppointment(String result) {

    }

    @Override
    public void mySubAccount(String result) {

    }
}
