/*
 * Renders one card from a sale report's card detail list as its name, its count and its total
 * amount, with the total shown without a currency sign. The caller chooses the layout through the
 * constructor.
 */
package com.ant.start.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.SaleReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassXSLittleAdapter extends BaseQuickAdapter<SaleReportBean.SaleCardDetailBean.CardDetailListBean, BaseViewHolder> {


    private RecyclerView rl_course;
    public DateClassXSLittleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleReportBean.SaleCardDetailBean.CardDetailListBean item) {
        helper.setText(R.id.tv_name,item.getCardName());
        helper.setText(R.id.tv_number,"数量："+item.getCardCount()+"");
        helper.setText(R.id.tv_ruzhi_time,"总计："+item.getCardAmount());
    }
}
