/*
 * Shows a staff market-detail screen: a header with a person's name, sex and entry date, a month
 * picker, and four swipeable pages for market channel, this month's conversion, historical
 * conversion and unconverted traffic. The adminId and month come from the launching intent.
 * onCreate builds the views and pages, then post sends one request whose endpoint depends on
 * whether adminId is empty, and the reply fills the header. The tab bar and the ViewPager are kept
 * in step by two listeners. Picking a date rewrites the month, repeats the request and hands the
 * month to each page.
 */
package com.ant.start.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.bean.MarketDetailsChannelBean;
import com.ant.start.bean.PostMakretDetailsBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.PeopleMarkHotristyFragment;
import com.ant.start.fragment.PeopleMarkLiuLiangFragment;
import com.ant.start.fragment.PeopleMarkQDFragment;
import com.ant.start.fragment.PeopleMarkZHFragment;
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
 * 市场详情
 */
public class PeopleTJMarkActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private ViewPager mViewPager;
    private TextView tv_title_name;
    private CommonTabLayout tl_2;
    private Bundle extras;
    private TextView tv_right;
    private DatePickerDialog dialog;
    /**
     * Set once in initView and never moved, so the date picker always opens on the day this screen
     * built its views, not on the month last chosen.
     */
    private Calendar calendar;
    /**
     * Tab titles, by index. The icon arrays, mTabEntities and mFragments must keep this same
     * length and order: the tab loop reads icons by title index, getPageTitle reads titles by page
     * position, and onDateSet casts pages by position.
     */
    private String[] mTitles = {"市场渠道", "本月转化", "历史转化", "未转化流量"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String adminId = "";
    /**
     * Month sent to the server and shown on tv_right. It starts as the intent's "date" extra;
     * after a pick it is year, dash and two-digit month.
     */
    private String date = "";
    private PostMakretDetailsBean postMakretDetailsBean;
    private MarketDetailsChannelBean marketDetailsChannelBean;
    private TextView tv_name_sex_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_tj_mark);
        extras = getIntent().getExtras();
        // Read before initView, because initView puts date on tv_right and passes both values to
        // the pages.
        adminId = extras.getString("adminId", "");
        date = extras.getString("date", "");
        initView();
        // Runs after initView, so tv_name_sex_date already exists when a reply arrives.
        initDate();
    }

    @Override
    protected void initView() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        calendar = Calendar.getInstance();
        tv_right.setText(date);
        tv_name_sex_date = (TextView) findViewById(R.id.tv_name_sex_date);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("市场");
        findViewById(R.id.rl_back).setOnClickListener(this);
        // Each page is built with the month as tv_right shows it, which here is still the intent's
        // date; the order must match mTitles and the casts in onDateSet.
        mFragments.add(PeopleMarkQDFragment.newInstance(tv_right.getText().toString(), adminId));
        mFragments.add(PeopleMarkZHFragment.newInstance(tv_right.getText().toString(), adminId));
        mFragments.add(PeopleMarkHotristyFragment.newInstance(tv_right.getText().toString(), adminId));
        mFragments.add(PeopleMarkLiuLiangFragment.newInstance(tv_right.getText().toString(), adminId));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        // The adapter hands back the prebuilt instances in mFragments instead of creating new
        // pages.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
    }

    @Override
    protected void initDate() {
        post();
    }

    /**
     * Builds a fresh request each time from the current adminId and date, plus storeId and userId
     * from ShareUtils (empty if absent), so a call after a date pick sends the new month.
     */
    private void post() {
        postMakretDetailsBean = new PostMakretDetailsBean();
        postMakretDetailsBean.setAdminId(adminId);
        postMakretDetailsBean.setDateStr(date);
        postMakretDetailsBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postMakretDetailsBean.setUserId(ShareUtils.getString(this, "userId", ""));

        //调用市场流量接口
        if (!adminId.equals("")) {
            getMarketDetailsChannel(postMakretDetailsBean);
        } else {
            //调用促销员-流量接口
            getHomeMarketChannel(postMakretDetailsBean);
        }
    }

    //标签栏与页面联动
    private void setupTabLayout() {
        tl_2.setTabData(mTabEntities);
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to page; onPageSelected below does page to tab, so a tap or a swipe keeps
                // both on the same index.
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

        // Starts on the first page, the market channel list.
        mViewPager.setCurrentItem(0);

    }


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
            // Returns the same instance every time, so the pages' state and the casts in onDateSet
            // refer to the shown pages.
            return mFragments.get(position);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePickerDialog months start at zero, so one is added and a leading zero is padded
        // below ten: month index 2 gives "-03", and index 11 gives "-12".
        if ((month + 1) < 10) {
            date = year + "-0" + (month + 1);
            tv_right.setText(date);
        } else {
            date = year + "-" + (month + 1);
            tv_right.setText(date);
        }
        // Reloads the header with the new month through the same endpoint choice as at start-up.
        post();
        // Pages whose view is made later, or made again, read the month from their arguments.
        for (Fragment fragment : mFragments) {
            fragment.getArguments().putString("date", date);
        }
        ((PeopleMarkQDFragment) mFragments.get(0)).setDate(date, adminId);
        ((PeopleMarkZHFragment) mFragments.get(1)).setDate(date, adminId);
        // The third and fourth pages get setDate only when their getContext is not null, that is,
        // once they are attached; until then they take the month from their arguments.
        if (mFragments.get(2).getContext() != null) {
            ((PeopleMarkHotristyFragment) mFragments.get(2)).setDate(date, adminId);
        }
        if (mFragments.get(3).getContext() != null) {
            ((PeopleMarkLiuLiangFragment) mFragments.get(3)).setDate(date, adminId);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // This activity is the date listener, so a confirmed pick comes back to onDateSet.
                dialog = new DatePickerDialog(this, PeopleTJMarkActivity.this, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            default:
                break;
        }

    }

    //adminId不为空请求的数据接口(市场流量)
    @SuppressLint("CheckResult")
    public void getMarketDetailsChannel(PostMakretDetailsBean postbean) {
        // Serialises the bean with baseGson, encrypts the JSON with RSAUtil.encryptByPublic and
        // passes that through getStartMapUtils.getStart before the call; the reply is handled
        // through OnSuccessAndFaultSub.
        HttpSubscribe.getMarketDetailsChannel(getStartMapUtils.getStart(PeopleTJMarkActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postbean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                marketDetailsChannelBean = baseGson.fromJson(result, MarketDetailsChannelBean.class);
                // A sex of "1" is shown as male, and any other value as female; the line reads
                // name, sex label and entry date.
                if (marketDetailsChannelBean.getMarket().getSex().equals("1")) {
                    tv_name_sex_date.setText(marketDetailsChannelBean.getMarket().getRealname() + "" + "  男" + "  入职时间：" + marketDetailsChannelBean.getMarket().getEntryDate());
                } else {
                    tv_name_sex_date.setText(marketDetailsChannelBean.getMarket().getRealname() + "" + "  女" + "  入职时间：" + marketDetailsChannelBean.getMarket().getEntryDate());
                }

            }


            @Override
            public void onFault(String errorMsg) {
                // On failure only a toast shows the message, and the header keeps its earlier
                // text.
                Toast.makeText(PeopleTJMarkActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }));
    }

    //adminId为空请求的数据接口
    @SuppressLint("CheckResult")
    public void getHomeMarketChannel(PostMakretDetailsBean postbean) {
        // Builds the request the same way as getMarketDetailsChannel; only the endpoint differs.
        HttpSubscribe.getHomeMarketChannel(getStartMapUtils.getStart(PeopleTJMarkActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postbean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // The reply is parsed into the same MarketDetailsChannelBean and fills the header
                // with the same layout as the adminId request.
                marketDetailsChannelBean = baseGson.fromJson(result, MarketDetailsChannelBean.class);
                if (marketDetailsChannelBean.getMarket().getSex().equals("1")) {
                    tv_name_sex_date.setText(marketDetailsChannelBean.getMarket().getRealname() + "" + "  男" + "  入职时间：" + marketDetailsChannelBean.getMarket().getEntryDate());
                } else {
                    tv_name_sex_date.setText(marketDetailsChannelBean.getMarket().getRealname() + "" + "  女" + "  入职时间：" + marketDetailsChannelBean.getMarket().getEntryDate());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(PeopleTJMarkActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }));
    }


}
