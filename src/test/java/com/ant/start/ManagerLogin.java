package com.ant.start;

import android.content.Context;

import com.ant.start.utils.ShareUtils;

import org.robolectric.RuntimeEnvironment;

/** The prefs the login leaves for the seeded store manager 王店长 (userId 2, store 1). */
public class ManagerLogin {

    public static void login() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShareUtils.putString(ctx, "userId", "2");
        ShareUtils.putString(ctx, "storeId", "1");
        ShareUtils.putString(ctx, "orgId", "1");
        ShareUtils.putString(ctx, "isEnableStore", "0");
        ShareUtils.putString(ctx, "login", "{\"userId\":\"2\",\"nickname\":\"王店长\",\"storeId\":\"1\",\"orgId\":\"1\","
                + "\"enableStore\":true,\"roleTypes\":\"MANAGER,TEACHER_FULL\"}");
    }
}
