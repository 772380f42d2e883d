/*
 * Writes error-level messages to the Android log under the fixed tag TAG.
 */
package com.ant.start.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String msg){
        Log.e("TAG",msg);
    }
}
