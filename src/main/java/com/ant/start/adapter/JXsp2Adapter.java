/*
 * Binds teaching video rows: a background image, a second image taken from the item's second image
 * URL, a title made of the name and teacher name, and the course, nickname and video category
 * texts.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ScheduleTeachingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class JXsp2Adapter extends BaseQuickAdapter<ScheduleTeachingBean.TeachingListBean, BaseViewHolder> {

    private SimpleDraweeView sd_backgound;
    private SimpleDraweeView sd_teacher_photo;

    // 构造方法，将布局文件的Id传递
    public JXsp2Adapter(int layoutResId) {
        super(layoutResId);
    }

    // 实现BaseQuickAdapter的抽象方法把布局和组件绑定
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScheduleTeachingBean.TeachingListBean item) {
        // 设置图片
        sd_backgound=baseViewHolder.getView(R.id.sd_backgound);
        sd_teacher_photo=baseViewHolder.getView(R.id.sd_teacher_photo);
        // The empty-string prefix makes both arguments Strings, so the String overload of
        // setImageURI is used.
        sd_backgound.setImageURI(""+item.getImgUrl());
        sd_teacher_photo.setImageURI(""+item.getImgUrl2());
        // Name and teacher name share one line, separated by two spaces.
        baseViewHolder.setText(R.id.tv_name,item.getName()+"  "+item.getTeacherName());
        baseViewHolder.setText(R.id.tv_class_name,item.getCourseName());
        baseViewHolder.setText(R.id.tv_teacher_name,item.getNickname());
        baseViewHolder.setText(R.id.tv_dance_name,item.getVideoCategoryName());
    }

}
