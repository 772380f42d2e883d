/*
 * Shows one card purchase record per row: the name with the phone number, the purchase time, and
 * the card name followed by the amount receivable and the amount actually received.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonUseMealCardDealBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentJiaoYiJiLuXQAdapter extends BaseQuickAdapter<JsonUseMealCardDealBean.RecordListBean, BaseViewHolder> {
    public StudentJiaoYiJiLuXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonUseMealCardDealBean.RecordListBean item) {
        helper.setText(R.id.tv_name, item.getRealname() + "    " + item.getPhone() + "");
        helper.setText(R.id.tv_sex, "购买时间：" + item.getPayDate() + "");

        // The labels 应收金额 and 实收金额 mark the amount due and the amount actually received.
        helper.setText(R.id.tv_card_name, item.getCardName() + "   应收金额：" + item.getReceiveAmount() + "    实收金额" +item.getAmount()+ "");
    }
}
