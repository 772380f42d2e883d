/*
 * Plays one video with a danmaku (scrolling comment) overlay and shows its details, its publisher,
 * recommended videos and a paged comment list. onCreate attaches the presenter, then initView
 * reads the intent extras, wires views and listeners, and sends the detail request and the first
 * comment-page request. The presenter answers through the PlayerHotVideoView callbacks, such as
 * videoDetailForHot and commentList, which fill the views. Danmaku is fetched only after playback
 * is prepared. Likes, favorites, comments and barrage sends only change local state in the
 * callbacks that follow a server reply, and each loaded detail also writes a row into a local
 * LitePal history table.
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
import com.ant.start.adapter.HotXQVideoAdapter;
import com.ant.start.adapter.PlayerCommentAdapter;
import com.ant.start.bean.DanMuBean;
import com.ant.start.bean.DeleteVideoBean;
import com.ant.start.bean.GetDanMuBean;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.ant.start.bean.HotVidewBean;
import com.ant.start.bean.PlayerCommentListBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostHotVidewBean;
import com.ant.start.bean.PostLikeCommentBean;
import com.ant.start.bean.PostListBean;
import com.ant.start.bean.PostPublishCommen;
import com.ant.start.bean.SaveBarrageBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.isinterface.PlayerHotVideoView;
import com.ant.start.presenter.PlayerHotVideoPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.ant.start.utils.TimeUtils;
import com.ant.start.videoplayer.DanmakuVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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

public class VideoPlayerHotActivity extends BaseActivity implements View.OnClickListener, PlayerHotVideoView {
    /**
     * Set true in onPrepared; together with isPause it decides whether onConfigurationChanged
     * hands rotation to the player.
     */
    private boolean isPlay;
    /**
     * Toggled by onPause and onResume, so rotation is ignored while the screen is in the
     * background.
     */
    private boolean isPause;
    private DanmakuVideoPlayer danmakuVideoPlayer;

    private OrientationUtils orientationUtils;
    private boolean isDestory;
    /**
     * Intent extras, read in initView and again in resolveNormalVideoUI, so it must be assigned
     * before that method runs.
     */
    private Bundle bundle;
    private String name = "";//名称
    /**
     * Starts as the "url" extra but is overwritten by the video URL from every detail response
     * before playback is set up.
     */
    private String testUrl;//路径
    /**
     * Lesson id that the detail, comment, danmaku, barrage and comment-post requests use;
     * UpdateTitle replaces it when a recommended video is opened.
     */
    private String videoLessonId = "";
    /**
     * Sent as the id list of the delete request from both delete controls.
     */
    private String lessonId = "";

    private TextView tv_name;
    private SmartRefreshLayout refreshLayout;

    //评论
    private int page = 1;
    private PlayerCommentListBean playerCommentListBean;
    /**
     * Backing list handed to the comment adapter on page 1; the like handlers read and update
     * entries in it by adapter position.
     */
    private List<PlayerCommentListBean.CommentListBean> commentList = new ArrayList<>();

    private PostHotVidewBean postHotVidewBean;
    private HotVidewBean hotVidewBean;
    private PlayerHotVideoPresenter playerHotVideoPresenter;
    private TextView tv_start_time;
    private TextView tv_count;
    private TextView tv_like_number;
    private TextView tv_xiaoxi_number;
    private SimpleDraweeView sd_photo;
    private TextView tv_people_name;
    private TextView tv_xq;
    private RelativeLayout rl_like;
    private ImageView iv_like;
    private RelativeLayout rl_main_self;
    private TextView tv_sc;


    private String storeId = "";
    private TextView tv_2;
    private HotVidewBean.TeacherBean teacher;
    //相关视频集合
    private List<HotVidewBean.RecommendVideoListBean> recommendVideoList;
    private HotXQVideoAdapter hotXQVideoAdapter;
    private PlayerCommentAdapter playerCommentAdapter;
    private String publisherType;
    private RecyclerView rl_pinglun;
    private ImageView iv_is_attention;
    /**
     * One request object reused for every like and favorite call; all four fields are set again
     * before each send.
     */
    private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();
    private HotVidewBean.VideoInfoBean videoInfo;
    private ImageView iv_fas;
    private EditText et_shuru;
    private PostListBean postListBean;
    private GetDanMuBean getDanMuBean;
    private DanMuBean danMuBean;
    private SaveBarrageBean saveBarrageBean;
    private long currentTime;
    private String unixTime;
    private String contentText;
    private DeleteVideoBean deleteVideoBean;
    /**
     * True until a recommended video is tapped; videoDetailForHot only calls UpdateTitle once this
     * is false.
     */
    private boolean ynFrist = true;
    /**
     * Non-empty value from the extras makes resolveNormalVideoUI show the player's delete control.
     */
    private String ynUserId = "";
    private RecyclerView rl_class_liebiao;
    private EditText et_comment;
    private PostPublishCommen postPublishCommen;
    private PostLikeCommentBean postLikeCommentBean;
    /**
     * Adapter position of the last tapped comment like button; likeComment updates this row when
     * the reply arrives, so a second tap before the first reply redirects the update.
     */
    private int commentPosition;
    /**
     * True when the pending comment request is a like (type "1"), false for an unlike (type "2");
     * likeComment uses it to pick the direction of the count change.
     */
    private boolean ynComment;
    private HistoryVidewBeanDao historyVidewBeanDao;
    private int month;
    private int day;
    private int year;
    private Calendar calendar;
    /**
     * Last store id passed through SendMessageValue.
     */
    private String shopIdIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_videoplayer);
        StatusbarUtil3Kt.setDarkMode(this);

        // The presenter must be attached before initView, because initView sends the detail and
        // comment requests through it.
        playerHotVideoPresenter = new PlayerHotVideoPresenter();
        playerHotVideoPresenter.attachView(this, this);

        initView();
        initDate();
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void onPause() {
        // getCurPlay picks the full-window player while it exists, so pause and resume act on
        // whichever player is on screen.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter, then releases the current player and the orientation listener
        // created in initView.
        super.onDestroy();
        playerHotVideoPresenter.detachView();
        getCurPlay().release();
        orientationUtils.releaseListener();
        isDestory = true;
    }

    /**
     * Hides two of the player's controls; when the extras carry a non-empty ynUserId it also shows
     * the player's delete control, which sends the same delete request as the tv_sc branch of
     * onClick.
     */
    private void resolveNormalVideoUI() {
        danmakuVideoPlayer.getAB().setVisibility(View.GONE);
        danmakuVideoPlayer.getBS().setVisibility(View.GONE);
        ynUserId = bundle.getString("ynUserId", "");
        if (!ynUserId.equals("")) {
            danmakuVideoPlayer.getDelte().setVisibility(View.VISIBLE);
            danmakuVideoPlayer.getDelte().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteVideoBean = new DeleteVideoBean();
                    deleteVideoBean.setVideoLessonIds(lessonId);
                    deleteVideoBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                    getDeleteVideo(deleteVideoBean);
                }
            });

        }

    }

    /**
     * Returns the full-window player while fullscreen is open, otherwise the embedded one;
     * lifecycle calls and startPlayLogic all go through this choice.
     */
    private GSYVideoPlayer getCurPlay() {
        if (danmakuVideoPlayer.getFullWindowPlayer() != null) {
            return danmakuVideoPlayer.getFullWindowPlayer();
        }
        return danmakuVideoPlayer;
    }

    @Override
    protected void initView() {
        iv_fas = (ImageView) findViewById(R.id.iv_fas);
        iv_fas.setOnClickListener(this);

        et_shuru = (EditText) findViewById(R.id.et_shuru);
        et_comment = (EditText) findViewById(R.id.et_comment);

        tv_name = (TextView) findViewById(R.id.tv_name);
        //刷新加载
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        //初始化是否无缝加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        danmakuVideoPlayer = (DanmakuVideoPlayer) findViewById(R.id.video_view);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_like_number = (TextView) findViewById(R.id.tv_like_number);
        tv_xiaoxi_number = (TextView) findViewById(R.id.tv_xiaoxi_number);
        sd_photo = (SimpleDraweeView) findViewById(R.id.sd_photo);
        tv_people_name = (TextView) findViewById(R.id.tv_people_name);
        tv_xq = (TextView) findViewById(R.id.tv_xq);
        iv_is_attention = (ImageView) findViewById(R.id.iv_is_attention);
        iv_is_attention.setOnClickListener(this);
        iv_like = (ImageView) findViewById(R.id.iv_like);
        rl_like = (RelativeLayout) findViewById(R.id.rl_like);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        rl_main_self = (RelativeLayout) findViewById(R.id.rl_main_self);
        rl_main_self.setOnClickListener(this);
        rl_like.setOnClickListener(this);
        findViewById(R.id.iv_fas2).setOnClickListener(this);

        //获取视频链接
        bundle = getIntent().getExtras();
        // The extras are assumed present; a launch with no extras leaves bundle null and this call
        // throws.
        testUrl = bundle.getString("url", "");
        lessonId = bundle.getString("LessonId", "");
        // Defaults to "0"; it is forwarded on every detail request and stored on history rows.
        publisherType = bundle.getString("publisherType", "0");
        // The title is only replaced when the extra is non-empty, so it otherwise stays "".
        if (!bundle.getString("name", "").equals("")) {
            name = bundle.getString("name");
            tv_name.setText(name);
        }

        storeId = bundle.getString("storeId", "");

        // The intent value only replaces the "" default when non-empty, so a missing extra sends
        // requests with an empty lesson id.
        if (!bundle.getString("videoLessonId", "").equals("")) {
            videoLessonId = bundle.getString("videoLessonId", "");
        }

        danmakuVideoPlayer.setShrinkImageRes(R.mipmap.videoquanping);
        danmakuVideoPlayer.setEnlargeImageRes(R.mipmap.videoquanping);
        // Must come after bundle is assigned above, since resolveNormalVideoUI reads ynUserId from
        // it.
        resolveNormalVideoUI();
        // Created disabled; onPrepared enables it, and the lock listener turns it off while the
        // screen is locked.
        orientationUtils = new OrientationUtils(this, danmakuVideoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        //是否可以滑动调整
        danmakuVideoPlayer.setIsTouchWiget(true);
        danmakuVideoPlayer.setRotateViewAuto(false);
        danmakuVideoPlayer.setLockLand(false);
        danmakuVideoPlayer.setShowFullAnimation(false);
        //设置全屏锁定屏幕功能
        danmakuVideoPlayer.setNeedLockFull(true);
        danmakuVideoPlayer.setContext(this);

        danmakuVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the screen first, then opens the player's full-window copy with both bar
                // flags set to true.
                orientationUtils.resolveByClick();
                danmakuVideoPlayer.startWindowFullscreen(VideoPlayerHotActivity.this, true, true);
            }
        });



        danmakuVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
                // Runs on every prepare, so each video that starts, including one switched to
                // through UpdateTitle, fetches its own danmaku.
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
                    // Leaving fullscreen restores portrait orientation.
                    orientationUtils.backToProtVideo();
                }
            }
        });
        danmakuVideoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // First detail request, built from the intent's lesson id with a size of "8"; the reply
        // arrives in videoDetailForHot.
        postHotVidewBean = new PostHotVidewBean();
        postHotVidewBean.setSize("8");
        postHotVidewBean.setVideoLessonId(videoLessonId);
        postHotVidewBean.setPostListBean(publisherType);
        postHotVidewBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
        playerHotVideoPresenter.getVideoDetailForHot(postHotVidewBean);

        //相关课程适配器
        rl_class_liebiao = (RecyclerView) findViewById(R.id.rl_class_liebiao);
        // Two-row grid scrolled horizontally for the recommended videos.
        GridLayoutManager linearLayoutManager3 = new GridLayoutManager(VideoPlayerHotActivity.this, 2);
        linearLayoutManager3.setOrientation(GridLayoutManager.HORIZONTAL);
        linearLayoutManager3.setAutoMeasureEnabled(true);
        rl_class_liebiao.setLayoutManager(linearLayoutManager3);
        hotXQVideoAdapter = new HotXQVideoAdapter(R.layout.item_hot_video);
        rl_class_liebiao.setAdapter(hotXQVideoAdapter);

        hotXQVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clearing the flag makes the coming detail response call UpdateTitle; the tapped
                // position indexes the recommendVideoList saved from the last detail response.
                ynFrist = false;
                postHotVidewBean = new PostHotVidewBean();
                postHotVidewBean.setSize("8");
                postHotVidewBean.setVideoLessonId(recommendVideoList.get(position).getId() + "");
                postHotVidewBean.setPostListBean(publisherType);
                postHotVidewBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                playerHotVideoPresenter.getVideoDetailForHot(postHotVidewBean);

            }
        });

        //评论适配器
        rl_pinglun = (RecyclerView) findViewById(R.id.rl_pinglun);
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(VideoPlayerHotActivity.this, 1);
        linearLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        rl_pinglun.setLayoutManager(linearLayoutManager1);
        playerCommentAdapter = new PlayerCommentAdapter(R.layout.item_player_comment);
        rl_pinglun.setAdapter(playerCommentAdapter);

        playerCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Stored before the request so that likeComment knows which row to update when the
                // reply comes back.
                commentPosition = position;
                switch (view.getId()) {
                    case R.id.iv_dianzan:
                        // The comment's current state picks the action: liked sends type "2" with
                        // ynComment false (unlike), and not liked sends type "1" with ynComment
                        // true.
                        if (commentList.get(position).isLike()) {
                            postLikeCommentBean = new PostLikeCommentBean();
                            postLikeCommentBean.setCommentId(commentList.get(position).getId() + "");
                            postLikeCommentBean.setType("2");
                            postLikeCommentBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                            playerHotVideoPresenter.getlikeComment(postLikeCommentBean);
                            ynComment = false;
                        } else {
                            postLikeCommentBean = new PostLikeCommentBean();
                            postLikeCommentBean.setCommentId(commentList.get(position).getId() + "");
                            postLikeCommentBean.setType("1");
                            postLikeCommentBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                            playerHotVideoPresenter.getlikeComment(postLikeCommentBean);
                            ynComment = true;
                        }
                        break;
                }
            }
        });

        // First comment page with a limit of 10, which matches the under-10 "no more data" check
        // in commentList.
        postListBean = new PostListBean();
        postListBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
        postListBean.setPage("1");
        postListBean.setLimit("10");
        postListBean.setVideoLessonId(videoLessonId);
        playerHotVideoPresenter.getCommentList(postListBean);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes commentList replace the list rather than append to it.
                page = 1;
                postListBean = new PostListBean();
                postListBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                postListBean.setPage(page + "");
                postListBean.setLimit("10");
                postListBean.setVideoLessonId(videoLessonId);
                playerHotVideoPresenter.getCommentList(postListBean);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; if the reply is empty, commentList steps
                // it back so the same page is asked for again.
                page = page + 1;
                postListBean = new PostListBean();
                postListBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                postListBean.setPage(page + "");
                postListBean.setLimit("10");
                postListBean.setVideoLessonId(videoLessonId);
                playerHotVideoPresenter.getCommentList(postListBean);
            }
        });


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            danmakuVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private String danMuJson = "[{\"c\":\"0,16777215,1,25,196050,1364468342\",\"m\":\"弹幕弹幕弹幕\"},{\"c\":\"3.619,16777215,1,25,196050,1364468347\",\"m\":\"弹幕弹幕弹幕弹幕弹幕弹幕\"}]\n";

    /**
     * Requests up to "10000" barrage entries for the current lesson id; the reply is handled by
     * queryBarrageAndroid.
     */
    private void getDanmu() {
        getDanMuBean = new GetDanMuBean();
        getDanMuBean.setSize("10000");
        getDanMuBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
        getDanMuBean.setVideoLessonId(videoLessonId);
        playerHotVideoPresenter.queryBarrageAndroid(getDanMuBean);
    }

    @Override
    public void queryBarrageAndroid(String s) {
        LogUtils.e(s);
        // Parses the reply, re-serializes only the barrage list and feeds that JSON to the
        // currently shown player.
        danMuBean = baseGson.fromJson(s, DanMuBean.class);
        String danMuString = baseGson.toJson(danMuBean.getBarrageList());
        ((DanmakuVideoPlayer) danmakuVideoPlayer.getCurrentPlayer()).setDanmaKuStream(danMuString);
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first; if backFromWindowFull closes a fullscreen player the press
        // is consumed and the activity stays open.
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
        // Every action branch first checks the stored userId, and an empty value opens
        // LoginActivity instead of sending anything.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_fas:
                if (ShareUtils.getString(this, "userId", "").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Empty input does nothing.
                    if (et_shuru.getText().toString() == null || et_shuru.getText().toString().equals("")) {

                    } else {
                        contentText = et_shuru.getText().toString();
                        saveBarrageBean = new SaveBarrageBean();
                        saveBarrageBean.setColor("16777215");
                        saveBarrageBean.setContent(contentText);
                        // Position comes from the danmaku view in milliseconds and is sent as
                        // whole seconds, for example 65432 ms becomes "65".
                        currentTime = danmakuVideoPlayer.getDanmakuView().getCurrentTime();
                        saveBarrageBean.setExistenceTime(currentTime / 1000 + "");
                        saveBarrageBean.setFont("25");
                        saveBarrageBean.setMode("1");
                        saveBarrageBean.setType("0");
                        unixTime = TimeUtils.Date2TimeStamp(new Date(System.currentTimeMillis()));
                        saveBarrageBean.setUnixTime(unixTime);
                        saveBarrageBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                        saveBarrageBean.setVideoLessonId(videoLessonId);
                        // The reply lands in saveBarrage, which draws contentText locally.
                        playerHotVideoPresenter.saveBarrage(saveBarrageBean);
                    }
                }
                break;
            case R.id.rl_main_self:
                if (ShareUtils.getString(this, "userId", "").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // teacher stays null until a detail response arrives, so a tap before then
                    // does nothing.
                    if (teacher == null) {
                        break;
                    }
                    // Teachers open the teacher profile with their teacher id; other publishers
                    // open the user profile.
                    if (teacher.isTeacher()) {
                        startActivity(new Intent(this, TeacherMain3Activity.class).putExtra("teacherId", teacher.getId() + "").putExtra("storeId", storeId).putExtra("userId", teacher.getUserIdX()));
                    } else {
                        startActivity(new Intent(this, PeopleMain3Activity.class).putExtra("userId", teacher.getUserIdX() + "").putExtra("storeId", storeId));
                    }
                }
                break;
            case R.id.iv_is_attention:
                if (ShareUtils.getString(this, "userId", "").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (videoInfo == null) {
                        break;
                    }
                    // followType "2" marks a favorite, and type "2" removes it while "1" adds it;
                    // the tag "4" or "2" tells getFollowVideo which change to show.
                    if (videoInfo.isFavorite()) {
                        postFollowVideoBean.setFollowType("2");
                        postFollowVideoBean.setType("2");
                        postFollowVideoBean.setVideoLessonId(videoInfo.getId() + "");
                        postFollowVideoBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                        playerHotVideoPresenter.followVideo(postFollowVideoBean, "4");
                    } else {
                        postFollowVideoBean.setFollowType("2");
                        postFollowVideoBean.setType("1");
                        postFollowVideoBean.setVideoLessonId(videoInfo.getId() + "");
                        postFollowVideoBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                        playerHotVideoPresenter.followVideo(postFollowVideoBean, "2");
                    }
                }
                break;
            case R.id.rl_like:
                if (ShareUtils.getString(this, "userId", "").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (videoInfo == null) {
                        break;
                    }
                    // Same request as the favorite toggle but with followType "1"; the tags "3"
                    // and "1" select the unlike and like updates.
                    if (videoInfo.isLike()) {
                        postFollowVideoBean.setFollowType("1");
                        postFollowVideoBean.setType("2");
                        postFollowVideoBean.setVideoLessonId(videoInfo.getId() + "");
                        postFollowVideoBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                        playerHotVideoPresenter.followVideo(postFollowVideoBean, "3");
                    } else {
                        postFollowVideoBean.setFollowType("1");
                        postFollowVideoBean.setType("1");
                        postFollowVideoBean.setVideoLessonId(videoInfo.getId() + "");
                        postFollowVideoBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                        playerHotVideoPresenter.followVideo(postFollowVideoBean, "1");
                    }
                }
                break;
            case R.id.iv_fas2:
                if (ShareUtils.getString(this, "userId", "").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Sends the comment box text for the current lesson id; publishComment clears
                    // the box after the server replies.
                    postPublishCommen = new PostPublishCommen();
                    postPublishCommen.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
                    postPublishCommen.setContent(et_comment.getText().toString());
                    postPublishCommen.setVideoLessonId(videoLessonId);
                    playerHotVideoPresenter.getPublishComment(postPublishCommen);
                }
                break;
            case R.id.tv_sc:
                if (ShareUtils.getString(this, "userId", "").equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Same delete request as the player's delete control, both using the lessonId
                    // extra.
                    deleteVideoBean = new DeleteVideoBean();
                    deleteVideoBean.setVideoLessonIds(lessonId);
                    deleteVideoBean.setUserId(ShareUtils.getString(this, "userId", ""));
                    getDeleteVideo(deleteVideoBean);
                }
                break;
        }
    }

    /**
     * Serializes the request to JSON, encrypts it with RSAUtil's public-key method and wraps it
     * with getStartMapUtils before posting. Success shows a toast and closes the activity, and
     * failure shows the server's message.
     */
    public void getDeleteVideo(DeleteVideoBean deleteVideoBean) {
        HttpSubscribe.getDeleteVideo(getStartMapUtils.getStart(VideoPlayerHotActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(deleteVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String t) {
                Toast.makeText(VideoPlayerHotActivity.this, "视频删除成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(VideoPlayerHotActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, VideoPlayerHotActivity.this));
    }

    public void SendMessageValue(String strValue,String strTitle) {
        // Keeps the store id and passes it, with the title, to the player.
        shopIdIntent = strValue;
        danmakuVideoPlayer.updateShopId(strValue,strTitle);
    }

    @Override
    public void videoDetailForHot(String s) {
        LogUtils.e(s + "");
        // Handles every detail response, the first one and each one from a tapped recommendation,
        // and rebuilds the whole screen from it.
        hotVidewBean = baseGson.fromJson(s, HotVidewBean.class);

        teacher = hotVidewBean.getTeacher();
        recommendVideoList = hotVidewBean.getRecommendVideoList();
        //相关课程适配器
        hotXQVideoAdapter.setNewData(recommendVideoList);
        videoInfo = hotVidewBean.getVideoInfo();
        //view设置
        testUrl = videoInfo.getVideoUrl();
        // An empty URL shows a toast and skips setUp, so the player keeps its previous source.
        if (!testUrl.equals("")) {
            danmakuVideoPlayer.setUp(testUrl, true, null, name);
        } else {
            Toast.makeText(VideoPlayerHotActivity.this, "视频地址有误", Toast.LENGTH_SHORT).show();
        }
        // The first load uses the id from the intent, which the comment request already used. Only
        // later loads, started from a recommended video, need the title, source and comment list
        // switched, before playback starts.
        if (!ynFrist) {
            UpdateTitle(videoInfo.getName(), videoInfo.getVideoUrl(), videoInfo.getId() + "");
        }
        // Starts playback on whichever player is current; onPrepared then enables rotation and
        // fetches danmaku.
        getCurPlay().startPlayLogic();
        danmakuVideoPlayer.getTitleTextView().setText(videoInfo.getName());
        tv_start_time.setText(videoInfo.getDateTime() + "");
        tv_count.setText(videoInfo.getViewCount() + "");
        tv_like_number.setText(videoInfo.getLikeCount() + "");
        tv_xiaoxi_number.setText(videoInfo.getCommentCount() + "");
        sd_photo.setImageURI(teacher.getImgUrl() + "");
        tv_name.setText(videoInfo.getLessonName());
        tv_people_name.setText(teacher.getName());
        // Follower counts of 10000 or more are shown in units of ten thousand with a "W" suffix,
        // for example 12500 becomes "1.25W", and smaller counts are shown as is.
        tv_xq.setText("粉丝：" + (videoInfo.getFollowCount() >= 10000 ? Double.valueOf(videoInfo.getFollowCount()) / 10000 + "W" : videoInfo.getFollowCount()) + "  |   作品：" + teacher.getWorkCount());

        if (videoInfo.isFavorite()) {
            iv_is_attention.setBackgroundResource(R.mipmap.isaddpeople);
        } else {
            iv_is_attention.setBackgroundResource(R.mipmap.noaddpeople);
        }

        if (videoInfo.isLike()) {
            iv_like.setBackgroundResource(R.mipmap.islike);
        } else {
            iv_like.setBackgroundResource(R.mipmap.nolike);
        }

        tv_2.setText(getString(R.string.jcpl) + "(" + videoInfo.getCommentCount() + ")");

        storeId = videoInfo.getStoreId();
        // A missing or empty store id is sent as "0".
        if (storeId != null && !"".equals(storeId)) {
            SendMessageValue(storeId, "");
        } else {
            SendMessageValue("0", "");
        }

        // All history rows newest first (by descending id), then any rows already stored for this
        // video.
        List<HistoryVidewBeanDao> allSave = LitePal.order("id desc").find(HistoryVidewBeanDao.class);
        //数据库执行
        List<HistoryVidewBeanDao> videoList = LitePal.where("videoID = ?", videoInfo.getId() + "").find(HistoryVidewBeanDao.class);
        if (videoList == null || videoList.size() == 0) {
            // For a new video, once ten rows exist the tenth-newest is deleted before the new row
            // is added; with ten rows this deletes one and adds one, leaving ten.
            if (allSave.size() >= 10) {
                allSave.get(9).delete();

                historyVidewBeanDao = new HistoryVidewBeanDao();
                historyVidewBeanDao.setImageUrl(videoInfo.getImgUrl());

                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);//当前年
                // The month is stored 1-based without zero padding, so the time reads as
                // year.month.day with no leading zeros.
                month = calendar.get(Calendar.MONTH) + 1;//月，加一是因为系统默认以0代表一月
                day = calendar.get(Calendar.DATE);//日

                historyVidewBeanDao.setTime(year + "." + month + "." + day);
                historyVidewBeanDao.setVideoID(videoInfo.getId() + "");
                historyVidewBeanDao.setVideoName(videoInfo.getLessonName());
                historyVidewBeanDao.setVideoUrl(videoInfo.getVideoUrl());
                historyVidewBeanDao.setTeacherName(teacher.getName());
                historyVidewBeanDao.setTeacherImageUrl(teacher.getImgUrl());
                historyVidewBeanDao.setPublisherType(publisherType);
                historyVidewBeanDao.setHot(true);
                historyVidewBeanDao.save();
            } else {
                historyVidewBeanDao = new HistoryVidewBeanDao();
                historyVidewBeanDao.setImageUrl(videoInfo.getImgUrl());

                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);//当前年
                month = calendar.get(Calendar.MONTH) + 1;//月，加一是因为系统默认以0代表一月
                day = calendar.get(Calendar.DATE);//日

                historyVidewBeanDao.setTime(year + "." + month + "." + day);
                historyVidewBeanDao.setVideoID(videoInfo.getId() + "");
                historyVidewBeanDao.setVideoName(videoInfo.getLessonName());
                historyVidewBeanDao.setVideoUrl(videoInfo.getVideoUrl());
                historyVidewBeanDao.setTeacherName(teacher.getName());
                historyVidewBeanDao.setTeacherImageUrl(teacher.getImgUrl());
                historyVidewBeanDao.setPublisherType(publisherType);
                historyVidewBeanDao.setHot(true);
                historyVidewBeanDao.save();
            }
        } else {
            // A video already in history is deleted and saved again, so the new row gets a higher
            // id and the current date, and moves to the top of the descending-id order.
            videoList.get(0).delete();

            historyVidewBeanDao = new HistoryVidewBeanDao();
            historyVidewBeanDao.setImageUrl(videoInfo.getImgUrl());

            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);//当前年
            month = calendar.get(Calendar.MONTH) + 1;//月，加一是因为系统默认以0代表一月
            day = calendar.get(Calendar.DATE);//日
            historyVidewBeanDao.setTime(year + "." + month + "." + day);
            historyVidewBeanDao.setVideoID(videoInfo.getId() + "");
            historyVidewBeanDao.setVideoName(videoInfo.getLessonName());
            historyVidewBeanDao.setVideoUrl(videoInfo.getVideoUrl());
            historyVidewBeanDao.setTeacherName(teacher.getName());
            historyVidewBeanDao.setTeacherImageUrl(teacher.getImgUrl());
            historyVidewBeanDao.setPublisherType(publisherType);
            historyVidewBeanDao.setHot(true);
            historyVidewBeanDao.save();
        }


    }

    /**
     * Sets up the new source with the cache flag off and switches videoLessonId, so later comment,
     * danmaku, barrage and comment-post requests target the new video. It then resets paging and
     * requests page 1 of its comments.
     */
    public void UpdateTitle(String title, String video, String id) {
        danmakuVideoPlayer.setUp(video, false, null, title);
        videoLessonId = id;
        page = 1;
        postListBean = new PostListBean();
        postListBean.setUserId(ShareUtils.getString(VideoPlayerHotActivity.this, "userId", ""));
        postListBean.setPage("1");
        postListBean.setLimit("10");
        postListBean.setVideoLessonId(id);
        playerHotVideoPresenter.getCommentList(postListBean);
    }

    @Override
    public void commentList(String s) {
        // An empty string means no data: the page steps back but never below 1, for example page 3
        // becomes 2, and both spinners stop at once.
        if (s.equals("")) {
            if (page - 1 > 0) {
                page = page - 1;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            playerCommentListBean = baseGson.fromJson(s, PlayerCommentListBean.class);
            List<PlayerCommentListBean.CommentListBean> commentListBea;
            if (playerCommentListBean.getCommentList() != null) {
                commentListBea = playerCommentListBean.getCommentList();
            } else {
                commentListBea = new ArrayList<>();
            }

            // Page 1 replaces the list; fewer than 10 items, for example 7, marks that no more
            // pages exist.
            if (page == 1) {
                commentList.clear();
                commentList.addAll(commentListBea);
                playerCommentAdapter.setNewData(commentList);
                if (commentList == null || commentList.size() == 0 || commentList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                // Later pages append; a short page, for example 4 items, ends load-more.
                playerCommentAdapter.addData(commentListBea);
                if (commentListBea == null || commentListBea.size() == 0 || commentListBea.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // Both spinners are closed after a 2000 ms delay.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);

        }
    }

    @Override
    public void publishComment(String s) {
        LogUtils.e(s);
        // The list is not reloaded, since the toast says the new comment is pending review.
        et_comment.setText("");
        Toast.makeText(VideoPlayerHotActivity.this, "评论成功，正在审核……", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void likeComment(String s) {
        LogUtils.e(s);
        if (ynComment) {
            // Applies the change chosen when the button was tapped, adding or removing one like,
            // and then redraws only that row.
            commentList.get(commentPosition).setLike(true);
            commentList.get(commentPosition).setLikeCount(commentList.get(commentPosition).getLikeCount() + 1);
        } else {
            commentList.get(commentPosition).setLike(false);
            commentList.get(commentPosition).setLikeCount(commentList.get(commentPosition).getLikeCount() - 1);
        }
        playerCommentAdapter.notifyItemChanged(commentPosition);
    }

    @Override
    public void saveBarrage(String s) {
        //添加刚发送的弹幕
        danmakuVideoPlayer.addDanmaku(contentText);
        et_shuru.setText("");
    }

    /**
     * type is the tag passed to followVideo. "1" means liked, "2" favorited, "3" unliked and "4"
     * unfavorited. The icon, count and stored flag change only after the server confirms.
     */
    @Override
    public void getFollowVideo(String s , String type) {
        if (type.equals("1")) {
            // Like counts change locally by one instead of being fetched again.
            videoInfo.setLikeCount(videoInfo.getLikeCount() + 1);
            tv_like_number.setText(videoInfo.getLikeCount() + "");
            iv_like.setBackgroundResource(R.mipmap.islike);
            videoInfo.setLike(true);
        } else if (type.equals("2")) {
            // Favoriting shows no count, so only the icon and the stored flag change.
            iv_is_attention.setBackgroundResource(R.mipmap.isaddpeople);
            videoInfo.setFavorite(true);
        } else if (type.equals("3")) {
            videoInfo.setLikeCount(videoInfo.getLikeCount() - 1);
            tv_like_number.setText(videoInfo.getLikeCount() + "");
            iv_like.setBackgroundResource(R.mipmap.nolike);
            videoInfo.setLike(false);
        } else if (type.equals("4")) {
            iv_is_attention.setBackgroundResource(R.mipmap.noaddpeople);
            videoInfo.setFavorite(false);
        }
    }
}
