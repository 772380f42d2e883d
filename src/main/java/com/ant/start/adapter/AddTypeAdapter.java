/*
 * Binds each track type entry to a row by writing its description into tv_name.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.AddStudentFollowStatusBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddTypeAdapter extends BaseQuickAdapter<AddStudentFollowStatusBean.TrackTypeListBean, BaseViewHolder> {
    public AddTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddStudentFollowStatusBean.TrackTypeListBean item) {
        // Joining with "" turns a null description into the text "null" instead of passing null.
        helper.setText(R.id.tv_name, ""+item.getDesc());
    }
}
