/*
 * Lists stores by writing each StoreListBean's store name into tV_name. The data is supplied later
 * through the BaseQuickAdapter base.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoreIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MenDianAdapter extends BaseQuickAdapter<StoreIndexBean.StoreListBean, BaseViewHolder> {
    public MenDianAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreIndexBean.StoreListBean item) {
        helper.setText(R.id.tV_name, item.getStoreName());

    }
}
