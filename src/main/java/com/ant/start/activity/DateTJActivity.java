/*
 * Shows four report pages for one month, switched by a tab strip and a ViewPager that follow each
 * other. initView writes the current month as year-MM into the right-hand label, creates all four
 * fragments with that string, and builds matching tab entries. Tapping the label opens a date
 * picker. onDateSet writes the new month back to the label, stores it in every fragment's
 * arguments, and calls setDate on the pages that can take it at once.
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
import com.ant.start.fragment.DateClassJWBBFragment;
import com.ant.start.fragment.DateClassTJBBFragment;
import com.ant.start.fragment.DateClassXSFragment;
import com.ant.start.fragment.DateClassYXCBFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 数据
 */

public class DateTJActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private TextView tv_title_name;

    private TextView tv_right;

    private CommonTabLayout tl_2;

    private ViewPager mViewPager;
    private Calendar calendar;
    private DatePickerDialog dialog;


    /**
     * Tab order must match the order of mFragments, since tab i and page i are paired by index.
     */
    private String[] mTitles = {"销售报表", "意向储备", "教务报表", "统计报表"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Both icon arrays use the same resource, so tabs look the same selected or not; each must
     * hold at least as many entries as mTitles.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};


    /**
     * Filled once in initView; the adapter and onDateSet both index into this list, so positions 0
     * to 3 must keep their fragment types.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_tj);
        initView();
        initDate();
    }

    @Override
    protected void initView() {

        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        // Kept for the picker's starting date; nothing later changes it, so the picker always
        // opens at the date this screen was created.
        calendar = Calendar.getInstance();
        // Calendar months run from 0, so 1 is added; months below 10 get a leading zero, e.g.
        // index 2 becomes "-03" while index 10 becomes "-11".
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            tv_right.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1));

        } else {
            tv_right.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));

        }
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("数据");
        findViewById(R.id.rl_back).setOnClickListener(this);

        // Every page starts with the same month string, read back from the label.
        mFragments.add(DateClassXSFragment.newInstance(tv_right.getText().toString()));
        mFragments.add(DateClassYXCBFragment.newInstance(tv_right.getText().toString()));
        mFragments.add(DateClassJWBBFragment.newInstance(tv_right.getText().toString()));
        mFragments.add(DateClassTJBBFragment.newInstance(tv_right.getText().toString()));

        for (int i = 0; i < mTitles.length; i++) {
            // Each tab pairs title i with selected icon i and unselected icon i.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Runs after the adapter is set, because the listeners and setCurrentItem drive the pager.
        setupTabLayout();
    }

    private void setupTabLayout() {
        tl_2.setTabData(mTabEntities);
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and the page listener below moves the tab strip,
                // keeping the two in step whichever one the user touches.
                mViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //ViewPager和Fragment的设置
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
    protected void initDate() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // Passing this as the listener routes the chosen date to onDateSet; a day is
                // offered, but only year and month are used.
                dialog = new DatePickerDialog(
                        this,
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                dialog.show();
                break;
        }

    }

    @Override
    public void onDateSet(DatePicker view, int currentYear, final int currentMonth, int currentDay) {
        // DatePicker months are zero-based too, so the same plus-one and zero padding apply, e.g.
        // a picked index 8 gives "-09".
        if ((currentMonth + 1) < 10) {
            tv_right.setText(currentYear + "-0" + (currentMonth + 1));
        } else {
            tv_right.setText(currentYear + "-" + (currentMonth + 1));
        }
        // Pages whose view is made later, or made again, read the month from their arguments.
        for (Fragment fragment : mFragments) {
            fragment.getArguments().putString("date", tv_right.getText().toString());
        }
        ((DateClassXSFragment) mFragments.get(0)).setDate(tv_right.getText().toString());
        ((DateClassYXCBFragment) mFragments.get(1)).setDate(tv_right.getText().toString());
        // Pages 2 and 3 get setDate only once attached to a context, since the pager may not have
        // created them yet; until then they rely on the updated arguments.
        if (mFragments.get(2).getContext() != null) {
            ((DateClassJWBBFragment) mFragments.get(2)).setDate(tv_right.getText().toString());

        }
        if (mFragments.get(3).getContext() != null) {
            ((DateClassTJBBFragment) mFragments.get(3)).setDate(tv_right.getText().toString());
        }


    }

    /**
     * getItem hands out the prebuilt instances from mFragments rather than creating new ones.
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
            // Titles come from mTitles by position, so the array has to cover every page index.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


    }
}
