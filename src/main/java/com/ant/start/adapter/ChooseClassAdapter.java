/*
 * Shows a store's categories, one per row, with each name in tv_dance_name. No click listener or
 * selection style is bound here, so any tap handling must come from whoever uses the adapter.
 */
package com.ant.start.adapter;

import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.FindCategoryByStoreBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseClassAdapter extends BaseQuickAdapter<FindCategoryByStoreBean.CategoryListBean, BaseViewHolder> {

    private TextView tv_dance_name;

    public ChooseClassAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCategoryByStoreBean.CategoryListBean item) {

        tv_dance_name=helper.getView(R.id.tv_dance_name);

        helper.setText(R.id.tv_dance_name,item.getName());

    }
}
