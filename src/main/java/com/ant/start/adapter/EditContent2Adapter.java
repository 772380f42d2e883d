/*
 * Shows a thumbnail for each picked LocalMedia, choosing which of its file paths to display before
 * handing it to the drawee view.
 */
package com.ant.start.adapter;

import android.widget.TextView;

import com.ant.start.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;

public class EditContent2Adapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    private SimpleDraweeView fiv;
    private TextView tv_fuzhi;

    public EditContent2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia localMedia) {

        fiv = helper.getView(R.id.fiv);

        String path ;
        // Cut but not compressed uses the cut path, and not cut and not compressed uses the
        // original path. Any compressed item uses the compressed path, whether cut or not.
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            path = localMedia.getCutPath();
        } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
            // 原图
            path = localMedia.getPath();
        } else {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        }
        fiv.setImageURI(path);
    }
}
