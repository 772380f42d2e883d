/*
 * Shows one fine-tuning record per row: the person's real name, the course time being adjusted,
 * the count and start and end dates before the change, the same three values after it, and a
 * free-text remark. Each value is written with a Chinese label prefix so that every view reads as
 * a complete "label：value" line.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.SaleReportDetailForTuningBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassWTAdapter extends BaseQuickAdapter<SaleReportDetailForTuningBean.TuningListBean, BaseViewHolder> {

    public DateClassWTAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleReportDetailForTuningBean.TuningListBean item) {


        helper.setText(R.id.tv_name, item.getRealname());
        // 微调课程时间 means the time of the fine-tuned course.
        helper.setText(R.id.tv_wt_time, "微调课程时间："+item.getDate());

        // The "修改前" (before change) values come from the pre-tuning fields, and the "修改后" (after
        // change) values below come from the current tuning fields.
        helper.setText(R.id.tv_xg_qian, "修改前次数："+item.getPreTuningCount());
        helper.setText(R.id.tv_ks1, "开始时间："+item.getPreTuningStartDate());

        helper.setText(R.id.tv_js1, "结束时间："+item.getPreTuningEndDate());
        helper.setText(R.id.tv_xg_hou, "修改后次数："+item.getTuningCount());

        helper.setText(R.id.tv_ks2, "开始时间："+item.getTuningStartDate());
        helper.setText(R.id.tv_js2, "结束时间："+item.getTuningEndDate());

        // A null remark appears as "详情：null" through string concatenation.
        helper.setText(R.id.tv_xq, "详情："+item.getRemark());



    }


}
