/*
 * Shows one teacher's profile page with a header, labels, video clips, a paged class schedule and
 * an honors list. The teacher, user and store ids come from the Intent extras, and initView sends
 * the first page-1 request through TeacherMainPresenter. Results come back through the
 * TeacherMainView callbacks: getTeacherIndexeXQ parses JSON into AllTeacher2Bean, fills everything
 * on page 1 and only appends schedule rows on later pages. Tapping the follow icon calls
 * attentionUser, and getAttentionUser then updates the teacher state and the icon. The presenter
 * is attached in onCreate before any request and detached in onDestroy.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.TeacherMainJXspAdapter;
import com.ant.start.adapter.TeacherMainScheduleAdapter;
import com.ant.start.adapter.TitleAdapter;
import com.ant.start.bean.AllTeacher2Bean;
import com.ant.start.bean.HonorBenDiBean;
import com.ant.start.bean.MyFragment2Bean;
import com.ant.start.bean.PostAllTeacherBean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.isinterface.TeacherMainView;
import com.ant.start.presenter.TeacherMainPresenter;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//老师 大主页
public class TeacherMain2Activity extends BaseActivity implements TeacherMainView, View.OnClickListener {

    private RecyclerView rl_teacher;
    private NestedScrollView ns_scrollview;
    private SmartRefreshLayout refreshLayout;
    private int scrollnumber;//当前滚动
    //下拉，上拉加载使用
    private int page = 1;
    /**
     * Adapter for the teacher's labels, shown as a single horizontal row; its data is replaced by
     * teacher.getLabel() whenever page 1 arrives.
     */
    private TitleAdapter titleAdapter;
    private String userId = "";
    private List<MyFragment2Bean.UserMapBean.UserLabelListBean> userLabelList = new ArrayList<>();//老师标签
    private RelativeLayout rl_title_backgourd;//顶部标题背景
    /**
     * Request bean, rebuilt for every request; only the page number differs between the first
     * request and load-more requests.
     */
    private PostAllTeacherBean postAllTeacherBean;
    private PostAttentionUserBean postAttentionUserBean;
    private RecyclerView rl_kcyg;
    private RecyclerView rl_jpjx;
    private ImageView iv_sex;
    private TeacherMainJXspAdapter teacherMainJXspAdapter;
    /**
     * Set only from a page-1 result and handed to the clip adapter, so adapter positions index
     * straight into it in the item click handler; it stays null until the first page loads.
     */
    private List<AllTeacher2Bean.TeacherVideoListBean> teacherVideoList;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private SimpleDraweeView sd_photo_bg;
    private SimpleDraweeView sd_photo;
    private TextView tv_teacher_name;
    private TextView tv_dance_year_much;
    private TextView tv_teacher_year_much;
    private TextView tv_like_dance;
    /**
     * Null until the first page arrives; every click handler that reads it checks for null first.
     */
    private AllTeacher2Bean.TeacherBean teacher;
    private ImageView sd_is_attention;
    private TextView tv_jieshao;
    private ImageView up_down_honor;
    private TextView tv_1;
    private String teacherId;
    private AllTeacher2Bean allTeacher2Bean;
    private List<HonorBenDiBean> honorBenDiBeanList = new ArrayList<>();
    private Bundle bundle;
    private ImageView iv_renzheng;
    private TextView tv_honor;
    /**
     * True while the honors text is collapsed; each tap on the honors row flips it and swaps the
     * arrow icon.
     */
    private boolean yNhonor = false;//上下 默认
    private TextView tv_2;
    private TextView tv_3;
    /**
     * List owned by the activity and given to the schedule adapter on page 1; it is cleared and
     * refilled there, not replaced.
     */
    private List<AllTeacher2Bean.TeacherScheduleList> teacherScheduleList = new ArrayList<>();
    private TeacherMainPresenter teacherMainPresenter;
    /**
     * An empty value is sent to the server as "0" in every teacher request.
     */
    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitivity_teacher_main2);
        StatusbarUtil3Kt.setStatusBarTraslucent(this);
        bundle = getIntent().getExtras();
        teacherId = bundle.getString("teacherId", "");
        userId = bundle.getString("userId", "");
        storeId = bundle.getString("storeId", "");
        // The presenter must be attached before initView, because initView sends the first
        // request.
        teacherMainPresenter = new TeacherMainPresenter();
        teacherMainPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teacherMainPresenter.detachView();
    }

    @Override
    protected void initView() {
        rl_teacher = (RecyclerView) findViewById(R.id.rl_teacher);
        findViewById(R.id.tv_more).setOnClickListener(this);
        // One-row grid set to horizontal, so labels scroll sideways in a single line.
        GridLayoutManager manager = new GridLayoutManager(TeacherMain2Activity.this, 1);
        //设置为横向滑动
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        manager.setAutoMeasureEnabled(true);
        rl_teacher.setLayoutManager(manager);
        titleAdapter = new TitleAdapter(R.layout.item_title_adapter);
        rl_teacher.setAdapter(titleAdapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Only load-more is enabled; pull-to-refresh is off, so page 1 is loaded once, from
        // initView.
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载
        refreshLayout.setEnableRefresh(false);//关闭下拉刷新
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; getTeacherIndexeXQ lowers it again if the
                // result is empty, so the same page is tried on the next load.
                page++;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage("" + page);
                // page1 and limit1 are fixed at 1 and 2 on every request; limit 10 matches the
                // size check in getTeacherIndexeXQ that ends paging.
                postAllTeacherBean.setPage1("1");
                postAllTeacherBean.setLimit("" + 10);
                postAllTeacherBean.setLimit1("2");
                postAllTeacherBean.setUserId(ShareUtils.getString(TeacherMain2Activity.this, "userId", ""));
                // storeId is never null here because the extras are read with an empty-string
                // default.
                if (storeId.equals("")) {
                    postAllTeacherBean.setStoreId("0");
                } else {
                    postAllTeacherBean.setStoreId(storeId);
                }
                postAllTeacherBean.setTeacherId(teacherId);
                postAllTeacherBean.setType("2");
                teacherMainPresenter.getTeacher2(postAllTeacherBean);
            }
        });

        ns_scrollview = (NestedScrollView) findViewById(R.id.ns_scrollview);
        rl_title_backgourd = (RelativeLayout) findViewById(R.id.rl_title_teacher_main);
        // View.setOnScrollChangeListener needs API 23, so on older devices the title bar keeps its
        // layout background while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以后使用增加监听
            ns_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Within 10 px of the top the title background is fully transparent; past that
                    // it is alpha 77 of 255, about 30% opaque.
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
        ///精品剪辑 课程预告
        rl_jpjx = (RecyclerView) findViewById(R.id.rl_jpjx);
        // Vertical one-column grid for the video clips.
        GridLayoutManager manager1 = new GridLayoutManager(TeacherMain2Activity.this, 1);
        manager1.setOrientation(GridLayoutManager.VERTICAL);
        manager1.setAutoMeasureEnabled(true);
        rl_jpjx.setLayoutManager(manager1);
        teacherMainJXspAdapter = new TeacherMainJXspAdapter(R.layout.item_jpjx);
        rl_jpjx.setAdapter(teacherMainJXspAdapter);


        rl_kcyg = (RecyclerView) findViewById(R.id.rl_kcyg);
        // Vertical one-column grid for the schedule entries.
        GridLayoutManager manager2 = new GridLayoutManager(TeacherMain2Activity.this, 1);
        manager2.setOrientation(GridLayoutManager.VERTICAL);
        manager2.setAutoMeasureEnabled(true);
        rl_kcyg.setLayoutManager(manager2);
        teacherMainScheduleAdapter = new TeacherMainScheduleAdapter(R.layout.item_schedule);
        rl_kcyg.setAdapter(teacherMainScheduleAdapter);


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
        tv_dance_year_much = (TextView) findViewById(R.id.tv_dance_year_much);
        tv_teacher_year_much = (TextView) findViewById(R.id.tv_teacher_year_much);
        tv_like_dance = (TextView) findViewById(R.id.tv_like_dance);
        findViewById(R.id.rl_honor_up_down).setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_honor = (TextView) findViewById(R.id.tv_honor);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        // First request, always for page 1, matching the initial value of page so later load-mores
        // start at 2.
        postAllTeacherBean = new PostAllTeacherBean();
        postAllTeacherBean.setPage("" + 1);
        postAllTeacherBean.setPage1("1");
        postAllTeacherBean.setLimit("" + 10);
        postAllTeacherBean.setLimit1("2");
        postAllTeacherBean.setUserId(ShareUtils.getString(this, "userId", ""));
        if (storeId.equals("")) {
            postAllTeacherBean.setStoreId("0");
        } else {
            postAllTeacherBean.setStoreId(storeId);
        }
        postAllTeacherBean.setTeacherId(teacherId);
        postAllTeacherBean.setType("2");
        teacherMainPresenter.getTeacher2(postAllTeacherBean);
        // Opens the player for the tapped clip; the list must already be loaded, and it is the
        // same list the adapter shows, so positions line up.
        teacherMainJXspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(TeacherMain2Activity.this, VideoPlayerTeacherActivity.class)
                        .putExtra("url", teacherVideoList.get(position).getVideoUrl())
                        .putExtra("name", teacherVideoList.get(position).getVideoName())
                        .putExtra("videoLessonId", "" + teacherVideoList.get(position).getLessonId())

                );
            }
        });
    }

    @Override
    protected void initDate() {
    }

    /**
     * Created in initView; the callback uses it to replace the schedule on page 1 or to append to
     * it on later pages.
     */
    private TeacherMainScheduleAdapter teacherMainScheduleAdapter;

    @Override
    public void getTeacherIndexeXQ(String result) {
        // An empty string means no data: the page goes back one unless it is already 1, for
        // example 3 becomes 2 while 1 stays 1, and the load-more spinner stops.
        if (result.equals("")) {
            if (page - 1 > 0) {
                page--;
            }
            refreshLayout.finishLoadMore();
        } else {
            allTeacher2Bean = baseGson.fromJson(result, AllTeacher2Bean.class);
            // A local copy that hides the field of the same name; a missing schedule becomes an
            // empty list, so the size checks below never see null.
            List<AllTeacher2Bean.TeacherScheduleList> teacherScheduleList;
            if (allTeacher2Bean.getTeacherScheduleList() != null) {
                teacherScheduleList = allTeacher2Bean.getTeacherScheduleList();
            } else {
                teacherScheduleList = new ArrayList<>();
            }
            // Page 1 fills the whole header and all lists; other pages only add schedule rows.
            if (page == 1) {
                teacher = allTeacher2Bean.getTeacher();
                teacherVideoList = allTeacher2Bean.getTeacherVideoList();
                teacherMainJXspAdapter.setNewData(teacherVideoList);
                tv_title.setText(teacher.getNickName());
                tv_jieshao.setText(teacher.getAttestation());
                // The verified badge shows only when the attestation text is not empty.
                if (teacher.getAttestation().equals("")) {
                    iv_renzheng.setVisibility(View.INVISIBLE);
                } else {
                    iv_renzheng.setVisibility(View.VISIBLE);
                }
                tv_teacher_name.setText(teacher.getNickName());
                // Blurred copy of the avatar as the header background, using 10 blur passes with
                // radius 20.
                showUrlBlur(sd_photo_bg, teacher.getImgUrl() + "", 10, 20);
                sd_photo.setImageURI(teacher.getImgUrl() + "");
                // Counts of 10000 or more are shown in units of ten thousand with a "W" suffix and
                // no rounding, for example 12345 becomes "1.2345W" and 9999 stays "9999".
                tv_1.setText(teacher.getFans() >= 10000 ? (Double.valueOf(teacher.getFans()) / 10000) + "W" : teacher.getFans() + "");
                tv_2.setText(teacher.getFollow() >= 10000 ? (Double.valueOf(teacher.getFollow()) / 10000) + "W" : teacher.getFollow() + "");
                tv_3.setText(teacher.getWorks() >= 10000 ? (Double.valueOf(teacher.getWorks()) / 10000) + "W" : teacher.getWorks() + "");
                // Gender "1" shows the male icon; any other value shows the female icon.
                if (teacher.getGender().equals("1")) {
                    iv_sex.setBackgroundResource(R.mipmap.man2);
                } else {
                    iv_sex.setBackgroundResource(R.mipmap.women2);
                }
                // The icon shows the action a tap will take: unfollow when already followed,
                // follow otherwise.
                if (teacher.isIsAttention()) {
                    //取消关注
                    sd_is_attention.setBackgroundResource(R.mipmap.noattention2);
                } else {
                    //关注
                    sd_is_attention.setBackgroundResource(R.mipmap.addattention2);
                }
                tv_dance_year_much.setText("舞龄：" + teacher.getDanceAge() + "年");
                tv_teacher_year_much.setText("教龄：" + teacher.getTeachAge() + "年");
                tv_like_dance.setText("擅长舞种：" + teacher.getCategory());
                userLabelList = teacher.getLabel();
                titleAdapter.setNewData(userLabelList);

                this.teacherScheduleList.clear();
                this.teacherScheduleList.addAll(teacherScheduleList);
                teacherMainScheduleAdapter.setNewData(this.teacherScheduleList);

                // A page with fewer than 10 rows, the request limit, is treated as the last page;
                // for example 7 rows turns load-more off.
                if (this.teacherScheduleList == null || this.teacherScheduleList.size() == 0 || this.teacherScheduleList.size() < 10) {
                    refreshLayout.setNoMoreData(true);//设置没有更多数据
                }
                // The honor field holds a JSON array string, parsed into beans; a null parse
                // result becomes an empty list, giving empty honors text.
                honorBenDiBeanList = baseGson.fromJson(teacher.getHonor(), new TypeToken<List<HonorBenDiBean>>() {
                }.getType());
                if (honorBenDiBeanList == null) {
                    honorBenDiBeanList = new ArrayList<>();
                }
                String honorText = "";
                // Names are joined with newlines and no trailing newline, for example ["A","B"]
                // gives "A\nB".
                for (int i = 0; i < honorBenDiBeanList.size(); i++) {
                    if (i == honorBenDiBeanList.size() - 1) {
                        honorText = honorText + honorBenDiBeanList.get(i).getHonorName();
                    } else {
                        honorText = honorText + honorBenDiBeanList.get(i).getHonorName() + "\n";
                    }

                }
                tv_honor.setText(honorText);
            } else {
                // Later pages append to the adapter; the same fewer-than-10 rule then ends paging.
                teacherMainScheduleAdapter.addData(teacherScheduleList);
                if (teacherScheduleList == null || teacherScheduleList.size() == 0 || teacherScheduleList.size() < 10) {
                    refreshLayout.setNoMoreData(true);//设置没有更多数据
                }
            }
            // Ends the load-more animation with a 2000 ms delay on the SmartRefreshLayout call.
            refreshLayout.finishLoadMore(2000);
        }
    }

    /**
     * 对图片进行模糊处理。
     */
    public static void showUrlBlur(SimpleDraweeView simpleDraweeView, String url, int iterations, int blurRadius) {
        // Builds a Fresco request with an iterative box blur postprocessor and passes the old
        // controller so the view can reuse it. Any exception is printed and swallowed, which
        // leaves the view's image unchanged.
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(
                            iterations,
                            blurRadius
                    ))
                    .build();
            DraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(simpleDraweeView.getController())
                            .setImageRequest(request)
                            .build();
            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关注和取消关注
    @Override
    public void getAttentionUser(String result, String type) {
        // The type echoes the value sent from onClick: "1" marks the teacher as followed, "2" as
        // not followed, and any other value changes nothing.
        if (type.equals("1")) {
            teacher.setIsAttention(true);
            sd_is_attention.setBackgroundResource(R.mipmap.noattention2);
        } else if (type.equals("2")) {
            teacher.setIsAttention(false);
            sd_is_attention.setBackgroundResource(R.mipmap.addattention2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_more:
                startActivity(new Intent(TeacherMain2Activity.this, TeacherRecommendActivity.class).putExtra("teacherId", teacherId).putExtra("storeId", storeId));
                break;
            case R.id.rl_honor_up_down:
                // Toggles the honors text between visible and gone; the up arrow goes with the
                // visible state.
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
                // Fans, following and works all need a loaded teacher; taps before the first page
                // arrives do nothing.
                if (teacher == null) {
                    break;
                }
                startActivity(new Intent(TeacherMain2Activity.this, Fan2Activity.class).putExtra("userId", "" + teacher.getUserId()));
                break;
            case R.id.rl_2:
                if (teacher == null) {
                    break;
                }
                startActivity(new Intent(TeacherMain2Activity.this, Attention2Activity.class).putExtra("userId", "" + teacher.getUserId()));
                break;
            case R.id.rl_3:
                if (teacher == null) {
                    break;
                }
                // Unlike the two cases above, this passes teacher.getId() rather than getUserId()
                // under the "userId" extra.
                startActivity(new Intent(TeacherMain2Activity.this, TeacherZuoPingActivity.class).putExtra("userId", "" + teacher.getId()));
                break;
            case R.id.sd_is_attention:
                if (teacher == null) {
                    break;
                }
                postAttentionUserBean = new PostAttentionUserBean();
                // Sends type "2" to unfollow when already followed, otherwise "1" to follow; the
                // icon and flag change only once getAttentionUser is called back.
                if (teacher.isIsAttention()) {
                    postAttentionUserBean.setAttentionUserId("" + teacher.getUserId());
                    postAttentionUserBean.setType("2");
                    postAttentionUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    teacherMainPresenter.attentionUser(postAttentionUserBean, "2");
                } else {
                    postAttentionUserBean.setAttentionUserId("" + teacher.getUserId());
                    postAttentionUserBean.setType("1");
                    postAttentionUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    teacherMainPresenter.attentionUser(postAttentionUserBean, "1");
                }
                break;
        }
    }
}
