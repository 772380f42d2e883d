/*
 * Binds a shop item for editing: its image, name, status, exchange points, units sold and stock.
 * The edit button, tv_bianji, reports taps through the item-child click listener.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryShoppingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopXQDianWuAdapter extends BaseQuickAdapter<QueryShoppingBean.ShoppingListBean.ListBean, BaseViewHolder> {
    public ShopXQDianWuAdapter(int layoutResId) {
        super(layoutResId);

    }

    private SimpleDraweeView sd_photo;

    @Override
    protected void convert(BaseViewHolder helper, QueryShoppingBean.ShoppingListBean.ListBean item) {
        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI("" + item.getImgUrl());
        helper.setText(R.id.tv_name, item.getNAME());
        // Concatenating with "" makes STATUS a String, so setText shows it as text whatever its
        // type.
        helper.setText(R.id.tv_time, "" + item.getSTATUS());
        helper.setText(R.id.tv_dhjf_number, "兑换积分：" + item.getPrice());
        helper.setText(R.id.tv_mai, "已卖出：" + item.getPurchases());
        helper.setText(R.id.tv_kucun, "库存：" + item.getInventory());
        // Taps on the edit button reach the owner's item-child listener along with this row's
        // position.
        helper.addOnClickListener(R.id.tv_bianji);
    }
}
