/*
 * Shows one user per row with the name and mobile number, gender and age in years. Below that it
 * shows the class name with its no-class days, and a bottom line with the class period, lesson and
 * date.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.NoClassUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentPeopleNTWSKAdapter extends BaseQuickAdapter<NoClassUserBean.UserListBean, BaseViewHolder> {
    public StudentPeopleNTWSKAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoClassUserBean.UserListBean item) {
        // tv_xufei and tv_add are registered as child views, so their taps reach the adapter's
        // item-child click listener with this row's position.
        helper.addOnClickListener(R.id.tv_xufei);
        helper.addOnClickListener(R.id.tv_add);
        helper.setText(R.id.tv_name, item.getRealname() + "  " + item.getMobile() + "");
        helper.setText(R.id.tv_sex, item.getGender());
        helper.setText(R.id.tv_age, item.getAge() + "岁");

        helper.setText(R.id.tv_card_name, item.getClassName() + "   " + item.getNoClassDays());
        helper.setText(R.id.tv_card_bottom, item.getClassPeriodName() + "   " + item.getClassLessonName() + "   " + item.getClassDate() + "");
    }
}
