/*
 * Renders one trial class entry as a single line with the person's name and the class name, for
 * the nested list that DateYXSKAdapter fills for each dated group.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.IntentionReportDetailForTrialClassBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassYXSKLittleAdapter extends BaseQuickAdapter<IntentionReportDetailForTrialClassBean.TrialClassDetailListBean.TrialClassInfoListBean, BaseViewHolder> {


    public DateClassYXSKLittleAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, IntentionReportDetailForTrialClassBean.TrialClassDetailListBean.TrialClassInfoListBean item) {

        helper.setText(R.id.tv_date,item.getRealname()+"   课程："+item.getClassName());

    }
}
