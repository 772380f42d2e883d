/*
 * Binds an excellent-teacher entry to a row with photo, name, attention and fans summary, teaching
 * age and dance types, location text and distance. The follow container is a child-click target,
 * and its background image is swapped according to the item's attention flag.
 */
package com.ant.start.adapter;

import android.widget.RelativeLayout;

import com.ant.start.R;
import com.ant.start.bean.ExcellentTeacherBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class Teacher2newAdapter extends BaseQuickAdapter <ExcellentTeacherBean.TeacherListBean, BaseViewHolder>{
    /**
     * Overwritten on every bind, so these are valid only for the row being converted.
     */
    private SimpleDraweeView sd_photo;
    private RelativeLayout rl_attention;

    public Teacher2newAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcellentTeacherBean.TeacherListBean item) {
        helper.addOnClickListener(R.id.rl_attention);
        rl_attention= (RelativeLayout) helper.getView(R.id.rl_attention);
        sd_photo= (SimpleDraweeView) helper.getView(R.id.sd_photo);
        sd_photo.setImageURI(""+item.getImgUrl());
        helper.setText(R.id.tv_teacher_name,item.getTeacherName());
        // Both numbers use the W form from 10000 up. With 25000 attentions and 300 fans this gives
        // "2.5W关注   300粉丝".
        helper.setText(R.id.tv_xq,(item.getAttentionNum()>=10000?Double.valueOf(item.getAttentionNum())/10000+"W":item.getAttentionNum()+"")+"关注"+"   "+(item.getFansClub()>=10000?Double.valueOf(item.getFansClub())/10000+"W":item.getFansClub()+"")+"粉丝");
        helper.setText(R.id.tv_dance_name,"教龄"+item.getTeachAge()+"年"+"，擅长"+item.getDanceTypeList());
        if (item.isIsAttention()){
           rl_attention.setBackground(mContext.getResources().getDrawable(R.mipmap.yiguanzhu3,null));
        }else{
           rl_attention.setBackground(mContext.getResources().getDrawable(R.mipmap.guanzhu3,null));

        }
        // An empty coordinate shows the organisation name. Otherwise the address is shown.
        if (item.getCoordinate().equals("")){
            helper.setText(R.id.tv_rz_xx,item.getOrgName());
        }else {
            helper.setText(R.id.tv_rz_xx,item.getAddress());
        }
        // The distance is shown as returned, followed by "km"; no rounding is done here.
        helper.setText(R.id.tv_juli,item.getDistance()+"km");



    }
}
