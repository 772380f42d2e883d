/*
 * Shows one card holder per row: the name with the mobile number, gender, age in years, and the
 * card name with remaining uses (剩余次数), remaining days (剩余天数) and card status.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryByConditionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentPeopleGKWSYAdapter extends BaseQuickAdapter<QueryByConditionBean.CardListBean, BaseViewHolder> {
    public StudentPeopleGKWSYAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryByConditionBean.CardListBean item) {
        // tv_xufei and tv_add are registered as child views, so their taps reach the adapter's
        // item-child click listener with this row's position.
        helper.addOnClickListener(R.id.tv_xufei);
        helper.addOnClickListener(R.id.tv_add);
        helper.setText(R.id.tv_name, item.getRealname() + "  " + item.getMobile() + "");
        helper.setText(R.id.tv_sex, item.getGender());
        helper.setText(R.id.tv_age, item.getAge() + "岁");

        helper.setText(R.id.tv_card_name, item.getCardName() + " 剩余次数" + item.getRemainCount() + " 剩余天数" + item.getRemainDay() + " " + item.getCardStatus());
    }
}
