package com.ant.start;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.utils.ShareUtils;

import org.robolectric.RuntimeEnvironment;

/** The prefs the login leaves for the seeded store manager 王店长 (userId 2, store 1); rows of lists. */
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

    /** A row of a list, laid out first when its page has not been laid out on screen. */
    public static View row(RecyclerView list, int position) {
        if (list.getChildCount() <= position) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.getChildAt(position);
    }
}
