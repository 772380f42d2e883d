/*
 * Binds each video category item to a list row by writing the item's name into the tv_dance_name
 * text view.
 */
package com.ant.start.adapter;

import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.DanceBeanEditContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseVideoAdapter extends BaseQuickAdapter<DanceBeanEditContentBean.VideoCategoryListBean, BaseViewHolder> {
    private TextView tv_dance_name;

    public ChooseVideoAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, DanceBeanEditContentBean.VideoCategoryListBean item) {
        // The field only ever holds the view of the most recently bound row; the text itself is
        // set through the helper on the next line.
        tv_dance_name = helper.getView(R.id.tv_dance_name);
        helper.setText(R.id.tv_dance_name, item.getName());
    }
}
