/*
 * Fills one row for each user who bought a card. It shows name and phone together, a sex label
 * chosen from a gender code, the age, and a card summary. The summary is built the same way for
 * every status: card name, remaining count and remaining days. Only its last word changes, and
 * that word is picked from the status code.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.PurchasedUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentTaoCanCardXQAdapter extends BaseQuickAdapter<PurchasedUserBean.UserListBean, BaseViewHolder> {

    public StudentTaoCanCardXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchasedUserBean.UserListBean bean) {
        helper.setText(R.id.tv_name,bean.getRealname()+"  "+bean.getPhone());
        // Only the exact string "1" maps to the first label. Any other gender value, such as "0"
        // or an empty string, gets the second label. getGender() must not be null, because equals
        // is called on it.
        if(bean.getGender().equals("1")){
            helper.setText(R.id.tv_sex,"男");
        }else{
            helper.setText(R.id.tv_sex,"女");
        }
        helper.setText(R.id.tv_age,bean.getAge());
        // Codes "0" to "5" each add their own trailing word. For example, count 3, days 10 and
        // status "2" give the card name, then 剩余3次, 剩余10天 and 使用中. Any other code sets no text on
        // this view.
        if(bean.getStatus().equals("0")){
            helper.setText(R.id.tv_card_name,bean.getCardName()+"   剩余"+bean.getRemainCount()+"次   剩余"+bean.getRemainDay()+"天     待激活");
        }else if(bean.getStatus().equals("1")){
            helper.setText(R.id.tv_card_name,bean.getCardName()+"   剩余"+bean.getRemainCount()+"次   剩余"+bean.getRemainDay()+"天     待使用");
        }else if(bean.getStatus().equals("2")){
            helper.setText(R.id.tv_card_name,bean.getCardName()+"   剩余"+bean.getRemainCount()+"次   剩余"+bean.getRemainDay()+"天     使用中");
        }else if(bean.getStatus().equals("3")){
            helper.setText(R.id.tv_card_name,bean.getCardName()+"   剩余"+bean.getRemainCount()+"次   剩余"+bean.getRemainDay()+"天     已用完");
        }else if(bean.getStatus().equals("4")){
            helper.setText(R.id.tv_card_name,bean.getCardName()+"   剩余"+bean.getRemainCount()+"次   剩余"+bean.getRemainDay()+"天     已过期");
        }else if(bean.getStatus().equals("5")){
            helper.setText(R.id.tv_card_name,bean.getCardName()+"   剩余"+bean.getRemainCount()+"次   剩余"+bean.getRemainDay()+"天     已退款");
        }
    }
}
