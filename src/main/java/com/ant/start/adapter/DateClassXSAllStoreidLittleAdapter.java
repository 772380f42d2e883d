/*
 * Renders one card of a card-type group as three lines: name, count, and total amount prefixed
 * with the yuan sign. Rows are supplied by the parent adapter through setNewData.
 */
package com.ant.start.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.SaleReportDetailForStatisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassXSAllStoreidLittleAdapter extends BaseQuickAdapter<SaleReportDetailForStatisticsBean.CardTypeStatisticsListBean.CardStatisticsListBean, BaseViewHolder> {


    private RecyclerView rl_course;
    public DateClassXSAllStoreidLittleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleReportDetailForStatisticsBean.CardTypeStatisticsListBean.CardStatisticsListBean item) {
        helper.setText(R.id.tv_name,item.getCardName());
        helper.setText(R.id.tv_number,"数量："+item.getCardCount()+"");
        // Unlike DateClassXSLittleAdapter, the total here carries the yuan sign.
        helper.setText(R.id.tv_ruzhi_time,"总计：￥"+item.getCardAmount());
    }
}
