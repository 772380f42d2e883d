package com.ant.start.app;

import android.content.Intent;
import android.content.ServiceConnection;

/**
 * The application under Robolectric (found by its name): ZwyApplication, where binding a service
 * that the manifest does not declare fails, as on a device. (Umeng push binds its own services,
 * which the app's manifest does not declare; Robolectric would call back with a null component
 * name.)
 */
public class TestZwyApplication extends ZwyApplication {

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (getPackageManager().resolveService(service, 0) == null) {
            return false;
        }
        return super.bindService(service, conn, flags);
    }
}
