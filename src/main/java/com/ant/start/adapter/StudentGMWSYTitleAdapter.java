/*
 * Lists counselor names in tv_1 as options. Each item whose yn flag is set gets the yellow shape
 * and the rest get the f5f5f8 shape, so the background follows the item's flag every time a row is
 * bound.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryByConditionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentGMWSYTitleAdapter extends BaseQuickAdapter<QueryByConditionBean.CounselorListBean, BaseViewHolder> {
    public StudentGMWSYTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryByConditionBean.CounselorListBean item) {
        helper.setText(R.id.tv_1, item.getCounselorName() + "");

        if (item.isYn()) {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.shape_yellow_4);
        } else {
            helper.setBackgroundRes(R.id.tv_1, R.drawable.shape_f5f5f8_4);
        }
    }
}
