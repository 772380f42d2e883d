/*
 * Sets up process-wide services when the app starts and holds shared static state for the rest of
 * the program. The static block sets the default pull-to-refresh header and footer before any
 * layout is created. onCreate then starts the database, caches the application context, loads
 * upload settings from stored preferences into Config, and creates the upload client, image
 * loader, video player kernel and push service. Static fields expose the instance, the context,
 * the uploader, the push device token and an activity list kept by addActivity and delActivity.
 */
package com.ant.start.app;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;

import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.ant.start.R;
import com.ant.start.utils.Config;
import com.ant.start.utils.ImageLoaderConfig;
import com.ant.start.utils.ShareUtils;
import com.ant.start.videoplayer.AntStartIjkPlayerManger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;

import org.litepal.LitePal;

public class ZwyApplication extends Application {

    /**
     * 静态化Context,用所有的上下文直接调用
     */
    public static Context appContext;

    public static Context getConText() {
        return appContext;
    }


    static {

        // Runs once when the class loads, before onCreate. Every SmartRefreshLayout created later
        // gets a MaterialHeader tinted colorPrimary on white and a ClassicsFooter with its
        // drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                //指定为MaterialHeader
                return new MaterialHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    //单例静态化Application
    public static ZwyApplication app;

    public static ZwyApplication getApp() {
        return app;
    }

    //多媒体上传
    public static VODUploadClient uploader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getApp returns this instance to anything the later initializers call.
        app = this;
        //初始化数据库
        LitePal.initialize(this);
        //初始化Application上下文
        appContext = this.getApplicationContext();
        // Each OSS setting is read from stored preferences, with an empty-string default when
        // nothing has been saved yet.
        Config.BUCKET_NAME = ShareUtils.getString(this, "BUCKET_NAME", "");
        Config.OSS_ACCESS_KEY_ID = ShareUtils.getString(this, "OSS_ACCESS_KEY_ID", "");
        Config.OSS_ACCESS_KEY_SECRET = ShareUtils.getString(this, "OSS_ACCESS_KEY_SECRET", "");
        Config.OSS_ENDPOINT = ShareUtils.getString(this, "OSS_ENDPOINT", "");
        Config.OSS_CALLBACK_URL = ShareUtils.getString(this, "OSS_CALLBACK_URL", "");
        //多媒体
        uploader = new VODUploadClientImpl(appContext);
        //初始化图片加载库
        Fresco.initialize(appContext, ImageLoaderConfig.getImagePipelineConfig(appContext));

        //设置视频播放内核
        PlayerFactory.setPlayManager(AntStartIjkPlayerManger.class);

        /**
         * 参数1：当前上下文context；
         * 参数2：应用申请的Appkey；
         * 参数3：渠道名称；
         * 参数4：设备类型，UMConfigure.DEVICE_TYPE_PHONE表示手机；
         * 参数5：Push推送业务的secret
         */
        UMConfigure.init(this,"YOUR_UMENG_APPKEY"
                ,"Umeng",UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);

        /***注册推送服务，每次调用register方法都会回调该接口 */
        mPushAgent.register(new IUmengRegisterCallback() {

            // The device token is stored in the static Token field so other code can read it
            // later.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                //获取设备的token，在发送的接口中需要这个参数
                Token = deviceToken;
            }

            // On failure Token goes back to empty, the same value it holds before registration
            // finishes.
            @Override
            public void onFailure(String s, String s1) {
                Token ="";
            }
        });

        // Both handlers are instance fields whose initializers ran during construction, so they
        // are already built when they are passed here.
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }

    public static String Token="";
    /**
     * 自定义消息的显示方式
     */
    UmengMessageHandler messageHandler = new UmengMessageHandler() {
        // Returns the library's default notification unchanged.
        @Override
        public Notification getNotification(Context context, UMessage msg) {
            return super.getNotification(context, msg);
        }
    };
    /**
     * 自定义消息打开动作，暂不处理
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
        }
    };
    /**
     * Static list kept in insertion order. Duplicates are kept, and delActivity removes only the
     * first matching entry.
     */
    public static ArrayList<Activity> allActivities = new ArrayList<>();

    public static void addActivity(Activity act) {
        allActivities.add(act);
    }

    public static void delActivity(Activity act) {
        allActivities.remove(act);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
