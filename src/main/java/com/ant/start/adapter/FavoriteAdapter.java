/*
 * Binds each favourite entry to a row: the cover image from imgUrl, the video name and the
 * publisher's nickname.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.FavoriteBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的收藏：视频封面、视频名和发布者。
 */
public class FavoriteAdapter extends BaseQuickAdapter<FavoriteBean.FavoriteListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public FavoriteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteBean.FavoriteListBean item) {
        sd_photo=helper.getView(R.id.sd_photo);
        // Adding "" turns a null URL into the text "null", so setImageURI always receives a
        // String.
        sd_photo.setImageURI(""+item.getImgUrl());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_teacher_name,item.getNickName());
    }
}
