/*
 * Fills a row for a processed application with the account mobile, the applicant, apply time,
 * auditor, audit time and store name. The row matches the rejected-list row and adds a tv_search
 * child click.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonApplyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * PUBLIC:  已处理
 */
public class ZHTypeYiChuLiAdapter extends BaseQuickAdapter<JsonApplyListBean.ApplyListBean, BaseViewHolder> {
    public ZHTypeYiChuLiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonApplyListBean.ApplyListBean item) {
        // tv_search taps are delivered to the adapter's OnItemChildClickListener along with this
        // row's position.
        helper.addOnClickListener(R.id.tv_search);
        helper.setText(R.id.tv_name, "用户账号：" + item.getMobile());
        helper.setText(R.id.tv_sq_name, "申请人：" + item.getApplyRealname());
        helper.setText(R.id.tv_sq_time, "申请时间：" + item.getApplyTime());
        helper.setText(R.id.tv_sh_name, "审核人：" + item.getAuditRealname());
        helper.setText(R.id.tv_sh_time, "审核时间：" + item.getOptTime());
        helper.setText(R.id.tv_ruzhi_time, item.getStoreName());

    }
}
