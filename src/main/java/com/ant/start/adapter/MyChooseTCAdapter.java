/*
 * Fills one row per package entry, writing its package name into tV_name. The rows register no
 * child click targets, so taps go through the base adapter's item listener.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryPurchaseSetMealBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyChooseTCAdapter extends BaseQuickAdapter<QueryPurchaseSetMealBean.PackageListBean, BaseViewHolder> {
    public MyChooseTCAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryPurchaseSetMealBean.PackageListBean item) {
        helper.setText(R.id.tV_name, item.getPackageName());

    }
}
