/*
 * Plays one video from the intent in a GSY player. The player and OrientationUtils are set up in
 * initView, and initDate starts playback. getCurPlay chooses the fullscreen player when one
 * exists, so pause, resume and release in the lifecycle methods act on the player the user sees.
 * Back first leaves fullscreen and only closes the page when no fullscreen player is showing.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;

import com.ant.start.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * 未登录时的普通播放页：只播放 extras "url"，标题为 "name"，没有点赞、评论等操作。
 */
public class MainPlayerViewActivity extends BaseActivity {
    private StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;
    private String url = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_player_view);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave both as "", so setUp below always gets non-null strings.
            url = bundle.getString("url", "");
            name = bundle.getString("name", "");
        }
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        videoPlayer = findViewById(R.id.video_player);
        // Must exist before the fullscreen listener uses it, and it is tied to this player for
        // rotation handling.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // The arguments are the URL, a cache-while-playing flag, no custom cache directory (null)
        // and the title.
        videoPlayer.setUp(url, true, null, name);
        videoPlayer.getTitleTextView().setText(name);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                // The two true flags hide the action bar and the status bar while in fullscreen.
                videoPlayer.startWindowFullscreen(MainPlayerViewActivity.this, true, true);
            }
        });
    }

    @Override
    protected void initDate() {
        videoPlayer.startPlayLogic();
    }

    /**
     * 全屏时操作全屏播放器，否则操作页面上的播放器。
     */
    private GSYVideoPlayer getCurPlay() {
        // A non-null full-window player means fullscreen is showing, and that player is the one
        // that must be paused or released.
        if (videoPlayer.getFullWindowPlayer() != null) {
            return videoPlayer.getFullWindowPlayer();
        }
        return videoPlayer;
    }

    @Override
    public void onBackPressed() {
        orientationUtils.backToProtVideo();
        // Returns true when it closed fullscreen. In that case the page stays open and the first
        // back press only leaves fullscreen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pausing before super means playback stops as the page leaves the foreground.
        getCurPlay().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player is current, then drops the orientation listener so it no
        // longer refers to this page.
        getCurPlay().release();
        orientationUtils.releaseListener();
    }
}
