/*
 * Shows one detail image per row, using Glide to load each item's image URL into the row's image
 * view.
 */
package com.ant.start.adapter;

import android.widget.ImageView;

import com.ant.start.R;
import com.ant.start.bean.BackDoingXQBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class DoingXQAdapter extends BaseQuickAdapter<BackDoingXQBean.DetailBean, BaseViewHolder> {


    private SimpleDraweeView sd_photo;
    private ImageView imageView;

    public DoingXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackDoingXQBean.DetailBean item) {

        imageView = helper.getView(R.id.sd_photo);
        // Glide loads asynchronously and ties the request to mContext, so the image may appear
        // after the bind returns.
        Glide.with(mContext).load(item.getImgUrl() + "").into(imageView);
    }
}
