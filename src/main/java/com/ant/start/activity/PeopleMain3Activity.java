/*
 * Shows a teacher's profile page. initView asks PeopleMainPresenter for the profile, and
 * getPeopleMainXQ parses the profile JSON to fill the header, label row, fan and follow counts,
 * and honor list. The follow button picks a follow or unfollow request from the cached isAttention
 * flag, and getAttentionUser flips that flag and the icon when the request type comes back. Below
 * the header, three tabbed fragments share the page's Bundle, which carries the viewed user's id
 * as followUserId. A CommonTabLayout and a ViewPager keep each other's selection in step, and the
 * title bar turns partly opaque once the scroll view moves more than 10 pixels.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.start.R;
import com.ant.start.adapter.MyMainTitle3Adapter;
import com.ant.start.bean.HonorBenDiBean;
import com.ant.start.bean.JsonUserIndex3Bean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostUserIndex3Bean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.People1ListFragment;
import com.ant.start.fragment.People2ListFragment;
import com.ant.start.fragment.People3ListFragment;
import com.ant.start.isinterface.PeopleMainView;
import com.ant.start.presenter.PeopleMainPresenter;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 *老师主页面
 */
public class PeopleMain3Activity extends BaseActivity implements View.OnClickListener, PeopleMainView {

    /**
     * Single-row horizontal list of the viewed user's labels, filled by titleAdapter when the
     * profile arrives.
     */
    private RecyclerView rl_teacher;
    private RelativeLayout rl_title_backgourd;
    private NestedScrollView ns_scrollview;
    private ImageView iv_renzheng;
    private ImageView iv_sex;
    private TextView tv_title;
    private Bundle bundle;
    private String userId;
    private SimpleDraweeView sd_photo;
    private SimpleDraweeView sd_photo_bg;
    private TextView tv_jieshao;
    private TextView tv_teacher_name;
    private ImageView sd_is_attention;
    private TextView tv_dance_year_much;
    private TextView tv_like_dance;
    /**
     * False means the next tap on rl_honor_up_down hides tv_honor, and true means it shows it
     * again.
     */
    private boolean yNhonor = false;
    private ImageView up_down_honor;
    private TextView tv_honor;
    private RelativeLayout rl_back;
    private TextView tv_1;
    private TextView tv_2;
    private PeopleMainPresenter peopleMainPresenter;
    private PostUserIndex3Bean postUserIndex3Bean;
    /**
     * Last parsed profile response; it stays null until the profile arrives, and the follow button
     * checks for that null.
     */
    private JsonUserIndex3Bean jsonUserIndex3Bean;
    private JsonUserIndex3Bean.UserMapBean userMap;
    private int page = 1;
    private List<JsonUserIndex3Bean.UserLabelListBean> userLabelList = new ArrayList<>();
    private MyMainTitle3Adapter titleAdapter;
    private List<HonorBenDiBean> honorBenDiBeanList = new ArrayList<>();
    private PostAttentionUserBean postAttentionUserBean;
    private int scrollnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_people_main3);
        /**
         * 配合布局文件
         * **/
        StatusbarUtil3Kt.setStatusBarTraslucent(this);
        // The same extras Bundle is later given to every tab fragment, so whatever is put into it
        // here reaches them too.
        bundle = getIntent().getExtras();
        // Id of the profile being shown, not the logged-in user; it falls back to an empty string
        // when the launching intent has no "userId" extra.
        userId = bundle.getString("userId", "");

        // The presenter must be attached before initView, because initView already sends the
        // profile request through it.
        peopleMainPresenter = new PeopleMainPresenter();
        peopleMainPresenter.attachView(this, this);
        initView();
        initDate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view that was attached in onCreate.
        peopleMainPresenter.detachView();
    }

    @Override
    protected void initView() {
        rl_teacher = (RecyclerView) findViewById(R.id.rl_teacher);
        // A span count of 1 with horizontal orientation gives one row of labels that scrolls
        // sideways.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        gridLayoutManager1.setOrientation(GridLayoutManager.HORIZONTAL);

        gridLayoutManager1.setAutoMeasureEnabled(true);
        rl_teacher.setLayoutManager(gridLayoutManager1);
        titleAdapter = new MyMainTitle3Adapter(R.layout.item_title_adapter);
        rl_teacher.setAdapter(titleAdapter);

        ns_scrollview = (NestedScrollView) findViewById(R.id.ns_scrollview);
        rl_title_backgourd = (RelativeLayout) findViewById(R.id.rl_title);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar keeps the background set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ns_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // At a scroll of 0 to 10 pixels the bar is fully transparent; past that the
                    // alpha is 77 of 255, roughly 30 percent, over the black_333 colour.
                    if (scrollY <= 10) {
                        rl_title_backgourd.setBackgroundResource(R.color.black_333);
                        rl_title_backgourd.getBackground().setAlpha(0);
                    } else {
                        rl_title_backgourd.setBackgroundResource(R.color.black_333);
                        rl_title_backgourd.getBackground().setAlpha(77);
                    }

                }
            });

        }
        /**
         * 返回
         */
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        up_down_honor = (ImageView) findViewById(R.id.up_down_honor);
        iv_renzheng = (ImageView) findViewById(R.id.iv_renzheng);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        tv_title = (TextView) findViewById(R.id.tv_title);
        sd_photo_bg = (SimpleDraweeView) findViewById(R.id.sd_photo_bg);
        sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        tv_jieshao = (TextView) findViewById(R.id.tv_jieshao);
        tv_teacher_name = (TextView) findViewById(R.id.tv_teacher_name);
        sd_is_attention = (ImageView) findViewById(R.id.sd_is_attention);
        sd_is_attention.setOnClickListener(this);
        //舞龄
        tv_dance_year_much = (TextView) findViewById(R.id.tv_dance_year_much);
        //喜欢的舞种
        tv_like_dance = (TextView) findViewById(R.id.tv_like_dance);
        findViewById(R.id.rl_honor_up_down).setOnClickListener(this);

        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_honor = (TextView) findViewById(R.id.tv_honor);
        tv_2 = (TextView) findViewById(R.id.tv_2);


        // 获取老师详情资料
        postUserIndex3Bean = new PostUserIndex3Bean();
        // The request pairs the logged-in user's id, read from ShareUtils storage, with the viewed
        // profile's id, so the reply can say whether one follows the other.
        postUserIndex3Bean.setUserId(ShareUtils.getString(PeopleMain3Activity.this, "userId", ""));
        postUserIndex3Bean.setFollowUserId(userId);
        peopleMainPresenter.getUserIndex3(postUserIndex3Bean);


        // followUserId must be in the bundle before the pager asks for fragments, because getItem
        // hands this bundle to each fragment as its arguments.
        bundle.putString("followUserId", userId);
        mFragments.add(new People1ListFragment());
        mFragments.add(new People2ListFragment());
        mFragments.add(new People3ListFragment());

        // Icons are read by title index, so both icon arrays must be at least as long as mTitles,
        // which has three entries here.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        // The adapter reads mFragments when it is asked, so the three fragments must already be in
        // the list before this call.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
    }

    @Override
    protected void initDate() {

    }

    private void setupTabLayout() {
        tl_2.setTabData(mTabEntities);
        // Tab taps move the pager, and the page listener below moves the tab back, so swiping and
        // tapping both leave the two in step.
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
     * Loads url into draweeView through Fresco with an iterative box blur, passing iterations and
     * blurRadius to the postprocessor. Reusing the old controller lets Fresco replace the image in
     * place. Any exception while parsing the URI or building the request is only printed, and the
     * view keeps its previous image.
     */
    public static void showUrlBlur(SimpleDraweeView draweeView, String url, int iterations, int blurRadius) {
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController());
            controllerBuilder.setImageRequest(request);
            draweeView.setController(controllerBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPeopleMainXQ(String info) {
        // The whole page is driven from this response: the title, bio, name, blurred background,
        // avatar, counts, gender, follow state, labels and honors.
        jsonUserIndex3Bean = baseGson.fromJson(info, JsonUserIndex3Bean.class);
        userMap = jsonUserIndex3Bean.getUserMap();
        tv_title.setText(userMap.getNickname());
        tv_jieshao.setText(userMap.getAttestation());
        tv_teacher_name.setText(userMap.getNickname());
        // The same avatar URL serves as a heavily blurred background, with 10 iterations and a
        // radius of 20, and is shown unblurred in sd_photo.
        showUrlBlur(sd_photo_bg, userMap.getImgUrl() + "", 10, 20);
        sd_photo.setImageURI(userMap.getImgUrl() + "");

        // Counts of 10000 or more are shown in units of ten thousand with a W suffix. For example,
        // 15000 gives 1.5W and 12345 gives 1.2345W, with no rounding, while 9999 shows as 9999.
        tv_1.setText((userMap.getFansClubNum() >= 10000) ? Double.valueOf(userMap.getFansClubNum()).doubleValue() / 10000 + "W" : userMap.getFansClubNum() + "");
        tv_2.setText((userMap.getAttentionNum() >= 10000) ? Double.valueOf(userMap.getAttentionNum()).doubleValue() / 10000 + "W" : userMap.getAttentionNum() + "");

        // Only a gender of "1" shows the male icon; any other value shows the female one.
        if (userMap.getGender().equals("1")) {
            iv_sex.setBackgroundResource(R.mipmap.man2);
        } else {
            iv_sex.setBackgroundResource(R.mipmap.women2);
        }
        // isAttention true means the viewer already follows this user, so the button shows the
        // noattention2 image that goes with unfollowing.
        if (jsonUserIndex3Bean.isIsAttention()) {
            sd_is_attention.setBackgroundResource(R.mipmap.noattention2);

        } else {
            sd_is_attention.setBackgroundResource(R.mipmap.addattention2);
        }
        tv_dance_year_much.setText("舞龄：" + userMap.getDanceAge() + "年");
        tv_like_dance.setText("擅长舞种：" + userMap.getDanceTypeList());
        userLabelList = jsonUserIndex3Bean.getUserLabelList();

        titleAdapter.setNewData(userLabelList);


        // The honor field is itself a JSON array string. Gson gives null when there is nothing to
        // parse, so the list is reset to empty and the text becomes blank.
        honorBenDiBeanList = baseGson.fromJson(userMap.getHonor(), new TypeToken<List<HonorBenDiBean>>() {
        }.getType());
        if (honorBenDiBeanList == null) {
            honorBenDiBeanList = new ArrayList<>();
        }
        String honor = "";
        // Names are joined with newlines and no trailing one. For example, entries A, B and C give
        // the text A, newline, B, newline, C.
        for (int i = 0; i < honorBenDiBeanList.size(); i++) {
            if (i == honorBenDiBeanList.size() - 1) {
                honor += honorBenDiBeanList.get(i).getHonorName();
            } else {
                honor += honorBenDiBeanList.get(i).getHonorName() + "\n";
            }
        }
        tv_honor.setText(honor);
    }

    @Override
    public void getAttentionUser(String info, String type) {


        // type echoes the value passed to attentionUser(): "1" is follow and "2" is unfollow. Updating
        // the cached flag makes the next tap send the opposite request. Any other value changes
        // nothing.
        if (type.equals("1")) {

            jsonUserIndex3Bean.setIsAttention(true);

            sd_is_attention.setBackgroundResource(R.mipmap.noattention2);

        } else if (type.equals("2")) {
            jsonUserIndex3Bean.setIsAttention(false);
            sd_is_attention.setBackgroundResource(R.mipmap.addattention2);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;
            case R.id.sd_is_attention:
                // Taps that come before the profile has loaded are ignored, since the follow state
                // isn't known yet.
                if (jsonUserIndex3Bean == null) {
                    break;
                }

                postAttentionUserBean = new PostAttentionUserBean();
                //                1，关注，2，取消关注
                if (jsonUserIndex3Bean.isIsAttention()) {
                    postAttentionUserBean.setAttentionUserId("" + userId);
                    postAttentionUserBean.setType("2");
                    postAttentionUserBean.setUserId(ShareUtils.getString(PeopleMain3Activity.this, "userId", ""));
                    peopleMainPresenter.attentionUser(postAttentionUserBean, "2");
                } else {
                    postAttentionUserBean.setAttentionUserId("" + userId);
                    postAttentionUserBean.setType("1");
                    postAttentionUserBean.setUserId(ShareUtils.getString(PeopleMain3Activity.this, "userId", ""));
                    peopleMainPresenter.attentionUser(postAttentionUserBean, "1");
                }
                break;
            case R.id.rl_honor_up_down:
                // Each tap flips visibility and the arrow image. Starting from false, the first
                // tap hides tv_honor with the down2 arrow, and the next shows it with up2.
                if (yNhonor) {
                    tv_honor.setVisibility(View.VISIBLE);
                    up_down_honor.setBackgroundResource(R.mipmap.up2);
                    yNhonor = false;
                } else {
                    tv_honor.setVisibility(View.GONE);
                    up_down_honor.setBackgroundResource(R.mipmap.down2);
                    yNhonor = true;
                }
                break;
            case R.id.rl_1:
                // Opens the fan list and the follow list, rl_2 below, for the viewed user's id,
                // not the logged-in user's.
                startActivity(new Intent(PeopleMain3Activity.this, Fan2Activity.class).putExtra("userId", userId + ""));
                break;
            case R.id.rl_2:
                startActivity(new Intent(PeopleMain3Activity.this, Attention2Activity.class).putExtra("userId", userId + ""));
                break;
            default:
                break;
        }
    }


    /**
     * Serves the prebuilt fragments in list order and titles them from mTitles.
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
            // Every fragment gets the same shared bundle, which holds both the original extras and
            // followUserId.
            mFragments.get(position).setArguments(bundle);
            return mFragments.get(position);

        }
    }

    private CommonTabLayout tl_2;
    /**
     * Tab labels in pager order; the length must match mFragments and both icon arrays.
     */
    private String[] mTitles = {"精彩作品", "收藏", "喜欢"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;

}
