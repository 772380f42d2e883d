/*
 * Writes the shared prefs a logged-in store manager would have, so a test can open screens without
 * going through the login screen.
 */
package com.ant.start;

import com.ant.start.utils.ShareUtils;

import org.robolectric.RuntimeEnvironment;

/** The prefs LoginPresenter writes for the seeded staff member 王店长 (userId 2, store 1). */
public class Staff {

    public static void login() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        ShareUtils.putString(ctx, "userId", "2");
        ShareUtils.putString(ctx, "storeId", "1");
        ShareUtils.putString(ctx, "orgId", "1");
        ShareUtils.putString(ctx, "isEnableStore", "0");
        // Unlike ConsultantLogin.staff, the login JSON here also holds the username, and it
        // carries roleTypes MANAGER,TEACHER_FULL.
        ShareUtils.putString(ctx, "login", "{\"userId\":\"2\",\"username\":\"13800000002\",\"nickname\":\"王店长\","
                + "\"storeId\":\"1\",\"orgId\":\"1\",\"enableStore\":true,\"roleTypes\":\"MANAGER,TEACHER_FULL\"}");
    }
}
