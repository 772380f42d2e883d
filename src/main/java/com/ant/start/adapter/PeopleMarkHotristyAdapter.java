/*
 * Renders one converted user from a market's history-channel amounts: real name, channel with
 * date, card name, receivable amount and received amount, each in its own text view.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.MarketHistoryChannelAmountBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PeopleMarkHotristyAdapter extends BaseQuickAdapter<MarketHistoryChannelAmountBean.TransMapBean.UserListBean, BaseViewHolder> {

    public PeopleMarkHotristyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketHistoryChannelAmountBean.TransMapBean.UserListBean item) {

        helper.setText(R.id.tv_name, item.getRealname());
        // The channel and date share one view, separated by three spaces.
        helper.setText(R.id.tv_qd, "渠道："+item.getChannelName()+"   "+item.getDateStr());
        helper.setText(R.id.tv_card_name, item.getCardName());
        helper.setText(R.id.tv_zh_money, "应收金额："+item.getReceiveAmount());
        // tv_date shows the received amount, not a date.
        helper.setText(R.id.tv_date, "实收金额："+item.getAmount());

    }
}
