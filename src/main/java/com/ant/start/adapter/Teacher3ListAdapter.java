/*
 * Fills a schedule row with text only, taking the class name, period and lesson, date, store,
 * booking count and room from the item.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.Json3VideoTeacherListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Teacher3ListAdapter extends BaseQuickAdapter <Json3VideoTeacherListBean.VideoListBean, BaseViewHolder>{

    public Teacher3ListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Json3VideoTeacherListBean.VideoListBean item) {
        helper.setText(R.id.tv_video_name,item.getClassName());
        // Period name and lesson are joined with five spaces into one label.
        helper.setText(R.id.tv_kejie_name,item.getPeriodName()+"     "+item.getLesson());
        helper.setText(R.id.tv_time,item.getDate());
        helper.setText(R.id.tv_location,item.getStoreName());
        // The count is turned into a String so it is shown as text.
        helper.setText(R.id.tv_number_people,item.getBookingCount()+"");
        helper.setText(R.id.tv_juti_location,item.getRoomName());
    }
}
