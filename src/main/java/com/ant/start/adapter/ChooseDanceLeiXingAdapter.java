/*
 * Shows dance types as selectable chips with each name in tv_dance_name. Taps on the chip reach
 * the adapter's child click listener, and each item's select flag decides its style.
 */
package com.ant.start.adapter;

import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.UserInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseDanceLeiXingAdapter extends BaseQuickAdapter<UserInfoBean.DanceBean, BaseViewHolder> {

    private TextView tv_dance_name;

    public ChooseDanceLeiXingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean.DanceBean item) {

        tv_dance_name=helper.getView(R.id.tv_dance_name);

        helper.setText(R.id.tv_dance_name,item.getName());
        helper.addOnClickListener(R.id.tv_dance_name);
        // Both branches set text color and background, because a recycled view keeps its previous
        // styling. Selected items get dark text on the yellow shape, and unselected items get grey
        // text on the light shape.
        if (item.getSelect()){
            tv_dance_name.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tv_dance_name.setBackgroundResource(R.drawable.shape_ffcf00_4);
        }else {
            tv_dance_name.setTextColor(mContext.getResources().getColor(R.color.black_999));
            tv_dance_name.setBackgroundResource(R.drawable.shape_f5f5f8_4);

        }
    }
}
