/*
 * Lists trial-class applications with the applicant's name, class, phone, lesson and a combined
 * time line.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.CourseApplyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShiKeShenQingAdapter extends BaseQuickAdapter<CourseApplyBean.UserListBean, BaseViewHolder> {
    public ShiKeShenQingAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseApplyBean.UserListBean item) {
        helper.setText(R.id.tv_name,item.getNickName());
        helper.setText(R.id.tv_class_name,item.getClassName());
        helper.setText(R.id.tv_phone,item.getPhone());
        helper.setText(R.id.tv_kejie,item.getScheduleName());
        // Builds one line from the date, three spaces, then the start and end times joined by a
        // dash, for example date + "   9:00-10:00".
        helper.setText(R.id.tv_time,item.getStartDate()+"   "+item.getStartTime()+"-"+item.getEndTime());
    }
}
