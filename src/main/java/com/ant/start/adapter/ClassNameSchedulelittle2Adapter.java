/*
 * Binds each course entry of a store schedule into one list row: a Fresco image from the entry's
 * image URL, the class and period names, one combined time line, and the teacher name.
 * BaseQuickAdapter inflates the layout id given to the constructor and calls convert once per
 * bound item.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoreCourse2Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClassNameSchedulelittle2Adapter extends BaseQuickAdapter<StoreCourse2Bean.ScheduleListBean.CourseManageListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public ClassNameSchedulelittle2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCourse2Bean.ScheduleListBean.CourseManageListBean item) {
        // The field is reassigned on every bind, so it only refers to the image view of the row
        // bound last.
        sd_photo = helper.getView(R.id.sd_photo);
        // Appending an empty string turns a null URL into the text "null" instead of passing null.
        sd_photo.setImageURI(item.getImgUrl()+"");
        helper.setText(R.id.tv_video_name, item.getClassName());
        helper.setText(R.id.tv_kejie_name, item.getPeriodName());
        // Builds one line as name(lesson)start-end, e.g. name "A", lesson 3, times 10:00 and 11:00
        // give "A(3)10:00-11:00".
        helper.setText(R.id.tv_time, item.getName() + "(" + item.getLesson()+")" + item.getStartTime()+ "-" + item.getEndTime());
        helper.setText(R.id.tv_name, item.getTeacherName());

    }


}
