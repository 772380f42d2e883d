package com.ant.start.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * Builds the form fields of every API call: the encrypted request and the device id that
 * SplashActivity stores under "UniquelyIdentifies".
 */
public class GetStartMapUtils {

    public HashMap<String, String> getStart(Context context, String data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("UniquelyIdentifies", ShareUtils.getString(context, "UniquelyIdentifies", ""));
        return map;
    }
}
