/*
 * Shows a sales report for one year-month: a block of summary counts, plus two tabs whose
 * fragments are built with the month string. The month is kept as the "yyyy-MM" text of tv_right,
 * which starts at the current month and changes through a date picker. initDate and onDateSet both
 * build a request from the stored store and user ids and that month, then pass it to
 * getSaleReportDetail. getSaleReportDetail sends the request encrypted and writes the parsed
 * counts into eight labels. The tab strip and the ViewPager are kept in step by a pair of
 * listeners. A separate row opens the tuning-detail screen.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.bean.PostSaleReportDetailBean;
import com.ant.start.bean.SaleReportDetailBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.DateXSAllStoreidFragment;
import com.ant.start.fragment.DateXSTCXQFragment;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 销售报表详情
 */
public class DateXSXQActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextView tv_title_name;
    /**
     * mTitles and the two icon arrays are parallel: index i of each describes tab i, so all three
     * must have the same length as the list of fragments.
     */
    private String[] mTitles = {"套餐详情", "门店所有套餐统计"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher
    };
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Filled in initView in the same order as mTitles, so position 0 is the first title's
     * fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CommonTabLayout tl_2;
    private ViewPager mViewPager;
    private RelativeLayout rl_weitiao;
    private TextView tv_xitong_student_number;
    private TextView tv_add;
    private TextView tv_buy_number;
    private TextView tv_yigou_number;
    private TextView tv_today_buy;
    private TextView tv_succses_buye;
    private TextView tv_today_weitiao;
    private TextView tv_mouth_weitiao;
    private TextView tv_right;
    private DatePickerDialog dialog;
    private Calendar calendar;
    private PostSaleReportDetailBean postSaleReportDetailBean;
    private SaleReportDetailBean saleReportDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_xs_xq);
        initView();
        initDate();
    }

    @Override
    protected void initView() {

        rl_weitiao = (RelativeLayout) findViewById(R.id.rl_weitiao);
        rl_weitiao.setOnClickListener(this);
        tv_xitong_student_number = (TextView) findViewById(R.id.tv_xitong_student_number);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_buy_number = (TextView) findViewById(R.id.tv_buy_number);
        tv_yigou_number = (TextView) findViewById(R.id.tv_yigou_number);
        tv_today_buy = (TextView) findViewById(R.id.tv_today_buy);
        tv_succses_buye = (TextView) findViewById(R.id.tv_succses_buye);
        tv_today_weitiao = (TextView) findViewById(R.id.tv_today_weitiao);
        tv_mouth_weitiao = (TextView) findViewById(R.id.tv_mouth_weitiao);


        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so indexes 0 to 8 get a leading zero: index 2 gives "-03",
        // while index 11 gives "-12".
        if (calendar.get(Calendar.MONTH) < 9) {
            tv_right.setText(calendar.get(Calendar.YEAR) + "-" + "0" + (calendar.get(Calendar.MONTH) + 1));
        } else {
            tv_right.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        }


        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("销售报表详情");
        findViewById(R.id.rl_back).setOnClickListener(this);

        // Both fragments receive the month that is shown when the screen is created.
        mFragments.add(DateXSTCXQFragment.newInstance(tv_right.getText().toString()));
        mFragments.add(DateXSAllStoreidFragment.newInstance(tv_right.getText().toString()));

        // Builds one tab entity per title, pairing it with the selected and unselected icon at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }


        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        // The adapter is set before setupTabLayout() runs, so the setCurrentItem(0) call there has pages to
        // select.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();

    }

    @Override
    protected void initDate() {
        // The first report request uses the month written into tv_right in initView, so initView
        // must run first.
        postSaleReportDetailBean = new PostSaleReportDetailBean();
        postSaleReportDetailBean.setStoreId(ShareUtils.getString(DateXSXQActivity.this, "storeId", ""));
        postSaleReportDetailBean.setUserId(ShareUtils.getString(DateXSXQActivity.this, "userId", ""));
        postSaleReportDetailBean.setYearMonth(tv_right.getText().toString());
        getSaleReportDetail(postSaleReportDetailBean);
    }

    /**
     * Links tab taps to pager pages and pager swipes to the highlighted tab, so either control can
     * change the page and the other follows.
     */
    private void setupTabLayout() {

        tl_2.setTabData(mTabEntities);
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions map one-to-one onto pager positions because both come from lists
                // in the same order.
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
                // Keeps the highlighted tab in step when the user swipes instead of tapping.
                tl_2.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page; the adapter set just before this call supplies the pages.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // The picker opens on the day captured in initView; calendar is not updated after
                // a date is picked.
                dialog = new DatePickerDialog(DateXSXQActivity.this, this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.rl_weitiao:
                // No month is put into the Intent, so the tuning screen starts from the current
                // month, whatever month is picked here.
                startActivity(new Intent(DateXSXQActivity.this, DateWTActivity.class));
                break;
        }
    }

    /**
     * Serves the pages straight from mFragments, so the page count and order follow that list.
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
            // Indexes mTitles with the pager position, which holds only while mTitles has at least
            // as many entries as mFragments.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Same zero-based month padding as in initView; the day is ignored.
        if (month < 9) {
            tv_right.setText(year + "-" + "0" + (month + 1));
        } else {
            tv_right.setText(year + "-" + (month + 1));
        }
        // A fresh request bean is built with the new month and the current stored ids, and the
        // summary is fetched again.
        postSaleReportDetailBean = new PostSaleReportDetailBean();
        postSaleReportDetailBean.setStoreId(ShareUtils.getString(DateXSXQActivity.this, "storeId", ""));
        postSaleReportDetailBean.setUserId(ShareUtils.getString(DateXSXQActivity.this, "userId", ""));
        postSaleReportDetailBean.setYearMonth(tv_right.getText().toString());
        getSaleReportDetail(postSaleReportDetailBean);

        DateXSTCXQFragment.newInstance(tv_right.getText().toString()).setDate(tv_right.getText().toString());
        DateXSAllStoreidFragment.newInstance(tv_right.getText().toString()).setDate(tv_right.getText().toString());


    }

    /**
     * Converts the request to JSON, encrypts it with the public key, wraps it with
     * getStartMapUtils and sends it; there is no sequence check, so replies fill the labels in
     * whatever order they arrive.
     */
    public void getSaleReportDetail(PostSaleReportDetailBean postSaleReportDetailBean) {
        HttpSubscribe.getSaleReportDetail(getStartMapUtils.getStart(DateXSXQActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postSaleReportDetailBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Every label below reads from this parsed bean, so a reply that does not parse
                // would stop all of them from updating.
                saleReportDetailBean = baseGson.fromJson(result, SaleReportDetailBean.class);

                tv_xitong_student_number.setText("系统学员数：" + saleReportDetailBean.getMemCount());
                // One label shows two values, this month's new members and today's new members,
                // separated by spaces.
                tv_add.setText("本月新增会员：" + saleReportDetailBean.getMonthNewMemCount() + "   今日新增：" + saleReportDetailBean.getNewMemCount());
                tv_buy_number.setText("购买学员套餐数：" + saleReportDetailBean.getTotalCardMemCount());
                tv_yigou_number.setText("已购买套餐数：" + saleReportDetailBean.getTotalCardCount());
                tv_today_buy.setText("今日购买记录：" + saleReportDetailBean.getCardCount());
                tv_succses_buye.setText("本月成单：" + saleReportDetailBean.getMonthCardCount());
                tv_today_weitiao.setText("今日微调记录：" + saleReportDetailBean.getTuningCount());
                tv_mouth_weitiao.setText("本月微调记录：" + saleReportDetailBean.getMonthTuningCount());
            }

            @Override
            public void onFault(String errorMsg) {
                // Only a toast is shown on failure; the labels keep whatever values they held
                // before.
                Toast.makeText(DateXSXQActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();

            }
        }, DateXSXQActivity.this));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
