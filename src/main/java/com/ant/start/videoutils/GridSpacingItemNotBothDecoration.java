/*
 * Computes each child's insets from its adapter position and the column derived from it. The
 * horizontal spacing is split so every column loses the same total width. Vertical insets depend
 * on bothDirections and includeEdge.
 */
package com.ant.start.videoutils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列与列之间留 spacing（includeEdge 时左右两边也留）；
 * bothDirections 为 false 时行与行之间不留，只留列间距。
 */
public class GridSpacingItemNotBothDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final boolean bothDirections;

    public GridSpacingItemNotBothDecoration(int spanCount, int spacing, boolean includeEdge, boolean bothDirections) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.bothDirections = bothDirections;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, and column 2 gets 10 and 30. Each gap between columns sums to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // Without edges, the same numbers give column 0 left 0 and right 20, column 1 left 10
            // and right 10, and column 2 left 20 and right 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        if (bothDirections) {
            // With edges, the first row gets top spacing and every item gets bottom spacing.
            // Without edges, every row after the first gets top spacing only.
            if (includeEdge ? position < spanCount : position >= spanCount) {
                outRect.top = spacing;
            }
            if (includeEdge) {
                outRect.bottom = spacing;
            }
        }
    }
}
