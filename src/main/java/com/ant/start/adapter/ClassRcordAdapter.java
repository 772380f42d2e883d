/*
 * Binds class-record rows showing class, teacher, start date and time, and an image, plus one
 * action button whose label depends on the record's task flag. The button's clicks are registered
 * with BaseQuickAdapter so the adapter's child-click listener receives them with the row position.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ClassRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClassRcordAdapter extends BaseQuickAdapter<ClassRecordBean.ListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public ClassRcordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRecordBean.ListBean item) {
        // Without this registration the adapter's child-click listener would not fire for the
        // button.
        helper.addOnClickListener(R.id.tv_chakan);
        helper.setText(R.id.tv_class_name, item.getClass_name());
        helper.setText(R.id.tv_teacher_name, item.getTeacherName());
        helper.setText(R.id.tv_time_year_moth, item.getStart_date());
        helper.setText(R.id.tv_time_hour, item.getStart_time());
        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI(item.getImgUrl()+"");
        // A record with the task flag set shows "查看" (view); otherwise the button offers "交作业"
        // (submit homework).
        if (item.isTask()) {
            helper.setText(R.id.tv_chakan, "查看");
        } else {
            helper.setText(R.id.tv_chakan, "交作业");
        }
    }


}
