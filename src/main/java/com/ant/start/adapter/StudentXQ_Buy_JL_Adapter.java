/*
 * Turns each card deal record into three lines: the card with receivable and received amounts, the
 * counselor, market and recommender names, and the deal date. It also registers one view for child
 * clicks.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.PurchaseRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentXQ_Buy_JL_Adapter extends BaseQuickAdapter<PurchaseRecordBean.UserMealCardDealListBean, BaseViewHolder> {

    public StudentXQ_Buy_JL_Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseRecordBean.UserMealCardDealListBean bean) {
        helper.setText(R.id.tv_class_time,bean.getCardName()+" 应收:"+bean.getReceiveAmount()+" 实收:"+bean.getRealAmount() );
        helper.setText(R.id.tv_middle,"顾问:"+bean.getCounselorRealname()+" 市场:"+bean.getMarketRealname()+" 推荐人:"+bean.getRecommendRealname());
        helper.setText(R.id.tv_card_type,"购买时间:"+bean.getDealDate() );
        // Taps on this view reach the host's item-child click listener, which gets the row
        // position and can look up this deal.
        helper.addOnClickListener(R.id.tv_beizhu);
    }
}
