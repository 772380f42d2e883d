/*
 * Shows one product-type name per row.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryShoppingTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopTypeAdapter extends BaseQuickAdapter<QueryShoppingTypeBean.TypeListBean, BaseViewHolder> {
    public ShopTypeAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, QueryShoppingTypeBean.TypeListBean item) {
        helper.setText(R.id.tV_name,item.getName());
    }
}
