/*
 * Shows one student's detail screen: a header of profile fields filled from a server query, a
 * remark dialog, and four tabbed fragments. onCreate reads the student id from the intent before
 * initView, because initView hands that id to every fragment through a shared argument bundle, and
 * initDate then sends the query. The request bean is turned into JSON, RSA-encrypted and sent
 * through HttpSubscribe. The success callback stores the parsed response in
 * queryStudentDetailsBean, which the remark dialog reads later. The tab strip and the ViewPager
 * are kept in step by a listener on each side.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.bean.PostQueryStudentDetailsBean;
import com.ant.start.bean.QueryStudentDetailsBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.StudentXQ1Fragment;
import com.ant.start.fragment.StudentXQ2Fragment;
import com.ant.start.fragment.StudentXQ3Fragment;
import com.ant.start.fragment.StudentXQ4Fragment;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.ReMarkDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class StudentXQActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab titles by page position; the loop in initView indexes both icon arrays with these
     * positions, so those arrays must be at least this long.
     */
    private String[] mTitles = {"打卡记录", "套餐状态", "跟进详情", "购买记录"};
    private TextView tv_name, tv_beizhu, tv_card_type, tv_vip_type;
    private TextView tv_phone, tv_guwen, tv_mark,tv_title_name;
    private TextView tv_sex, tv_age, tv_add_time, tv_qudao;
    private TextView tv_tuijian_people, tv_try_class;
    private ViewPager mViewPager;
    private SimpleDraweeView sd_photo;
    private Bundle extras;
    private ReMarkDialog reMarkDialog;
    private TextView text;
    private TextView canel;
    /**
     * Stays null until the first successful query, so onClick checks it before reading the remark.
     */
    private QueryStudentDetailsBean queryStudentDetailsBean;
    private PostQueryStudentDetailsBean postQueryStudentDetailsBean;

    /**
     * Every tab uses the launcher icon, selected or not.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CommonTabLayout tl_2;

    private StudentXQ1Fragment studentXQ1Fragment;
    private StudentXQ2Fragment studentXQ2Fragment;
    private StudentXQ3Fragment studentXQ3Fragment;
    private StudentXQ4Fragment studentXQ4Fragment;
    /**
     * Defaults to an empty string; onCreate overwrites it with the intent's "StudentId" extra, or
     * "" when that key is absent.
     */
    private String studentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_student_xq);
        extras = getIntent().getExtras();
        // Read before initView, since initView copies studentId into the fragments' bundle;
        // reading it later would hand them the empty default.
        studentId = extras.getString("StudentId","");
        initView();
        initDate();
        
    }

    @Override
    protected void initView() {
        reMarkDialog = new ReMarkDialog(this, R.style.dialog);
        tv_name = findViewById(R.id.tv_name);
        tv_beizhu = findViewById(R.id.tv_beizhu);
        tv_card_type = findViewById(R.id.tv_card_type);
        tv_vip_type = findViewById(R.id.tv_vip_type);

        tv_phone = findViewById(R.id.tv_phone);
        tv_guwen = findViewById(R.id.tv_guwen);
        tv_mark = findViewById(R.id.tv_mark);

        tv_sex = findViewById(R.id.tv_sex);
        tv_age = findViewById(R.id.tv_age);
        tv_add_time = findViewById(R.id.tv_add_time);
        tv_qudao = findViewById(R.id.tv_qudao);

        tv_tuijian_people = findViewById(R.id.tv_tuijian_people);
        tv_try_class = findViewById(R.id.tv_try_class);
        sd_photo = findViewById(R.id.sd_photo);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("学员详情");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_beizhu).setOnClickListener(this);

        // One Bundle instance is shared by all four fragments, each getting studentId under the
        // key "userId".
        Bundle bundle = new Bundle();
        bundle.putString("userId",studentId);
        studentXQ1Fragment = new StudentXQ1Fragment();
        studentXQ2Fragment = new StudentXQ2Fragment();
        studentXQ3Fragment = new StudentXQ3Fragment();
        studentXQ4Fragment = new StudentXQ4Fragment();
        studentXQ1Fragment.setArguments(bundle);
        studentXQ2Fragment.setArguments(bundle);
        studentXQ3Fragment.setArguments(bundle);
        studentXQ4Fragment.setArguments(bundle);
        // The add order, not the field numbering, sets the page order: position 0 pairs the title
        // 打卡记录 with studentXQ2Fragment, position 2 pairs 跟进详情 with studentXQ1Fragment.
        mFragments.add(studentXQ2Fragment);
        mFragments.add(studentXQ3Fragment);
        mFragments.add(studentXQ1Fragment);
        mFragments.add(studentXQ4Fragment);

        // Builds one tab entity per title; with four titles this yields four tabs, matching the
        // four fragments.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = findViewById(R.id.tl_2);

        mViewPager = findViewById(R.id.vp_2);
        // The adapter is set before setupTabLayout() runs, because setupTabLayout() selects page 0 on the pager.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        setupTabLayout();
    }

    @Override
    protected void initDate() {
        // Combines the student id from the intent with userId and storeId from ShareUtils, each of
        // the latter defaulting to "" when not stored.
        postQueryStudentDetailsBean = new PostQueryStudentDetailsBean();
        postQueryStudentDetailsBean.setStudentId(studentId);
        postQueryStudentDetailsBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postQueryStudentDetailsBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        getQueryStudentDetails(postQueryStudentDetailsBean);
    }

    /**
     * getItem returns the fragment instances built in initView rather than creating new ones, and
     * getCount follows mFragments, so titles and fragments must stay the same length.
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

    private void setupTabLayout() {
        tl_2.setTabData(mTabEntities);
        // A tab tap moves the pager; the page listener below does the reverse, so a swipe also
        // moves the tab highlight.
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
            public void onPageSelected(int position) {
                tl_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts on position 0, the 打卡记录 tab.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            返回
            case R.id.rl_back:
                finish();
                break;
//          备注
            case R.id.tv_beizhu:
                // The remark button toggles the dialog: a second tap while it shows closes it.
                if (reMarkDialog.isShowing()) {
                    reMarkDialog.dismiss();
                } else {
                    reMarkDialog.show();
                    // The text and cancel views are fetched after show(), and the cancel listener
                    // is set again on each opening.
                    if (reMarkDialog != null) {
                        /*绑定备注文本控件*/
                        text = reMarkDialog.getText();
                        /*绑定取消控件*/
                        canel = reMarkDialog.getCanel();

                        // Before the query succeeds, or when the remark is null, the dialog's text
                        // is left as it was.
                        if (queryStudentDetailsBean!=null&&queryStudentDetailsBean.getUserInfo().getRemark() != null) {
                            text.setText(queryStudentDetailsBean.getUserInfo().getRemark());
                        }
                        /*取消修改*/
                        canel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reMarkDialog.dismiss();
                            }
                        });
                    }

                }
                break;
        }
    }

    //    查看学员信息
    public void getQueryStudentDetails(PostQueryStudentDetailsBean bean) {

        // The bean goes to JSON with baseGson, is encrypted with RSAUtil.encryptByPublic, and
        // getStartMapUtils.getStart wraps it together with this activity for HttpSubscribe.
        HttpSubscribe.getQueryStudentDetails(
                getStartMapUtils.getStart(StudentXQActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        // Stored in the field so that onClick can later fill the remark dialog
                        // from the same response.
                        queryStudentDetailsBean = baseGson.fromJson(result, QueryStudentDetailsBean.class);
                        // tv_card_type receives the student's real name; adding "" turns a null
                        // name into the text "null" rather than an empty view.
                        tv_card_type.setText(queryStudentDetailsBean.getUserInfo().getRealname()+"");
                        tv_vip_type.setText("会员类型：" + queryStudentDetailsBean.getUserInfo().getUserType());
                        tv_phone.setText("电话号码：" + queryStudentDetailsBean.getUserInfo().getMobile());
                        tv_guwen.setText("顾问：" + queryStudentDetailsBean.getUserInfo().getCounselorRealname());
                        tv_mark.setText("市场：" + queryStudentDetailsBean.getUserInfo().getMarketRealname());

                        tv_sex.setText("性别：" + queryStudentDetailsBean.getUserInfo().getGender());
                        // Each label is joined to its value by string concatenation, so a missing
                        // value shows as "null" after the label.
                        tv_age.setText("年龄：" + queryStudentDetailsBean.getUserInfo().getAge());
                        tv_add_time.setText("加入时间：" + queryStudentDetailsBean.getUserInfo().getJoinDate());
                        tv_qudao.setText("来源渠道：" + queryStudentDetailsBean.getUserInfo().getChannelName());

                        tv_tuijian_people.setText("推荐人：" + queryStudentDetailsBean.getUserInfo().getReferrerRealname());
                        tv_try_class.setText("试课老师：" + queryStudentDetailsBean.getUserInfo().getTeacherRealname());
                        // Adding "" passes the string "null" to setImageURI when there is no image
                        // URL.
                        sd_photo.setImageURI(queryStudentDetailsBean.getUserInfo().getImgUrl()+"");
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // errorMsg + "" makes sure the toast gets a non-null string, which reads
                        // "null" when no message came.
                        Toast.makeText(StudentXQActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();

                    }
                }, StudentXQActivity.this)
        );
    }

}
