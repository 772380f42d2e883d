/*
 * Renders each condition option as its remark text in tv_1. The yn flag picks the yellow shape for
 * a set item and the f5f5f8 shape for an unset one, reapplied on every bind so reused rows stay
 * correct.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.NoClassUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentNTWSKTypeTitleAdapter extends BaseQuickAdapter<NoClassUserBean.ConditionListBean, BaseViewHolder> {
    public StudentNTWSKTypeTitleAdapter(int layoutResId) {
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
