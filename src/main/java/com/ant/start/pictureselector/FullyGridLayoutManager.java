/*
 * Lays out a grid exactly as GridLayoutManager does, since the subclass adds no behaviour of its
 * own.
 */
package com.ant.start.pictureselector;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 选图/选视频的网格：放在可滚动页面里时按内容量出全部行的高度（GridLayoutManager 自动测量）。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * spanCount is the number of columns when the orientation is vertical, or rows when it is
     * horizontal.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
