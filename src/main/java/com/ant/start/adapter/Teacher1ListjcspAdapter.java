/*
 * Fills a video list row from the JCZP teacher video bean, using the same layout ids and the same
 * formatting as the other teacher video list adapter. It sets both Fresco images, a name, class
 * and schedule title, the nickname, the three counters and the like and favourite icons. Comment,
 * like and favourite taps are only registered here, so the adapter's item-child click listener
 * must handle them.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.Json1VideoTeacherJCZPListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class Teacher1ListjcspAdapter extends BaseQuickAdapter <Json1VideoTeacherJCZPListBean.VideoListBean, BaseViewHolder>{
    /**
     * Reassigned on every bind, so these refer only to the row currently passed to convert.
     */
    private SimpleDraweeView sd_backgound;
    private SimpleDraweeView sd_teacher_photo;

    public Teacher1ListjcspAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Json1VideoTeacherJCZPListBean.VideoListBean item) {
        helper.addOnClickListener(R.id.iv_pinglun);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.iv_sc);

        sd_backgound= (SimpleDraweeView) helper.getView(R.id.sd_backgound);
        sd_teacher_photo= (SimpleDraweeView) helper.getView(R.id.sd_teacher_photo);
        // The empty-string prefix converts the URL value to a String before it is handed to
        // Fresco.
        sd_backgound.setImageURI(""+item.getImgUrl());
        sd_teacher_photo.setImageURI(""+item.getImgUrl1());
        helper.setText(R.id.tv_name,item.getName()+"  "+item.getClassName()+"  "+item.getScheduleName());
        helper.setText(R.id.tv_teacher_name,item.getNickname());
        // Each counter switches to a ten-thousands form at 10000. For example, 25000 is shown as
        // 25000.0/10000 = "2.5W", while 800 is shown as "800".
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
        // The like and favourite icons are set in both cases because the row view may be reused
        // for another item.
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
