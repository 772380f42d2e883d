/*
 * Shows each condition's remark in tv_1 as an option, with the yellow shape background when its yn
 * flag is set and the f5f5f8 shape otherwise. Both branches run on every bind, so recycled rows
 * always match their item.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.NoClassUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentNTWSKTitleAdapter extends BaseQuickAdapter<NoClassUserBean.ConditionListBean, BaseViewHolder> {
    public StudentNTWSKTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoClassUserBean.ConditionListBean item) {
        helper.setText(R.id.tv_1, item.getRemark() + "");

        if (item.isYn()) {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.shape_yellow_4);
        } else {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.shape_f5f5f8_4);
        }
    }
}
