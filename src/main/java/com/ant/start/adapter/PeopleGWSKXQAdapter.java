/*
 * Fills one row per card-upgrade user. One line shows name, phone and upgrade time, and the next
 * shows the card name, package amount, the difference owed and the difference actually paid.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonUpgradeOrReserveBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description ：PeopleGWSKXQAdapter
 */
public class PeopleGWSKXQAdapter extends BaseQuickAdapter<JsonUpgradeOrReserveBean.UserListBean, BaseViewHolder> {
    public PeopleGWSKXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonUpgradeOrReserveBean.UserListBean item) {
        helper.setText(R.id.tv_name, item.getRealname()+"   "+item.getPhone()+"   升卡时间："+item.getUpgradeDate());
        // The four amounts are appended exactly as the getters return them, with no formatting or
        // rounding.
        helper.setText(R.id.tv_xq_name, item.getCardName()+"   套餐："+item.getReceiveAmount()+"   应补差："+item.getSubAmount()+"   实补差："+item.getAmount());

    }
}
