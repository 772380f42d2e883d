/*
 * Lists consultants in one text line per row, showing each one's real name followed by spaces, an
 * escaped character and the amount, with the row layout supplied by the caller.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.SaleReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GuWenChooseAdapter extends BaseQuickAdapter<SaleReportBean.ConsultantListBean, BaseViewHolder> {
    public GuWenChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleReportBean.ConsultantListBean item) {
        // Both values are concatenated straight into the string, so no number formatting is
        // applied to the amount.
        helper.setText(R.id.tv_name,item.getRealname()+"      \uffe5"+item.getAmount());
    }
}
