/*
 * Shows another user's profile page with their header, stats, labels, honors and list of works,
 * and lets the viewer follow or unfollow them. onCreate reads the viewed user's id, attaches a
 * PeopleMainPresenter and calls initView, which binds the views and ends by asking the presenter
 * for the profile. The JSON reply arrives in getPeopleMainXQ, which parses it into peoPleMain2Bean
 * and fills every view. The follow button sends the opposite of the stored follow state, and
 * getAttentionUser flips that state once the presenter reports back.
 */
package com.ant.start.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MyMainTitleAdapter;
import com.ant.start.adapter.MyMainVidewAdapter;
import com.ant.start.bean.HonorBenDiBean;
import com.ant.start.bean.PeoPleMain2Bean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostPeoPleMain2Bean;
import com.ant.start.isinterface.PeopleMainView;
import com.ant.start.presenter.PeopleMainPresenter;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the PeopleMainView, so the presenter's replies land
 * directly in this instance's fields and views.
 */
public class PeopleMain2Activity extends BaseActivity implements View.OnClickListener, PeopleMainView {

    private RelativeLayout rl_back;
    private ImageView iv_renzheng;
    private ImageView iv_sex;
    private TextView tv_title;
    private SimpleDraweeView sd_photo_bg;
    private SimpleDraweeView sd_photo;
    private TextView tv_jieshao;
    private TextView tv_teacher_name;
    private ImageView sd_is_attention;
    private TextView tv_dance_year_much;
    private TextView tv_teacher_year_much;
    private TextView tv_like_dance;

    private PeopleMainPresenter peopleMainPresenter;
    /**
     * Request for the profile, built once in initView; its page is always the value of page, which
     * stays 1.
     */
    private PostPeoPleMain2Bean postPeoPleMain2Bean;
    private Bundle bundle;
    /**
     * Stays null until the first profile reply is parsed, so onClick must check it before reading
     * the follow state.
     */
    private PeoPleMain2Bean peoPleMain2Bean;
    private PostAttentionUserBean postAttentionUserBean;
    private RelativeLayout rl_title_backgourd;
    private NestedScrollView ns_scrollview;
    private RecyclerView rl_teacher;
    private RecyclerView rl_grsp;
    private TextView tv_1;
    private TextView tv_honor;
    private TextView tv_2;
    private TextView tv_3;
    private ImageView up_down_honor;//荣誉上下箭头
    private int scrollnumber;
    /**
     * False while the honor text is shown, true while it is collapsed; it starts false, matching a
     * visible honor list.
     */
    private boolean yNhonor = false;//判断荣誉四否是上下展开
    private String userId;
    private int page = 1;
    private MyMainTitleAdapter titleAdapter;
    private MyMainVidewAdapter myMainVidewAdapter;
    private PeoPleMain2Bean.UserMapBean userMap;
    /**
     * The same list object is handed to the works adapter, so an adapter position indexes straight
     * into it.
     */
    private List<PeoPleMain2Bean.WorksListBean> worksList;
    private List<PeoPleMain2Bean.UserMapBean.UserLabelListBean> userLabelList = new ArrayList<>();
    private List<HonorBenDiBean> honorBenDiBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_people_main2);
        // 状态栏透明和间距处理
        StatusbarUtil3Kt.setStatusBarTraslucent(this);
        // The userId extra names the profile being viewed, not the logged-in user, and falls back
        // to an empty string when the key is absent.
        bundle = getIntent().getExtras();
        userId = bundle.getString("userId", "");

        // The presenter must exist and be attached before initView runs, because initView ends by
        // calling getUserIndex2 on it.
        peopleMainPresenter = new PeopleMainPresenter();
        peopleMainPresenter.attachView(this, PeopleMain2Activity.this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate so the presenter drops its reference to this activity.
        peopleMainPresenter.detachView();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        rl_teacher = findViewById(R.id.rl_teacher);
        // A one-span grid laid out horizontally gives a single scrolling row of user labels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_teacher.setLayoutManager(gridLayoutManager);
        titleAdapter = new MyMainTitleAdapter(R.layout.item_title_adapter);
        rl_teacher.setAdapter(titleAdapter);

        rl_grsp = findViewById(R.id.rl_grsp);
        // A one-span vertical grid behaves as a plain one-column list of the user's works.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rl_grsp.setLayoutManager(gridLayoutManager1);
        myMainVidewAdapter = new MyMainVidewAdapter(R.layout.item_viewo_adapter);
        rl_grsp.setAdapter(myMainVidewAdapter);
        myMainVidewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped work's url, name, id (as a string) and publisher id to the
                // player, read from worksList at the adapter position.
                PeopleMain2Activity.this.startActivity(new Intent(PeopleMain2Activity.this, VideoPlayerHotActivity.class)
                        .putExtra("url", worksList.get(position).getUrl())
                        .putExtra("name", worksList.get(position).getName())
                        .putExtra("videoLessonId", "" + worksList.get(position).getId())
                        .putExtra("publisherType", worksList.get(position).getPublisherId()));

            }
        });
        ns_scrollview = findViewById(R.id.ns_scrollview);
        rl_title_backgourd = findViewById(R.id.rl_title);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar keeps whatever background the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ns_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //滚动到特定位置时，设置图片透明度
                    if (scrollY <= 10) {
                        rl_title_backgourd.setBackgroundResource(R.color.black_333);
                        rl_title_backgourd.getBackground().setAlpha(0);//0~255透明度值
                    } else if (scrollY > 10) {
                        //顶部图处于最后杯隐藏的状态
                        rl_title_backgourd.setBackgroundResource(R.color.black_333);
                        rl_title_backgourd.getBackground().setAlpha(77);//0~255透明度值
                    }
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
        findViewById(R.id.rl_3).setOnClickListener(this);
        tv_1 = findViewById(R.id.tv_1);
        tv_honor = findViewById(R.id.tv_honor);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        // Asks for page "1" with 10 items; followUserId is the profile being viewed and userId is
        // the logged-in user read from ShareUtils.
        postPeoPleMain2Bean = new PostPeoPleMain2Bean();
        postPeoPleMain2Bean.setPage(page + "");
        postPeoPleMain2Bean.setLimit("10");
        postPeoPleMain2Bean.setFollowUserId(userId);
        postPeoPleMain2Bean.setUserId(ShareUtils.getString(this, "userId", ""));
        peopleMainPresenter.getUserIndex2(postPeoPleMain2Bean);
    }

    @Override
    protected void initDate() {

    }

    /**
     * Loads url through Fresco with a box blur applied, running times passes of the given radius;
     * the page uses 10 passes of radius 20 for the header background. Reusing the old controller
     * lets Fresco swap the image on the same view, and any exception while building the request is
     * printed, leaving the view unchanged.
     */
    public static void showUrlBlur(SimpleDraweeView draweeView, String url, int times, int radius) {
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(times, radius)) //模糊处理
                    .build();

            //设置图片
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setImageRequest(request)
                    .build();
            draweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPeopleMainXQ(String result) {
        // baseGson comes from BaseActivity; the whole reply is mapped onto PeoPleMain2Bean, and
        // userMap and worksList are kept for later clicks.
        peoPleMain2Bean = baseGson.fromJson(result, PeoPleMain2Bean.class);
        userMap = peoPleMain2Bean.getUserMap();
        worksList = peoPleMain2Bean.getWorksList();

        myMainVidewAdapter.setNewData(worksList);
        tv_title.setText(userMap.getNickname());
        tv_jieshao.setText(userMap.getAttestation());
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the user has no
        // attestation text.
        if (userMap.getAttestation().equals("")) {
            iv_renzheng.setVisibility(View.INVISIBLE);
        } else {
            iv_renzheng.setVisibility(View.VISIBLE);
        }
        tv_teacher_name.setText(userMap.getNickname());
        showUrlBlur(sd_photo_bg, userMap.getImgUrl() + "", 10, 20);
        sd_photo.setImageURI(userMap.getImgUrl() + "");
        // Counts of 10000 or more are divided as doubles and suffixed with W, without rounding:
        // 12345 shows "1.2345W", 20000 shows "2.0W", and 9999 shows "9999".
        tv_1.setText(userMap.getFansClub() >= 10000 ? (Double.valueOf(userMap.getFansClub()) / 10000) + "W" : userMap.getFansClub() + "");
        tv_2.setText(userMap.getAttentionNum() >= 10000 ? (Double.valueOf(userMap.getAttentionNum()) / 10000) + "W" : userMap.getAttentionNum() + "");
        tv_3.setText(userMap.getCountVideo() >= 10000 ? (Double.valueOf(userMap.getCountVideo()) / 10000) + "W" : userMap.getCountVideo() + "");
        // Only the value "1" selects the male icon; every other gender value gets the female icon.
        if (userMap.getGender().equals("1")) {//1是男
            iv_sex.setBackgroundResource(R.mipmap.man2);
        } else {
            iv_sex.setBackgroundResource(R.mipmap.women2);
        }
        // An already-followed user shows the unfollow icon, so the button always offers the
        // opposite action.
        if (peoPleMain2Bean.isIsAttention()) {//true取消关注
            sd_is_attention.setBackgroundResource(R.mipmap.noattention2);
        } else {
            sd_is_attention.setBackgroundResource(R.mipmap.addattention2);
        }

        tv_dance_year_much.setText("舞龄：" + userMap.getDanceAge() + "年");
        tv_teacher_year_much.setText("教龄：" + userMap.getTeachAge() + "年");
        tv_like_dance.setText("擅长舞种：" + userMap.getDanceTypeList());

        userLabelList = userMap.getUserLabelList();
        titleAdapter.setNewData(userLabelList);

        // The honor field is itself a JSON array in a string and is parsed into HonorBenDiBean
        // items; Gson returns null for null or empty input, which is replaced with an empty list
        // so the loop below runs zero times.
        honorBenDiBeanList = baseGson.fromJson(userMap.getHonor(), new TypeToken<List<HonorBenDiBean>>() {
        }.getType());
        if (honorBenDiBeanList == null) {
            honorBenDiBeanList = new ArrayList<>();
        }
        String honor = "";
        // Joins honor names with newlines and no trailing one: names A, B and C give "A\nB\nC",
        // one name gives just that name, and an empty list gives "".
        for (int i = 0; i < honorBenDiBeanList.size(); i++) {
            honor = i == (honorBenDiBeanList.size() - 1) ? honor + honorBenDiBeanList.get(i).getHonorName() : honor + honorBenDiBeanList.get(i).getHonorName() + "\n";
        }
        tv_honor.setText(honor);
    }

    @Override
    public void getAttentionUser(String result, String type) {
        // The type echoes the one onClick passed to attentionUser: "1" marks the user as followed
        // and shows the unfollow icon, "2" does the reverse, and any other value changes nothing.
        if (type.equals("1")) {//关注
            peoPleMain2Bean.setIsAttention(true);
            sd_is_attention.setBackgroundResource(R.mipmap.noattention2);
        } else if (type.equals("2")) {
            peoPleMain2Bean.setIsAttention(false);
            sd_is_attention.setBackgroundResource(R.mipmap.addattention2);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回
                finish();//返回
                break;
            case R.id.sd_is_attention: //关注
                // Ignores taps that arrive before the profile has loaded, since the follow state
                // is not known yet.
                if (peoPleMain2Bean == null) {
                    break;
                }
                postAttentionUserBean = new PostAttentionUserBean();
                // Currently followed sends type "2" (unfollow); otherwise it sends type "1"
                // (follow). The same value goes into the bean and the second argument so the
                // callback can tell which it was.
                if (peoPleMain2Bean.isIsAttention()) {
                    postAttentionUserBean.setAttentionUserId(userId + "");
                    postAttentionUserBean.setType("2");
                    postAttentionUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    peopleMainPresenter.attentionUser(postAttentionUserBean, "2");//type（1关注 2取消关注）
                } else {
                    postAttentionUserBean.setAttentionUserId(userId + "");
                    postAttentionUserBean.setType("1");
                    postAttentionUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    peopleMainPresenter.attentionUser(postAttentionUserBean, "1");//type（1关注 2取消关注）
                }
                break;
            case R.id.rl_honor_up_down://荣誉上下展开
                // Each tap flips the honor text between visible with an up arrow and gone with a
                // down arrow.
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
            // The fans, following and works screens all receive the viewed user's id, not the
            // logged-in user's.
            case R.id.rl_1://粉丝
                startActivity(new Intent(PeopleMain2Activity.this, Fan2Activity.class)
                        .putExtra("userId", "" + userId)
                );
                break;
            case R.id.rl_2://关注
                startActivity(new Intent(PeopleMain2Activity.this, Attention2Activity.class)
                        .putExtra("userId", "" + userId)
                );
                break;
            case R.id.rl_3://作品
                startActivity(new Intent(PeopleMain2Activity.this, MyZuoPingActivity.class)
                        .putExtra("userId", "" + userId)
                );
                break;
        }
    }

}
