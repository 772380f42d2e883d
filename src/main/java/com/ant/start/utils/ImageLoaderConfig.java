/*
 * Builds a Fresco pipeline configuration from a Context, returning a new config object on each
 * call.
 */
package com.ant.start.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Fresco 图片加载配置。
 */
public class ImageLoaderConfig {

    /**
     * Java 堆内存块（不用 .so），大图按需缩小，位图用 RGB_565 省内存。
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // RGB_565 uses 2 bytes per pixel where ARGB_8888 uses 4, so bitmaps lose alpha and take
        // half the memory.
        return ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
