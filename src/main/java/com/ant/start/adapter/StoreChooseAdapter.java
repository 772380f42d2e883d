/*
 * Shows the name of each dance video category in the row's tv_name view, in the order of the list
 * given to the adapter.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.DanceCategoryIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StoreChooseAdapter extends BaseQuickAdapter<DanceCategoryIndexBean.VideoCategoryListBean, BaseViewHolder> {
    public StoreChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DanceCategoryIndexBean.VideoCategoryListBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
