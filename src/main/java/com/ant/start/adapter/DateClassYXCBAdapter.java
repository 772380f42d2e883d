/*
 * Renders one staff row of an intention report: name, intention reserve count, trial class count,
 * and the trial class rate and trial deal rate shown as percentages.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.IntentionReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassYXCBAdapter extends BaseQuickAdapter<IntentionReportBean.IntReportListBean, BaseViewHolder> {

    public DateClassYXCBAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentionReportBean.IntReportListBean item) {

        helper.setText(R.id.tv_name,item.getRealname());
        helper.setText(R.id.tv_yxcb,"意向储备："+item.getIntentionMemCount());
        helper.setText(R.id.tv_shikerenshu,"试课人数："+item.getTrialClassCount());
        // An empty rate string shows the label alone. Otherwise the string is parsed as a fraction
        // and multiplied by 100, so "0.25" becomes 25.0 and is shown as 25.0%.
        if (item.getTrialClassApr().equals("")){
            helper.setText(R.id.tv_xq_name,"试课率：");
        }else {
            helper.setText(R.id.tv_xq_name,"试课率："+Double.valueOf(item.getTrialClassApr())*100+"%");
        }
        if (item.getTrialClassDealApr().equals("")){
            helper.setText(R.id.tv_skcjl,"试课成交率：");
        }else {
            helper.setText(R.id.tv_skcjl,"试课成交率："+Double.valueOf(item.getTrialClassDealApr())*100+"%");
        }
    }
}
