/*
 * Binds one entry of a purchased video's detail list: cover image, name, and the lesson value in
 * tv_number.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.PayMyVideoDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class BuyPlayerTwoAdapter extends BaseQuickAdapter<PayMyVideoDetailBean.VideoListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public BuyPlayerTwoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMyVideoDetailBean.VideoListBean item) {
        sd_photo=helper.getView(R.id.sd_photo);
        // Joining with "" turns a missing URL into the text "null", so Uri.parse never receives
        // null.
        sd_photo.setImageURI(Uri.parse(""+item.getImgUrl()));
        helper.setText(R.id.tv_player_name,item.getName());
        helper.setText(R.id.tv_number,item.getLesson());
    }
}
