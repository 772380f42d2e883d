/*
 * Lists follow-up status options by writing each entry's name into the view with id tV_name, one
 * row per entry.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.FollowStatusBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseGenJinTypeAdapter extends BaseQuickAdapter<FollowStatusBean.FollowListBean, BaseViewHolder> {
    public ChooseGenJinTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowStatusBean.FollowListBean item) {
        helper.setText(R.id.tV_name, item.getName());
    }
}
