/*
 * Shows each entry's real name in tv_1, with the yellow shape background when its yn flag is set
 * and the f5f5f8 shape otherwise. Setting the background in both cases keeps recycled rows from
 * carrying a stale one.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StudentAggregateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentAllTitleAdapter extends BaseQuickAdapter<StudentAggregateBean.JurisdictionBean, BaseViewHolder> {
    public StudentAllTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentAggregateBean.JurisdictionBean item) {
        helper.setText(R.id.tv_1, item.getRealname() + "");

        if (item.isYn()) {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.shape_yellow_4);
        } else {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.shape_f5f5f8_4);
        }
    }
}
