/*
 * Binds a followed user row with avatar, name and signature, where the signature goes into
 * tv_number. It registers taps on the whole row and on the follow button so they reach the
 * adapter's child click listener.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.AttentionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class AttentionAdapter extends BaseQuickAdapter<AttentionBean.AttentionListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;

    public AttentionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.AttentionListBean item) {
        sd_photo=helper.getView(R.id.sd_photo);
        // A null image URL becomes the string "null" before parsing, so Uri.parse never receives
        // null.
        sd_photo.setImageURI(Uri.parse(""+item.getImgUrl()));
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_number,item.getSignature());
        helper.addOnClickListener(R.id.rl_all);
        helper.addOnClickListener(R.id.tv_focus);
    }
}
