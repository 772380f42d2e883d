/*
 * Binds a search-result video row with a cover image, the teacher's picture, the video and teacher
 * names, the category and a view count. Counts from 10000 up are shown in units of ten thousand.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchAdapter extends BaseQuickAdapter<SearchBean.VideoListBean, BaseViewHolder> {
    public SearchAdapter(int layoutResId) {
        super(layoutResId);

    }

    private SimpleDraweeView sd_photo, sd_teacher_photo;

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.VideoListBean item) {
        sd_photo = helper.getView(R.id.sd_photo);
        sd_teacher_photo = helper.getView(R.id.sd_teacher_photo);
        // Uses the String overload. A null URL becomes "null". The cover is imgUrl, the
        // teacher's picture imgUrl1, as in the other video lists.
        sd_photo.setImageURI("" + item.getImgUrl());
        sd_teacher_photo.setImageURI("" + item.getImgUrl1());
        helper.setText(R.id.tv_video_name, item.getName());
        helper.setText(R.id.tv_teacher_name, item.getTeacherName());
        // Uses the same rule as the recommended list: 25000 becomes 25000.0 / 10000, shown as
        // "2.5w". A count of 9999 is shown as is.
        if (item.getViewCount() >= 10000) {
            helper.setText(R.id.tv_count, Double.valueOf(item.getViewCount()) / 10000 + "w");
        } else {
            helper.setText(R.id.tv_count, item.getViewCount() + "");
        }
        helper.setText(R.id.tv_dance_name,item.getCategoryName());
    }
}
