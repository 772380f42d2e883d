/*
 * Fills one row for a pending application with the account mobile, the applicant, the apply time
 * and the store name.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonApplyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * PUBLIC:   待处理
 */
public class ZHTypeDaiChuLiAdapter extends BaseQuickAdapter<JsonApplyListBean.ApplyListBean, BaseViewHolder> {
    public ZHTypeDaiChuLiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonApplyListBean.ApplyListBean item) {
        // Registers tv_search as a child click, so taps on it reach any OnItemChildClickListener
        // set on this adapter.
        helper.addOnClickListener(R.id.tv_search);
        helper.setText(R.id.tv_name, "用户账号：" + item.getMobile());
        helper.setText(R.id.tv_sq_name, "申请人：" + item.getApplyRealname());
        helper.setText(R.id.tv_sq_time, "申请时间：" + item.getApplyTime());
        helper.setText(R.id.tv_ruzhi_time, item.getStoreName());

    }
}
