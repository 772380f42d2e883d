/*
 * Binds one row per course attendee with avatar, nickname, phone and sign time, plus two status
 * labels. Sign-in status and booking status each show a yellow "done" text or a red "not done"
 * text.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClassrecordAdapter extends BaseQuickAdapter<StoreCourseDetailsBean.CourseSignListBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so only the last bound row's image view stays referenced.
     */
    private SimpleDraweeView sd_photo;

    public ClassrecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCourseDetailsBean.CourseSignListBean item) {
        sd_photo = helper.getView(R.id.sd_photo);
        // Parses the URL string into a Uri for Fresco; a null URL becomes the string "null" before
        // parsing.
        sd_photo.setImageURI(Uri.parse(item.getImgUrl()+""));
        helper.setText(R.id.tv_nickname, item.getNickName());
        // The view with id tv_name receives the phone number, not the nickname.
        helper.setText(R.id.tv_name, item.getPhone());
        helper.setText(R.id.tv_time, item.getSignTim());

        // The sign-in status must be non-null since equals is called on it; "0" or "2" shows "已签到"
        // (signed in) in homeyellow, and any other value, including empty, shows "未签到" (not signed
        // in) in redfc3.
        if(item.getSignIn().equals("0")||item.getSignIn().equals("2")){
            helper.setText(R.id.tv_qd, "已签到");
            helper.setTextColor(R.id.tv_qd,mContext.getResources().getColor(R.color.homeyellow));
        }else{
            helper.setText(R.id.tv_qd, "未签到");
            helper.setTextColor(R.id.tv_qd,mContext.getResources().getColor(R.color.redfc3));
        }
        // Same rule for booking status: "0" or "2" shows "已预约" (booked), anything else "未预约" (not
        // booked); a null value would throw a NullPointerException.
        if(item.getAppointmentStatus().equals("0")||item.getAppointmentStatus().equals("2")){
            helper.setText(R.id.tv_yy, "已预约");
            helper.setTextColor(R.id.tv_yy,mContext.getResources().getColor(R.color.homeyellow));
        }else{
            helper.setText(R.id.tv_yy, "未预约");
            helper.setTextColor(R.id.tv_yy,mContext.getResources().getColor(R.color.redfc3));
        }

    }


}
