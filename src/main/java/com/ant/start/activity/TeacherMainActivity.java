/*
 * Shows one teacher's profile page: a header with avatar, name, signature, counts and a follow
 * button, above three swipeable tabs for details, courses and works. onCreate reads teacherId and
 * storeId from the intent, attaches TeacherMainPresenter, builds the views and fragments, and
 * sends one profile request. Replies arrive in the TeacherMainView callbacks. getTeacherIndexeXQ
 * fills the header and stores teacher, and getAttentionUser flips the follow state. The teacher
 * field stays null until the profile reply arrives, and before then both the avatar tap and the
 * follow button do nothing. Listeners on each side keep the tab strip and the ViewPager in step.
 */
package com.ant.start.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.bean.AllTeacherBean;
import com.ant.start.bean.PostAllTeacherBean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.CourseFragment;
import com.ant.start.fragment.TeacherXQFragment;
import com.ant.start.fragment.WorksFragment;
import com.ant.start.isinterface.TeacherMainView;
import com.ant.start.presenter.TeacherMainPresenter;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.PhotoDialog;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 老师首页
 */
public class TeacherMainActivity extends BaseActivity implements TeacherMainView {

    private TeacherMainPresenter teacherMainPresenter;
    private Bundle bundle;
    private PostAllTeacherBean postAllTeacherBean;
    /**
     * A storeId of "" or "0" both mean no store for the fragments, while the profile request only
     * maps "" to "0".
     */
    private String teacherId, storeId;
    private RelativeLayout rl_back;
    private AllTeacherBean allTeacherBean;
    private TeacherXQFragment teacherXQFragment;
    private CourseFragment courseFragment;
    private WorksFragment worksFragment;
    //存储三个页面的内容
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    //标题的集合
    private String[] mTitles = {"详情", "课程", "作品",};

    /**
     * Both icon arrays are read by tab index in initView, so they need at least as many entries as
     * mTitles. All three tabs use the same launcher icon.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private CommonTabLayout tl_2;
    private TextView tv_qianming, tv_zuoping, tv_guanzhu, tv_teacher_name, tv_focus;
    private ViewPager mViewPager;
    private SimpleDraweeView sd_photo_bg, sd_photo;
    /**
     * Profile set by getTeacherIndexeXQ and null until then. Its attentionId "0" means not
     * followed, and any other value means followed.
     */
    private AllTeacherBean.TeacherBean teacher;
    private PostAttentionUserBean postAttentionUserBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_teacher_main);
        // getExtras() is used without a null check, so the activity must be started with extras.
        // Missing ids fall back to an empty string.
        bundle = getIntent().getExtras();
        teacherId = bundle.getString("teacherId", "");
        storeId = bundle.getString("storeId", "");
        teacherMainPresenter = new TeacherMainPresenter();
        // Attached before initView, because initView already sends the profile request through the
        // presenter. It is detached again in onDestroy.
        teacherMainPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teacherMainPresenter.detachView();
    }

    /**
     * 查找控件
     */
    @Override
    protected void initView() {
        // Created once and reused, and the avatar tap toggles it.
        photoDialog = new PhotoDialog(this, R.style.dialog);
        tv_focus = findViewById(R.id.tv_focus);
        sd_photo = findViewById(R.id.sd_photo);
        sd_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while the dialog is open closes it. Before the profile has loaded,
                // a tap does nothing.
                if (photoDialog.isShowing()) {
                    photoDialog.dismiss();
                } else if (teacher != null) {
                    photoDialog.show();
                    if (photoDialog != null) {
                        // The image view is fetched on each show and loaded with the same URL as
                        // the avatar. "" + turns a null URL into the text "null" instead of
                        // throwing.
                        iv_photo = photoDialog.getErWeiMa();
                        Glide.with(TeacherMainActivity.this).load("" + teacher.getImgUrl()).into(iv_photo);
                    }
                }

            }
        });

        sd_photo_bg = findViewById(R.id.sd_photo_bg);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        tv_qianming = findViewById(R.id.tv_qianming);
        tv_zuoping = findViewById(R.id.tv_zuoping);
        tv_guanzhu = findViewById(R.id.tv_guanzhu);
        teacherXQFragment = new TeacherXQFragment();
        courseFragment = new CourseFragment();
        worksFragment = new WorksFragment();

        mFragments.add(teacherXQFragment);
        mFragments.add(courseFragment);
        mFragments.add(worksFragment);

        // One Bundle is shared by all three fragments. Example: storeId "" or "0" gives type "0"
        // with storeId "0", while storeId "12" gives type "1" with storeId "12".
        Bundle bundle = new Bundle();
        if (storeId.equals("") || storeId.equals("0")) {
            bundle.putString("type", "0");
            bundle.putString("teacherId", teacherId);
            bundle.putString("storeId", "0");

        } else {
            bundle.putString("type", "1");
            bundle.putString("teacherId", teacherId);
            bundle.putString("storeId", storeId);
        }
        courseFragment.setArguments(bundle);
        teacherXQFragment.setArguments(bundle);
        worksFragment.setArguments(bundle);

        // Builds one tab entity per title and pairs the selected and unselected icons by the same
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tl_2 = findViewById(R.id.tl_2);
        mViewPager = findViewById(R.id.vp_2);
        // The adapter is set before setupTabLayout(), because setupTabLayout() ends with setCurrentItem(1).
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        setupTabLayout();
        rl_back = findViewById(R.id.rl_back);

        // Profile request: page 1, limit 10, the stored user id (empty if none) and type "2". An
        // empty storeId is sent as "0", and a storeId of "0" passes through unchanged, so both end
        // up the same.
        postAllTeacherBean = new PostAllTeacherBean();
        postAllTeacherBean.setPage("1");
        postAllTeacherBean.setLimit("10");
        postAllTeacherBean.setUserId(ShareUtils.getString(TeacherMainActivity.this, "userId", ""));
        if (storeId.equals("")) {
            postAllTeacherBean.setStoreId("0");
        } else {
            postAllTeacherBean.setStoreId(storeId);
        }
        postAllTeacherBean.setTeacherId(teacherId);
        postAllTeacherBean.setType("2");

        teacherMainPresenter.getTeacher(postAllTeacherBean);


        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the profile has loaded.
                if (teacher == null) {
                    return;
                }
                postAttentionUserBean = new PostAttentionUserBean();
                // When followed (attentionId not "0") it sends type "2" to unfollow, otherwise
                // type "1" to follow. getAttentionUser acts on the same two codes to update the
                // button.
                if (!teacher.getAttentionId().equals("0")) {
                    postAttentionUserBean.setAttentionUserId("" + teacher.getUserId());
                    postAttentionUserBean.setType("2");
                    postAttentionUserBean.setUserId(ShareUtils.getString(TeacherMainActivity.this, "userId", ""));
                    teacherMainPresenter.attentionUser(postAttentionUserBean, "2");

                } else {
                    postAttentionUserBean.setAttentionUserId("" + teacher.getUserId());
                    postAttentionUserBean.setType("1");
                    postAttentionUserBean.setUserId(ShareUtils.getString(TeacherMainActivity.this, "userId", ""));
                    teacherMainPresenter.attentionUser(postAttentionUserBean, "1");

                }

            }
        });
    }

    private void setupTabLayout() {
        // Tapping a tab moves the pager, and swiping the pager moves the tab highlight through the
        // page listener below.
        tl_2.setTabData(mTabEntities);
        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //判断ViewPager的页面发生改变
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl_2.setCurrentTab(position);//设置选中的角标
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the second tab, courses. The page listener is already registered, so
        // onPageSelected also moves the tab highlight to index 1.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void initDate() {
        // Only wires the back button, because the data request is already sent from initView.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getTeacherIndexeXQ(String json) {
        // Parses the profile reply and fills the header. The same image URL serves both the avatar
        // and the header background, and the works and follower counts are shown after the labels
        // 作品 and 关注.
        Log.e("TAG", json);
        allTeacherBean = baseGson.fromJson(json, AllTeacherBean.class);
        teacher = allTeacherBean.getTeacher();
        sd_photo.setImageURI(Uri.parse("" + teacher.getImgUrl()));
        sd_photo_bg.setImageURI(Uri.parse("" + teacher.getImgUrl()));
        tv_teacher_name.setText(teacher.getNAME());
        tv_qianming.setText(teacher.getAutograph());
        tv_zuoping.setText("作品 " + teacher.getCount());
        tv_guanzhu.setText("关注 " + teacher.getFollow());
        // Button text and colour follow attentionId: "0" shows the yellow follow button, and
        // anything else shows the gray followed one.
        if (teacher.getAttentionId().equals("0")) {
            tv_focus.setText("关注");
            tv_focus.setBackgroundResource(R.drawable.shape_yellow_10);
        } else {
            tv_focus.setText("已关注");
            tv_focus.setBackgroundResource(R.drawable.shape_gray_10);
        }

    }

    @Override
    public void getAttentionUser(String json, String type) {
        // Updates the cached attentionId and the button locally without reloading the profile, so
        // the next tap sends the opposite request. The follower count in tv_guanzhu is not changed
        // here.
        if (type.equals("1")) {//已经关注
            teacher.setAttentionId("1");
            tv_focus.setText("已关注");
            tv_focus.setBackgroundResource(R.drawable.shape_gray_10);

        } else if (type.equals("2")) {
            teacher.setAttentionId("0");
            tv_focus.setText("关注");
            tv_focus.setBackgroundResource(R.drawable.shape_yellow_10);
        }
    }


    /**
     * Serves the three prebuilt fragments from mFragments and their titles from mTitles by
     * position. getCount follows mFragments, so the two must stay the same length.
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

    /**
     * Dialog that shows the teacher's image, and the image view inside it, which is fetched again
     * each time the dialog opens.
     */
    private PhotoDialog photoDialog;
    private ImageView iv_photo;
}
