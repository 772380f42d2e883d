/*
 * Renders a time-slot row whose yn flag sets its style: a yellow ring and yellow text when set,
 * otherwise a grey ring and grey text.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TimeQDBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QDTimeAdapter extends BaseQuickAdapter<TimeQDBean, BaseViewHolder> {
    public QDTimeAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, TimeQDBean item) {
        if (item.isYn()) {
            helper.setImageResource(R.id.iv_quan, R.drawable.shape_yh_huang);
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.FFBD00));
        } else {
            helper.setImageResource(R.id.iv_quan, R.drawable.shape_yh_hui);
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.black_999));
        }
        // Concatenating with "" makes a String, so setText takes a text value whatever type
        // getTime returns.
        helper.setText(R.id.tv_time, "" + item.getTime());
    }
}
