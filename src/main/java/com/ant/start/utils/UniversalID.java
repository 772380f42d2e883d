package com.ant.start.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once per installation and kept in preferences.
 */
public class UniversalID {

    public static String getUniversalID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("universal_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
