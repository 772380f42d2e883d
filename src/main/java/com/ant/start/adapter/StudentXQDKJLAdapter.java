/*
 * Turns each sign record into three text lines. The first is the class name, the second the period
 * and lesson names joined by a space, and the third the card name, course number and sign date
 * joined by spaces.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QuerySignInBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentXQDKJLAdapter extends BaseQuickAdapter<QuerySignInBean.SignListBean, BaseViewHolder> {

    public StudentXQDKJLAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySignInBean.SignListBean bean) {
        helper.setText(R.id.tv_class_time,bean.getClassName());
        helper.setText(R.id.tv_middle,bean.getClassPeriodName()+" "+bean.getClassLessonName());
        // Plain concatenation is used, so any null field shows as the word "null" in its place.
        helper.setText(R.id.tv_card_type,bean.getCardName()+" "+bean.getCourseNumber()+" "+bean.getSignDate());

    }
}
