/*
 * Shows course cards from ProductShowBean: a Fresco cover image and three text lines for the
 * category, the level and the name.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.ProductShowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductDescriptionAdapter extends BaseQuickAdapter<ProductShowBean.CourseListBean, BaseViewHolder> {
    public ProductDescriptionAdapter(int layoutResId) {
        super(layoutResId);

    }

    private SimpleDraweeView sd_photo;

    @Override
    protected void convert(BaseViewHolder helper, ProductShowBean.CourseListBean item) {
        sd_photo = helper.getView(R.id.sd_photo);
        // Appending "" turns a null URL into the string "null" before Uri.parse, which would throw
        // on null.
        sd_photo.setImageURI(Uri.parse(item.getImgUrl() + ""));
        helper.setText(R.id.tv_chengren, item.getCategoryName());
        helper.setText(R.id.tv_jichu, item.getLevelStr());
        helper.setText(R.id.tv_name, item.getName());
    }
}
