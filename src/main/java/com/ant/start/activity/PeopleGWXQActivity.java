/*
 * Shows one consultant's details: a header of figures loaded from the server, and four tabbed
 * fragment pages built from the same adminId and date. onCreate reads adminId and date from the
 * intent extras and builds the tabs and pager in initView. It then calls post(), which sends a
 * request to getConsultantDetails when adminId is non-empty and to getHomeConsultant when it is
 * empty. Both fill the same header TextViews on success or show a toast on failure. The date field
 * is shared state: the date picker sets it to the year and a two-digit month, the "all" button
 * clears it, and each change calls post() again.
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
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.bean.ConsultantDetailsBean;
import com.ant.start.bean.PostConsultantDetailsBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.PeopleGWCBXQFragment;
import com.ant.start.fragment.PeopleGWSKXQFragment;
import com.ant.start.fragment.PeopleGWTCXQFragment;
import com.ant.start.fragment.PeopleGWTKXQFragment;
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

public class PeopleGWXQActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private TextView tv_title_name,tv_name,tv_sex,tv_go_company,tv_yj,tv_yx,tv_money;
    private DatePickerDialog dialog;
    private Bundle extras;
    private Calendar calendar;
    private TextView tv_right;
    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are read with the same index in initView, and
     * getPageTitle indexes mTitles by pager position, so all three must keep the same length and
     * order as mFragments.
     */
    private String[] mTitles = {"套餐详情", "退款详情", "升卡详情","储备详情"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private PostConsultantDetailsBean postConsultantDetailsBean;
    private ConsultantDetailsBean consultantDetailsBean;

    /**
     * An empty adminId, which is also the default when the extra is absent, sends post() down the
     * getHomeConsultant path instead of getConsultantDetails.
     */
    private String adminId="";
    /**
     * An empty date is what the "all" button sets; otherwise it holds the year, a dash and a
     * two-digit month written by onDateSet.
     */
    private String date="";
    private CommonTabLayout tl_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_gw_xq);
        // getExtras returns null when the intent carries no extras, so the next two lines require
        // the caller to always put extras on the intent.
        extras = getIntent().getExtras();
        adminId=extras.getString("adminId","");
        date=extras.getString("date","");
        // initView must run first, because the callbacks started from initDate write to TextViews
        // that initView looks up.
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_name=findViewById(R.id.tv_name);
        tv_sex=findViewById(R.id.tv_sex);
        tv_go_company=findViewById(R.id.tv_go_company);
        tv_yj=findViewById(R.id.tv_yj);
        tv_yx=findViewById(R.id.tv_yx);
        tv_money=findViewById(R.id.tv_money);
        findViewById(R.id.tv_all).setOnClickListener(this);
        tv_right=findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        // The calendar is captured once, so the date picker always opens on the current day, not
        // on the month chosen last.
        calendar = Calendar.getInstance();
        // The fragments below are created from tv_right's text, so each one starts with the date
        // passed in the intent.
        tv_right.setText(date);
        tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText("课程顾问");
        findViewById(R.id.rl_back).setOnClickListener(this);
        mFragments.add(PeopleGWTCXQFragment.newInstance(tv_right.getText().toString(),adminId));
        mFragments.add(PeopleGWTKXQFragment.newInstance(tv_right.getText().toString(),adminId));
        mFragments.add(PeopleGWSKXQFragment.newInstance(tv_right.getText().toString(),adminId));
        mFragments.add(PeopleGWCBXQFragment.newInstance(tv_right.getText().toString(),adminId));
        // Builds one tab entry per title, pairing it with the selected and unselected icon at the
        // same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2=findViewById(R.id.tl_2);
        mViewPager=findViewById(R.id.vp_2);
        // The adapter serves pages straight from mFragments, so that list has to be filled before
        // this line.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // setupTabLayout depends on tl_2, mViewPager and the filled mTabEntities, which is why it
        // is called last.
        setupTabLayout();
    }

    @Override
    protected void initDate() {
        post();
    }

    /**
     * Builds a new request on each call from the current adminId and date, always asking for page
     * "1" with limit "10" and type "0". storeId and userId come from ShareUtils storage and fall
     * back to "" when nothing is saved.
     */
    private void post() {
        postConsultantDetailsBean= new PostConsultantDetailsBean();
        postConsultantDetailsBean.setAdminId(adminId);
        postConsultantDetailsBean.setDateStr(date);
        postConsultantDetailsBean.setPage("1");
        postConsultantDetailsBean.setLimit("10");
        postConsultantDetailsBean.setType("0");
        postConsultantDetailsBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postConsultantDetailsBean.setUserId(ShareUtils.getString(this, "userId", "")); //用户id
        // A non-empty adminId queries that consultant's details; an empty one falls through to the
        // home consultant query.
        if (!adminId.equals("")){
            getConsultantDetails(postConsultantDetailsBean);
        }else {
            getHomeConsultant(postConsultantDetailsBean);
        }
    }

    private void setupTabLayout() {
            tl_2.setTabData(mTabEntities);
            // Choosing a tab moves the pager, and the page-change listener added below moves the
            // tab, so a swipe or a tap keeps both on the same index.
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
            // Opens on the first page, matching the first tab title.
            mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // The picker's initial year, month and day come from the calendar captured in
                // initView; this activity is the date-set listener, so a confirmed choice arrives
                // in onDateSet.
                dialog = new DatePickerDialog(this, this, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.tv_all:
                // Clearing date makes the next request ask for all data, and tv_right shows a
                // label in place of a date.
                date="";
                tv_right.setText("全部数据");
                post();
                PeopleGWTCXQFragment.newInstance(date, adminId).setDate(date, adminId);
                PeopleGWTKXQFragment.newInstance(date, adminId).setDate(date, adminId);
                if (PeopleGWSKXQFragment.newInstance(date, adminId).getContext()!=null){
                    PeopleGWSKXQFragment.newInstance(date, adminId).setDate(date, adminId);
                }
                if (PeopleGWCBXQFragment.newInstance(date, adminId).getContext()!=null){
                    PeopleGWCBXQFragment.newInstance(date, adminId).setDate(date, adminId);
                }
                break;

        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so 1 is added. Picking March gives month 2, so months
        // is 3 and date becomes the year followed by "-03". Picking November gives month 10, so
        // months is 11 and date becomes the year followed by "-11".
        int months= month+1;
        if (months<10){
            date=""+year+"-0"+months;
            tv_right.setText(date);
        }else {
            date=""+year+"-"+months;
            tv_right.setText(date);
        }
        // Reloads the header figures for the newly chosen month, using the date just stored.
        post();
        PeopleGWTCXQFragment.newInstance(tv_right.getText().toString(),adminId).setDate(tv_right.getText().toString(), adminId);
        PeopleGWTKXQFragment.newInstance(tv_right.getText().toString(),adminId).setDate(tv_right.getText().toString(), adminId);
        if (PeopleGWSKXQFragment.newInstance(tv_right.getText().toString(),adminId).getContext()!=null) {
            PeopleGWSKXQFragment.newInstance(tv_right.getText().toString(), adminId).setDate(tv_right.getText().toString(), adminId);
        }
        if (PeopleGWCBXQFragment.newInstance(tv_right.getText().toString(),adminId).getContext()!=null) {
            PeopleGWCBXQFragment.newInstance(tv_right.getText().toString(), adminId).setDate(tv_right.getText().toString(), adminId);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 查询个人详情
     * @param postConsultantDetailsBean
     */
    public void getConsultantDetails(PostConsultantDetailsBean postConsultantDetailsBean){
        // The request bean is turned into JSON with baseGson, passed through
        // RSAUtil.encryptByPublic and then getStartMapUtils.getStart. The result is handed to
        // HttpSubscribe along with the callbacks below.
        HttpSubscribe.getConsultantDetails(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(this.baseGson.toJson(postConsultantDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // The reply is parsed into ConsultantDetailsBean and all figures are read from
                // getConsultantMap. Because each value is joined to a string, a null field shows
                // as the text "null".
                consultantDetailsBean = baseGson.fromJson(result, ConsultantDetailsBean.class);
                tv_name.setText(""+consultantDetailsBean.getConsultantMap().getRealname());
                tv_go_company.setText("入职时间："+consultantDetailsBean.getConsultantMap().getEntryDate());
                tv_yj.setText("业绩："+consultantDetailsBean.getConsultantMap().getAmountCount());
                tv_yx.setText("意向储备："+consultantDetailsBean.getConsultantMap().getStudentCount());
                tv_money.setText("退款："+consultantDetailsBean.getConsultantMap().getRefundAmount()+"  "+"升卡："+consultantDetailsBean.getConsultantMap().getUpgradeAmount());
            }

            @Override
            public void onFault(String errorMsg) {
                // On failure only a short toast with the message appears, and the header keeps
                // whatever values it showed before.
                Toast.makeText(PeopleGWXQActivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 未指定adminId时查询顾问详情
     * @param postConsultantDetailsBean
     */
    public void getHomeConsultant(PostConsultantDetailsBean postConsultantDetailsBean){
        // Builds and encodes the request the same way as getConsultantDetails but calls a
        // different HttpSubscribe endpoint; the success and failure handling is the same.
        HttpSubscribe.getHomeConsultant(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(this.baseGson.toJson(postConsultantDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                consultantDetailsBean = baseGson.fromJson(result, ConsultantDetailsBean.class);
                tv_name.setText(""+consultantDetailsBean.getConsultantMap().getRealname());
                tv_go_company.setText("入职时间："+consultantDetailsBean.getConsultantMap().getEntryDate());
                tv_yj.setText("业绩："+consultantDetailsBean.getConsultantMap().getAmountCount());
                tv_yx.setText("意向储备："+consultantDetailsBean.getConsultantMap().getStudentCount());
                tv_money.setText("退款："+consultantDetailsBean.getConsultantMap().getRefundAmount()+"  "+"升卡："+consultantDetailsBean.getConsultantMap().getUpgradeAmount());

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(PeopleGWXQActivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();

            }
        }));
    }

    /**
     * Page count and pages come from mFragments and titles from mTitles by position, so the two
     * lists must stay in step.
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
