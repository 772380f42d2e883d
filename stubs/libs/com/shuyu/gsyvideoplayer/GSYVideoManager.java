// Stand-in for GSYVideoPlayer's GSYVideoManager (not served on Maven Central): the one playback
// of the app. It plays through the BasePlayerManager that PlayerFactory names, remembers the
// player, tag and list position that started it, and answers the screens' pause/resume/back calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Map;

/**
 * Keeps one playback at a time: prepare releases the previous engine, makes a new one through
 * PlayerFactory and reports prepared, completed and failed back to the player view on the main
 * thread, dropping reports from an engine that has since been replaced. The static onPause and
 * onResume pair only restarts a playback that onPause itself paused.
 */
public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BasePlayerManager playManager;
    private GSYVideoPlayer player;
    private String playTag = "";
    private int playPosition = -1;
    private boolean needMute;
    private boolean pausedByScreen;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Stops whatever plays and starts url for player. */
    public void prepare(final GSYVideoPlayer player, String url, Map<String, String> headers,
                        String playTag, int playPosition) {
        releasePlayback();
        this.player = player;
        this.playTag = playTag;
        this.playPosition = playPosition;
        final BasePlayerManager manager = PlayerFactory.getPlayManager();
        playManager = manager;
        manager.setListener(new BasePlayerManager.Listener() {
            @Override
            public void onPrepared() {
                onMain(manager, new Runnable() {
                    @Override
                    public void run() {
                        manager.setNeedMute(needMute);
                        manager.start();
                        player.onPrepared();
                    }
                });
            }

            @Override
            public void onCompletion() {
                onMain(manager, new Runnable() {
                    @Override
                    public void run() {
                        player.onAutoComplete();
                    }
                });
            }

            @Override
            public void onError(int what, int extra) {
                Log.w("GSYVideoManager", "play error " + what + "/" + extra);
                onMain(manager, new Runnable() {
                    @Override
                    public void run() {
                        player.onPlayError();
                    }
                });
            }
        });
        try {
            manager.initVideoPlayer(player.getContext().getApplicationContext(), url, headers);
        } catch (Exception e) {
            Log.w("GSYVideoManager", "cannot play " + url, e);
            releasePlayback();
            player.onPlayError();
        }
    }

    private void onMain(final BasePlayerManager manager, final Runnable r) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (manager == playManager) {
                    r.run();
                }
            }
        });
    }

    private void releasePlayback() {
        if (playManager != null) {
            playManager.release();
        }
        playManager = null;
        player = null;
        playTag = "";
        playPosition = -1;
        pausedByScreen = false;
    }

    public boolean isPlayer(GSYVideoPlayer p) {
        return p != null && p == player;
    }

    public long getCurrentPosition() {
        return playManager == null ? 0 : playManager.getCurrentPosition();
    }

    public void pausePlayer() {
        if (playManager != null) {
            playManager.pause();
        }
    }

    public void resumePlayer() {
        if (playManager != null) {
            playManager.start();
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playManager != null) {
            playManager.setNeedMute(needMute);
        }
    }

    public static void onPause() {
        GSYVideoManager m = instance();
        if (m.playManager != null) {
            m.playManager.pause();
            m.pausedByScreen = true;
        }
    }

    /**
     * The seek flag is ignored in this stub, unlike the library, which passes it on to the current
     * player's resume.
     */
    public static void onResume(boolean seek) {
        GSYVideoManager m = instance();
        if (m.playManager != null && m.pausedByScreen) {
            m.playManager.start();
            m.pausedByScreen = false;
        }
    }

    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYVideoPlayer p = m.player;
        m.releasePlayback();
        if (p != null) {
            p.onReleased();
        }
    }

    /** Closes the fullscreen player shown in context's activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer full = GSYVideoPlayer.findFullPlayer(context);
        if (full == null) {
            return false;
        }
        full.quitFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return GSYVideoPlayer.findFullPlayer(activity) != null;
    }
}
