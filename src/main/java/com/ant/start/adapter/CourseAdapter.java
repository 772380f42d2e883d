/*
 * Lists a teacher's scheduled courses, showing each one's start date as month and day, its start
 * time, class, store, cycle count and room.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TeacherCourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseAdapter extends BaseQuickAdapter<TeacherCourseBean.ClassScheduleListBean, BaseViewHolder> {
    /**
     * Shared across binds; only the parts of the last split date are kept.
     */
    private String[] split;

    public CourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCourseBean.ClassScheduleListBean item) {
        // An empty start date leaves tv_time unset, so a recycled row keeps the text of the item
        // it showed before.
        if(!item.getStartDate().equals("")) {
            split = item.getStartDate().split("-");
            // Expects at least three dash-separated parts; parts [y, m, d] give "m月-d日", and fewer
            // parts throw ArrayIndexOutOfBoundsException.
            helper.setText(R.id.tv_time, split[1]+"月-"+split[2]+"日");
        }
        helper.setText(R.id.tv_time1, item.getStartTime());
        helper.setText(R.id.tv_course_name, item.getClassName());
        helper.setText(R.id.tv_store, item.getStoreName());
        helper.setText(R.id.tv_zhouqi, "周期: "+item.getCourseNum());
        helper.setText(R.id.tv_class_name, "教室: "+item.getRoomName());
    }


}
