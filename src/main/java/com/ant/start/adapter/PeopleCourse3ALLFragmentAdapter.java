/*
 * Binds each row of a schedule video feed: cover and teacher photos through Fresco, a title, the
 * teacher name and start date, three counters, and the like and favorite icons. Taps on the
 * comment, like and favorite icons are registered as child clicks so the hosting screen handles
 * them. The adapter itself only reflects the item's current counts and flags.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ScheduleAllBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class PeopleCourse3ALLFragmentAdapter extends BaseQuickAdapter<ScheduleAllBean.VideoListBean, BaseViewHolder> {

    private SimpleDraweeView sd_backgound;
    private SimpleDraweeView sd_teacher_photo;

    public PeopleCourse3ALLFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ScheduleAllBean.VideoListBean item) {

        helper.addOnClickListener(R.id.iv_pinglun);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.iv_sc);

        sd_backgound = helper.getView(R.id.sd_backgound);
        sd_backgound.setImageURI("" + item.getImgUrl());

        sd_teacher_photo = helper.getView(R.id.sd_teacher_photo);
        sd_teacher_photo.setImageURI("" + item.getImgUrl1());
        // Status "3" titles the row with the video name; any other status uses the period name.
        // Either is followed by three spaces and the schedule name.
        if (item.getStatus().equals("3")) {
            helper.setText(R.id.tv_name, item.getVideoName() + "   " + item.getScheduleName());
        } else {
            helper.setText(R.id.tv_name, item.getPeriodName() + "   " + item.getScheduleName());
        }

        helper.setText(R.id.tv_teacher_name, item.getNickName());
        helper.setText(R.id.tv_class_teacher, item.getStartDate());

        // Each counter at 10000 or more is divided as a double and suffixed with W, without
        // rounding: 25000 comments show as 2.5W.
        if (item.getCommentCount() >= 10000) {
            helper.setText(R.id.tv_pinglun_number, Double.valueOf( item.getCommentCount()) / 10000 + "W");
        } else {
            helper.setText(R.id.tv_pinglun_number, item.getCommentCount() + "");
        }


        if (item.getLikeCount() >= 10000) {
            helper.setText(R.id.tv_like_number, Double.valueOf( item.getLikeCount()) / 10000 + "W");
        } else {
            helper.setText(R.id.tv_like_number, item.getLikeCount() + "");
        }


        if (item.getFavoriteCount() >= 10000) {
            helper.setText(R.id.tv_sc_number,  Double.valueOf( item.getFavoriteCount()) / 10000 + "W");
        } else {
            helper.setText(R.id.tv_sc_number, item.getFavoriteCount() + "");
        }

        // The icons come straight from the item's flags, so after a like or favorite tap the item
        // must be updated and the row rebound before the icons change.
        if (item.isIsLike()) {
            helper.setBackgroundRes(R.id.iv_like, R.mipmap.hotvideo3like);
        } else {
            helper.setBackgroundRes(R.id.iv_like, R.mipmap.hotvideo3nolike);
        }
        if (item.isIsFavorite()) {
            helper.setBackgroundRes(R.id.iv_sc, R.mipmap.hotvideo3shouchang);
        } else {
            helper.setBackgroundRes(R.id.iv_sc, R.mipmap.hotvideo3noshouchang);
        }

    }
}
