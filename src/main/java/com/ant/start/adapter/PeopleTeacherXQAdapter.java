/*
 * Renders one scheduled class of a teacher: class name with start date, period with lesson, and a
 * sign-in summary.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TeacherDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description ：PeopleTeacherXQAdapter
 */
public class PeopleTeacherXQAdapter extends BaseQuickAdapter<TeacherDetailsBean.TeacherMapBeanX.ScheduleListBean, BaseViewHolder> {
    public PeopleTeacherXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherDetailsBean.TeacherMapBeanX.ScheduleListBean item) {

        helper.setText(R.id.tv_time,item.getClassName()+"  "+item.getStartDate());
        helper.setText(R.id.tv_jindu,item.getPeriodName()+"     "+item.getLesson());
        // The three counts are shown separately as they are returned. This code does not compute
        // the total from the other two.
        helper.setText(R.id.tv_yxcb,"学员签到："+item.getUserSignCount()+" 试课签到："+item.getTrySignCount()+" 总签到："+item.getSignCount());
    }
}
