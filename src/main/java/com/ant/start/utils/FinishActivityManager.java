/*
 * Keeps one shared list of open Activity objects. addActivity drops destroyed entries before
 * adding, and finishActivity finishes and removes every entry whose class differs from the given
 * one.
 */
package com.ant.start.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理已打开的 Activity: BaseActivity 登记每个界面；退出登录时只留下登录页。
 */
public class FinishActivityManager {

    private static FinishActivityManager sManager;
    private final List<Activity> activities = new ArrayList<>();

    private FinishActivityManager() {
    }

    public static synchronized FinishActivityManager getManager() {
        if (sManager == null) {
            sManager = new FinishActivityManager();
        }
        return sManager;
    }

    /**
     * 登记界面；已销毁的界面顺便移出列表。
     */
    public void addActivity(Activity activity) {
        // Pruning on each add stops destroyed activities from piling up in the list.
        activities.removeIf(Activity::isDestroyed);
        activities.add(activity);
    }

    /**
     * 关闭该类以外的所有界面（SettingAcivity 退出登录后只留下 LoginActivity）。
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // The check is an exact class match, so a subclass of cls is still finished, while
            // every instance of cls itself stays in the list.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
            }
        }
    }
}
