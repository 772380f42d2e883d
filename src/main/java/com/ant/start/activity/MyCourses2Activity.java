/*
 * Shows the user's courses on two tabs, appointments and class records, each a fragment in a
 * ViewPager that is kept in step with a CommonTabLayout. initView builds the fragments, the tab
 * entries and the pager, then requests the account's sub-accounts. When that reply lists at least
 * one sub-account, the right-hand header button becomes visible. Tapping that button opens or
 * closes a dialog where the user picks a sub-account and confirms it, or restores the logged-in
 * userId. The choice is kept in userId and subListBean, which the dialog callbacks share.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.adapter.ChooseUserAdapter;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.UserQHBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.ClassRecordFragment;
import com.ant.start.fragment.MyAppointmentFragment;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.UserQHDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCourses2Activity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title_name, tv_right;
    private RelativeLayout button;
    private TextView switchUserTextView;
    /**
     * Filled by mySubAccount and null until that reply arrives; the dialog shows whatever it holds
     * when opened.
     */
    private List<UserQHBean.SubListBean> subList;
    private UserQHBean userQHBean;
    private ChooseUserAdapter chooseUserAdapter;
    private UserQHDialog userQHDialog;
    private Bundle bundle;
    private PostStoreCourseDetailsBean postStoreCourseDetailsBean;
    /**
     * The sub-account last tapped in the dialog; while it is null, the confirm button shows a
     * toast instead of switching.
     */
    private UserQHBean.SubListBean subListBean;
    private PostBaseBean postBaseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courses);
        initView();
        initDate();
    }

    private CommonTabLayout tl_2;
    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are read at the same index in initView, so they
     * must keep the same length.
     */
    private String[] mTitles = {"我的预约", "上课记录"};
    private int[] mIconUnselectIds = {

            R.mipmap.ic_launcher,

            R.mipmap.ic_launcher
    };
    private int[] mIconSelectIds = {

            R.mipmap.ic_launcher,

            R.mipmap.ic_launcher
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;

    /**
     * Starts empty, so both fragments are created with an empty id; later switches write the
     * chosen id here.
     */
    private String userId = "";

    @Override
    protected void initView() {
        userQHDialog = new UserQHDialog(this, R.style.dialog);
        // Fragment order matches mTitles: index 0 is appointments, index 1 is class records.
        mFragments.add(MyAppointmentFragment.newInstance(userId));
        mFragments.add(ClassRecordFragment.newInstance(userId));
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("切换用户");
        tv_right.setOnClickListener(this);
        tv_title_name.setText(getResources().getString(R.string.myecourses));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = findViewById(R.id.tl_2);
        mViewPager = findViewById(R.id.vp_2);
        // The pager adapter reads mFragments, so both fragments are added before this point.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
        // The sub-account request is sent with the logged-in userId from ShareUtils.
        postBaseBean = new PostBaseBean();
        postBaseBean.setUserId(ShareUtils.getString(MyCourses2Activity.this, "userId", ""));
        mySubAccount(postBaseBean);
    }

    @Override
    protected void initDate() {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            // The page count comes from mFragments while titles come from mTitles; both hold two
            // entries, so each position has a title.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Two listeners keep the tabs and pages in step: tapping a tab moves the pager, and swiping
     * the pager moves the tab highlight.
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
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:  // 切换用户
                fuyong();
                break;
            default:
                break;
        }
    }

    private void fuyong() {
        // Each tap opens or closes the dialog. The adapter and its listeners are set up only on
        // the first open; later opens just load subList into the existing adapter.
        if (userQHDialog.isShowing()) {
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
                        // Marks only the tapped entry as selected, clears the rest and remembers
                        // the tapped one; notifyDataSetChanged then redraws every row. Example:
                        // tapping position 1 of three entries leaves Yn as false, true, false.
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
                switchUserTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userQHDialog.dismiss();
                        // Restores the logged-in user's id and the default button label.
                        userId = ShareUtils.getString(MyCourses2Activity.this, "userId", "");
                        tv_right.setText("切换用户");
                        bundle = new Bundle();
                        bundle.putString("userId", userId);
                        MyAppointmentFragment.newInstance(userId).setUserId(userId);
                        ClassRecordFragment.newInstance(userId).setUserId(userId);
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming before tapping an entry shows a toast and keeps the dialog
                        // open.
                        if (subListBean == null) {
                            Toast.makeText(MyCourses2Activity.this, "请选择切换用户", Toast.LENGTH_SHORT).show();
                        } else {
                            userQHDialog.dismiss();
                            // The chosen sub-account's id becomes userId, and its real name
                            // replaces the button label.
                            userId = subListBean.getUserId() + "";
                            tv_right.setText("" + subListBean.getRealname());
                            bundle = new Bundle();
                            bundle.putString("userId", userId);
                            MyAppointmentFragment.newInstance(userId).setUserId(userId);
                            ClassRecordFragment.newInstance(userId).setUserId(userId);
                        }
                    }
                });
            } else {
                // Reopening reloads the same entry objects, so the Yn marks from earlier taps stay
                // in place.
                chooseUserAdapter.setNewData(subList);
            }
        }
    }


    // 子账号列表
    public void mySubAccount(PostBaseBean postBean) {
        HttpSubscribe.MySubAccount(getStartMapUtils.getStart(MyCourses2Activity.this, RSAUtil.encryptByPublic(baseGson.toJson(postBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {

                LogUtils.e(result);
                userQHBean = baseGson.fromJson(result, UserQHBean.class);
                subList = userQHBean.getSubList();
                // The switch button is made visible only when the account has sub-accounts; an
                // empty list leaves its visibility unchanged.
                if (subList.size() != 0) {
                    tv_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(MyCourses2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, MyCourses2Activity.this));
    }

}
