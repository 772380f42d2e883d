/*
 * Both constructors pass straight to StandardGSYVideoPlayer, so it behaves exactly like the
 * parent; the two-argument constructor lets layouts inflate it from XML.
 */
package com.ant.start.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面的列表/作业播放器：封面由页面通过 GSYVideoOptionBuilder.setThumbImageView 传入。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
