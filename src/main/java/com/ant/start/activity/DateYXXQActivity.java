/*
 * Shows a monthly intention-reserve report: a header with the store name and two monthly counts, a
 * one-column list of detail rows, and three tabbed fragments paged by a ViewPager. The "yyyy-MM"
 * text held in tv_right feeds both the network request and each fragment's argument. onCreate
 * fills it from today's date, and picking a date rewrites it and repeats the request. The request
 * bean is turned into JSON, encrypted with RSAUtil and sent through HttpSubscribe; on success the
 * reply is parsed into the header views and the list adapter. Tabs and pager follow each other
 * through two listeners.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.adapter.DateClassYXXQAdapter;
import com.ant.start.bean.IntentionReportDetailBean;
import com.ant.start.bean.PostIntentionReportDetailBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.DateYXCBXQFragment;
import com.ant.start.fragment.DateYXGJFragment;
import com.ant.start.fragment.DateYXSKFragment;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 意向储备详情
 */

public class DateYXXQActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Tab titles in the same order as mFragments (reserve, trial class, follow-up); initView
     * indexes this array and both icon arrays with one loop index, so all three must keep the same
     * length.
     */
    private String[] mTitles = {"储备详情", "试课详情", "跟进详情"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;
    private TextView tv_title_name, tv_right;
    private DateClassYXXQAdapter dateClassYXXQAdapter;
    /**
     * A new dialog is created on every tv_right click.
     */
    private DatePickerDialog dialog;
    private Calendar calendar;
    /**
     * Rebuilt on every fetch, either from onCreate or from a date pick.
     */
    private PostIntentionReportDetailBean postIntentionReportDetailBean;
    private IntentionReportDetailBean intentionReportDetailBean;
    private TextView tv_shop_name, tv_mouth_cb, tv_mouth_try_class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_yx_xq);
        // initView must run first, because initDate reads the month text that initView puts into
        // tv_right.
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_mouth_cb = findViewById(R.id.tv_mouth_cb);
        tv_mouth_try_class = findViewById(R.id.tv_mouth_try_class);
        RecyclerView rl_course = findViewById(R.id.rl_course);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        dateClassYXXQAdapter = new DateClassYXXQAdapter(R.layout.item_date_class_yx_xq);
        rl_course.setAdapter(dateClassYXXQAdapter);

        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so values 0–8 (January to September) get a leading zero
        // after adding one: MONTH 2 gives "-03" and MONTH 10 gives "-11", so the text always reads
        // "yyyy-MM".
        if (calendar.get(Calendar.MONTH)<9){
            tv_right.setText(calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1));
        }else {
            tv_right.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        }
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("本月意向储备");
        findViewById(R.id.rl_back).setOnClickListener(this);

        // Each fragment receives the month string read back from tv_right, so these lines must
        // come after the text is set above.
        mFragments.add(DateYXCBXQFragment.newInstance(tv_right.getText().toString()));
        mFragments.add(DateYXSKFragment.newInstance(tv_right.getText().toString()));
        mFragments.add(DateYXGJFragment.newInstance(tv_right.getText().toString()));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        // getCount reads mFragments.size(), so the list is filled before the adapter is attached.
        mViewPager.setAdapter(new DateYXXQActivity.MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
    }

    @Override
    protected void initDate() {
        postIntentionReportDetailBean = new PostIntentionReportDetailBean();
        // storeId and userId come from shared preferences and fall back to an empty string;
        // yearMonth is the tv_right text.
        postIntentionReportDetailBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postIntentionReportDetailBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postIntentionReportDetailBean.setYearMonth(tv_right.getText().toString());
        getIntentionReportDetail(postIntentionReportDetailBean);
    }

    private void setupTabLayout() {
        tl_2.setTabData(mTabEntities);
        // Tab clicks move the pager, and the page listener below moves the tab indicator when the
        // user swipes, so the two stay in step.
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
     * Serves fragments from mFragments by position and takes page titles from mTitles at the same
     * index.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The dialog opens on the date captured in initView, because calendar is not
                // updated after a pick.
                dialog = new DatePickerDialog(DateYXXQActivity.this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Same zero-padding as in initView, with monthOfYear zero-based: picking November (10)
        // shows "-11". The chosen day is ignored.
        if (monthOfYear < 9) {
            tv_right.setText(year + "-0" + (monthOfYear + 1));
        } else {
            tv_right.setText(year + "-" + (monthOfYear + 1));
        }
        // A fresh request carries the newly chosen month, and the header and list are replaced
        // when the reply arrives.
        postIntentionReportDetailBean = new PostIntentionReportDetailBean();
        postIntentionReportDetailBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postIntentionReportDetailBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postIntentionReportDetailBean.setYearMonth(tv_right.getText().toString());
        getIntentionReportDetail(postIntentionReportDetailBean);
        DateYXCBXQFragment.newInstance(tv_right.getText().toString()).setDate(tv_right.getText().toString());
        if (DateYXSKFragment.newInstance(tv_right.getText().toString()).getContext() != null) {
            DateYXSKFragment.newInstance(tv_right.getText().toString()).setDate(tv_right.getText().toString());
        }
        if (DateYXGJFragment.newInstance(tv_right.getText().toString()).getContext() != null) {
            DateYXGJFragment.newInstance(tv_right.getText().toString()).setDate(tv_right.getText().toString());
        }
    }


    public void getIntentionReportDetail(PostIntentionReportDetailBean postIntentionReportDetailBean) {
        // Request path: bean → JSON via baseGson → RSA public-key encryption → wrapped by
        // getStartMapUtils.getStart; OnSuccessAndFaultSub routes the outcome to the listener
        // below.
        HttpSubscribe.getIntentionReportDetail(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postIntentionReportDetailBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // The parsed reply fills both count labels, and setNewData replaces the list rows
                // with conIntentionDetailList.
                intentionReportDetailBean = baseGson.fromJson(result, IntentionReportDetailBean.class);
                tv_shop_name.setText(ShareUtils.getString(DateYXXQActivity.this,"storeName",""));
                tv_mouth_cb.setText("月储备意向："+intentionReportDetailBean.getIntentionCount());
                tv_mouth_try_class.setText("月试课人数："+intentionReportDetailBean.getTrialClassCount());
                dateClassYXXQAdapter.setNewData(intentionReportDetailBean.getConIntentionDetailList());
            }

            @Override
            public void onFault(String errorMsg) {
                // The "" + prefix turns a null errorMsg into the text "null" instead of passing
                // null to the toast.
                Toast.makeText(DateYXXQActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
