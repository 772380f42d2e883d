/*
 * Hosts three fragment pages in a ViewPager with a tab strip above it, and picking a tab or
 * swiping a page moves the other to match. onCreate runs initView, which builds the fragment list
 * and the tab entries in the same index order, sets the pager adapter and then wires both
 * listeners; initDate does nothing. The pager opens on the second page, the class-record fragment,
 * and the back row closes the screen.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.ClassRecordFragment;
import com.ant.start.fragment.MyAppointmentFragment;
import com.ant.start.fragment.MyPackageCardFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyCoursesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab titles, indexed in parallel with mFragments and both icon arrays; the adapter also
     * returns these as page titles, so adding a page means adding a title here.
     */
    private String[] mTitles = {"我的预约", "上课记录",  "我的套餐卡"};
    private CommonTabLayout tl_2;
    /**
     * The selected and unselected icons are the same launcher icon for every tab; each array needs
     * at least mTitles.length entries or the loop in initView throws.
     */
    private int[] mIconUnselectIds = {
             R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
             R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ViewPager mViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Pages in tab order, appointment, class record and package card; getCount and getItem both
     * read this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TextView tv_title_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_courses);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        // Insertion order must match mTitles, because tab position i and page position i are
        // treated as the same item.
        mFragments.add(new MyAppointmentFragment());
        mFragments.add(new ClassRecordFragment());
        mFragments.add(new MyPackageCardFragment());
            findViewById(R.id.rl_back).setOnClickListener(this);
            tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.myecourses));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        // The adapter is set before setupTabLayout so that the final setCurrentItem(1) has pages
        // to move to.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
    }

    private void setupTabLayout() {
        tl_2.setTabData(mTabEntities);
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager; reselecting the current tab does nothing.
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
                // Swipes drive the tab strip, the reverse of onTabSelect, so the highlighted tab
                // follows the visible page.
                tl_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on index 1, the class-record page; the page listener is already registered, so the
        // tab strip highlights that tab too.
        mViewPager.setCurrentItem(1);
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
        }
    }

    /**
     * Serves the pre-built fragments held in mFragments instead of creating a new one for each
     * position.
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
}
