/*
 * Two small helpers: a lambda shortcut for click listeners, and a launcher that hands a downloaded
 * apk to the system installer through a content URI.
 */
package com.ant.start.utils

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

/**
 * 点击监听的简写。
 */
fun View.click(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * 打开系统安装界面安装下载好的 apk（经 FileProvider "包名.fileprovider" 共享文件）。
 */
fun installApk(context: Context, file: File) {
    // The authority must match a FileProvider declared in the manifest, and the file must sit
    // under one of its configured paths; otherwise getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(intent)
}
