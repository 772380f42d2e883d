/*
 * Binds each sign-record entry to a list row: photo, nickname, phone, two date fields, and two
 * status badges whose wording depends on string codes in the item. The BaseQuickAdapter base calls
 * convert once for each row it binds, passing the recycled holder and that row's item.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonSignRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class KCJLFragmentAdapter extends BaseQuickAdapter<JsonSignRecordBean.SignUserListBean, BaseViewHolder> {
    /**
     * Holds only the photo view of the most recently bound row, because every convert call
     * overwrites it.
     */
    private SimpleDraweeView sd_photo;

    public KCJLFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonSignRecordBean.SignUserListBean item) {
        sd_photo = helper.getView(R.id.sd_photo);
        // Prefixing with an empty string turns the value into a String, so a null URL becomes the
        // text "null" rather than a null reference.
        sd_photo.setImageURI("" + item.getImgUrl());
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_phone, "" + item.getPhone());
        helper.setText(R.id.tv_time, item.getDate());
        helper.setText(R.id.tv_time1, item.getBookingDate());
        // Codes "0" and "2" both mean signed in, and any other code gets the grey styling. Text,
        // color and background are set in both branches, so a recycled row never keeps the
        // previous item's badge. A null code throws here.
        if (item.getSignIn().equals("0") || item.getSignIn().equals("2")) {
            helper.setText(R.id.tv_qiandao, "已签到");
            helper.setTextColor(R.id.tv_qiandao, mContext.getResources().getColor(R.color.CC9907));
            helper.setBackgroundRes(R.id.tv_qiandao, R.drawable.shape_fff6cc_8);
        } else {
            helper.setText(R.id.tv_qiandao, "未签到");
            helper.setTextColor(R.id.tv_qiandao, mContext.getResources().getColor(R.color.s9c9c9c));
            helper.setBackgroundRes(R.id.tv_qiandao, R.drawable.shape_f5f5f8_8);

        }

        // This badge uses the same code mapping, but only its text changes. Its color and
        // background stay as the layout sets them.
        if (item.getAppointmentStatus().equals("0") || item.getAppointmentStatus().equals("2")) {
            helper.setText(R.id.tv_yuyue, "已预约");
        } else {
            helper.setText(R.id.tv_yuyue, "未预约");
        }


    }
}
