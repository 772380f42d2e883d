package com.ant.start.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.robolectric.RuntimeEnvironment;

/**
 * Umeng push binds its own services, which the manifest does not declare: as on a device the
 * binding fails (Robolectric would call back with a null component name).
 */
class Umeng {

    static void unbindable() {
        Application app = RuntimeEnvironment.getApplication();
        for (String service : new String[]{"com.taobao.accs.ChannelService", "com.taobao.accs.data.MsgDistributeService",
                "com.taobao.accs.internal.AccsJobService", "org.android.agoo.accs.AgooService",
                "com.umeng.message.UmengIntentService", "com.umeng.message.UmengMessageIntentReceiverService",
                "com.umeng.message.UmengMessageCallbackHandlerService"}) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, service));
        }
    }
}
