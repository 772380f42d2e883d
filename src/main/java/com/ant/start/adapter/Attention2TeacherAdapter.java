/*
 * Binds one followed teacher per row: avatar, name, and a line with fan count and number of works.
 * The yn flag, fixed when the adapter is built, applies to every row and decides whether the
 * follow area is shown in its followed style. Taps on three child views are registered, so they
 * reach the adapter's item child click listener.
 */
package com.ant.start.adapter;

import android.net.Uri;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.AttentionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class Attention2TeacherAdapter extends BaseQuickAdapter<AttentionBean.AttentionListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;
    private TextView tv_guanzhu;
    /**
     * The same for all rows; set only through the constructor.
     */
    private boolean yn=false;

    public Attention2TeacherAdapter(int layoutResId,boolean yn) {
        super(layoutResId);
        this.yn=yn;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean.AttentionListBean item) {
        tv_guanzhu=helper.getView(R.id.tv_guanzhu);
        helper.addOnClickListener(R.id.rl_attention);
        helper.addOnClickListener(R.id.rl_all);

        helper.addOnClickListener(R.id.tv_guanzhu);
        sd_photo=helper.getView(R.id.sd_photo);
        sd_photo.setImageURI(Uri.parse(""+item.getImgUrl()));
        helper.setText(R.id.tv_name,item.getName());
        if (yn){
            // When yn is true, rl_attention stays visible and gets the followed look: grey
            // background, "已关注" text and grey color, and no icon beside the text. Otherwise the
            // area is hidden.
            helper.setGone(R.id.rl_attention,true);
            helper.setBackgroundRes(R.id.rl_attention, R.drawable.shape_f5f5f8_12);
            helper.setText(R.id.tv_guanzhu,"已关注");
            helper.setTextColor(R.id.tv_guanzhu,mContext.getResources().getColor(R.color.black_999));
            tv_guanzhu.setCompoundDrawables(null,null,null,null);
        }else {
            helper.setGone(R.id.rl_attention,false);
        }
        // Fans at or above 10000 are shown divided by 10000 with a "W". For example, 15000 fans
        // and 8 works give "粉丝：1.5W  |   作品：8".
        helper.setText(R.id.tv_number,"粉丝："+(item.getAttentionNumber()>=10000?Double.valueOf(item.getAttentionNumber())/10000.0+"W":item.getAttentionNumber())+"" +
                "  |   作品："+item.getCountVideo());

    }
}
