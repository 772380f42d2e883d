/*
 * Binds each course entry of a store's schedule into one row, showing an image loaded from its
 * URL, class name, period name, the course name with its lesson in brackets, a start-end time
 * range and the teacher name. The layout id comes from the constructor and BaseQuickAdapter calls
 * convert for each item.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoreIdIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClassNameSchedulelittle2DianZhangAdapter extends BaseQuickAdapter<StoreIdIndexBean.StoreBean.ScheduleListBean.CourseManageListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public ClassNameSchedulelittle2DianZhangAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreIdIndexBean.StoreBean.ScheduleListBean.CourseManageListBean item) {
        // Reassigned on every bind, so the field only holds the image view of the last bound row.
        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI(item.getImgUrl()+"");
        helper.setText(R.id.tv_video_name, item.getClassName());
        helper.setText(R.id.tv_keqi_name, item.getPeriodName());
        // Unlike the single-line schedule row, name(lesson) and the time range go to two separate
        // views, e.g. "A(3)" and "10:00-11:00".
        helper.setText(R.id.tv_kejie_name, item.getName() + "(" + item.getLesson()+")");
        helper.setText(R.id.tv_time, item.getStartTime()+ "-" + item.getEndTime());
        helper.setText(R.id.tv_name, item.getTeacherName());

    }


}
