/*
 * Checks whether an app with a given package name is installed by collecting the name of every
 * installed package from the PackageManager and testing whether the target is among them.
 */
package com.ant.start.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断app是否安装了
 */
public class LocationUtils {


    public static boolean isAvilible(Context context, String packageName) {
        /*获取packagemanager*/
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名字逐一取出，压入packageNames中
        if (null != packageInfos) {
            // A null package list leaves the name list empty, so the result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }

        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
