/*
 * Fills one row per channel entry, writing its channel name into tV_name. The rows register no
 * child click targets, so taps go through the base adapter's item listener.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryStoreChannelBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyChooseQDAdapter extends BaseQuickAdapter<QueryStoreChannelBean.ChannelListBean, BaseViewHolder> {
    public MyChooseQDAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryStoreChannelBean.ChannelListBean item) {
        helper.setText(R.id.tV_name, item.getChannelName());

    }
}
