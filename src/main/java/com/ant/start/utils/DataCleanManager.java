/*
 * Measures and empties the app's internal cache directory, and the external cache directory too
 * when external storage is mounted. Both public methods walk the tree recursively. getFolderSize
 * sums file lengths and getFormatSize turns the total into short text. deleteContents removes
 * children depth-first but leaves the two cache directories themselves in place.
 */
package com.ant.start.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部 cache 目录）的大小和清理。
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A null directory counts as zero. An entry whose children cannot be listed, such as a plain
     * file, counts by its own length.
     */
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // result of delete is not checked.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * 如 "0B"、"12.50KB"、"3.20MB"。
     */
    private static String getFormatSize(long size) {
        // For example, 1023 bytes stay 1023B, while 1536 bytes give 1536 / 1024 = 1.5 and print as
        // 1.50KB.
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024);
    }
}
