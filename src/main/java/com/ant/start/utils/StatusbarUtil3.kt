/*
 * Top-level functions that change the status bar by OR-ing or masking systemUiVisibility flags,
 * keeping any flags already set.
 */
package com.ant.start.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * 状态栏透明，页面内容铺到状态栏下面。
 */
fun setStatusBarTraslucent(activity: Activity) {
    val window = activity.window
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    // The layout flags alone would still leave the bar colored. The transparent color lets the
    // content show through.
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * 浅色状态栏：深色文字和图标。
 */
fun setLightMode(activity: Activity) {
    val decor = activity.window.decorView
    decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/**
 * 深色状态栏：白色文字和图标。
 */
fun setDarkMode(activity: Activity) {
    val decor = activity.window.decorView
    // Clears only the light-status-bar bit, so the layout flags set by setStatusBarTraslucent
    // remain.
    decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}
