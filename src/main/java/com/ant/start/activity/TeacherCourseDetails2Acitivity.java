/*
 * Shows one course schedule in a teacher-facing layout. It reads a serialized
 * StoreCourseDetailsBean and several ids from the launching intent, fills the header views, and
 * hosts four fragments in a ViewPager that is kept in step with a CommonTabLayout. Every fragment
 * receives the same argument Bundle built in initView. Clicks either open other screens with the
 * ids and bean as extras, or serialize a small bean to JSON and show it as a QR code in a dialog.
 * A result with request and result code 105 turns the chosen package into a sign-in request sent
 * through the presenter, which is attached in onCreate and detached in onDestroy.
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
import com.ant.start.fragment.KCJJFragment;
import com.ant.start.fragment.KCJLFragment;
import com.ant.start.fragment.KCYGFragment;
import com.ant.start.fragment.ZYDPFragment;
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
 * Implements CourseDetailsView so the presenter can pass its responses back as raw strings through
 * the callback methods near the end of the class.
 */
public class TeacherCourseDetails2Acitivity extends BaseActivity implements View.OnClickListener, CourseDetailsView {
    private TextView tv_qiandao, tv_much_time, tv_reservation_button, tv_reservation, tv_name, tv_class_name, tv_classroom, tv_teacher_name, tv_title_name, tv_right;
    private RelativeLayout rl_querenduihuan;
    private SimpleDraweeView sd_photo;
    private CommonTabLayout tl_2;
    private ImageView iv_erweima;
    private ViewPager mViewPager;
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private CourseDetailsPresenter courseDetailsPresenter;
    private PostSignCourseBean postSignCourseBean;
    private PostCourseAppointmentBean postCourseAppointmentBean;
    /**
     * Set only from the result of request 105; it supplies the user-set id and the package id for
     * the sign-in request.
     */
    private UserPackagesBean.UserCoursePackageListBean chosenPackage;
    /**
     * A default instance stays in place only when the intent carries no extras; otherwise it is
     * replaced by the "bean" extra.
     */
    private StoreCourseDetailsBean storeCourseDetailsBean = new StoreCourseDetailsBean();
    private RxPermissions rxPermissions;
    private ErWeiMaDialog erWeiMaDialog;
    private ImageView erWeiMa;
    /**
     * Defaults to an empty string, while storeId and scheduleId stay null if the intent has no
     * extras.
     */
    private String classId = "";
    private String storeId;
    private String signIn;
    private String appointmentStatus;
    /**
     * JSON text encoded into the QR bitmap, rebuilt on every QR click.
     */
    private String qrContent;
    private String type;
    private String scheduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course_2details);
        StatusbarUtil3Kt.setDarkMode(this);
        if (getIntent().getExtras() != null) {
            // Each getString below falls back to "" when its key is missing from the extras.
            storeCourseDetailsBean = (StoreCourseDetailsBean) getIntent().getExtras().getSerializable("bean");
            classId = getIntent().getExtras().getString("classId", "");
            storeId = getIntent().getExtras().getString("storeId", "");
            scheduleId = getIntent().getExtras().getString("scheduleId", "");
            type = getIntent().getExtras().getString("type", "");
        }
        courseDetailsPresenter = new CourseDetailsPresenter();
        // The presenter is attached before any view setup so that later clicks and results can
        // call it; detachView in onDestroy releases it.
        courseDetailsPresenter.attachView(this, this);
        initView();
        initDate();
        // Runs last; if the user denies the permissions the activity shows a message and finishes.
        requestRxPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        courseDetailsPresenter.detachView();
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView() {
        // Created once and reused, so the QR icon toggles the same dialog open and closed.
        erWeiMaDialog = new ErWeiMaDialog(this, R.style.dialog);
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
        // The "" prefix makes the argument a String even when getImgUrl returns null, which
        // becomes the text "null".
        sd_photo.setImageURI(Uri.parse("" + storeCourseDetailsBean.getScheduleClass().getImgUrl()));
        tv_class_name.setText(storeCourseDetailsBean.getScheduleClass().getCourseName());
        tv_teacher_name.setText(storeCourseDetailsBean.getScheduleClass().getClassName());
        // Builds the lesson-count label from the schedule count, e.g. a count of 12 gives "共12节课".
        tv_classroom.setText("共" + storeCourseDetailsBean.getScheduleClass().getScheduleCount() + "节课");
        tv_name.setText(storeCourseDetailsBean.getScheduleClass().getTeacherName());
        // One Bundle is shared by all four fragments; MyPagerAdapter.getItem attaches it as their
        // arguments.
        bundle = new Bundle();
        bundle.putSerializable("data", storeCourseDetailsBean);
        bundle.putString("classId", classId);
        bundle.putString("storeId", storeId);
        bundle.putString("scheduleId", scheduleId);
        bundle.putString("classname", storeCourseDetailsBean.getScheduleClass().getClassName());
        // Fragments are added in the same order as mTitles, so tab i and page i show the same
        // item.
        mFragments.add(new KCJLFragment());
        mFragments.add(new KCYGFragment());
        mFragments.add(new KCJJFragment());
        mFragments.add(new ZYDPFragment());
        // The loop indexes both icon arrays by the title index, so they must stay at least as long
        // as mTitles (four entries each).
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = findViewById(R.id.tl_2);
        mViewPager = findViewById(R.id.vp_2);
        // The adapter must be set before setupTabLayout(), which moves the pager to page 0.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
        // Both status values are kept in fields; the two action views are then hidden regardless
        // of them.
        signIn = storeCourseDetailsBean.getScheduleClass().getSignIn();
        appointmentStatus = storeCourseDetailsBean.getScheduleClass().getAppointmentStatus();
        tv_reservation_button.setVisibility(View.GONE);
        rl_querenduihuan.setVisibility(View.GONE);

    }

    /**
     * Links both widgets both ways: selecting a tab moves the pager, and selecting a page moves
     * the tab indicator. The tab data must be set before either listener can fire.
     */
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

        // Starts on the first page.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying code 105 in both fields is handled; data.getExtras() is read
        // without a null check.
        if (requestCode == 105 && resultCode == 105) {
            // The chosen package is read under the key "date".
            chosenPackage = (UserPackagesBean.UserCoursePackageListBean) data.getExtras().getSerializable("date");
            postSignCourseBean = new PostSignCourseBean();
            postSignCourseBean.setUserId(ShareUtils.getString(TeacherCourseDetails2Acitivity.this, "userId", ""));
            postSignCourseBean.setUserSetId(chosenPackage.getId());
            postSignCourseBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
            postSignCourseBean.setClassId(classId);
            // orgId falls back to "0", whereas userId falls back to an empty string.
            postSignCourseBean.setOrgId(ShareUtils.getString(TeacherCourseDetails2Acitivity.this, "orgId", "0"));
            postSignCourseBean.setStoreId(storeId);
            // Joins stored longitude and latitude with a comma, e.g. "116.4" and "39.9" give
            // "116.4,39.9"; if both are missing the value is just ",".
            postSignCourseBean.setSignPositioning(ShareUtils.getAddressString(TeacherCourseDetails2Acitivity.this, "longitude", "") + "," + ShareUtils.getAddressString(TeacherCourseDetails2Acitivity.this, "latitude", ""));
            postSignCourseBean.setPackageId(chosenPackage.getPackageId());
            // The presenter's response to this request arrives in signCourse(String).
            courseDetailsPresenter.signCourse(postSignCourseBean);
        }
    }

    /**
     * Hands the ViewPager the fragment instances built in initView instead of creating new ones;
     * FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for that
     * position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // The page count follows mFragments, and getPageTitle indexes mTitles by the same
            // position, so the two lists must stay the same length.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments are set at the moment the pager first asks for the fragment, so each
            // fragment gets the shared Bundle before it is attached.
            mFragments.get(position).setArguments(bundle);
            return mFragments.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent1;
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_querenduihuan:
                // Passes the whole course bean along with the class id to the confirmation screen.
                startActivity(new Intent(TeacherCourseDetails2Acitivity.this, OrderConfirmationActivity.class)
                        .putExtra("classId", classId)
                        .putExtra("bean", storeCourseDetailsBean));
                break;
            case R.id.tv_reservation_button:
                startActivity(new Intent(TeacherCourseDetails2Acitivity.this, MakeUp2Activity.class)
                        .putExtra("storeId", storeId).putExtra("classId", classId).putExtra("bean", storeCourseDetailsBean));
                break;
            case R.id.tv_right:
                intent1 = new Intent(TeacherCourseDetails2Acitivity.this, EditContent2Activity.class);
                intent1.putExtra("type", "1");
                // Appending "" turns the schedule id into a String extra.
                intent1.putExtra("keID", storeCourseDetailsBean.getScheduleClass().getId() + "");
                intent1.putExtra("classId", classId);
                startActivity(intent1);
                break;
            case R.id.iv_erweima:
                // A new bean is built on each click with type "1" and the class, schedule and
                // store ids, then serialized to JSON with the shared Gson instance.
                courseDetaailsErWeiMaBean = new CourseDetaailsErWeiMaBean();
                courseDetaailsErWeiMaBean.setType("1");
                courseDetaailsErWeiMaBean.setClassId(classId);
                courseDetaailsErWeiMaBean.setScheduleId(storeCourseDetailsBean.getScheduleClass().getId());
                courseDetaailsErWeiMaBean.setStoreId(storeId);
                qrContent = baseGson.toJson(courseDetaailsErWeiMaBean);
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                //create code
                Bitmap bitmap = CodeCreator.createQRCode(qrContent, 400, 400, logo);
                // A second click closes an open dialog instead of showing it again.
                if (erWeiMaDialog.isShowing()) {
                    erWeiMaDialog.dismiss();
                } else {
                    erWeiMaDialog.show();
                    if (erWeiMaDialog != null) {
                        // The image view is looked up after show(), once the dialog's content
                        // exists, and then gets the new bitmap.
                        erWeiMa = erWeiMaDialog.getErWeiMa();
                        erWeiMa.setImageBitmap(bitmap);
                        erWeiMa.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Returning false leaves the long press unconsumed, so other
                                // long-click handling still runs.
                                return false;
                            }
                        });
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void mySubAccount(String s) {

    }

    @Override
    public void getStoreCourseDetails(String s) {

    }

    @Override
    public void signCourse(String s) {
    }

    @Override
    public void courseAppointment(String s) {

    }

    @Override
    public void getTryApply(String s) {

    }

    /**
     * RxPermissions asks for all three permissions together and emits a single Boolean that is
     * true only when every one of them is granted.
     */
    private void requestRxPermissions() {
        /**权限申请*/
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean grant) throws Exception {
                        if (!grant) {
                            // Any denial shows a short toast and finishes the activity, so the
                            // screen cannot be used without these permissions.
                            Toast.makeText(TeacherCourseDetails2Acitivity.this, "用户拒绝使用权限无法使用应用功能", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Tab titles, in the same order as the fragments added in initView.
     */
    private String[] mTitles = {"上课记录", "课程预告", "课程集锦", "作业点评"};
    /**
     * Selected and unselected tabs use the same launcher icon at every position.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Assigned in initView and read by MyPagerAdapter.getItem; it is null until initView runs.
     */
    private Bundle bundle;
}
