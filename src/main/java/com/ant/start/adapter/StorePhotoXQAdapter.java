/*
 * Loads each store image into its row through Glide, using the adapter's mContext from
 * BaseQuickAdapter. The row's sd_photo view is cast to a plain ImageView, which SimpleDraweeView
 * extends.
 */
package com.ant.start.adapter;

import android.widget.ImageView;

import com.ant.start.R;
import com.ant.start.bean.StoreShowBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StorePhotoXQAdapter extends BaseQuickAdapter<StoreShowBean.StoreImagesBean, BaseViewHolder> {
    public StorePhotoXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    private ImageView imageView;
    private SimpleDraweeView sd_photo;

    @Override
    protected void convert(BaseViewHolder helper, StoreShowBean.StoreImagesBean item) {
        imageView = (ImageView) helper.getView(R.id.sd_photo);

        // Glide loads the image asynchronously, and when a view is reused it replaces any earlier
        // request on that view.
        Glide.with(mContext).load("" + item.getImgUrl()).into(imageView);
    }
}
