/*
 * Fills one fan row for a BaseQuickAdapter list: avatar, name, fan and work counts, and a follow
 * button. The yn flag from the constructor decides for every row whether the button area is shown.
 * isIsAttention picks one of two complete button styles, so a recycled row never keeps the
 * previous row's look.
 */
package com.ant.start.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.FanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 粉丝列表。yn 为 true（自己的粉丝列表）时显示 rl_attention，按 isIsAttention 显示"已关注"或"回关"。
 */
public class Fan2TeacherAdapter extends BaseQuickAdapter<FanBean.FansListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;
    private TextView tv_guanzhu;
    private Drawable drawable;
    private boolean yn=false;

    public Fan2TeacherAdapter(int layoutResId,boolean yn) {
        super(layoutResId);
        this.yn=yn;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanBean.FansListBean item) {
        // Registers both areas for the adapter's child-click callback, so the list owner can tell
        // a button tap from a row tap.
        helper.addOnClickListener(R.id.rl_attention);
        helper.addOnClickListener(R.id.rl_all);
        sd_photo=helper.getView(R.id.sd_photo);
        // Concatenating with "" means a null URL is parsed as the text "null" rather than passing
        // null to Uri.parse.
        sd_photo.setImageURI(Uri.parse(""+item.getImgUrl()));
        helper.setText(R.id.tv_name,item.getName());
        // Counts of 10000 and up are divided by 10000 and shown with "W": 12345 becomes "1.2345W"
        // and 10000 becomes "1.0W", while 9999 stays "9999".
        helper.setText(R.id.tv_number,"粉丝："+(item.getAttentionNumber()>=10000?Double.valueOf(item.getAttentionNumber())/10000.0+"W":item.getAttentionNumber())+"" +
                "  |   作品："+item.getCountVideo());
        // In this adapter library setGone shows the view when the flag is true and hides it when
        // false, so yn = true shows the button.
        helper.setGone(R.id.rl_attention,yn);
        tv_guanzhu=helper.getView(R.id.tv_guanzhu);
        // 行会复用，两个分支都要设置图标、背景、文字和颜色
        if (item.isIsAttention()){
            tv_guanzhu.setCompoundDrawables(null,null,null,null);
            helper.setBackgroundRes(R.id.rl_attention, R.drawable.shape_f5f5f8_12);
            helper.setText(R.id.tv_guanzhu,"已关注");
            helper.setTextColor(R.id.tv_guanzhu,mContext.getResources().getColor(R.color.black_999));
        }else {
            drawable=mContext.getResources().getDrawable(R.mipmap.yellowjia2);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's own minimum
            // size is used.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tv_guanzhu.setCompoundDrawables(drawable,null,null,null);
            helper.setBackgroundRes(R.id.rl_attention, R.drawable.shape_black333_12);
            helper.setText(R.id.tv_guanzhu,"回关");
            helper.setTextColor(R.id.tv_guanzhu,mContext.getResources().getColor(R.color.white));
        }
    }
}
