/*
 * Binds each consultant row of a staff list: the real name, a 业绩 performance amount, and one line
 * that joins the refund, card-upgrade and intention-reserve figures, each after its fixed label.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.IndexConsultantBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PeopleClassGWAdapter extends BaseQuickAdapter<IndexConsultantBean.ConsultantListBean, BaseViewHolder> {

    public PeopleClassGWAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexConsultantBean.ConsultantListBean item) {

        helper.setText(R.id.tv_name, item.getRealname());
        helper.setText(R.id.tv_ruzhi_time, "业绩：" + item.getAmountCount());
        helper.setText(R.id.tv_xq_name, "退款：" + item.getRefundAmountCount() + " 升卡：" + item.getUpgradeAmountCount() + " 意向储备：" + item.getStudentCount());

    }


}
