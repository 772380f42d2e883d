/*
 * Binds course video rows with a cover image, a period and schedule title, and a start date, and
 * registers one icon as a child click.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonHeraldVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class KCJJ2dapter extends BaseQuickAdapter<JsonHeraldVideoBean.VideoListBean, BaseViewHolder> {

    private SimpleDraweeView sd_photo;

    // 构造方法，将布局文件的Id传递
    public KCJJ2dapter(int layoutResId) {
        super(layoutResId);
    }

    // 实现BaseQuickAdapter的抽象方法把布局和组件绑定
    @Override
    protected void convert(BaseViewHolder baseViewHolder, JsonHeraldVideoBean.VideoListBean item) {
        // Taps on this icon reach BaseQuickAdapter's item-child click listener together with the
        // row position.
        baseViewHolder.addOnClickListener(R.id.iv_th);
        // 设置图片
        sd_photo=baseViewHolder.getView(R.id.sd_photo);
        sd_photo.setImageURI(""+item.getImgUrl());
        baseViewHolder.setText(R.id.tv_name,item.getPeriodName()+"  "+item.getScheduleName());
        // The start date is shown through string concatenation as it comes from the item, with no
        // date formatting.
        baseViewHolder.setText(R.id.tv_lesston_time,""+item.getStartDate());
    }
}
