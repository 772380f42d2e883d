// Stand-in for GSYVideoPlayer's GSYVideoPlayer view (not served on Maven Central), a video
// renderer: a plain FrameLayout with thumb, title, back, play/pause, fullscreen and lock controls.
// Playback goes through GSYVideoManager (sound only: no picture is drawn, the thumb stays).
// Fullscreen puts a copy of the player over the activity's content. Touch-gesture, rotation and
// animation options are accepted and have no effect.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

/**
 * Links an inline player to at most one fullscreen copy: the copy points back through source, and
 * owner() routes play, pause and release calls to the inline player, whose setPlaying mirrors the
 * button text onto the copy. GSYVideoManager calls onPrepared, onAutoComplete, onPlayError and
 * onReleased to keep that state in step. Unlike the library's player, there is no seek bar, time
 * display or progress reporting.
 */
public class GSYVideoPlayer extends FrameLayout {

    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final TextView startButton;
    private final ImageView fullscreenButton;
    private final TextView lockButton;

    private String url = "";
    private String title = "";
    private Map<String, String> headers;
    private String playTag = "";
    private int playPosition = -1;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private boolean needLockFull;
    private boolean locked;
    private boolean playing;
    private int shrinkImageRes;

    private boolean fullscreen;
    private GSYVideoPlayer source;
    private GSYVideoPlayer fullPlayer;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(pad, 0, pad, 0);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setBackgroundColor(0x88000000);
        startButton.setPadding(pad * 2, pad, pad * 2, pad);
        startButton.setText("播放");
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        lockButton = new TextView(context);
        lockButton.setTextColor(Color.WHITE);
        lockButton.setPadding(pad, pad, pad, pad);
        lockButton.setText("锁定");
        lockButton.setVisibility(GONE);
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoPlayer owner = owner();
                if (!GSYVideoManager.instance().isPlayer(owner)) {
                    startPlayLogic();
                } else if (owner.playing) {
                    GSYVideoManager.instance().pausePlayer();
                    owner.setPlaying(false);
                } else {
                    GSYVideoManager.instance().resumePlayer();
                    owner.setPlaying(true);
                }
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    quitFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = scanForActivity(getContext());
                if (fullscreen) {
                    quitFullscreen();
                } else if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                lockButton.setText(locked ? "解锁" : "锁定");
                int vis = locked ? INVISIBLE : VISIBLE;
                backButton.setVisibility(vis);
                startButton.setVisibility(vis);
                fullscreenButton.setVisibility(vis);
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Takes the video to play; cacheWithPlay and cachePath are not used (nothing is cached). */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url == null ? "" : url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        return true;
    }

    public void setMapHeadData(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setEnlargeImageRes(int res) {
        if (!fullscreen) {
            fullscreenButton.setImageResource(res);
        }
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        if (fullscreen) {
            fullscreenButton.setImageResource(res);
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** Plays the url given to setUp; an empty url is reported as onClickStartError. */
    public void startPlayLogic() {
        GSYVideoPlayer owner = owner();
        if (owner.url.isEmpty()) {
            if (owner.callBack != null) {
                owner.callBack.onClickStartError(owner.url, owner.title, this);
            }
            return;
        }
        startButton.setText("加载中");
        GSYVideoManager.instance().prepare(owner, owner.url, owner.headers, owner.playTag, owner.playPosition);
    }

    /**
     * Only pauses; the library's onVideoPause also remembers the playback position so that a later
     * resume can seek back to it.
     */
    public void onVideoPause() {
        if (GSYVideoManager.instance().isPlayer(owner()) && owner().playing) {
            GSYVideoManager.instance().pausePlayer();
            owner().setPlaying(false);
        }
    }

    public void onVideoResume() {
        if (GSYVideoManager.instance().isPlayer(owner()) && !owner().playing) {
            GSYVideoManager.instance().resumePlayer();
            owner().setPlaying(true);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().isPlayer(owner())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullPlayer;
    }

    /** The player on screen: the fullscreen copy while there is one, else this. */
    public GSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    /** Puts a copy of this player over the activity's content; the two flags hide the bars. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null || fullPlayer != null || fullscreen) {
            return fullPlayer;
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        full.fullscreen = true;
        full.source = this;
        full.setUp(url, false, null, title);
        full.needLockFull = needLockFull;
        full.lockClickListener = lockClickListener;
        full.lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        full.shrinkImageRes = shrinkImageRes;
        if (shrinkImageRes != 0) {
            full.fullscreenButton.setImageResource(shrinkImageRes);
        }
        full.startButton.setText(startButton.getText());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
        fullPlayer = full;
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title, full);
        }
        return full;
    }

    /** Removes the fullscreen copy (called on either of the two). */
    public void quitFullscreen() {
        GSYVideoPlayer inline = owner();
        GSYVideoPlayer full = inline.fullPlayer;
        if (full == null) {
            return;
        }
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        Activity activity = scanForActivity(full.getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
        }
        inline.fullPlayer = null;
        if (inline.callBack != null) {
            inline.callBack.onQuitFullscreen(inline.url, inline.title, inline);
        }
    }

    /** Landscape opens fullscreen, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else {
            quitFullscreen();
        }
    }

    /** Playback position in ms while this player's video is the one playing, else 0. */
    protected long getCurrentPositionWhenPlaying() {
        return GSYVideoManager.instance().isPlayer(owner()) ? GSYVideoManager.instance().getCurrentPosition() : 0;
    }

    // ---- told by GSYVideoManager ----

    public void onPrepared() {
        setPlaying(true);
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
    }

    public void onAutoComplete() {
        setPlaying(false);
        if (callBack != null) {
            callBack.onAutoComplete(url, title, this);
        }
    }

    public void onPlayError() {
        setPlaying(false);
        startButton.setText("播放失败");
    }

    public void onReleased() {
        setPlaying(false);
    }

    /** The fullscreen copy in context's activity, or null. */
    public static GSYVideoPlayer findFullPlayer(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content == null ? 0 : content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).fullscreen) {
                return (GSYVideoPlayer) child;
            }
        }
        return null;
    }

    private GSYVideoPlayer owner() {
        return fullscreen && source != null ? source : this;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        startButton.setText(playing ? "暂停" : "播放");
        if (fullPlayer != null) {
            fullPlayer.startButton.setText(startButton.getText());
        }
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
