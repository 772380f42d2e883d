/*
 * Shows one detail image per row, loaded by Glide into the view whose id is sd_photo.
 */
package com.ant.start.adapter;

import android.widget.ImageView;

import com.ant.start.R;
import com.ant.start.bean.ShopXQBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopXQAdapter extends BaseQuickAdapter<ShopXQBean.ShoppingDetailListBean, BaseViewHolder> {
    public ShopXQAdapter(int layoutResId) {
        super(layoutResId);

    }

    private SimpleDraweeView sd_photo;
    private ImageView imageView;

    @Override
    protected void convert(BaseViewHolder helper, ShopXQBean.ShoppingDetailListBean item) {
        imageView  = helper.getView(R.id.sd_photo);
        // Glide loads the image asynchronously for mContext. The "" prefix passes the string
        // "null" rather than a null model when the URL is missing.
        Glide.with(mContext).load(""+item.getImgUrl()).into(imageView);
    }
}
