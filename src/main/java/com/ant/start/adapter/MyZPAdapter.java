/*
 * Binds each video row of a works list: the cover and teacher images load through Fresco, and the
 * name, category, teacher and view count fill text views.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.MyZuoPingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyZPAdapter extends BaseQuickAdapter<MyZuoPingBean.VideoListBean, BaseViewHolder> {

    private SimpleDraweeView sd_photo;
    private SimpleDraweeView sd_teacher_photo;

    public MyZPAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyZuoPingBean.VideoListBean item) {

        sd_photo = helper.getView(R.id.sd_photo);
        sd_teacher_photo = helper.getView(R.id.sd_teacher_photo);

        sd_photo.setImageURI("" + item.getImgUrl());
        sd_teacher_photo.setImageURI("" + item.getImgUrl1());

        helper.setText(R.id.tv_video_name, item.getVideoName());
        helper.setText(R.id.tv_dance_name, item.getVideoCategory());
        // Counts of 10000 or more are shown in units of ten thousand with a trailing w and no
        // rounding: 12345 gives 1.2345w, 10000 gives 1.0w, and 9999 stays 9999.
        if (item.getViewCount() >= 10000) {
            helper.setText(R.id.tv_count, Double.valueOf(item.getViewCount()) / 10000 + "w");
        } else {
            helper.setText(R.id.tv_count, item.getViewCount() + "");
        }
        helper.setText(R.id.tv_teacher_name, item.getNickName());
    }
}
