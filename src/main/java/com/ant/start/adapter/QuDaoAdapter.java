/*
 * Lists channels with a labelled name and address. Taps on each row's tv_add button are passed to
 * the owner's item-child click listener.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.FindChannelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QuDaoAdapter extends BaseQuickAdapter<FindChannelBean.ChannelListBean, BaseViewHolder> {
    public QuDaoAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, FindChannelBean.ChannelListBean item) {
        helper.setText(R.id.tv_name, "渠道名称：" + item.getChannelName());
        helper.setText(R.id.tv_address, "地址：" + item.getAddress());
        // Without this registration, taps on tv_add would never reach the owner's item-child
        // listener.
        helper.addOnClickListener(R.id.tv_add);

    }
}
