/*
 * Shows one audit record: the account's mobile number, the applicant and application time, the
 * auditor and audit time, the remark and the store name. A null value prints as "null" after its
 * label.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonAuditIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShenHeXqAdapter extends BaseQuickAdapter<JsonAuditIndexBean.ApplyListBean, BaseViewHolder> {
    public ShenHeXqAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, JsonAuditIndexBean.ApplyListBean item) {
        helper.setText(R.id.tv_name, "用户账号：" + item.getMobile());
        helper.setText(R.id.tv_sq_name, "申请人：" + item.getApplyRealname());
        helper.setText(R.id.tv_sq_time, "申请时间：" + item.getApplyTime());
        helper.setText(R.id.tv_sh_name, "审核人：" + item.getAuditRealname());
        helper.setText(R.id.tv_sh_time, "审核时间：" + item.getOptTime());
        helper.setText(R.id.tv_bz, "备注：" + item.getReason());
        // Unlike the other fields, the store name goes into tv_ruzhi_time with no label.
        helper.setText(R.id.tv_ruzhi_time,item.getStoreName());
    }
}
