/*
 * Binds each video row with cover and teacher photos, the teacher's nickname, comment, like and
 * favorite counts, and like and favorite icons that follow the item's flags. The comment, like and
 * favorite buttons are registered as child views. Taps on them therefore reach the adapter's
 * item-child click listener with the row position, instead of triggering the row's item click.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoreVideo3Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreXQAdapter extends BaseQuickAdapter<StoreVideo3Bean.VideoListBean, BaseViewHolder> {
    public StoreXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Both fields are reassigned on every convert call, so they only ever point at the views of
     * the last bound row.
     */
    private SimpleDraweeView sd_backgound, sd_teacher_photo;

    @Override
    protected void convert(BaseViewHolder helper, StoreVideo3Bean.VideoListBean item) {
        helper.addOnClickListener(R.id.iv_pinglun);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.iv_sc);

        sd_backgound = (SimpleDraweeView) helper.getView(R.id.sd_backgound);
        sd_backgound.setImageURI("" + item.getImgUrl());

        sd_teacher_photo = (SimpleDraweeView) helper.getView(R.id.sd_teacher_photo);
        sd_teacher_photo.setImageURI("" + item.getImgUrl1());

        helper.setText(R.id.tv_teacher_name, item.getNickName());

        // Counts of 10000 or more are divided by 10000 and given a "W" suffix with no rounding, so
        // 25000 gives "2.5W". The same rule repeats for likes and favorites.
        if (item.getCommentCount() >= 10000) {
            helper.setText(R.id.tv_pinglun_number, (Double.valueOf(item.getCommentCount()) / 10000d) + "W");
        } else {
            helper.setText(R.id.tv_pinglun_number, item.getCommentCount() + "");
        }
        if (item.getLikeCount() >= 10000) {
            helper.setText(R.id.tv_like_number, (Double.valueOf(item.getLikeCount()) / 10000d) + "W");
        } else {
            helper.setText(R.id.tv_like_number, item.getLikeCount() + "");
        }
        if (item.getFavoriteCount() >= 10000) {
            helper.setText(R.id.tv_sc_number, (Double.valueOf(item.getFavoriteCount()) / 10000d) + "W");
        } else {
            helper.setText(R.id.tv_sc_number, item.getFavoriteCount() + "");
        }
        // Each flag sets one of two backgrounds in both branches, so a recycled row never keeps
        // the previous video's icon state.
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
