/*
 * Binds a teacher entry to a row showing category, photo, nickname, certification text and a fans
 * and works summary, plus a follow button. The follow button's container is a child-click target,
 * so the follow action belongs to the adapter's owner. This adapter only redraws the button from
 * the item's attention flag on each bind.
 */
package com.ant.start.adapter;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.AllTeacher2ListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class Teacher2Adapter extends BaseQuickAdapter <AllTeacher2ListBean.TeacherListBean, BaseViewHolder>{
    /**
     * Views and drawable of the row being bound, replaced on every convert call.
     */
    private SimpleDraweeView sd_photo;
    private TextView tv_guanzhu;
    private RelativeLayout rl_attention;
    private Drawable drawable;

    public Teacher2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTeacher2ListBean.TeacherListBean item) {
        helper.addOnClickListener(R.id.rl_attention);
        helper.setText(R.id.tv_dance_name,item.getCategory());
        rl_attention= (RelativeLayout) helper.getView(R.id.rl_attention);
        tv_guanzhu= (TextView) helper.getView(R.id.tv_guanzhu);
        sd_photo= (SimpleDraweeView) helper.getView(R.id.sd_photo);
        sd_photo.setImageURI(""+item.getImgUrl());
        helper.setText(R.id.tv_teacher_name,item.getNickName());
        helper.setText(R.id.tv_rz_xx,item.getAttestation());
        // An empty attestation hides the certification icon. Any other value shows it next to the
        // attestation text.
        if (item.getAttestation().equals("")){
            helper.setVisible(R.id.iv_renzheng,false);
        }else {
            helper.setVisible(R.id.iv_renzheng,true);
        }
        // Fans use the W form from 10000 up. With 15000 fans and 3 works the text reads "关注：1.5W
        // |  作品：3".
        helper.setText(R.id.tv_xq,"关注："+ (item.getFans()>=10000?Double.valueOf(item.getFans())/10000+"W":item.getFans()+"") +"  |  作品：" + item.getWorks());
        // Followed rows clear the icon and the background and use grey text. Unfollowed rows
        // restore all three, which is needed because recycled rows may carry the other state.
        if (item.isIsAttention()){
            tv_guanzhu.setCompoundDrawables(null, null, null, null);
            rl_attention.setBackground(null);
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setTextColor(mContext.getResources().getColor(R.color.black_999));
        }else{
            drawable =mContext.getResources().getDrawable(R.mipmap.yellowjia2);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_guanzhu.setCompoundDrawables(drawable, null, null, null);
            tv_guanzhu.setText("关注");
            tv_guanzhu.setTextColor(mContext.getResources().getColor(R.color.white));
            rl_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_black333_12, null));

        }

    }
}
