/*
 * Renders each package tuning record as four labelled lines. They hold the remaining count and
 * days before the change, the same two values after it, the remark, and the admin name with the
 * tuning date.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.PackageTuningBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaoChanWTAdapter extends BaseQuickAdapter<PackageTuningBean.TuningListBean, BaseViewHolder> {

    public TaoChanWTAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageTuningBean.TuningListBean bean) {
        // For example, preNum 5 and preDay 20 give "微调前：剩余次数 5  剩余天数20". The next line follows the
        // same pattern with the values after the change.
        helper.setText(R.id.tv_1, "微调前："+"剩余次数 "+bean.getPreNum()+"  剩余天数"+bean.getPreDay());
        helper.setText(R.id.tv_2, "微调后："+"剩余次数 "+bean.getLastNum()+"  剩余天数"+bean.getLastDay());
        helper.setText(R.id.tv_3, "备   注："+bean.getRemark());
        helper.setText(R.id.tv_4, "操作人："+bean.getAdminName()+" 操作时间："+bean.getTuningDate());
    }
}
