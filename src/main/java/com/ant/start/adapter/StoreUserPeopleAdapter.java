/*
 * Fills each row of a store's user list with an avatar, nickname, phone and date added. It then
 * styles a type label with text, a text colour and a background that match the user's type.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ShopVieBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreUserPeopleAdapter extends BaseQuickAdapter<ShopVieBean.UseListBean, BaseViewHolder> {
    public StoreUserPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    private SimpleDraweeView sd_photo;

    @Override
    protected void convert(BaseViewHolder helper, ShopVieBean.UseListBean item) {
        sd_photo = (SimpleDraweeView) helper.getView(R.id.sd_photo);
        sd_photo.setImageURI("" + item.getImgUrl());


        helper.setText(R.id.tv_name, item.getNickname());
        // Appending "" turns the phone and date into strings, whatever type their getters return.
        helper.setText(R.id.tv_phone, item.getPhone() + "");
        helper.setText(R.id.tv_time, item.getAddDate() + "");

        // The user type must be non-null, because equals is called on it. "0" shows 正式会员 (formal
        // member), "1" shows 意向会员 (prospective member), and any other value shows 游客 (visitor).
        // All three branches set the text, colour and background, so a recycled row never keeps
        // another user's style.
        if (item.getUserType().equals("0")) {
            helper.setText(R.id.tv_type, "正式会员");
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.FFBD00));
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_black333_8);
        } else if (item.getUserType().equals("1")) {
            helper.setText(R.id.tv_type, "意向会员");
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.d57f7f));
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_fff1f1_8);
        } else {
            helper.setText(R.id.tv_type, "游客");
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.s9c9c9c));
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_f5f5f8_8);
        }

    }
}
