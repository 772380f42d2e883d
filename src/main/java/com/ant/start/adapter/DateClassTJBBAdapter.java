/*
 * Fills four text columns per row of the card deal statistics: buyer nickname, package name,
 * amount and counselor name, each straight from the item.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.CardDealStatisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 卡统计报表的适配器
 */
public class DateClassTJBBAdapter extends BaseQuickAdapter<CardDealStatisticsBean.DealStatisticsListBean, BaseViewHolder> {

    public DateClassTJBBAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDealStatisticsBean.DealStatisticsListBean item) {
        helper.setText(R.id.tv_1, item.getNickName());
        helper.setText(R.id.tv_2, item.getPackageName());
        // The amount goes to setText unchanged, so it is shown exactly as the item returns it.
        helper.setText(R.id.tv_3, item.getAmount());
        helper.setText(R.id.tv_4, item.getCounselorName());

    }


}
