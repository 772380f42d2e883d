package com.ant.start.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

/**
 * The application under Robolectric (found by its name): ZwyApplication, with Umeng push's own
 * services, which the app's manifest does not declare, unbindable as on a device (Robolectric
 * would call back with a null component name).
 */
public class TestZwyApplication extends ZwyApplication {

    private static final String[] UMENG_SERVICES = {"com.taobao.accs.ChannelService",
            "com.taobao.accs.data.MsgDistributeService", "com.taobao.accs.internal.AccsJobService",
            "org.android.agoo.accs.AgooService", "com.umeng.message.UmengIntentService",
            "com.umeng.message.UmengMessageIntentReceiverService",
            "com.umeng.message.UmengMessageCallbackHandlerService"};

    @Override
    public void onCreate() {
        for (String service : UMENG_SERVICES) {
            shadowOf(this).declareComponentUnbindable(new ComponentName(this, service));
        }
        super.onCreate();
    }
}
