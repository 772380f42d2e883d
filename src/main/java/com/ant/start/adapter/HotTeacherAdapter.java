/*
 * Binds teacher rows with an avatar, a nickname and a dance category, plus a follow control whose
 * look depends on the follow flag. The avatar and the follow area are registered as child clicks
 * for the screen's listener. Each branch resets the text, the colour, the compound drawable and
 * the background, so a recycled row never keeps the other state's styling.
 */
package com.ant.start.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.SyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotTeacherAdapter extends BaseQuickAdapter<SyBean.TeacherListBean, BaseViewHolder> {

    private Drawable drawable;
    private TextView tv_guanzhu;
    private RelativeLayout rl_attention;
    private SimpleDraweeView sd_imageview;

    // 构造方法，将布局文件的Id传递
    public HotTeacherAdapter(int layoutResId) {
        super(layoutResId);
    }

    // 实现BaseQuickAdapter的抽象方法把布局和组件绑定
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SyBean.TeacherListBean item) {
        // 设置图片
        sd_imageview=baseViewHolder.getView(R.id.sd_imageview);
        sd_imageview.setImageURI(Uri.parse(""+item.getImgUrl()));
        // Taps on the avatar and the follow area reach BaseQuickAdapter's item-child click
        // listener, which gets the row position.
        baseViewHolder.addOnClickListener(R.id.sd_imageview);
        baseViewHolder.addOnClickListener(R.id.rl_attention);

        baseViewHolder.setText(R.id.tv_name,item.getNickname());
        baseViewHolder.setText(R.id.tv_dance_name,item.getCategoryName());

        tv_guanzhu=baseViewHolder.getView(R.id.tv_guanzhu);
        rl_attention=baseViewHolder.getView(R.id.rl_attention);
        // Followed rows drop the icon and the background and show grey text; unfollowed rows show
        // an icon, white text and a dark rounded shape.
        if (item.isIsAttention()==true){
            tv_guanzhu.setCompoundDrawables(null,null,null,null);
            rl_attention.setBackground(null);
            tv_guanzhu.setText("已关注");
            tv_guanzhu.setTextColor(mContext.getResources().getColor(R.color.black_999));
        }else {
            drawable=mContext. getResources(). getDrawable(R.mipmap.yellowjia2);
            // setCompoundDrawables draws nothing unless bounds are set, so they are sized to the
            // drawable's minimum width and height.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tv_guanzhu.setCompoundDrawables(drawable,null,null,null);
            tv_guanzhu.setText("关注");
            tv_guanzhu.setTextColor(mContext.getResources().getColor(R.color.white));
            rl_attention.setBackground(mContext.getResources().getDrawable(R.drawable.shape_black333_12, null));
        }

    }
}
