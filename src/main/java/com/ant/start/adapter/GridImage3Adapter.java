/*
 * Adds no fields or overrides to GridImageAdapter; its one constructor passes the context and
 * add-picture listener straight to the parent.
 */
package com.ant.start.adapter;

import android.content.Context;

/**
 * 宫格图片适配器：与 GridImageAdapter 相同（已选图片/视频加末尾的添加格），
 * onAddPicClickListener 即 GridImageAdapter.onAddPicClickListener。
 */
public class GridImage3Adapter extends GridImageAdapter {

    public GridImage3Adapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
