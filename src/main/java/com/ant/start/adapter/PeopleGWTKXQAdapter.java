/*
 * Fills one row per refunded-card user. One line shows name, phone and refund time, and the next
 * shows the card name, the amount received and the refund amount.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ConsultantDetailsTKBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description ：PeopleGWTKXQAdapter
 */
public class PeopleGWTKXQAdapter extends BaseQuickAdapter<ConsultantDetailsTKBean.DetailsMapBean.UserListBean, BaseViewHolder> {
    public PeopleGWTKXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultantDetailsTKBean.DetailsMapBean.UserListBean item) {
        helper.setText(R.id.tv_name, item.getRealname()+"  "+item.getPhone()+"  退卡时间："+item.getRefundDate());
        // Amounts are appended without formatting. The last label has no colon before its value.
        helper.setText(R.id.tv_xq_name, item.getCardName()+"   实收金额："+item.getAmount()+"   退款金额"+item.getRefundAmount());

    }
}
