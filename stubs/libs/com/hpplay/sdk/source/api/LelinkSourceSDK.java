// Stand-in for the Lebo cast-to-TV SDK (not served on Maven Central; casting needs a TV on the
// network, a device): binding succeeds locally, a search finds no receiver, so nothing is ever
// connected or played.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;

public class LelinkSourceSDK {
    /** 搜索完成（-1 是授权失败） */
    private static final int BROWSE_DONE = 1;
    /** 连接出错 / 连接失败 */
    private static final int CONNECT_ERROR = 212010, CONNECT_FAILED = 212011;
    private static final LelinkSourceSDK instance = new LelinkSourceSDK();
    private IBrowseListener browseListener;
    private IConnectListener connectListener;

    public static LelinkSourceSDK getInstance() {
        return instance;
    }

    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        listener.onBindCallback(true);
    }

    public void setDebugMode(boolean debug) {
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    /** 没有投屏设备：没有接收端可报告播放状态 */
    public void setPlayListener(ILelinkPlayerListener listener) {
    }

    /** 搜索接收端：这里找不到任何设备 */
    public void startBrowse() {
        if (browseListener != null) {
            browseListener.onBrowse(BROWSE_DONE, new ArrayList<LelinkServiceInfo>());
        }
    }

    public void connect(LelinkServiceInfo info) {
        if (connectListener != null) {
            connectListener.onDisconnect(info, CONNECT_ERROR, CONNECT_FAILED);
        }
    }

    /** 没有已连接的接收端，不播放 */
    public void startPlayMedia(LelinkPlayerInfo info) {
    }

    public void stopPlay() {
    }

    public void unBindSdk() {
        browseListener = null;
        connectListener = null;
    }
}
