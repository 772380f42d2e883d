// Stand-in for GSYVideoPlayer's player-manager base (not served on Maven Central): the engine
// GSYVideoManager hands a url to. A subclass plays it and reports through the Listener.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import java.util.Map;

public abstract class BasePlayerManager {

    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);
    }

    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts preparing url; playback begins once prepared. */
    public abstract void initVideoPlayer(Context context, String url, Map<String, String> headers) throws Exception;

    public abstract void start();

    public abstract void pause();

    public abstract void release();

    public abstract void setNeedMute(boolean needMute);

    public abstract long getCurrentPosition();
}
