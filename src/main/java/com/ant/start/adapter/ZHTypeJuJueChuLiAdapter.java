/*
 * Fills a row for a rejected application with the account mobile, the applicant and apply time,
 * the auditor and audit time, and the store name.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonApplyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * PUBLIC:    拒绝处理
 */
public class ZHTypeJuJueChuLiAdapter extends BaseQuickAdapter<JsonApplyListBean.ApplyListBean, BaseViewHolder> {
    public ZHTypeJuJueChuLiAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Unlike the pending and processed adapters, this one registers no child click, so these rows
     * raise no child-click events.
     */
    @Override
    protected void convert(BaseViewHolder helper, JsonApplyListBean.ApplyListBean item) {
        helper.setText(R.id.tv_name, "用户账号：" + item.getMobile());
        helper.setText(R.id.tv_sq_name, "申请人：" + item.getApplyRealname());
        helper.setText(R.id.tv_sq_time, "申请时间：" + item.getApplyTime());
        helper.setText(R.id.tv_sh_name, "审核人：" + item.getAuditRealname());
        helper.setText(R.id.tv_sh_time, "审核时间：" + item.getOptTime());
        helper.setText(R.id.tv_ruzhi_time, item.getStoreName());

    }
}
