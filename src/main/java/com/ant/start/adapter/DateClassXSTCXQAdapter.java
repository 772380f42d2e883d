/*
 * Renders one card deal record of a card sale detail report as a row with deal type, member name,
 * card name, amount, consultant and purchase date.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.SaleReportDetailForCardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassXSTCXQAdapter extends BaseQuickAdapter<SaleReportDetailForCardBean.CardDealRecordListBean, BaseViewHolder> {


    public DateClassXSTCXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleReportDetailForCardBean.CardDealRecordListBean item) {

        helper.setText(R.id.tv_type,"类型："+ item.getType());
        helper.setText(R.id.tv_name,item.getRealname());
        helper.setText(R.id.tv_taocan_name,item.getCardName());
        helper.setText(R.id.tv_money,"￥："+item.getAmount());
        // Consultant and purchase date share one text view, kept apart only by spaces.
        helper.setText(R.id.tv_yxcb,"顾问："+item.getConsultantRealname()+"        购买时间："+item.getDate());

    }
}
