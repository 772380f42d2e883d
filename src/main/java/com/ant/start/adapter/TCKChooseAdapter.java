/*
 * Shows each card type from a card sales report detail as one row holding only its description, so
 * the host can present the types for choosing.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.SaleReportDetailForCardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TCKChooseAdapter extends BaseQuickAdapter<SaleReportDetailForCardBean.CardTypeListBean, BaseViewHolder> {


    public TCKChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleReportDetailForCardBean.CardTypeListBean bean) {
        helper.setText(R.id.tv_name, bean.getDescription());
    }
}
