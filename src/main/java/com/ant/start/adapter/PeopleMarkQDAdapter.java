/*
 * Renders one channel's statistics as five text lines: the name, then pairs of total flow and
 * unconverted flow, total conversions and amount, this month's conversions and amount, and
 * historical conversions and amount.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.MarketDetailsChannelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PeopleMarkQDAdapter extends BaseQuickAdapter<MarketDetailsChannelBean.ChannelListBean.ChannelsBean, BaseViewHolder> {

    public PeopleMarkQDAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketDetailsChannelBean.ChannelListBean.ChannelsBean item) {
        helper.setText(R.id.tv_name, "渠道："+item.getChannelName());
        // Each line pairs two metrics joined by spaces, and values appear exactly as the getters
        // return them.
        helper.setText(R.id.tv_1, "渠道总流量："+item.getTotalFlow()+"  本月流量未转化："+item.getUnTransCount());
        helper.setText(R.id.tv_2, "渠道总转化："+item.getChannelTrans()+"   渠道总转化金额："+item.getTotalAmount());
        helper.setText(R.id.tv_3, "本月流量转化："+item.getTotalTransCount()+"   本月流量转化金额："+item.getTotalTransAmount());
        helper.setText(R.id.tv_4, "历史流量转化："+item.getTotalHisTransCount()+"   历史流量转化金额："+item.getHisTransAmount());

    }
}
