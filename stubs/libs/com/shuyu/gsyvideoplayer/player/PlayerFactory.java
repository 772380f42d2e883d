// Stand-in for GSYVideoPlayer's PlayerFactory (not served on Maven Central): remembers which
// BasePlayerManager class plays videos and makes one for each playback.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends BasePlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends BasePlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static BasePlayerManager getPlayManager() {
        if (sPlayManager == null) {
            throw new IllegalStateException("PlayerFactory.setPlayManager was not called");
        }
        try {
            return sPlayManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
