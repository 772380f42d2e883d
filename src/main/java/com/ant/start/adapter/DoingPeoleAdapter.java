/*
 * Renders one active user row with an avatar, nickname, sign date and phone number.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryActiveUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class DoingPeoleAdapter extends BaseQuickAdapter<QueryActiveUserBean.UserListBean, BaseViewHolder> {


    /**
     * Reassigned on every bind to the avatar view of the row being bound.
     */
    private SimpleDraweeView sd_photo;

    public DoingPeoleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryActiveUserBean.UserListBean item) {

        sd_photo = helper.getView(R.id.sd_photo);
        // The drawee view fetches and shows the image from the URI string itself.
        sd_photo.setImageURI(item.getImgUrl() + "");
        helper.setText(R.id.tv_student_name, item.getNickName());
        helper.setText(R.id.tv_time, item.getSignDate());
        helper.setText(R.id.tv_phone, item.getPhone());
    }
}
