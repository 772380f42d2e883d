/*
 * Shows one course schedule for a student and lets the user apply for a trial lesson, toggle an
 * appointment, and switch to a sub-account. onCreate reads storeId, scheduleId and the schedule
 * object from the intent, fills the header from that schedule, and builds four tab pages that
 * share the same user, store and schedule ids. Every server call serializes a request bean to JSON
 * with baseGson, encrypts it with RSAUtil, and shows failures as a toast. The sub-account list
 * from mySubAccount feeds the switch-user dialog. Picking an account, or restoring the logged-in
 * one, changes userId, pushes it to all four pages, and reloads the schedule through
 * getScheduleAll, which repaints the header.
 */
package com.ant.start.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.adapter.ChooseUserAdapter;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostCourseAppointmentBean;
import com.ant.start.bean.PostPeopleCoudseDetails2BaseBean;
import com.ant.start.bean.PostSignCourseBean;
import com.ant.start.bean.PostTryApplyBean;
import com.ant.start.bean.ScheduleAllBean;
import com.ant.start.bean.UserPackagesBean;
import com.ant.start.bean.UserQHBean;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.PeopleCourse3AllFragment;
import com.ant.start.fragment.PeopleCourse3JZXSFragment;
import com.ant.start.fragment.PeopleCourse3KCJJFragment;
import com.ant.start.fragment.PeopleCourse3KCYGFragment;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.CourseDetailsPeople3View;
import com.ant.start.presenter.CourseDetailsPeople3Presenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for its own views and as the view attached to
 * CourseDetailsPeople3Presenter, which is attached in onCreate and detached in onDestroy.
 */
public class PeopleCourseDetails3Acitivity extends BaseActivity implements  View.OnClickListener, CourseDetailsPeople3View {
    private CourseDetailsPeople3Presenter courseDetailsPresenter;
    private ErWeiMaDialog erWeiMaDialog;
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private UserQHDialog userQHDialog;
    private Bundle bundle;
    private PostBaseBean postBaseBean;
    /**
     * Sub-accounts from the latest mySubAccount reply; null until that call succeeds. The dialog's
     * adapter shows this same list, so the selection flags set on tap live on these objects.
     */
    private List<UserQHBean.SubListBean> subList;
    private ChooseUserAdapter chooseUserAdapter;
    private RelativeLayout button;
    private TextView switchUserTextView;
    private TextView tv_right;
    private SimpleDraweeView sd_photo;
    private TextView tv_name;
    /**
     * Account chosen in the dialog; set only by an item tap and never cleared, so it outlasts
     * dialog closes and restores.
     */
    private UserQHBean.SubListBean subListBean;
    private UserPackagesBean.UserCoursePackageListBean date;
    private TextView tv_class_name;
    private TextView tv_classroom;
    private TextView tv_teacher_name;
    private TextView tv_title_name;
    private ScheduleAllBean scheduleAllBean;
    /**
     * Schedule that drives the header, the trial button and the appointment toggle; it starts from
     * the intent, is replaced by each getScheduleAll reply, and its appointment status is changed
     * in place by getCourseAppointment.
     */
    private ScheduleAllBean.ScheduleBean schedule;
    private PostTryApplyBean postTryApplyBean;
    private String storeId;
    private TextView tv_yysq;
    private TextView tv_sk;
    private PostCourseAppointmentBean postCourseAppointmentBean;
    private PostSignCourseBean postSignCourseBean;
    /**
     * 页签
     */
    private String[] mTitles = {"全部", "课程预告", "课程锦集", "佳作欣赏"};

    /**
     * 页签图标未点击背景
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    /**
     * 页签图标已经点击背景
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    /**
     * Pages in tab order. setFragmentsDate casts by index 0 to 3, so this order must match the
     * classes added in initView and the titles in mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;

    /**
     * Empty defaults stay when the intent has no extras; userId is overwritten from ShareUtils in
     * onCreate and later by account switching.
     */
    private String scheduleId="";
    private String userId="";
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_course_3details);

        StatusbarUtil3Kt.setDarkMode(this);
        // Extras are read before initView because initView reads schedule directly and hands
        // storeId and scheduleId to the pages, so callers must put a ScheduleAllBean.ScheduleBean
        // under "schedule".
        if(getIntent().getExtras()!=null) {
            storeId=getIntent().getExtras().getString("storeId","");
            scheduleId=getIntent().getExtras().getString("scheduleId","");
            schedule=( ScheduleAllBean.ScheduleBean)getIntent().getExtras().getSerializable("schedule");
        }

        // Read before initView so the four pages are created for the logged-in user.
        userId= ShareUtils.getString(this,"userId","");
        courseDetailsPresenter= new CourseDetailsPeople3Presenter();
        // Attached before initView runs; detachView in onDestroy ends the pairing.
        courseDetailsPresenter.attachView(this,this);
        initView();
        initDate();
        requestRxPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        courseDetailsPresenter.detachView();
    }

    @Override
    protected void initView() {

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("切换用户");
        tv_right.setOnClickListener(this);
        erWeiMaDialog=new ErWeiMaDialog(this,R.style.dialog);
        userQHDialog=new UserQHDialog(this,R.style.dialog);

        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_yysq=(TextView)findViewById(R.id.tv_yysq);
        tv_sk=(TextView)findViewById(R.id.tv_sk);
        tv_yysq.setOnClickListener(this);
        tv_sk.setOnClickListener(this);
        tv_title_name=(TextView)findViewById(R.id.tv_title_name);
        tv_name=(TextView) findViewById(R.id.tv_name);
        tv_class_name = (TextView) findViewById(R.id.tv_class_name);
        tv_classroom=(TextView)findViewById(R.id.tv_classroom);
        sd_photo=(SimpleDraweeView)findViewById(R.id.sd_photo);
        tv_teacher_name=(TextView)findViewById(R.id.tv_teacher_name);
        // The trial button shows only for a trial course the user has not applied to yet;
        // getScheduleAll applies the same rule after a user switch.
        if(schedule.isTryCourse()&&!schedule.isApply()){
            tv_sk.setVisibility(View.VISIBLE);
        }else {
            tv_sk.setVisibility(View.GONE);
        }
        // Status "0" shows the yycg image and any other value shows sqyy; getCourseAppointment
        // flips the status and the image together so they stay paired.
        if(schedule.getAppointmentStatus().equals("0")){
            tv_yysq.setBackgroundResource(R.mipmap.yycg);
        }else {
            tv_yysq.setBackgroundResource(R.mipmap.sqyy);
        }
        sd_photo.setImageURI(Uri.parse(""+schedule.getImgUrl()));
        tv_class_name.setText(schedule.getCourseName());
        tv_teacher_name.setText(schedule.getClassName());
        tv_classroom.setText("共"+schedule.getScheduleCount()+"节课");
        tv_name.setText(schedule.getNickName());


        // Every page gets the same three ids; setFragmentsDate rewrites them when userId changes.
        mFragments.add(PeopleCourse3AllFragment.newInstance(userId,storeId,scheduleId));
        mFragments.add(PeopleCourse3KCYGFragment.newInstance(userId,storeId,scheduleId));
        mFragments.add(PeopleCourse3KCJJFragment.newInstance(userId,storeId,scheduleId));
        mFragments.add(PeopleCourse3JZXSFragment.newInstance(userId,storeId,scheduleId));

        // The loop is bounded by mTitles, so both icon arrays need at least as many entries, and
        // tab i pairs title i with icons i.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        // The adapter reads mFragments, so the list must be filled before this call.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
        // Built with the stored logged-in id rather than userId, so the sub-account list is
        // fetched for the logged-in account.
        postBaseBean=new PostBaseBean();
        postBaseBean.setUserId(ShareUtils.getString(this,"userId",""));
        mySubAccount(postBaseBean);

    }

    /**
     * Links tabs and pager both ways: a tab tap moves the pager and a swipe moves the tab
     * highlight. Reselecting a tab does nothing.
     */
    private void setupTabLayout(){
        //设置页签标签数据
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
        // Opens on the first page, the one titled for all content.
        mViewPager.setCurrentItem(0);
    }
    @Override
    protected void initDate() {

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
            // The trial request carries orgId from ShareUtils plus the current userId, which may
            // be a switched sub-account.
            case R.id.tv_sk://申请试课
                postTryApplyBean =new PostTryApplyBean();
                postTryApplyBean.setOrgId(ShareUtils.getString(this,"orgId",""));
                postTryApplyBean.setStoreId(storeId);
                postTryApplyBean.setUserId(userId);
                postTryApplyBean.setScheduleId(scheduleId);
                getTryApply(postTryApplyBean);
                break;
            case R.id.tv_yysq://预约课程
                postCourseAppointmentBean =new PostCourseAppointmentBean();
                postCourseAppointmentBean.setScheduleId(scheduleId);
                postCourseAppointmentBean.setStoreId(storeId);
                postCourseAppointmentBean.setUserId(userId);
                // The type sent is chosen from the shown state: status "0" sends type "1", any
                // other status sends "0". Status is re-read on every tap because a successful call
                // flips it.
                if(schedule.getAppointmentStatus().equals("0")){
                    postCourseAppointmentBean.setType("1");
                    getCourseAppointment(postCourseAppointmentBean);
                }else {
                    postCourseAppointmentBean.setType("0");
                    getCourseAppointment(postCourseAppointmentBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 预约/取消预约课程
     */
    public void getCourseAppointment(PostCourseAppointmentBean postCourseAppointmentBean) {
        // Posts the encrypted bean through getStartMapUtils.getStart. The reply body is not
        // parsed; success flips the local status from the value held when the reply arrives, e.g.
        // "0" becomes "1" with the sqyy image, and any other value becomes "0" with yycg.
        HttpSubscribe.getCourseAppointment(getStartMapUtils.getStart(PeopleCourseDetails3Acitivity.this,
                RSAUtil.encryptByPublic(baseGson.toJson(postCourseAppointmentBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        if(schedule.getAppointmentStatus().equals("0")){
                            schedule.setAppointmentStatus("1");
                            tv_yysq.setBackgroundResource(R.mipmap.sqyy);
                        }else {
                            schedule.setAppointmentStatus("0");
                            tv_yysq.setBackgroundResource(R.mipmap.yycg);
                        }

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A failure changes no state, so the next tap sends the same type again.
                        Toast.makeText(PeopleCourseDetails3Acitivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
                    }
                }, PeopleCourseDetails3Acitivity.this));
    }

    /**
     * 申请试课
     */
    public void getTryApply(PostTryApplyBean postTryApplyBean) {
        // Same encrypted-JSON path as the appointment call.
        HttpSubscribe.getTryApply(getStartMapUtils.getStart(PeopleCourseDetails3Acitivity.this,
                RSAUtil.encryptByPublic(baseGson.toJson(postTryApplyBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Only the button is hidden; the schedule's apply flag is not updated
                        // here, so after a later getScheduleAll the button follows the server's
                        // copy.
                        tv_sk.setVisibility(View.GONE);
                        Toast.makeText(PeopleCourseDetails3Acitivity.this,"试课申请成功",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(PeopleCourseDetails3Acitivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
                    }
                }, PeopleCourseDetails3Acitivity.this));
    }
    /**
     * 动态权限
     */
    private void requestRxPermissions() {
        // Called once from onCreate after the views are set up.
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits one Boolean for the whole request, and it is true
                        // only when all three permissions are granted. Denying any one of them
                        // shows a toast; the screen stays, as it uses neither location nor storage.
                        if (!granted) {
                            Toast.makeText(PeopleCourseDetails3Acitivity.this,
                                    "用户拒绝使用权限无法使用应用功能",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 学员个人 详情切换用户
     */
    public void mySubAccount(PostBaseBean postBaseBean) {
        HttpSubscribe.MySubAccount(getStartMapUtils.getStart(PeopleCourseDetails3Acitivity.this,
                RSAUtil.encryptByPublic(baseGson.toJson(postBaseBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The raw reply is logged before parsing.
                        LogUtils.e(result);
                        UserQHBean userQHBean=baseGson.fromJson(result, UserQHBean.class);
                        // Replaces any earlier list; the dialog only picks up the new list when it
                        // is next opened, via setNewData.
                        subList=userQHBean.getSubList();
                        // tv_right is made visible here when there is at least one sub-account; no
                        // code here hides it again.
                        if(subList.size()!=0){
                            tv_right.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(PeopleCourseDetails3Acitivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
                    }
                }, PeopleCourseDetails3Acitivity.this));
    }



    /**
     * Toggles the switch-user dialog. On the first open it takes the adapter, confirm button and
     * restore view from the dialog and wires their listeners; a non-null chooseUserAdapter marks
     * that setup as done, so later opens only reload subList.
     */
    private void fuyong() {
        if (userQHDialog.isShowing()) {    // 判断dialog是否弹出，
            userQHDialog.dismiss();
        } else {
            userQHDialog.show();
            if (chooseUserAdapter == null) {
                chooseUserAdapter = userQHDialog.getKEJE();
                button = userQHDialog.getButton();
                switchUserTextView = userQHDialog.gettv_qh();
                chooseUserAdapter.setNewData(subList);
                chooseUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Single selection: only the tapped row gets yn true, e.g. tapping
                        // position 1 of three rows gives false, true, false, and subListBean
                        // points at that row.
                        for (int i = 0; i < subList.size(); i++) {
                            if (i == position) {
                                subList.get(i).setYn(true);
                                subListBean=subList.get(position);

                            }else {
                                subList.get(i).setYn(false);
                            }
                        }
                        chooseUserAdapter.notifyDataSetChanged();
                    }
                });
                switchUserTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restores the logged-in id from ShareUtils and the default label.
                        // subListBean keeps the last pick, so pressing confirm afterwards switches
                        // back to it without a new tap.
                        userQHDialog.dismiss();
                        userId = ShareUtils.getString(PeopleCourseDetails3Acitivity.this, "userId", "");
                        tv_right.setText("切换用户");
                        setFragmentsDate();

                        postPeopleCoudseDetails2BaseBean=new PostPeopleCoudseDetails2BaseBean();
                        // Page "1" with limit "2" is sent only to reload the schedule header for
                        // the restored user.
                        postPeopleCoudseDetails2BaseBean.setPage("1");
                        postPeopleCoudseDetails2BaseBean.setLimit("2");
                        postPeopleCoudseDetails2BaseBean.setScheduleId(""+scheduleId);
                        postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                        postPeopleCoudseDetails2BaseBean.setUserId(userId);
                        getScheduleAll(postPeopleCoudseDetails2BaseBean);
                    }
                });


                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Confirm needs a row tapped at least once since the activity started;
                        // otherwise it shows a toast and leaves the dialog open.
                        if(subListBean==null){
                            Toast.makeText(PeopleCourseDetails3Acitivity.this,"请选择切换用户",Toast.LENGTH_SHORT).show();
                        }else {
                            userQHDialog.dismiss();
                            // This userId replaces the logged-in one for every later request on
                            // this screen, including try-course applications and appointments. It
                            // lasts until switchUserTextView restores the stored id.
                            userId=subListBean.getUserId()+"";
                            // The label shows the chosen account's realname until the logged-in
                            // user is restored.
                            tv_right.setText(""+subListBean.getRealname());
                            setFragmentsDate();

                            // Same request as the restore path, but with the sub-account's id.
                            postPeopleCoudseDetails2BaseBean=new PostPeopleCoudseDetails2BaseBean();
                            postPeopleCoudseDetails2BaseBean.setPage("1");
                            postPeopleCoudseDetails2BaseBean.setLimit("2");
                            postPeopleCoudseDetails2BaseBean.setScheduleId(""+scheduleId);
                            postPeopleCoudseDetails2BaseBean.setStoreId(storeId);
                            postPeopleCoudseDetails2BaseBean.setUserId(userId);
                            getScheduleAll(postPeopleCoudseDetails2BaseBean);
                        }

                    }
                });

            } else {
                chooseUserAdapter.setNewData(subList);
            }

        }
    }

    /**
     * Serves mFragments and mTitles by the same position; getCount follows mFragments, so mTitles
     * needs an entry for every page.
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
            return mFragments.get(position);
        }

    }

    /**
     * Shared by both switch paths and rebuilt on each switch.
     */
    private PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean;
    /**
     * 切换用户 刷新列表,数据
     */
    public void getScheduleAll(PostPeopleCoudseDetails2BaseBean postPeopleCoudseDetails2BaseBean) {
        // Same encrypted-JSON path; the reply is parsed as ScheduleAllBean.
        HttpSubscribe.getScheduleAll(getStartMapUtils.getStart(PeopleCourseDetails3Acitivity.this,
                RSAUtil.encryptByPublic(baseGson.toJson(postPeopleCoudseDetails2BaseBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Replaces schedule with the server copy for the current userId and
                        // repaints the header with the rules initView uses, so the trial button
                        // and appointment image reflect the switched account.
                        scheduleAllBean=baseGson.fromJson(result, ScheduleAllBean.class);
                        schedule=scheduleAllBean.getSchedule();
                        if(schedule.isTryCourse()&&!schedule.isApply()){
                            tv_sk.setVisibility(View.VISIBLE);
                        }else {
                            tv_sk.setVisibility(View.GONE);
                        }
                        if(schedule.getAppointmentStatus().equals("0")){
                            tv_yysq.setBackgroundResource(R.mipmap.yycg);
                        }else {
                            tv_yysq.setBackgroundResource(R.mipmap.sqyy);
                        }
                        sd_photo.setImageURI(Uri.parse(""+schedule.getImgUrl()));
                        tv_class_name.setText(schedule.getCourseName());
                        tv_teacher_name.setText(schedule.getClassName());
                        tv_classroom.setText("共"+schedule.getScheduleCount()+"节课");
                        tv_name.setText(schedule.getNickName());

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(PeopleCourseDetails3Acitivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
                    }
                }, PeopleCourseDetails3Acitivity.this));
    }

    /**
     * Gives the pages the current user. The arguments are updated too, since a page whose view is
     * made later, or made again, reads them.
     */
    private void setFragmentsDate() {
        // Arguments are rewritten for every page first, then each page is told directly through
        // setDate; those calls cast by list index, so the page order from initView must be kept.
        for (Fragment fragment : mFragments) {
            fragment.getArguments().putString("userId", userId);
            fragment.getArguments().putString("storeId", storeId);
            fragment.getArguments().putString("scheduleId", scheduleId);
        }
        ((PeopleCourse3AllFragment) mFragments.get(0)).setDate(userId,storeId,scheduleId);
        ((PeopleCourse3KCYGFragment) mFragments.get(1)).setDate(userId,storeId,scheduleId);
        ((PeopleCourse3KCJJFragment) mFragments.get(2)).setDate(userId,storeId,scheduleId);
        ((PeopleCourse3JZXSFragment) mFragments.get(3)).setDate(userId,storeId,scheduleId);
    }
}
