// Stand-in for the Lebo cast-to-TV SDK (not served on Maven Central; casting needs a TV on the
// network, a device): the SDK's log helper, writing to android.util.Log.
package com.hpplay.common.utils;

import android.util.Log;

public class LeLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }
}
