package com.ant.start.app;

import android.content.Intent;
import android.content.ServiceConnection;

import com.luck.picture.lib.tools.DoubleUtils;

import java.lang.reflect.Field;

/**
 * The application under Robolectric (found by its name): ZwyApplication, where binding a service
 * that the manifest does not declare fails, as on a device. (Umeng push binds its own services,
 * which the app's manifest does not declare, also from a thread left over from an earlier test;
 * Robolectric would call back with a null component name.)
 */
public class TestZwyApplication extends ZwyApplication {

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
        if (getPackageManager().resolveService(service, 0) == null) {
            return false;
        }
        return super.bindService(service, conn, flags);
    }
}
