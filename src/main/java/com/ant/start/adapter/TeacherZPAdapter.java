/*
 * Binds a teacher's work video to a row. It loads the cover and teacher photo into Fresco views
 * and sets the video name, dance category, teacher nickname and a view counter.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TeacherZuoPingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeacherZPAdapter extends BaseQuickAdapter <TeacherZuoPingBean.VideoListBean, BaseViewHolder>{
    /**
     * Both fields are reset on every convert call and only hold the current row's views.
     */
    private SimpleDraweeView sd_photo;
    private SimpleDraweeView sd_teacher_photo;

    public TeacherZPAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherZuoPingBean.VideoListBean item) {
        sd_photo= (SimpleDraweeView) helper.getView(R.id.sd_photo);
        sd_teacher_photo= (SimpleDraweeView) helper.getView(R.id.sd_teacher_photo);
        sd_photo.setImageURI(""+item.getImgUrl());
        sd_teacher_photo.setImageURI(""+item.getImgUrl1());
        helper.setText(R.id.tv_video_name,item.getVideoName());
        helper.setText(R.id.tv_dance_name,item.getVideoCategory());
        // View counts switch to ten-thousands at 10000: 45000 shows "4.5w", while 4500 shows
        // "4500".
        if (item.getViewCount()>=10000){
            helper.setText(R.id.tv_count,Double.valueOf(item.getViewCount())/10000+"w");
        }else {
            helper.setText(R.id.tv_count,item.getViewCount()+"");

        }
        helper.setText(R.id.tv_teacher_name,item.getNickName());

    }
}
