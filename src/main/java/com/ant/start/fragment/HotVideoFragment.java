/*
 * Hosts three video lists, titled "最新", "推荐" and "最热" (newest, recommended, hottest), as pages of
 * a ViewPager under a CommonTabLayout. findView, run from initData, creates the three child
 * fragments, builds one tab entity per title, attaches a pager adapter on the child fragment
 * manager and then links the tabs and pager both ways. The titles, both icon arrays and mFragments
 * are matched by index, so they must stay the same length and order.
 */
package com.ant.start.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 热门视频
 */
public class HotVideoFragment extends BaseFragment implements View.OnClickListener {

    private View homeView;


    /**
     * Page titles; the adapter's getPageTitle and the tab entities both index this array.
     */
    private String[] mTitles = {"最新", "推荐", "最热"};
    /**
     * Selected and unselected icons are the same launcher image, so the icon looks the same in
     * either state.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The order of additions in findView defines the page order, matching mTitles by index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;

    private HotVideoList1Fragment hotVideoList1Fragment;
    private HotVideoList2Fragment hotVideoList2Fragment;
    private HotVideoList3Fragment hotVideoList3Fragment;

    @Override
    public View initView() {
        homeView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_hot_video, null);
        return homeView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void findView() {

        // Same truncated dp_38 top padding as the home screen.
        int topPadding = (int) getActivity().getResources().getDimension(R.dimen.dp_38);
        homeView.findViewById(R.id.rl_home).setPadding(0, topPadding, 0, 0);

        hotVideoList1Fragment = new HotVideoList1Fragment();
        hotVideoList2Fragment = new HotVideoList2Fragment();
        hotVideoList3Fragment = new HotVideoList3Fragment();
        mFragments.add(hotVideoList1Fragment);
        mFragments.add(hotVideoList2Fragment);
        mFragments.add(hotVideoList3Fragment);
        // The loop runs over mTitles.length and reads both icon arrays at the same index, so a
        // shorter icon array would throw.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = homeView.findViewById(R.id.tl_2);
        mViewPager = homeView.findViewById(R.id.vp_2);

        // getChildFragmentManager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setupTabLayout();


    }

    private void setupTabLayout() {
        tl_2.setTabData(mTabEntities);
        // Tapping a tab moves the pager, and swiping the pager selects the tab, which keeps the
        // two in step. Tapping the current tab again does nothing.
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
        // Opens on the first page, "最新".
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * Returns the prebuilt fragments in mFragments rather than creating new ones. The page count
     * is the list size, and titles come from mTitles at the same position.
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
