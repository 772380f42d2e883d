/*
 * Grabs a frame from a video file and writes bitmaps out as JPEG files. getSLT returns null on
 * failure and saveImage skips null, so the two can be chained without a check.
 */
package com.ant.start.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频缩略图的截取与保存。
 */
public class BitMapUtils {

    /**
     * 视频缩略图：取视频的一帧，取不到时为 null。
     */
    public static Bitmap getSLT(String videoPath) {
        // try-with-resources releases the retriever even when setDataSource throws.
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把位图存成 JPEG 文件；位图为 null 时不写文件。
     */
    public static void saveImage(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality is 90 of 100. An existing file at path is overwritten, because
            // FileOutputStream truncates it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
