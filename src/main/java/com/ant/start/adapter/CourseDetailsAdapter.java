/*
 * Lists the class sessions of a store course, showing each session's month and day, start time,
 * class name, room and lesson cycle.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseDetailsAdapter extends BaseQuickAdapter<StoreCourseDetailsBean.ScheduleClassListBean, BaseViewHolder> {

    public CourseDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCourseDetailsBean.ScheduleClassListBean item) {
        // There is no empty check, so the start date must contain at least two dashes or the index
        // reads below throw ArrayIndexOutOfBoundsException.
        String[] split = item.getStartDate().split("-");
        // Parts [y, m, d] give "m月d日", without the dash used in the teacher course list.
        helper.setText(R.id.tv_time, split[1]+"月"+split[2]+"日");
        helper.setText(R.id.tv_time1, item.getStartTime());
        helper.setText(R.id.tv_course_name, item.getClassName());
        helper.setText(R.id.tv_jiaoshi, "教室: "+item.getRoomName());
        helper.setText(R.id.tv_zhouqi, "周期: "+item.getLesson());
    }


}
