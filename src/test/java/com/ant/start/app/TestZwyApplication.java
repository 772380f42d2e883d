package com.ant.start.app;

import android.content.Intent;
import android.content.ServiceConnection;

import com.luck.picture.lib.tools.DoubleUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The application under Robolectric (found by its name): ZwyApplication, with Umeng push's own
 * services, which the app's manifest does not declare, unbindable as on a device (Robolectric
 * would call back with a null component name). Refused here rather than declared unbindable on the
 * shadow: Umeng's thread may still bind from an earlier test's application after the shadow's
 * state was reset for the next test.
 */
public class TestZwyApplication extends ZwyApplication {

    private static final List<String> UMENG_SERVICES = Arrays.asList("com.taobao.accs.ChannelService",
            "com.taobao.accs.ChannelService$KernelService", "com.taobao.accs.data.MsgDistributeService",
            "com.taobao.accs.internal.AccsJobService", "org.android.agoo.accs.AgooService",
            "com.umeng.message.UmengIntentService", "com.umeng.message.XiaomiIntentService",
            "com.umeng.message.UmengMessageIntentReceiverService",
            "com.umeng.message.UmengMessageCallbackHandlerService",
            "com.umeng.message.UmengDownloadResourceService");

    @Override
    public void onCreate() {
        // The test clock starts again in every test, but the picture picker's double-tap guard
        // keeps the last tap time of an earlier test and would ignore the first tap.
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (service.getComponent() != null && UMENG_SERVICES.contains(service.getComponent().getClassName())) {
            return false;
        }
        return super.bindService(service, conn, flags);
    }
}
