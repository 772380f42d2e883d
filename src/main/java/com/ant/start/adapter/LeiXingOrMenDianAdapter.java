/*
 * Shows one video category per row by writing its name into tV_name. The constructor takes only
 * the layout, so the rows come from whatever list the caller sets on the base adapter.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.DanceBeanEditContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LeiXingOrMenDianAdapter extends BaseQuickAdapter<DanceBeanEditContentBean.VideoCategoryListBean, BaseViewHolder> {
    public LeiXingOrMenDianAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DanceBeanEditContentBean.VideoCategoryListBean item) {
        helper.setText(R.id.tV_name, item.getName());

    }
}
