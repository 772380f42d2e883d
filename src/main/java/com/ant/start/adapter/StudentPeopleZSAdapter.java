/*
 * Binds each user from an intention query result to a row with the name and mobile together, then
 * gender and age. It adds an owned-package count after a label, and registers two views for child
 * clicks that the host handles by view id.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryByIntentionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentPeopleZSAdapter extends BaseQuickAdapter<QueryByIntentionBean.UserListBean, BaseViewHolder> {

    public StudentPeopleZSAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryByIntentionBean.UserListBean bean) {
        helper.addOnClickListener(R.id.tv_xufei);
        helper.addOnClickListener(R.id.tv_add);

        // The name and mobile are joined by a fixed run of spaces. A null part shows up as the
        // word "null".
        helper.setText(R.id.tv_name,bean.getRealname()+"          "+bean.getMobile());
        helper.setText(R.id.tv_sex,bean.getGender());
        helper.setText(R.id.tv_age,bean.getAge());

        helper.setText(R.id.tv_card_name,"拥有套餐： "+bean.getCardCount());
    }
}
