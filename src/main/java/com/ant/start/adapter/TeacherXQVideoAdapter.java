/*
 * Binds a recommended video to a row with cover image, lesson name and a view counter.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TeacherVidewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeacherXQVideoAdapter extends BaseQuickAdapter <TeacherVidewBean.RecommendVideoListBean, BaseViewHolder>{
    /**
     * Reassigned on every bind.
     */
    private SimpleDraweeView sd_photo;

    public TeacherXQVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherVidewBean.RecommendVideoListBean item) {
        sd_photo= (SimpleDraweeView) helper.getView(R.id.sd_photo);
        sd_photo.setImageURI(""+item.getImgUrl());
        helper.setText(R.id.tv_class_name,item.getLessonName());
        // 10000 or more views are divided as a double with a lowercase w: 12000 gives "1.2w".
        // Lower counts print as plain integers.
        if (item.getViewCount()>=10000){
            helper.setText(R.id.tv_count,Double.valueOf(item.getViewCount())/10000+"w");
        }else {
            helper.setText(R.id.tv_count,item.getViewCount()+"");

        }

    }
}
