/*
 * Fills one row per course entry of a store schedule with the entry's image, period and class
 * names, course name with lesson, time range and teacher name. It uses the same bean type and view
 * ids as the store-manager variant, and convert runs once per item as BaseQuickAdapter binds rows.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoreIdIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClassNameSchedulelittle2PeopleAdapter extends BaseQuickAdapter<StoreIdIndexBean.StoreBean.ScheduleListBean.CourseManageListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public ClassNameSchedulelittle2PeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreIdIndexBean.StoreBean.ScheduleListBean.CourseManageListBean item) {
        // Holds only the last bound row's image view, since each bind overwrites it.
        sd_photo = helper.getView(R.id.sd_photo);
        // A null URL becomes the string "null" through the empty-string concatenation.
        sd_photo.setImageURI(item.getImgUrl()+"");
        helper.setText(R.id.tv_keqi_name, item.getPeriodName());
        helper.setText(R.id.tv_video_name, item.getClassName());
        // Shows the course name followed by its lesson in brackets, e.g. "A(3)".
        helper.setText(R.id.tv_kejie_name, item.getName() + "(" + item.getLesson()+")");
        helper.setText(R.id.tv_time, item.getStartTime()+ "-" + item.getEndTime());
        helper.setText(R.id.tv_name, item.getTeacherName());

    }


}
