/*
 * Binds each course in a store's list to a card showing the image, class name, teacher, lesson
 * cycle and start-end time. The card also has a reservation button whose label and background
 * follow the appointment status.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.StoreCourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 课程表
 */
public class ClassNameScheduleAdapter extends BaseQuickAdapter<StoreCourseBean.StoreCourseListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public ClassNameScheduleAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCourseBean.StoreCourseListBean item) {
        sd_photo = helper.getView(R.id.sd_photo);
        // Prefixing "" turns a null image URL into the string "null", so Uri.parse always gets a
        // non-null argument.
        sd_photo.setImageURI(Uri.parse("" + item.getImgUrl()));
        helper.setText(R.id.tv_class_name, item.getClassName());
        helper.setText(R.id.tv_teacher_name, item.getTeacherName());
        helper.setText(R.id.tv_zhouqi, "周期：" + item.getLesson());
        helper.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime());
        // Registers tv_reservation for child clicks, so the host's item-child click listener
        // receives taps on the button.
        helper.addOnClickListener(R.id.tv_reservation);

        // Status 0 or 2 shows the booked label on a gray background. Any other value, such as 1,
        // shows the book label on a yellow background.
        if (item.getAppointmentStatus() == 0 || item.getAppointmentStatus() == 2) {
            //灰色背景
            helper.setText(R.id.tv_reservation, "已预约");
            helper.setBackgroundRes(R.id.tv_reservation, R.drawable.shape_gray_10);
        } else {
            //黄色背景
            helper.setText(R.id.tv_reservation, "预约");
            helper.setBackgroundRes(R.id.tv_reservation, R.drawable.shape_yellow_10);
        }



    }

}
