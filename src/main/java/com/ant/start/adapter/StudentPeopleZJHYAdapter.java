/*
 * Turns each member entry from an online member details list into one list row. It registers two
 * action views for child clicks, puts the real name and mobile on one line, and fills sex and age.
 * It also shows a package count after a fixed label.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.OnlineMemberDetailsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentPeopleZJHYAdapter extends BaseQuickAdapter<OnlineMemberDetailsListBean.MemberUserListBean, BaseViewHolder> {

    public StudentPeopleZJHYAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineMemberDetailsListBean.MemberUserListBean bean) {
        // Taps on these two views go to the item-child click listener that the host sets on the
        // adapter, and that listener has to tell the two ids apart.
        helper.addOnClickListener(R.id.tv_xufei);
        helper.addOnClickListener(R.id.tv_genjin);

        helper.setText(R.id.tv_name,bean.getRealname()+"    "+bean.getMobile());
        helper.setText(R.id.tv_sex,bean.getSex());
        helper.setText(R.id.tv_age,bean.getAge());

        helper.setText(R.id.tv_card_name,"可使用套餐："+bean.getCardCount());
    }
}
