/*
 * Binds a shop product card with a Fresco image from imgUrl, the name and the price as text.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ShopPingHomeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopListAdapter extends BaseQuickAdapter<ShopPingHomeBean.ShoppingListBean, BaseViewHolder> {
    public ShopListAdapter(int layoutResId) {
        super(layoutResId);

    }

    private SimpleDraweeView sd_photo;

    @Override
    protected void convert(BaseViewHolder helper, ShopPingHomeBean.ShoppingListBean item) {
        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI("" + item.getImgUrl());
        helper.setText(R.id.tv_name, item.getName());
        // Prepending "" makes the price a String, so the text overload of setText is used.
        helper.setText(R.id.tv_number, "" + item.getPrice());
    }
}
