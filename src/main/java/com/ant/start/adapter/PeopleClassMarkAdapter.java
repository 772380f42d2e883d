/*
 * Binds each market staff row: the real name, then four labeled figures: this month's total flow,
 * flow converted this month, converted amount, and historical converted amount.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.IndexMarketBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PeopleClassMarkAdapter extends BaseQuickAdapter<IndexMarketBean.MarketListBean, BaseViewHolder> {

    public PeopleClassMarkAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexMarketBean.MarketListBean item) {


        helper.setText(R.id.tv_name, item.getRealname());
        helper.setText(R.id.tv_new_qd, "本月总流量：" + item.getFlowCount());
        helper.setText(R.id.tv_ruzhi_time, "本月流量转化：" + item.getTransCount() );
        helper.setText(R.id.tv_xq_name, "转化金额：" + item.getTransAmount() );
        helper.setText(R.id.tv_yxcb, "历史转化金额：" + item.getHisTransAmount() );

    }


}
