/*
 * Shows each user label in a list row by writing only the label's name into tv_name; the data
 * comes in later through the base adapter.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.MyFragment2Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @Description: 用户标签适配器
 */
public class TitleAdapter extends BaseQuickAdapter<MyFragment2Bean.UserMapBean.UserLabelListBean, BaseViewHolder> {

    public TitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFragment2Bean.UserMapBean.UserLabelListBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
