/*
 * Fills one row per market entry, writing its real name into tV_name. The rows register no child
 * click targets, so taps go through the base adapter's item listener.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryStoreMarketBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyChooseMarkAdapter extends BaseQuickAdapter<QueryStoreMarketBean.MarketListBean, BaseViewHolder> {
    public MyChooseMarkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryStoreMarketBean.MarketListBean item) {
        helper.setText(R.id.tV_name, item.getRealname());

    }
}
