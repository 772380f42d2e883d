/*
 * Binds each video entry to a row that shows its image, period name and start date. It registers
 * iv_th as a child click target, so taps on it reach the child-click listener that the caller sets
 * on the base adapter.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonHeraldVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class KCYGFragment2Adapter extends BaseQuickAdapter<JsonHeraldVideoBean.VideoListBean, BaseViewHolder> {
    /**
     * Overwritten on every convert call, so it refers only to the last row bound.
     */
    private SimpleDraweeView sd_photo;

    public KCYGFragment2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonHeraldVideoBean.VideoListBean item) {
        helper.addOnClickListener(R.id.iv_th);
        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI("" + item.getImgUrl());
        helper.setText(R.id.tv_name, item.getPeriodName());
        helper.setText(R.id.tv_lesston_time, item.getStartDate());


    }
}
