/*
 * Binds teaching-report rows of date, song, progress, teacher and headcounts.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TeachReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassJWBBAdapter extends BaseQuickAdapter<TeachReportBean.CourseScheduleListBean, BaseViewHolder> {

    public DateClassJWBBAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachReportBean.CourseScheduleListBean item) {
        helper.setText(R.id.tv_time, item.getDate());
        // The labels are Chinese: 歌曲 means song and 进度 means progress.
        helper.setText(R.id.tv_gequ, "歌曲："+item.getName());
        helper.setText(R.id.tv_jindu, "进度："+item.getSchedule());
        helper.setText(R.id.tv_teacher_name, item.getTeacherName());
        // The three counts (students, trial-class students, total) share one view and are joined
        // without separators, e.g. 5, 2 and 7 give "学员人数：5试课人数：2总人数：7".
        helper.setText(R.id.tv_yxcb, "学员人数："+item.getUserCount() +"试课人数："+item.getTrialClassUserCount() +
                "总人数："+item.getTotalUserCount());


    }


}
