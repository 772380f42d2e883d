package com.ant.start.adapter;

import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.FindCourseByStoreAndCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Shows the courses returned for a store and category, one per row, writing each name into
 * tv_dance_name. No click or selection handling is set in this adapter.
 */
public class ChooseClassNameAdapter extends BaseQuickAdapter<FindCourseByStoreAndCategoryBean.CategoryListBean, BaseViewHolder> {

    private TextView tv_dance_name;

    public ChooseClassNameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCourseByStoreAndCategoryBean.CategoryListBean item) {

        tv_dance_name=helper.getView(R.id.tv_dance_name);

        helper.setText(R.id.tv_dance_name,item.getName());

    }
}
