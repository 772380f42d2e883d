/*
 * Shows three review lists as swipeable pages under a tab bar, titled "账号变更审核". initView builds
 * the fragments and tab entries in the same order as mTitles and attaches a pager adapter.
 * setupTabLayout then links the tab bar and the pager in both directions. Picking a tab moves the
 * pager, and swiping the pager moves the tab highlight. The back area finishes the activity.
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
import com.ant.start.fragment.ZHTypeDaiChuLiFragment;
import com.ant.start.fragment.ZHTypeJuJueChuLiFragment;
import com.ant.start.fragment.ZHTypeYiChuLiFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ZhangHaoZhuanHuaActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_title_name;

    /**
     * mTitles, both icon arrays and mFragments are parallel by index. They must keep the same
     * length, or the tab loop or getPageTitle will index past the end of an array.
     */
    private String[] mTitles = {"待处理", "已处理", "已拒绝"};
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;
    /**
     * Every entry in both icon arrays is the launcher icon, so a tab's icon looks the same whether
     * it is selected or not.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_people_tj);
        initView();
        initDate();

    }

    @Override
    protected void initView() {

        tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText("账号变更审核");
        findViewById(R.id.rl_back).setOnClickListener(this);

        // Fragment order sets page order: position 0 pairs with mTitles[0], position 1 with
        // mTitles[1], and so on.
        mFragments.add(new ZHTypeDaiChuLiFragment());
        mFragments.add(new ZHTypeYiChuLiFragment());
        mFragments.add(new ZHTypeJuJueChuLiFragment());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);

        // The adapter is attached before setupTabLayout, so the pager already has pages when
        // setCurrentItem(0) runs there.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        setupTabLayout();

    }

    private void setupTabLayout(){
        //设置数据
        tl_2.setTabData(mTabEntities);
        // Tab taps drive the pager. Tapping the tab that is already selected does nothing.
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Pager swipes drive the tab bar, so the highlight follows the visible page whichever
        // control started the change.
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
    protected void initDate() {

    }

    @Override
    public void onClick(View v) {
        // Only rl_back is registered with this listener, so it is the only case handled.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Returns the same fragment instances held in mFragments rather than making new ones, and
     * takes the page count from that list's size, which is 3 here.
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
