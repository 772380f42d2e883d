/*
 * Plays one teacher video with a danmaku overlay and shows its publisher, counts and a
 * recommended-video list beside it. onCreate attaches the presenter, and initView reads the intent
 * extras, configures the player and requests the video detail. The presenter answers through
 * videoTeacher, which fills the views, starts playback and records the video in a LitePal watch
 * history capped at ten entries. Once the player reports it is prepared, getDanmu asks for the
 * comment stream, which comes back in queryBarrageAndroid. The click handlers and getFollowVideo
 * share the videoInfo and teacher fields, which hold the last loaded detail.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.TeacherXQVideoAdapter;
import com.ant.start.bean.DanMuBean;
import com.ant.start.bean.GetDanMuBean;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.ant.start.bean.HonorBenDiBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostHotVidewBean;
import com.ant.start.bean.PostTeacher2VideoBean;
import com.ant.start.bean.SaveBarrageBean;
import com.ant.start.bean.TeacherVidewBean;
import com.ant.start.isinterface.PlayerTeacherVideoView;
import com.ant.start.presenter.PlayerTeacherVideoPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.ant.start.utils.TimeUtils;
import com.ant.start.videoplayer.DanmakuVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * 这是老师跳转播单击视频播放
 * */
public class VideoPlayerTeacherActivity extends BaseActivity implements View.OnClickListener, PlayerTeacherVideoView {
    /**
     * URL of the last loaded video, taken from the detail response and passed to the player.
     */
    private String testUrl = "";
    private String name = "";
    private DanmakuVideoPlayer danmakuVideoPlayer;
    private OrientationUtils orientationUtils;
    private boolean isPause;
    /**
     * Set to true in onPrepared and never reset here; together with isPause it decides whether
     * onConfigurationChanged reaches the player.
     */
    private boolean isPlay;
    private RecyclerView rl_class_liebiao;
    private int page = 1;
    /**
     * Id of the video currently shown. It comes from the intent, is replaced by a recommended-item
     * click or by UpdateTitle, and is sent with barrage queries, barrage saves and the comment
     * list.
     */
    private String videoLessonId = "";//视频
    private SimpleDraweeView sd_photo;
    private TextView tv_people_name, tv_name, tv_start_time, tv_count, tv_like_number, tv_xiaoxi_number;
    // 关注，点赞,投稿人图标
    private ImageView iv_is_attention, iv_like, iv_renzheng;
    // 老师标签，舞龄
    private TextView tv_title, tv_honor, tv_renzheng, tv_teacher_year_much, tv_dance_year_much, tv_like_dance;
    private TeacherXQVideoAdapter teacherXQVideoAdapter;
    private Bundle bundle;
    private RelativeLayout rl_like, rl_main_self;
    private ImageView iv_fas;
    private EditText et_shuru;
    private PlayerTeacherVideoPresenter playerHotVideoPresenter;
    private PostTeacher2VideoBean postTeacher2VideoBean;
    private String storeId = "";
    /**
     * One instance is reused for both like and favorite requests; each click overwrites all four
     * fields before sending, so no value carries over from an earlier request.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();
    private GetDanMuBean getDanMuBean;
    /**
     * Stays true until the user picks a recommended video; while it is true, videoTeacher skips
     * UpdateTitle.
     */
    private boolean ynFrist = true;
    private List<HonorBenDiBean> honorBenDiBeanList = new ArrayList<>();
    private Calendar calendar;
    private int year;
    private int month;
    private int day;
    private HistoryVidewBeanDao historyVidewBeanDao;
    /**
     * An empty type sends the intent id as videoId on the first request; any other value sends it
     * as videoLessonId.
     */
    private String type = "";
    private String publisherType;
    private String danMuJson = "[{\"c\":\"0,16777215,1,25,196050,1364468342\",\"m\":\"弹幕弹幕弹幕\"}," +
            "{\"c\":\"3.619,16777215,1,25,196050,1364468347\",\"m\":\"弹幕弹幕弹幕弹幕弹幕弹幕\"}]\n";
    private SaveBarrageBean saveBarrageBean;
    private String contentText;
    private boolean isDestory;
    /**
     * Position of the danmaku view in milliseconds when a barrage is sent.
     */
    private long currentTime;
    private String unixTime;
    private String shopIdIntent;
    private TeacherVidewBean hotVidewBean;
    private TeacherVidewBean.TeachingBean teacher;
    private List<TeacherVidewBean.RecommendVideoListBean> recommendVideoList;
    private TeacherVidewBean.VideoInfoBean videoInfo;
    private DanMuBean danMuBean;
    private SmartRefreshLayout refreshLayout;
    private PostHotVidewBean postHotVidewBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_videoplayer);
        StatusbarUtil3Kt.setDarkMode(this);
        playerHotVideoPresenter = new PlayerTeacherVideoPresenter();
        playerHotVideoPresenter.attachView(this, VideoPlayerTeacherActivity.this);
        initView();
        initDate();
    }

    @Override
    protected void onPause() {
        // Pauses through getCurPlay so that the fullscreen player is paused when it is showing;
        // isPause is then set after the base call.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes whichever player is current, mirroring onPause, and clears isPause so rotation
        // handling works again.
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerHotVideoPresenter.detachView();
        // Releases the current player and the rotation listener; orientationUtils is created in
        // initView, so onCreate must have completed.
        getCurPlay().release();
        orientationUtils.releaseListener();
        isDestory = true;
    }

    @Override
    protected void initDate() {

    }

    private void resolveNormalVideoUI() {
        // Hides the two views the player returns from getAB and getBS, so the embedded layout
        // starts without them.
        danmakuVideoPlayer.getAB().setVisibility(View.GONE);
        danmakuVideoPlayer.getBS().setVisibility(View.GONE);
    }

    /**
     * 当前播放器：全屏时返回全屏播放器
     */
    private GSYVideoPlayer getCurPlay() {
        // A non-null full window player means fullscreen is showing, so pause, resume, release and
        // start must target it rather than the embedded view.
        if (danmakuVideoPlayer.getFullWindowPlayer() != null) {
            return danmakuVideoPlayer.getFullWindowPlayer();
        }
        return danmakuVideoPlayer;
    }

    @Override
    protected void initView() {
        iv_fas = findViewById(R.id.iv_fas);
        iv_fas.setOnClickListener(this);
        et_shuru = findViewById(R.id.et_shuru);
        findViewById(R.id.iv_xiaoxi).setOnClickListener(this);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_count = findViewById(R.id.tv_count);
        tv_name = findViewById(R.id.tv_name);
        tv_like_number = findViewById(R.id.tv_like_number);
        tv_xiaoxi_number = findViewById(R.id.tv_xiaoxi_number);
        sd_photo = findViewById(R.id.sd_photo);
        tv_people_name = findViewById(R.id.tv_people_name);
        tv_title = findViewById(R.id.tv_title);
        iv_is_attention = findViewById(R.id.iv_is_attention);
        iv_is_attention.setOnClickListener(this);
        iv_like = findViewById(R.id.iv_like);
        rl_like = findViewById(R.id.rl_like);
        rl_main_self = findViewById(R.id.rl_main_self);
        rl_main_self.setOnClickListener(this);
        rl_like.setOnClickListener(this);
        tv_renzheng = findViewById(R.id.tv_renzheng);
        iv_renzheng = findViewById(R.id.iv_renzheng);
        tv_dance_year_much = findViewById(R.id.tv_dance_year_much);
        tv_teacher_year_much = findViewById(R.id.tv_teacher_year_much);
        tv_like_dance = findViewById(R.id.tv_like_dance);
        tv_honor = findViewById(R.id.tv_honor);

        danmakuVideoPlayer = findViewById(R.id.video_view);
        // The activity must be started with extras, because bundle is used here without a null
        // check.
        bundle = this.getIntent().getExtras();
        publisherType = bundle.getString("publisherType", "0");
        // Only a non-empty name replaces the empty default; it is shown at once, before the detail
        // arrives, and becomes the player title in the first setUp.
        if (!bundle.getString("name", "").equals("")) {
            name = bundle.getString("name");
            tv_name.setText(name);
        }
        type = bundle.getString("type", "");
        storeId = bundle.getString("storeId", "");
        if (!bundle.getString("videoLessonId", "").equals("")) {
            videoLessonId = bundle.getString("videoLessonId", "");
        }
        // The same icon is used for both the shrink and the enlarge button.
        danmakuVideoPlayer.setShrinkImageRes(R.mipmap.videoquanping);
        danmakuVideoPlayer.setEnlargeImageRes(R.mipmap.videoquanping);
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, danmakuVideoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        //背景的触摸
        danmakuVideoPlayer.setIsTouchWiget(true);
        //设置旋转的
        danmakuVideoPlayer.setRotateViewAuto(false);
        // Landscape is not forced in fullscreen and the fullscreen animation is off;
        // setNeedLockFull shows the lock button, whose toggles reach the LockClickListener below.
        danmakuVideoPlayer.setLockLand(false);
        danmakuVideoPlayer.setShowFullAnimation(false);//关闭全屏动画
        danmakuVideoPlayer.setNeedLockFull(true);
        danmakuVideoPlayer.setContext(VideoPlayerTeacherActivity.this);

        //全屏按钮
        danmakuVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                danmakuVideoPlayer.startWindowFullscreen(VideoPlayerTeacherActivity.this, true, true);
            }
        });

        danmakuVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Sensor rotation is enabled only from here; before the first source is prepared,
                // orientationUtils stays disabled.
                orientationUtils.setEnable(true);
                isPlay = true;
                // The danmaku stream is fetched again each time a source is prepared, so switching
                // videos reloads it for the new videoLessonId.
                getDanmu();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Returns the screen to portrait when the user leaves fullscreen through the
                    // player.
                    orientationUtils.backToProtVideo();
                }
            }
        });
        danmakuVideoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen turns auto rotation off, and unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // The first request sends a size of "1000", while a recommended-item click sends "4".
        postTeacher2VideoBean = new PostTeacher2VideoBean();
        postTeacher2VideoBean.setSize("1000");
        if (type.equals("")) {
            postTeacher2VideoBean.setVideoId(videoLessonId);
        } else {
            postTeacher2VideoBean.setVideoLessonId(videoLessonId);
        }
        // The userId is empty when no one is logged in; the request is sent either way.
        postTeacher2VideoBean.setUserId(ShareUtils.getString(this, "userId", ""));
        // videoTeacher uses teacherXQVideoAdapter, which is created below, so the response must
        // arrive after initView returns.
        playerHotVideoPresenter.getVideoDetailForTeacher(postTeacher2VideoBean);
        rl_class_liebiao = findViewById(R.id.rl_class_liebiao);
        // A single-column grid behaves as a vertical list of recommended videos.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);//创建布局管理
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_class_liebiao.setLayoutManager(gridLayoutManager);
        teacherXQVideoAdapter = new TeacherXQVideoAdapter(R.layout.item_teacher_video);
        rl_class_liebiao.setAdapter(teacherXQVideoAdapter);
        teacherXQVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the flag makes videoTeacher call UpdateTitle for this load and every
                // later one.
                ynFrist = false;
                postTeacher2VideoBean = new PostTeacher2VideoBean();
                postTeacher2VideoBean.setSize("4");
                // The id is read from recommendVideoList, the same list last given to the adapter,
                // so positions line up; this request always uses videoLessonId, whatever type is.
                videoLessonId = "" + recommendVideoList.get(position).getId();
                postTeacher2VideoBean.setVideoLessonId(videoLessonId);
                postTeacher2VideoBean.setUserId(ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", ""));
                playerHotVideoPresenter.getVideoDetailForTeacher(postTeacher2VideoBean);
            }

        });
    }

    /**
     * 播放中且未暂停时，交给播放器处理横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Until the first onPrepared (isPlay false), or while paused, rotation changes get only
        // the default activity handling.
        if (isPlay && !isPause) {
            //如果需要全屏动画效果，这里设置上true，true
            danmakuVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Requests up to 10000 barrages for the current videoLessonId; the presenter answers in
     * queryBarrageAndroid.
     */
    private void getDanmu() {
        getDanMuBean = new GetDanMuBean();
        getDanMuBean.setSize("10000");
        getDanMuBean.setUserId(ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", ""));
        getDanMuBean.setVideoLessonId(videoLessonId);
        playerHotVideoPresenter.queryBarrageAndroid(getDanMuBean);
    }

    @Override
    public void queryBarrageAndroid(String bean) {
        LogUtils.e(bean);
        // The response is parsed, and only its barrage list is serialized back to a JSON string,
        // because setDanmaKuStream takes a string.
        danMuBean = baseGson.fromJson(bean, DanMuBean.class);
        String temp = baseGson.toJson(danMuBean.getBarrageList());
        ((DanmakuVideoPlayer) danmakuVideoPlayer.getCurrentPlayer()).setDanmaKuStream(
                temp);
    }

    /**
     * Forwards a store id and title to the player; videoTeacher calls this with "0" when the
     * response has no store id.
     */
    public void SendMessageValue(String shopId, String title) {
        this.shopIdIntent = shopId;
        danmakuVideoPlayer.updateShopId(shopIdIntent, title);
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first; if backFromWindowFull reports that it closed fullscreen, the
        // activity stays open, otherwise normal back handling finishes it.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sending a barrage needs a stored userId; without one, the login screen opens
            // instead.
            case R.id.iv_fas:
                if (ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(VideoPlayerTeacherActivity.this, LoginActivity.class));

                } else {
                    // Empty input does nothing, while whitespace-only text is still sent.
                    if (et_shuru.getText().toString() == null || et_shuru.getText().toString().equals("")) {
                        return;
                    } else {
                        // The text is kept in a field because saveBarrage adds it to the screen
                        // only after the server confirms the save.
                        contentText = et_shuru.getText().toString();
                        saveBarrageBean = new SaveBarrageBean();
                        saveBarrageBean.setColor("16777215");
                        saveBarrageBean.setContent(contentText);
                        currentTime = danmakuVideoPlayer.getDanmakuView().getCurrentTime();
                        // Integer division turns milliseconds into whole seconds, so 12345 ms is
                        // sent as "12".
                        saveBarrageBean.setExistenceTime(currentTime / 1000 + "");//毫秒改秒
                        saveBarrageBean.setFont("25");
                        saveBarrageBean.setMode("1");
                        saveBarrageBean.setType("0");
                        // The send time is the current wall-clock time, converted by TimeUtils
                        // from a java.sql.Date built on the millisecond value.
                        unixTime = TimeUtils.Date2TimeStamp(new Date(System.currentTimeMillis()));
                        saveBarrageBean.setUnixTime(unixTime);
                        saveBarrageBean.setUserId(ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", ""));
                        saveBarrageBean.setVideoLessonId(videoLessonId);
                        playerHotVideoPresenter.saveBarrage(saveBarrageBean);
                    }

                }
                break;
            case R.id.iv_is_attention:
                if (ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(VideoPlayerTeacherActivity.this, LoginActivity.class));

                } else {
                    // Before the first detail response, videoInfo is null and the click is
                    // ignored.
                    if (videoInfo == null) {
                        break;
                    }
                    // followType "2" selects favorite and "1" selects like; type "2" removes and
                    // "1" adds. The last argument matches the branches of getFollowVideo: 1 like,
                    // 2 favorite, 3 unlike, 4 unfavorite.
                    if (videoInfo.isIsFavorite()) { //已收藏则取消收藏
                        postFollowVideoBean.setFollowType("2");
                        postFollowVideoBean.setType("2");
                        postFollowVideoBean.setVideoLessonId("" + videoInfo.getId());
                        postFollowVideoBean.setUserId(ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", ""));
                        playerHotVideoPresenter.followVideo(postFollowVideoBean, "4");
                    } else {
                        postFollowVideoBean.setFollowType("2");
                        postFollowVideoBean.setType("1");
                        postFollowVideoBean.setVideoLessonId("" + videoInfo.getId());
                        postFollowVideoBean.setUserId(ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", ""));
                        playerHotVideoPresenter.followVideo(postFollowVideoBean, "2");
                    }
                }
                break;
            case R.id.iv_xiaoxi:
                if (ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(VideoPlayerTeacherActivity.this, LoginActivity.class));

                } else {
                    // The comment list opens for the current videoLessonId, which may have been
                    // replaced by a recommended pick.
                    startActivity(new Intent(this, CommentListActivity.class).putExtra("videoLessonId", videoLessonId));
                }
                break;
            case R.id.rl_like:
                if (ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(VideoPlayerTeacherActivity.this, LoginActivity.class));

                } else {
                    if (videoInfo == null) {
                        break;
                    }
                    // The like toggle uses the same scheme as favorite, with followType "1" and
                    // codes "3" for unlike and "1" for like.
                    if (videoInfo.isIsLike()) { //已点赞则取消点赞
                        postFollowVideoBean.setFollowType("1");
                        postFollowVideoBean.setType("2");
                        postFollowVideoBean.setVideoLessonId("" + videoInfo.getId());
                        postFollowVideoBean.setUserId(ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", ""));
                        playerHotVideoPresenter.followVideo(postFollowVideoBean, "3");
                    } else {
                        postFollowVideoBean.setFollowType("1");
                        postFollowVideoBean.setType("1");
                        postFollowVideoBean.setVideoLessonId("" + videoInfo.getId());
                        postFollowVideoBean.setUserId(ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", ""));
                        playerHotVideoPresenter.followVideo(postFollowVideoBean, "1");
                    }
                }
                break;
            case R.id.rl_main_self:
                if (ShareUtils.getString(VideoPlayerTeacherActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(VideoPlayerTeacherActivity.this, LoginActivity.class));

                } else {
                    // teacher is set only by videoTeacher, so this click needs a loaded detail.
                    // Teachers open TeacherMain3Activity with teacher, store and user ids, while
                    // other publishers open PeopleMain3Activity with the user id only.
                    if (teacher.isTeacher()) {
                        startActivity(new Intent(VideoPlayerTeacherActivity.this, TeacherMain3Activity.class).putExtra("teacherId", teacher.getId() + "").putExtra("storeId", storeId).putExtra("userId", teacher.getUserIdX()));

                    } else {
                        startActivity(new Intent(VideoPlayerTeacherActivity.this, PeopleMain3Activity.class).putExtra("userId", teacher.getUserIdX() + ""));

                    }
                }
                break;
        }
    }

    /**
     * Handles the detail JSON from every load, first and recommended. It refreshes the list, sets
     * up and starts the player, fills the publisher and count views, syncs the icons with the like
     * and favorite state, and moves the video to the top of the watch history.
     */
    @Override
    public void videoTeacher(String videoDetailBean) {
        LogUtils.e(videoDetailBean + "");
        hotVidewBean = baseGson.fromJson(videoDetailBean, TeacherVidewBean.class);

        teacher = hotVidewBean.getTeaching();
        recommendVideoList = hotVidewBean.getRecommendVideoList();
        // The adapter receives the new recommended list, the same one the item click indexes into.
        teacherXQVideoAdapter.setNewData(recommendVideoList);
        videoInfo = hotVidewBean.getVideoInfo();
        testUrl = videoInfo.getVideoUrl();
        // An empty URL only shows a toast; the rest of the method, including startPlayLogic, still
        // runs.
        if (!videoInfo.getVideoUrl().equals("")) {
            danmakuVideoPlayer.setUp(testUrl, true, null, name);
        } else {
            Toast.makeText(VideoPlayerTeacherActivity.this, "视频地址有误", Toast.LENGTH_SHORT).show();
        }
        if (!ynFrist) { //第一次进来 接收过一次了 不需要更改标题了
            // For recommended loads, the player is set up twice: first above with caching on and
            // the intent name, then in UpdateTitle with caching off and the video's own name.
            UpdateTitle(videoInfo.getName(), videoInfo.getVideoUrl(), videoInfo.getId() + "");
        }
        danmakuVideoPlayer.getTitleTextView().setText(videoInfo.getName());
        // Playback starts through getCurPlay, so a load made while fullscreen is showing starts in
        // the fullscreen player.
        getCurPlay().startPlayLogic();

        tv_name.setText(videoInfo.getName());
        tv_start_time.setText(videoInfo.getDateTime() + "");
        tv_count.setText(videoInfo.getViewCount() + "");
        tv_like_number.setText(videoInfo.getLikeCount() + "");
        tv_xiaoxi_number.setText(videoInfo.getCommentCount() + "");
        // Appending "" turns a null image URL into the text "null" instead of passing null.
        sd_photo.setImageURI(teacher.getImgUrl() + "");
        tv_people_name.setText(teacher.getNickName());
        // The certification icon is shown only when the attestation text is non-empty; otherwise
        // it stays invisible but keeps its space.
        if (teacher != null && !teacher.getAttestation().equals("")) {
            iv_renzheng.setVisibility(View.VISIBLE);
        } else {
            iv_renzheng.setVisibility(View.INVISIBLE);
        }
        tv_renzheng.setText(teacher.getAttestation());
        tv_dance_year_much.setText("舞龄：" + teacher.getDanceAge() + "年");
        tv_teacher_year_much.setText("教龄：" + teacher.getTeachAge() + "年");
        tv_like_dance.setText("擅长舞种：" + teacher.getCategory());
        // Fan counts of 10000 or more are divided by 10000.0 and suffixed with W, so 12500 becomes
        // "1.25W" and 10000 becomes "1.0W"; smaller counts are printed as they are.
        tv_title.setText("粉丝：" + (teacher.getFans() >= 10000 ? (Double.valueOf(teacher.getFans()) / 10000.0 + "W") : teacher.getFans()) + "  |   作品：" + teacher.getWorks());
        if (videoInfo.isIsFavorite()) {
            iv_is_attention.setBackgroundResource(R.mipmap.isaddpeople);
        } else {
            iv_is_attention.setBackgroundResource(R.mipmap.noaddpeople);
        }
        if (videoInfo.isIsLike()) {
            iv_like.setBackgroundResource(R.mipmap.islike);
        } else {
            iv_like.setBackgroundResource(R.mipmap.nolike);
        }
        // storeId is overwritten by the response value, and a null or empty value is forwarded to
        // the player as "0".
        storeId = videoInfo.getStoreId();
        if (storeId != null && !"".equals(storeId)) {
            SendMessageValue(storeId, "");
        } else {
            SendMessageValue("0", "");
        }
        //老师荣誉
        if (teacher.getHonor().equals("")) {
            tv_honor.setText("");
        } else {
            // The honor field holds a JSON array, which is parsed into HonorBenDiBean items.
            honorBenDiBeanList =
                    baseGson.fromJson(teacher.getHonor(), new TypeToken<List<HonorBenDiBean>>() {
                    }.getType());
            String huo = "";
            // Names are joined with newlines and no trailing newline, so the honors "A" and "B"
            // become "A\nB".
            for (int i = 0; i < honorBenDiBeanList.size(); i++) {
                if (i == honorBenDiBeanList.size() - 1) {
                    huo += honorBenDiBeanList.get(i).getHonorName();

                } else {
                    huo += honorBenDiBeanList.get(i).getHonorName() + "\n";
                }
            }
            tv_honor.setText(huo);
        }
        //观看历史存储
        List<HistoryVidewBeanDao> allHistoryVideoBean = LitePal.order("id desc").find(HistoryVidewBeanDao.class);
        List<HistoryVidewBeanDao> thisHistoryVideoBean = LitePal.where("videoID = ?", videoInfo.getId() + "").find(HistoryVidewBeanDao.class);
        // No record exists for this video yet, so a new one is added.
        if (thisHistoryVideoBean == null || thisHistoryVideoBean.size() == 0) {
            if (allHistoryVideoBean.size() >= 10) {
                // With ten or more records, the tenth newest is deleted before saving, so the
                // count stays at ten when it was exactly ten; with more than ten, only one record
                // is removed per save.
                allHistoryVideoBean.get(9).delete();
                historyVidewBeanDao = new HistoryVidewBeanDao();
                historyVidewBeanDao.setImageUrl(videoInfo.getImgUrl());
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so one is added; month and day are stored
                // unpadded, for example March 5 gives "3" and "5".
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                historyVidewBeanDao.setTime(year + "." + month + "." + day);
                historyVidewBeanDao.setVideoID(videoInfo.getId() + "");
                historyVidewBeanDao.setVideoName(videoInfo.getName());
                historyVidewBeanDao.setVideoUrl(videoInfo.getVideoUrl());
                historyVidewBeanDao.setTeacherName(teacher.getNickName());
                historyVidewBeanDao.setTeacherImageUrl(teacher.getImgUrl());
                // Records saved from this screen always have hot set to false.
                historyVidewBeanDao.setHot(false);
                historyVidewBeanDao.save();
            } else {
                historyVidewBeanDao = new HistoryVidewBeanDao();
                historyVidewBeanDao.setImageUrl(videoInfo.getImgUrl());
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                historyVidewBeanDao.setTime(year + "." + month + "." + day);
                historyVidewBeanDao.setVideoID(videoInfo.getId() + "");
                historyVidewBeanDao.setVideoName(videoInfo.getName());
                historyVidewBeanDao.setVideoUrl(videoInfo.getVideoUrl());
                historyVidewBeanDao.setTeacherName(teacher.getNickName());
                historyVidewBeanDao.setTeacherImageUrl(teacher.getImgUrl());
                historyVidewBeanDao.setHot(false);
                historyVidewBeanDao.save();
            }
        } else {
            // An existing record for this video is deleted and a fresh one saved, so the new
            // record gets a higher id and sorts first under the id-desc order.
            thisHistoryVideoBean.get(0).delete();
            historyVidewBeanDao = new HistoryVidewBeanDao();
            historyVidewBeanDao.setImageUrl(videoInfo.getImgUrl());
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            historyVidewBeanDao.setTime(year + "." + month + "." + day);
            historyVidewBeanDao.setVideoID(videoInfo.getId() + "");
            historyVidewBeanDao.setVideoName(videoInfo.getName());
            historyVidewBeanDao.setVideoUrl(videoInfo.getVideoUrl());
            historyVidewBeanDao.setTeacherName(teacher.getNickName());
            historyVidewBeanDao.setTeacherImageUrl(teacher.getImgUrl());
            historyVidewBeanDao.setHot(false);
            historyVidewBeanDao.save();
        }
    }

    @Override
    public void saveBarrage(String code) {
        danmakuVideoPlayer.addDanmaku(contentText);//成功了之后再进行的本地修改
        et_shuru.setText("");
    }

    /**
     * Changes videoLessonId so later barrage queries, barrage saves and comment lists target the
     * new video, then sets up the player with caching off and the new title.
     */
    public void UpdateTitle(String title, String url, String videoLessonId) {
        this.videoLessonId = videoLessonId;
        danmakuVideoPlayer.setUp(url, false, null, title);
    }

    @Override
    public void getFollowVideo(String text, String type) {
        if (type.equals("1")) {
            videoInfo.setLikeCount(videoInfo.getLikeCount() + 1);
            tv_like_number.setText(videoInfo.getLikeCount() + "");
            iv_like.setBackgroundResource(R.mipmap.islike);
            videoInfo.setIsLike(true);
        } else if (type.equals("2")) {
            iv_is_attention.setBackgroundResource(R.mipmap.isaddpeople);
            videoInfo.setIsFavorite(true);
        } else if (type.equals("3")) {
            videoInfo.setLikeCount(videoInfo.getLikeCount() - 1);
            tv_like_number.setText(videoInfo.getLikeCount() + "");
            iv_like.setBackgroundResource(R.mipmap.nolike);
            videoInfo.setIsLike(false);
        } else if (type.equals("4")) {
            iv_is_attention.setBackgroundResource(R.mipmap.noaddpeople);
            videoInfo.setIsFavorite(false);
        }
    }

}
