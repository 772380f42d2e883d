/*
 * Binds a purchased video group row with its cover, name and item count; the count is wrapped as
 * "共N个". For example, 5 shows "共5个".
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.PayMyVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class BuyPlayerAdapter extends BaseQuickAdapter<PayMyVideoBean.VideoListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public BuyPlayerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMyVideoBean.VideoListBean item) {
        sd_photo=helper.getView(R.id.sd_photo);
        // Joining with "" passes the text "null" instead of null when the URL is missing.
        sd_photo.setImageURI(Uri.parse(""+item.getImgUrl()));
        helper.setText(R.id.tv_player_name,item.getName());
        helper.setText(R.id.tv_number,"共"+item.getCounts()+"个");
    }
}
