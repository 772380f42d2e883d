/*
 * Lists a teacher's courses for a single schedule day: the day object passed to the constructor is
 * shared by every row, and each row adds its own class name, period with lesson, time range,
 * store, booking count and room. A new adapter is needed per day, since the day cannot be changed
 * after construction.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoreCourse2DianwuTeacherBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ClassNameSchedulelittle2TeacherAdapter extends BaseQuickAdapter<StoreCourse2DianwuTeacherBean.ScheduleListBean.CourseManageListBean, BaseViewHolder> {
    /**
     * The schedule day that supplies the week and date text for all rows; it must not be null
     * because convert reads it on every bind.
     */
    private StoreCourse2DianwuTeacherBean.ScheduleListBean date;

    public ClassNameSchedulelittle2TeacherAdapter(StoreCourse2DianwuTeacherBean.ScheduleListBean date, int layoutResId) {
        super(layoutResId);
        this.date = date;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCourse2DianwuTeacherBean.ScheduleListBean.CourseManageListBean item) {
        helper.setText(R.id.tv_video_name, item.getClassName());
        // Period and lesson are separated by five spaces in the displayed text.
        helper.setText(R.id.tv_kejie_name, item.getPeriodName()+"     "+item.getLesson());
        // Prefixes the shared day's week and date before the row's own times, e.g. week W, date D,
        // 10:00 to 11:00 give "W  D  10:00-11:00".
        helper.setText(R.id.tv_time, date.getWeek()+"  "+date.getDateStr()+"  "+  item.getStartTime()+ "-" + item.getEndTime());
        helper.setText(R.id.tv_location, item.getStoreName());
        helper.setText(R.id.tv_number_people, item.getBookingCount());
        helper.setText(R.id.tv_juti_location, item.getRoomName());
    }


}
