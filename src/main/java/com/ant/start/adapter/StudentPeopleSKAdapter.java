/*
 * Shows one user per row: the name and phone separated by wide spacing, then sex, age, class name,
 * and the period name with the lesson.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TryCourseUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentPeopleSKAdapter extends BaseQuickAdapter<TryCourseUserBean.UserListBean, BaseViewHolder> {
    public StudentPeopleSKAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TryCourseUserBean.UserListBean item) {
        // tv_xufei and tv_add are registered as child views, so their taps reach the adapter's
        // item-child click listener together with this row's position.
        helper.addOnClickListener(R.id.tv_xufei);
        helper.addOnClickListener(R.id.tv_add);
        helper.setText(R.id.tv_name, item.getRealname() + "          " + item.getPhone());
        helper.setText(R.id.tv_sex, item.getSex());
        helper.setText(R.id.tv_age, item.getAge());
        helper.setText(R.id.tv_middle, item.getClassName());
        helper.setText(R.id.tv_card_name, item.getPeriodName() + " " + item.getLesson() + "");
    }
}
