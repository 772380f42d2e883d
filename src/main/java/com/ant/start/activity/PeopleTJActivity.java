/*
 * Shows a monthly staff-statistics screen with three tabbed fragments, each built with the current
 * month as year-MM text. A CommonTabLayout and a ViewPager keep each other's selection in step.
 * The month appears in tv_right, and tapping it opens a DatePickerDialog whose choice is formatted
 * the same way into date and tv_right.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.PeopleClassGWFragment;
import com.ant.start.fragment.PeopleClassMarkFragment;
import com.ant.start.fragment.PeopleClassTeacherFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 人事统计
 */
public class PeopleTJActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextView tv_title_name;
    private TextView tv_right;
    /**
     * Selected month as year, a dash and a two-digit month; it is set in initView before the
     * fragments are created, because they take it as an argument.
     */
    private String date = "";
    /**
     * Read once in initView; the date picker opens on this moment every time, since onDateSet does
     * not update it.
     */
    private Calendar calendar;
    private DatePickerDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_tj);
        initView();
        initDate();

    }

    @Override
    protected void initView() {

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added, and months below 10 get a leading zero.
        // For example, MONTH 2 gives text ending in -03, and MONTH 10 gives -11.
        if (calendar.get(Calendar.MONTH) + 1 < 10) {
            date = calendar.get(Calendar.YEAR) + "-" + 0 + (calendar.get(Calendar.MONTH) + 1);
            tv_right.setText(date);
        } else {
            date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
            tv_right.setText(date);
        }

        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("人事（本月统计）");
        findViewById(R.id.rl_back).setOnClickListener(this);
        // Each fragment gets the literal string "userId" and the month text; the order here must
        // match the order of mTitles.
        mFragments.add(PeopleClassGWFragment.newInstance("userId", date));
        mFragments.add(PeopleClassTeacherFragment.newInstance("userId", date));
        mFragments.add(PeopleClassMarkFragment.newInstance("userId", date));
        // Icons are read by title index, so both icon arrays need at least three entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        // The adapter reads mFragments when asked, so the list is filled first.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
    }

    @Override
    protected void initDate() {

    }

    private CommonTabLayout tl_2;
    private String[] mTitles = {"课程顾问", "老师", "市场"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;

    private void setupTabLayout() {
        // Tab taps move the pager, and the page listener moves the tab back, so both stay on the
        // same index.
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
        mViewPager.setCurrentItem(0);
    }


    /**
     * Serves the fragments created in initView in list order, titled from mTitles.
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

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePickerDialog also reports a 0-based month, so the same padding applies. For example,
        // a month of 8 becomes -09 and 11 becomes -12.
        if ((month + 1) < 10) {
            date = year + "-" + 0 + (month + 1);
            tv_right.setText(date);
        } else {
            date = year + "-" + (month + 1);
            tv_right.setText(date);
        }

        PeopleClassGWFragment.newInstance("userId", date).setDate("userId", date);
        PeopleClassTeacherFragment.newInstance("userId", date).setDate("userId", date);
        if (PeopleClassMarkFragment.newInstance("userId", date).getContext() != null) {
            PeopleClassMarkFragment.newInstance("userId", date).setDate("userId", date);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // The picker opens on the year, month and day read when the screen was built, not
                // on the last month chosen.
                dialog = new DatePickerDialog(this, PeopleTJActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            default:
                break;
        }
    }
}
