/*
 * Home screen with two pages, a lesson list and a teacher list, shown in a ViewPager that stays in
 * step with a CommonTabLayout; the search icon is visible only on the first page. The scan icon,
 * once a userId is stored and camera permission is granted, opens a QR/barcode scanner with
 * request code 3. onActivityResult then parses the scanned text as JSON and uses its "type" to
 * open a package-card or class-schedule screen. A HomeFragment2Presenter is attached in initView
 * and detached in onDestroy.
 */
package com.ant.start.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.activity.ClassSchedule2Activity;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.MyPackageCardActivity;
import com.ant.start.activity.SearchActivity;
import com.ant.start.bean.erweima.CourseDetaailsErWeiMaBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.isinterface.HomeFragment2View;
import com.ant.start.presenter.HomeFragment2Presenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Home2Fragment extends BaseFragment implements HomeFragment2View, View.OnClickListener {
    private Teacher2Fragment teacher2Fragment;
    private Recommend2Fragment recommend2Fragment;
    private HomeFragment2Presenter homeFragmentPresenter;
    private View homeView;
    private ImageView iv_search, iv_sys;
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;
    private RxPermissions rxPermissions;
    /**
     * Titles and the two icon arrays are read by the same index in findView's loop, which runs to
     * mTitles.length, so all three need at least that many entries.
     */
    private String[] mTitles = {"精品教学", "热门老师"};
    private int[] mIconUnselectIds = {R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page order here is the order of mTitles: index 0 is Recommend2Fragment, index 1 is
     * Teacher2Fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CourseDetaailsErWeiMaBean courseDetaailsErWeiMaBean;
    private JSONObject jsonObject;
    private String type;
    private String storeId;

    @Override
    public View initView() {
        homeView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_home2, null);
        homeFragmentPresenter = new HomeFragment2Presenter();
        homeFragmentPresenter.attachView(this, getContext());
        // Built in initView so it already exists when the scan icon is first tapped.
        rxPermissions = new RxPermissions(getActivity());
        return homeView;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        findView();
        getIndex();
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
        homeFragmentPresenter.detachView();
    }

    private void findView() {
        iv_search = homeView.findViewById(R.id.iv_search);
        iv_sys = homeView.findViewById(R.id.iv_sys);
        iv_search.setVisibility(View.VISIBLE);
        iv_search.setOnClickListener(this);
        iv_sys.setOnClickListener(this);

        // getDimension returns pixels as a float; the cast drops the fraction before it is used as
        // the top padding.
        int fl_tit_he=(int) getActivity().getResources().getDimension(R.dimen.dp_38);
        homeView.findViewById(R.id.rl_home).setPadding(0, fl_tit_he, 0,0);
        teacher2Fragment = new Teacher2Fragment();
        recommend2Fragment = new Recommend2Fragment();
        // Clearing first stops a second findView call from adding the two pages again.
        mFragments.clear();
        mFragments.add(recommend2Fragment);
        mFragments.add(teacher2Fragment);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = homeView.findViewById(R.id.tl_2);
        mViewPager = homeView.findViewById(R.id.vp_2);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setupTabLayout();
    }

    private void setupTabLayout() {
        tl_2.setTabData(mTabEntities);
        // A tab tap moves the pager, and a page swipe moves the tab; both paths set the search
        // icon's visibility, so it stays correct whichever one drives the change.
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    iv_search.setVisibility(View.VISIBLE);
                } else {
                    iv_search.setVisibility(View.GONE);
                }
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
                if (position == 0) {
                    iv_search.setVisibility(View.VISIBLE);
                } else {
                    iv_search.setVisibility(View.GONE);
                }
                tl_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page, which matches the search icon being made visible in findView.
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // An empty stored userId sends the user to LoginActivity instead of the requested
                // screen; the scan icon below follows the same rule.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                }
                break;
            case R.id.iv_sys:
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // The permission result arrives as a Boolean in the consumer; the scanner
                    // opens only if it is true.
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                                        ZxingConfig config = new ZxingConfig();
                                        config.setPlayBeep(true);//是否播放扫描声音
                                        config.setShake(true);//是否震动
                                        config.setDecodeBarCode(true);//是否扫描条形码
                                        config.setReactColor(R.color.homeyellow);//设置扫描框四个角的颜色
                                        config.setFrameLineColor(R.color.homeyellow);//设置扫描框边框颜色
                                        config.setScanLineColor(R.color.homeyellow);//设置扫描线的颜色
                                        config.setFullScreenScan(false);//设为false则只会在扫描框中扫描
                                        intent.putExtra("zxingConfig", config);
                                        // Request code 3 is the value onActivityResult checks to
                                        // recognise a scan result.
                                        startActivityForResult(intent, 3);
                                    } else {
                                        Toast.makeText(getContext(), "已拒绝,请到设置中设置权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with request code 3 is handled; every other result goes only to
        // the superclass.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                //content 就是扫描后result值
                String content = data.getStringExtra("codedContent");
                LogUtils.e(content);
                try {
                    // The scanned text must be a JSON object with both "type" and "storeId". Other
                    // text, or a missing key, throws JSONException and lands in the catch, which
                    // shows a toast. For example, {"type":"2","storeId":"5"} opens
                    // ClassSchedule2Activity with storeId "5". A type other than "1" or "2" does
                    // nothing.
                    jsonObject = new JSONObject(content);
                    type = jsonObject.getString("type");
                    storeId = jsonObject.getString("storeId");
                    if (type.equals("1")) {//拿type判断是哪个地方跳
                        courseDetaailsErWeiMaBean = baseGson.fromJson(content, CourseDetaailsErWeiMaBean.class);
                        // For type "1", the same text is parsed again with Gson into the QR bean.
                        // Its classId, a fixed type "2" and the whole bean are passed on, with
                        // request code 106; this fragment only hands that result to the
                        // superclass.
                        startActivityForResult(new Intent(getContext(), MyPackageCardActivity.class).putExtra("classId", courseDetaailsErWeiMaBean.getClassId()).putExtra("type", "2").putExtra("CourseDetaailsErWeiMaBean", courseDetaailsErWeiMaBean), 106);
                    } else if (type.equals("2")) {
                        startActivity(new Intent(getContext(), ClassSchedule2Activity.class).putExtra("storeId", storeId));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "请扫描本应用程序的二维码 ", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void getIndex() {
    }

    @Override
    public void Index(String s) {
    }

    @Override
    public void getAttentionUser(String s, String s2) {

    }

    @Override
    public void getVideoDetail(String state) {
    }

    /**
     * The count comes from mFragments, and titles come from mTitles at the same position, so the
     * two arrays must stay the same length and order.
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
