/*
 * Derives a file's suffix from its path string alone, without touching the file.
 */
package com.ant.start.utils;

import java.util.Locale;

/**
 * 媒体文件类型。
 */
public class MediaFile {

    /**
     * 文件的类型后缀，含点、小写，如 "/a/b.JPG" 得 ".jpg"；没有后缀得 ""。
     * 调用处把它直接接在对象名后面。
     */
    public static String getMimeTypeForFile(String path) {
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name, so "/a.b/c" gives "".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot).toLowerCase(Locale.ROOT);
    }
}
