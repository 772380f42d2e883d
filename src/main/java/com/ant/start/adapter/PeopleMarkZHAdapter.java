/*
 * Renders one converted user of a market channel with the same views and label order as
 * PeopleMarkHotristyAdapter, but reads from MarketChannelAmountBean's user list.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.MarketChannelAmountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description ：PeopleMarkZHAdapter
 */
public class PeopleMarkZHAdapter extends BaseQuickAdapter<MarketChannelAmountBean.TransMapBean.UserListBean, BaseViewHolder> {

    public PeopleMarkZHAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketChannelAmountBean.TransMapBean.UserListBean item) {

        helper.setText(R.id.tv_name, item.getRealname());
        // The channel name and date string share tv_qd, separated by three spaces.
        helper.setText(R.id.tv_qd, "渠道："+item.getChannelName()+"   "+item.getDateStr());
        helper.setText(R.id.tv_card_name, item.getCardName());
        helper.setText(R.id.tv_zh_money, "应收金额："+item.getReceiveAmount());
        // tv_date holds the received amount rather than a date.
        helper.setText(R.id.tv_date, "实收金额："+item.getAmount());

    }
}
