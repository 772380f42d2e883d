/*
 * Binds video feed rows with a background image, a teacher photo, a combined title and the counts
 * for comments, likes and favorites. The comment, like and favorite icons are registered as child
 * clicks so the screen can handle them per row. Each count uses a "W" unit from ten thousand up.
 * The like and favorite icons switch between filled and empty images based on the item's flags.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ExcellentVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotVideoListAdapter extends BaseQuickAdapter<ExcellentVideoBean.VideoListBean, BaseViewHolder> {
    private SimpleDraweeView sd_backgound;
    private SimpleDraweeView sd_teacher_photo;

    public HotVideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExcellentVideoBean.VideoListBean item) {
        // Registering these ids sends taps on the three icons to BaseQuickAdapter's item-child
        // click listener, together with the position.
        baseViewHolder.addOnClickListener(R.id.iv_pinglun);
        baseViewHolder.addOnClickListener(R.id.iv_like);
        baseViewHolder.addOnClickListener(R.id.iv_sc);
        sd_backgound=baseViewHolder.getView(R.id.sd_backgound);
        sd_teacher_photo=baseViewHolder.getView(R.id.sd_teacher_photo);
        sd_backgound.setImageURI(""+item.getImgUrl());
        sd_teacher_photo.setImageURI(""+item.getImgUrl1());
        // Name, class name and schedule name are joined with two spaces into one line.
        baseViewHolder.setText(R.id.tv_name,item.getName()+"  "+item.getClassName()+"  "+item.getScheduleName());
        baseViewHolder.setText(R.id.tv_teacher_name,item.getNickname());
        // Example: 25000 comments shows "2.5W" and 9999 shows "9999"; likes and favorites follow
        // the same rule.
        if (item.getCommentCount() >= 10000) {
            baseViewHolder.setText(R.id.tv_pinglun_number, Double.valueOf(item.getCommentCount()
            ) / 10000.0 + "W");
        } else {
            baseViewHolder.setText(R.id.tv_pinglun_number, item.getCommentCount() + "");
        }
        if (item.getLikeCount() >= 10000) {
            baseViewHolder.setText(R.id.tv_like_number, Double.valueOf(item.getLikeCount()
            ) / 10000.0 + "W");
        } else {
            baseViewHolder.setText(R.id.tv_like_number, item.getLikeCount() + "");
        }
        baseViewHolder.setText(R.id.tv_sc_number, item.getFavoriteCount() >= 10000 ? Double.valueOf(item.getFavoriteCount()
        ) / 10000.0 + "W" : item.getFavoriteCount() + "");
        // Both flags set the icon as the view background in both branches, so a recycled row
        // always gets the current state.
        if (item.isIsLike() == true) {
            baseViewHolder.setBackgroundRes(R.id.iv_like, R.mipmap.hotvideo3like);
        } else {
            baseViewHolder.setBackgroundRes(R.id.iv_like, R.mipmap.hotvideo3nolike);
        }
        if (item.isIsFavorite() == true) {
            baseViewHolder.setBackgroundRes(R.id.iv_sc, R.mipmap.hotvideo3shouchang);
        } else {
            baseViewHolder.setBackgroundRes(R.id.iv_sc, R.mipmap.hotvideo3noshouchang);
        }

    }
}
