/*
 * Binds a teacher video entry to a row with background image, video name, lesson count and a view
 * counter. The teacher photo view is looked up but no image is loaded into it here.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.AllTeacher2Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeacherMainJXspAdapter extends BaseQuickAdapter <AllTeacher2Bean.TeacherVideoListBean, BaseViewHolder>{
    /**
     * Overwritten on each bind and refer only to the current row.
     */
    private SimpleDraweeView sd_backgound;
    private SimpleDraweeView sd_teacher_photo;

    public TeacherMainJXspAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTeacher2Bean.TeacherVideoListBean item) {
        sd_backgound= (SimpleDraweeView) helper.getView(R.id.sd_backgound);
        sd_teacher_photo= (SimpleDraweeView) helper.getView(R.id.sd_teacher_photo);
        sd_backgound.setImageURI(""+item.getImgUrl());
        helper.setText(R.id.tv_name,item.getVideoName());
        helper.setText(R.id.tv_number_much,item.getLesson()+"");
        // Views from 10000 up are shown in ten-thousands with a lowercase w: 30500 becomes
        // "3.05w", and 9000 stays "9000".
        if (item.getViewCount()>=10000){
            helper.setText(R.id.tv_hot_much,Double.valueOf(item.getViewCount())/10000+"w");
        }else {
            helper.setText(R.id.tv_hot_much,item.getViewCount()+"");

        }

    }
}
