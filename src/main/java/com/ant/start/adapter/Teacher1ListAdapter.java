/*
 * Binds each teacher video entry to one list row. Each row gets two Fresco images, a title line,
 * the teacher nickname, the comment, like and favourite counts, and like and favourite icons
 * chosen by the item's flags. The comment, like and favourite buttons are registered as
 * child-click targets, so taps go to the item-child click listener set by whoever owns this
 * adapter.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.Json1VideoTeacherListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class Teacher1ListAdapter extends BaseQuickAdapter <Json1VideoTeacherListBean.VideoListBean, BaseViewHolder>{
    /**
     * Hold the views of the row being bound. Each convert call overwrites them, so they point at
     * the current row only during that call.
     */
    private SimpleDraweeView sd_backgound;
    private SimpleDraweeView sd_teacher_photo;

    public Teacher1ListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Json1VideoTeacherListBean.VideoListBean item) {
        helper.addOnClickListener(R.id.iv_pinglun);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.iv_sc);

        sd_backgound= (SimpleDraweeView) helper.getView(R.id.sd_backgound);
        sd_teacher_photo= (SimpleDraweeView) helper.getView(R.id.sd_teacher_photo);
        // Concatenating with an empty string turns the URL into a String, and a null value becomes
        // the text "null".
        sd_backgound.setImageURI(""+item.getImgUrl());
        sd_teacher_photo.setImageURI(""+item.getImgUrl1());
        helper.setText(R.id.tv_name,item.getName()+"  "+item.getClassName()+"  "+item.getScheduleName());
        helper.setText(R.id.tv_teacher_name,item.getNickname());
        // Counts of 10000 or more are divided as a double and suffixed with W: 12345 shows as
        // "1.2345W" and 10000 as "1.0W". 9999 stays "9999".
        if (item.getCommentCount()>=10000){
            helper.setText(R.id.tv_pinglun_number,Double.valueOf(item.getCommentCount())/10000+"W");
        }else {
            helper.setText(R.id.tv_pinglun_number,item.getCommentCount()+"");
        }
        if (item.getLikeCount()>=10000){
            helper.setText(R.id.tv_like_number,Double.valueOf(item.getLikeCount())/10000+"W");
        }else {
            helper.setText(R.id.tv_like_number,item.getLikeCount()+"");
        }
        if (item.getFavoriteCount()>=10000){
            helper.setText(R.id.tv_sc_number,Double.valueOf(item.getFavoriteCount())/10000+"W");
        }else {
            helper.setText(R.id.tv_sc_number,item.getFavoriteCount()+"");
        }
        // Both branches set a background, so a recycled row never keeps the icon state of the item
        // it showed before.
        if (item.isIsLike()){
            helper.setBackgroundRes(R.id.iv_like,R.mipmap.hotvideo3like);
        }else{
            helper.setBackgroundRes(R.id.iv_like,R.mipmap.hotvideo3nolike);
        }
        if (item.isIsFavorite()){
            helper.setBackgroundRes(R.id.iv_sc,R.mipmap.hotvideo3shouchang);
        }else{
            helper.setBackgroundRes(R.id.iv_sc,R.mipmap.hotvideo3noshouchang);
        }

    }
}
