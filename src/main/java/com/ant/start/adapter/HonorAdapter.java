/*
 * Shows one honor name per row and registers the row's delete area as a child click.
 * BaseQuickAdapter then reports that click to whatever item-child listener the screen sets.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.HonorBenDiBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HonorAdapter extends BaseQuickAdapter<HonorBenDiBean, BaseViewHolder> {

    // 构造方法，将布局文件的Id传递
    public HonorAdapter(int layoutResId) {
        super(layoutResId);
    }

    // 实现BaseQuickAdapter的抽象方法把布局和组件绑定
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HonorBenDiBean item) {
        baseViewHolder.setText(R.id.tv_honor_name,item.getHonorName());
        // Registering the id lets the adapter's child-click listener receive taps on this view
        // together with the row position.
        baseViewHolder.addOnClickListener(R.id.rl_delete);
    }
}
