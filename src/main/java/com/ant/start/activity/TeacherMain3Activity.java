/*
 * Shows one user's profile page, with a blurred header photo, fan and follow counts, labels, an
 * honor list and three tabbed fragment pages, and lets the viewer follow or unfollow that user.
 * onCreate reads the intent extras and attaches the presenter, then initView wires the views and
 * asks the presenter for the profile through getTeacher3. The TeacherMainView callback
 * getTeacherIndexeXQ parses the profile JSON, fills the views and keeps the parsed bean. The
 * follow button reads that bean, and getAttentionUser updates it after a follow or unfollow
 * request. The same extras bundle, with followUserId added, becomes the arguments of every tab
 * fragment.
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
import com.ant.start.adapter.TeacherTitleAdapter;
import com.ant.start.bean.HonorBenDiBean;
import com.ant.start.bean.JsonUserIndex3Bean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostUserIndex3Bean;
import com.ant.start.entity.TabEntity;
import com.ant.start.fragment.Teacher1ListFragment;
import com.ant.start.fragment.Teacher2ListFragment;
import com.ant.start.fragment.Teacher3ListFragment;
import com.ant.start.isinterface.TeacherMainView;
import com.ant.start.presenter.TeacherMainPresenter;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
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

public class TeacherMain3Activity extends BaseActivity implements TeacherMainView, View.OnClickListener {
    private RelativeLayout rl_back;
    private ImageView up_down_honor;
    private ImageView iv_renzheng;
    private ImageView iv_sex;
    private TextView tv_title;
    private String teacherId;
    private SimpleDraweeView sd_photo_bg;
    private SimpleDraweeView sd_photo;
    private TextView tv_jieshao;
    private TextView tv_teacher_name;
    private ImageView sd_is_attention;
    private TextView tv_dance_year_much;
    private TextView tv_teacher_year_much;
    private TextView tv_like_dance;
    /**
     * Starts false, so the honor text starts out visible. True means it is currently collapsed.
     */
    private boolean yNhonor = false;
    private TextView tv_honor;
    private TextView tv_1;
    private TextView tv_2;
    private Bundle bundle;


    private String storeId;

    private TeacherMainPresenter teacherMainPresenter;
    private PostUserIndex3Bean postUserIndex3Bean;
    private JsonUserIndex3Bean.UserMapBean userMap;
    private RecyclerView rl_teacher;
    /**
     * Replaced wholesale by the profile response. The initial empty list only covers the time
     * before the first response.
     */
    private List<JsonUserIndex3Bean.UserLabelListBean> userLabelList = new ArrayList<>();
    private List<HonorBenDiBean> honorBenDiBeanList = new ArrayList<>();
    /**
     * Id of the profile being viewed, taken from the extras. The viewer's own id is read
     * separately from ShareUtils under the same "userId" key.
     */
    private String userId = "";
    private PostAttentionUserBean postAttentionUserBean;
    /**
     * Stays null until the first profile response arrives. The follow click checks for this.
     */
    private JsonUserIndex3Bean jsonUserIndex3Bean;
    private TeacherTitleAdapter titleAdapter;
    private NestedScrollView ns_scrollview;
    private RelativeLayout rl_title_backgourd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_teacher_main3);
        StatusbarUtil3Kt.setStatusBarTraslucent(this);

        // The extras Bundle is kept as a field because initView later adds followUserId to it and
        // the pager adapter hands it to each fragment.
        bundle = getIntent().getExtras();
        teacherId = bundle.getString("teacherId", "");
        userId = bundle.getString("userId", "");
        storeId = bundle.getString("storeId", "");
        teacherMainPresenter = new TeacherMainPresenter();
        // Must run before initView, because initView already calls getTeacher3 on the presenter.
        teacherMainPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter stops holding this activity after it is destroyed.
        teacherMainPresenter.detachView();
    }

    @Override
    protected void initView() {
        rl_teacher = findViewById(R.id.rl_teacher);
        // A one-span grid turned horizontal lays the label items out as a single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_teacher.setLayoutManager(gridLayoutManager);
        titleAdapter = new TeacherTitleAdapter(R.layout.item_title_adapter);
        rl_teacher.setAdapter(titleAdapter);
        //监听滚动
        ns_scrollview = findViewById(R.id.ns_scrollview);
        rl_title_backgourd = findViewById(R.id.rl_title_teacher_main);
        // The scroll listener is only registered on API 23 and above, so on older devices the
        // title bar keeps its layout background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ns_scrollview.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Near the top (scrollY 0 to 10) the title bar is fully transparent. Past that it
                // gets alpha 77 of 255, roughly 30% dark. The resource is set again on every event
                // before setAlpha is applied.
                if (scrollY <= 10) {
                    rl_title_backgourd.setBackgroundResource(R.color.black_333);
                    rl_title_backgourd.getBackground().setAlpha(0);
                } else {
                    rl_title_backgourd.setBackgroundResource(R.color.black_333);
                    rl_title_backgourd.getBackground().setAlpha(77);
                }
            });
        }


        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        up_down_honor = findViewById(R.id.up_down_honor);
        iv_renzheng = findViewById(R.id.iv_renzheng);
        iv_sex = findViewById(R.id.iv_sex);
        tv_title = findViewById(R.id.tv_title);
        sd_photo_bg = findViewById(R.id.sd_photo_bg);
        sd_photo = findViewById(R.id.sd_photo);
        tv_jieshao = findViewById(R.id.tv_jieshao);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        sd_is_attention = findViewById(R.id.sd_is_attention);
        sd_is_attention.setOnClickListener(this);
        tv_dance_year_much = findViewById(R.id.tv_dance_year_much);
        tv_teacher_year_much = findViewById(R.id.tv_teacher_year_much);
        tv_like_dance = findViewById(R.id.tv_like_dance);
        findViewById(R.id.rl_honor_up_down).setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        tv_1 = findViewById(R.id.tv_1);
        tv_honor = findViewById(R.id.tv_honor);
        tv_2 = findViewById(R.id.tv_2);
        // The request pairs the logged-in viewer's id with the followed user's id.
        postUserIndex3Bean = new PostUserIndex3Bean();
        postUserIndex3Bean.setUserId(ShareUtils.getString(this, "userId", ""));
        postUserIndex3Bean.setFollowUserId(userId);
        teacherMainPresenter.getTeacher3(postUserIndex3Bean);

        // Must be added before setAdapter creates the fragments, since getItem passes this same
        // bundle as their arguments.
        bundle.putString("followUserId", userId);
        mFragments.add(new Teacher1ListFragment());
        mFragments.add(new Teacher2ListFragment());
        mFragments.add(new Teacher3ListFragment());
        // The icon arrays are indexed by mTitles' length, so they must be at least as long as
        // mTitles. That length also has to match mFragments, which getCount uses.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tl_2 = (CommonTabLayout) findViewById(R.id.tl_2);
        mViewPager = (ViewPager) findViewById(R.id.vp_2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        setupTabLayout();
    }

    private CommonTabLayout tl_2;
    private ViewPager mViewPager;
    private String[] mTitles = {"精彩作品", "精品教学", "课程安排"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Keeps the tab strip and the pager in sync in both directions. A tab tap moves the pager, and
     * a swipe updates the selected tab.
     */
    private void setupTabLayout() {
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
            // FragmentPagerAdapter calls getItem only when a page is first created. Each of the
            // three fragments gets the shared bundle, with teacherId, userId, storeId and
            // followUserId, as its arguments.
            mFragments.get(position).setArguments(bundle);

            return mFragments.get(position);
        }
    }

    @Override
    protected void initDate() {
    }

    @Override
    public void getTeacherIndexeXQ(String json) {
        // This bean is kept for the follow toggle, which reads and flips its isAttention flag.
        jsonUserIndex3Bean = baseGson.fromJson(json, JsonUserIndex3Bean.class);
        userMap = jsonUserIndex3Bean.getUserMap();
        tv_title.setText(userMap.getNickname());
        tv_jieshao.setText(userMap.getAttestation());
        // An empty attestation hides the verification badge with INVISIBLE, so its space in the
        // layout is kept.
        if (userMap.getAttestation().equals("")) {
            iv_renzheng.setVisibility(View.INVISIBLE);
        } else {
            iv_renzheng.setVisibility(View.VISIBLE);
        }

        tv_teacher_name.setText(userMap.getNickname());
        // Appending "" turns a null image URL into the text "null" rather than passing null. The
        // same URL feeds the blurred background and the sharp avatar.
        showUrlBlur(sd_photo_bg, userMap.getImgUrl() + "", 10, 20);
        sd_photo.setImageURI(userMap.getImgUrl() + "");
        // Counts of 10000 or more are divided as doubles and suffixed with W. For example, 12345
        // becomes 1.2345W and 10000 becomes 1.0W. Smaller counts are shown as plain integers.
        if (userMap.getFansClubNum() >= 10000) {
            tv_1.setText((Double.valueOf(userMap.getFansClubNum()) / 10000) + "W");
        } else {
            tv_1.setText(userMap.getFansClubNum() + "");
        }
        if (userMap.getAttentionNum() >= 10000) {
            tv_2.setText((Double.valueOf(userMap.getAttentionNum()) / 10000) + "W");
        } else {
            tv_2.setText(userMap.getAttentionNum() + "");
        }
        // Only the gender value "1" selects the man icon. Any other value gets the woman icon.
        if (userMap.getGender().equals("1"))
            iv_sex.setBackgroundResource(R.mipmap.man2);
        else
            iv_sex.setBackgroundResource(R.mipmap.women2);
        // When the viewer already follows, the noattention2 image is shown, and a tap will
        // unfollow.
        if (jsonUserIndex3Bean.isIsAttention())
            sd_is_attention.setBackgroundResource(R.mipmap.noattention2);
        else
            sd_is_attention.setBackgroundResource(R.mipmap.addattention2);

        tv_dance_year_much.setText("舞龄：" + userMap.getDanceAge() + "年");
        tv_teacher_year_much.setText("教龄：" + userMap.getTeachAge() + "年");
        tv_like_dance.setText("擅长舞种：" + userMap.getDanceTypeList());

        userLabelList = jsonUserIndex3Bean.getUserLabelList();
        titleAdapter.setNewData(userLabelList);
        String mingHao = "";
        // The honor field holds a JSON array of HonorBenDiBean. Gson returns null for a null or
        // empty source, so the null check that follows falls back to an empty list and an empty
        // honor text.
        honorBenDiBeanList = baseGson.fromJson(userMap.getHonor(), new TypeToken<List<HonorBenDiBean>>() {
        }.getType());
        if (honorBenDiBeanList == null) {
            honorBenDiBeanList = new ArrayList<>();
        }
        // Joins the honor names with newlines and no trailing newline. For example, names A, B and
        // C become "A\nB\nC".
        for (int i = 0; i < honorBenDiBeanList.size(); i++) {
            if (i == honorBenDiBeanList.size() - 1) {
                mingHao += honorBenDiBeanList.get(i).getHonorName();
            } else {
                mingHao += honorBenDiBeanList.get(i).getHonorName() + "\n";
            }
        }
        tv_honor.setText(mingHao);
    }

    /**
     * Builds a Fresco request whose postprocessor box-blurs the decoded image the given number of
     * iterations at the given radius; the profile uses 10 and 20. Reusing the view's old
     * controller lets Fresco swap images without rebuilding it. Any exception is printed and the
     * view keeps its current image.
     */
    public static void showUrlBlur(SimpleDraweeView draweeView, String url, int iterations, int blurRadius) {
        try {
            final ImageRequest request;
            request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                    .build();
            final PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController());
            controller.setImageRequest(request);
            final DraweeController controller1 = controller.build();
            draweeView.setController(controller1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAttentionUser(String json, String type) {//1关注 2取关
        // The type echoes the value sent from onClick: "1" marks the user as followed, "2" as
        // unfollowed. Any other value changes nothing.
        if (type.equals("1")) {

            // Updating the cached bean keeps the next tap on the follow button sending the
            // opposite request.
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
            case R.id.rl_honor_up_down:
                // Toggles the honor list. When collapsed, it is shown with the up arrow; when
                // shown, it is hidden with GONE and the down arrow.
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
            case R.id.rl_1://粉丝俱乐部
                // Both the fan and follow screens receive the viewed user's id, not the viewer's.
                startActivity(new Intent(this, Fan2Activity.class).putExtra("userId", userId + ""));
                break;
            case R.id.rl_2://关注
                startActivity(new Intent(this, Attention2Activity.class).putExtra("userId", userId + ""));
                break;
            case R.id.sd_is_attention:
                // Taps before the profile has loaded are ignored, because the current follow state
                // is not known yet.
                if (jsonUserIndex3Bean == null) {
                    break;
                }
                postAttentionUserBean = new PostAttentionUserBean();
                // Currently following sends type "2" to unfollow, otherwise "1" to follow. The
                // same type string goes to the presenter so the reply can tell which action
                // finished.
                if (jsonUserIndex3Bean.isIsAttention()) {
                    postAttentionUserBean.setAttentionUserId(userId + "");
                    postAttentionUserBean.setType("2");
                    postAttentionUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    teacherMainPresenter.attentionUser(postAttentionUserBean, "2");
                } else {
                    postAttentionUserBean.setAttentionUserId(userId + "");
                    postAttentionUserBean.setType("1");
                    postAttentionUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    teacherMainPresenter.attentionUser(postAttentionUserBean, "1");
                }
                break;
        }
    }
}
