/*
 * Reads and writes strings in two private SharedPreferences files, one for each group, fetching
 * them again on every call. Writes use apply, which updates memory at once and saves to disk in
 * the background, so a read right after a put already sees the value.
 */
package com.ant.start.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers: the user's settings in "config", the last location in "address".
 */
public class ShareUtils {

    private static final String CONFIG = "config";
    private static final String ADDRESS = "address";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context, CONFIG).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context, CONFIG).getString(key, defValue);
    }

    /**
     * Removing a key that is not present changes nothing.
     */
    public static void deleShare(Context context, String key) {
        prefs(context, CONFIG).edit().remove(key).apply();
    }

    public static void putAddressString(Context context, String key, String value) {
        prefs(context, ADDRESS).edit().putString(key, value).apply();
    }

    /**
     * Address keys live in their own file, so the same key name in config does not clash.
     */
    public static String getAddressString(Context context, String key, String defValue) {
        return prefs(context, ADDRESS).getString(key, defValue);
    }
}
