/*
 * Binds each meal card a user holds to two lines. The top line is the card name and buy date, and
 * the bottom line is the remaining count, the remaining days and a status text that the bean
 * provides ready-made.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QuerySetMealBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentXQYSYTCAdapter extends BaseQuickAdapter<QuerySetMealBean.UserMealCardListBean, BaseViewHolder> {

    public StudentXQYSYTCAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySetMealBean.UserMealCardListBean bean) {
        helper.setText(R.id.tv_up,bean.getCardName()+"   "+bean.getBuyDate());
        // For example, count 5 and days 30 give "剩余5次   剩余30天   " followed by the status text.
        helper.setText(R.id.tv_down,"剩余"+bean.getRemainCount()+"次   剩余"+bean.getRemainDay()+"天   "+bean.getCardStatusCn());
    }
}
