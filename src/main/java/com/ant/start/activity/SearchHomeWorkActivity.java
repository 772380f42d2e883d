/*
 * Shows a teacher's comment on one signed-in lesson and plays the lesson video. onCreate reads
 * signInId from the intent, and initView sets up the player and views and then requests the lesson
 * as a JSON bean encrypted with RSAUtil.encryptByPublic. The success callback fills in the teacher
 * photo, name and comment. When a video URL is present, it configures the player with a cover
 * frame and options; otherwise it shows a toast. Lifecycle calls are passed on to GSYVideoManager,
 * so playback pauses, resumes and is released along with the screen.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.start.R;
import com.ant.start.bean.FindLessonBySignInBean;
import com.ant.start.bean.PostUploadVideo4WorkIndexBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.videoplayer.DanmakuVideoPlayer;
import com.ant.start.videoplayer.SampleCoverVideo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class SearchHomeWorkActivity extends BaseActivity {

    private Bundle extras;
    private String signInId;
    private PostUploadVideo4WorkIndexBean postUploadVideo4WorkIndexBean;
    private FindLessonBySignInBean findLessonBySignInBean;
    private SampleCoverVideo gsyVideoPlayer;
    private boolean isPause;
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private ImageView imageView;
    private SimpleDraweeView sd_teacher_photo;
    private TextView tv_teacher_name;
    private TextView tv_title_name;
    private TextView tv_pinglun;
    private DanmakuVideoPlayer danmakuVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_home_work);
        this.extras = getIntent().getExtras();
        // Without extras, signInId stays null; with extras but no key, it becomes an empty string.
        // Either value is sent as it is.
        if (extras != null) {
            signInId = extras.getString("signInId", "");
        }
        // initView must run after signInId is read, because it builds and sends the request with
        // it.
        initView();
        initDate();
    }
    @Override
    public void onBackPressed() {
        // If the player is in full-window mode, back only leaves that mode and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    protected void onPause() {
        super.onPause();
        // Pauses playback managed by GSYVideoManager while the screen is not in front.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player GSYVideoManager tracks once the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initView() {
        gsyVideoPlayer = (SampleCoverVideo) findViewById(R.id.video_item_player);
        // Built in code rather than in the layout; it becomes the player's thumbnail when the
        // response arrives.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The player's own fullscreen button is rerouted to resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        sd_teacher_photo = findViewById(R.id.sd_teacher_photo);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        tv_pinglun = findViewById(R.id.tv_pinglun);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("查看");
        postUploadVideo4WorkIndexBean = new PostUploadVideo4WorkIndexBean();
        postUploadVideo4WorkIndexBean.setSignInId(signInId);
        // userId falls back to an empty string when none is stored.
        postUploadVideo4WorkIndexBean.setUserId(ShareUtils.getString(this, "userId", ""));
        getFindLessonBySignIn(postUploadVideo4WorkIndexBean);
    }

    @Override
    protected void initDate() {
    }

    /**
     * Opens the given player in a full window over this activity.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(this, true, true);
    }
    public void getFindLessonBySignIn(PostUploadVideo4WorkIndexBean postUploadVideo4WorkIndexBean) {
        HttpSubscribe.getFindLessonBySignIn(getStartMapUtils.getStart(SearchHomeWorkActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postUploadVideo4WorkIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // The body is parsed with no empty check, and its comment part supplies the
                // teacher photo, name and text.
                findLessonBySignInBean = baseGson.fromJson(result, FindLessonBySignInBean.class);
                sd_teacher_photo.setImageURI("" + findLessonBySignInBean.getComment().getImgUrl());
                tv_teacher_name.setText(findLessonBySignInBean.getComment().getNickname());
                tv_pinglun.setText(findLessonBySignInBean.getComment().getContent());
                // Only a non-empty video URL configures the player; an empty one shows an error
                // toast and leaves the player unset.
                if (!findLessonBySignInBean.getVideoMap().getVideoUrl().equals("")) {
                    // frame(1000000) takes the cover from 1,000,000 microseconds, one second into
                    // the video, centre-cropped and loaded with the application context.
                    Glide.with(getApplicationContext()).setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop().error(null).placeholder(null)).load(findLessonBySignInBean.getVideoMap().getImgUrl()).into(imageView);
                    Map<String, String> header = new HashMap<>();
                    header.put("ee", "33");
                    GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                    // Turns off touch gestures and caching while playing, and turns on
                    // auto-rotation and landscape lock for fullscreen. The play tag and header map
                    // go along with the request, and build applies all options to gsyVideoPlayer.
                    gsyVideoOption.setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            //这个是你视频的地址
                            .setUrl(findLessonBySignInBean.getVideoMap().getVideoUrl())
                            .setVideoTitle("")
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag("SearchHomeWorkActivity")
                            .setMapHeadData(header)
                            .setShowFullAnimation(true)
                            .setNeedLockFull(true)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    gsyVideoPlayer.isIfCurrentIsFullscreen();
                                }


                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    // On entering fullscreen, the first callback argument is cast
                                    // to String and set as the fullscreen player's title.
                                    gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                                }
                            }).build(gsyVideoPlayer);
                } else {
                    Toast.makeText(SearchHomeWorkActivity.this, "视频地址有误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request only shows the error text, and the views keep their layout
                // defaults.
                Toast.makeText(SearchHomeWorkActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, SearchHomeWorkActivity.this));
    }
}
