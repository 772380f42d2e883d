package com.ant.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.activity.StedentPeopleAllActiivty;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers of the consultant and market screens: the staff login and list rows. */
public class ConsultantLogin {

    /** 王店长 (userId 2, MANAGER) logged in, working in store 1. */
    public static void manager() {
        staff("2", "王店长", "MANAGER,TEACHER_FULL");
    }

    /** A staff member of store 1 logged in (seed users 8001 李娜 CONSULTANT, 8003 陈晨 MARKET ...). */
    public static void staff(String userId, String name, String roles) {
        Context ctx = RuntimeEnvironment.getApplication();
        ShareUtils.putString(ctx, "userId", userId);
        ShareUtils.putString(ctx, "storeId", "1");
        ShareUtils.putString(ctx, "storeName", "星光舞蹈(万达店)");
        ShareUtils.putString(ctx, "nickname", name);
        ShareUtils.putString(ctx, "isEnableStore", "0");
        ShareUtils.putString(ctx, "login", "{\"userId\":\"" + userId + "\",\"storeId\":\"1\",\"orgId\":\"1\",\"nickname\":\""
                + name + "\",\"enableStore\":true,\"roleTypes\":\"" + roles + "\"}");
    }

    /**
     * Opens 学员总计 and taps the entry at this position (0 意向, 1 已试课, 2 正式, 3 在籍, 4 未上课,
     * 5 流失, 6 快到期, 7 次数不足); returns the intent of the screen it starts.
     */
    public static Intent openSegment(int position) throws InterruptedException {
        StedentPeopleAllActiivty all = Robolectric.buildActivity(StedentPeopleAllActiivty.class).setup().get();
        RecyclerView rows = list(all, R.id.rv_liebiao);
        Replacement.await(() -> count(rows) > position);
        row(rows, position).performClick();
        return shadowOf(all).getNextStartedActivity();
    }

    /** A COUNT(*) AS n query on the replacement's store. */
    public static long n(String sql) {
        return Replacement.count(sql);
    }

    /**
     * The consultant screens keep their pages in static fields (one instance per process);
     * a test starts without them, as a freshly started app would.
     */
    public static void freshPages() throws Exception {
        Class<?>[] pages = {com.ant.start.fragment.PeopleGWTCXQFragment.class, com.ant.start.fragment.PeopleGWTKXQFragment.class,
                com.ant.start.fragment.PeopleGWSKXQFragment.class, com.ant.start.fragment.PeopleGWCBXQFragment.class};
        for (Class<?> page : pages) {
            for (java.lang.reflect.Field f : page.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == page) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** The position of this staff member among store 1's staff with the role (pickers and tabs list them by userId). */
    public static int staffIndex(int userId, String role) throws Exception {
        return ((Long) ApiServer.start().store.row("SELECT COUNT(*) AS n FROM staff_role WHERE storeId = 1"
                + " AND roleTypes LIKE ? AND userId < ?", "%" + role + "%", userId).get("n")).intValue();
    }

    public static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** One row, scrolled into sight and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
