/*
 * Lists each ChoreStoreBean.StoreListBean as a row that shows only its store name in tV_name,
 * using the layout id given to the constructor.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ChoreStoreBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyMenDianAdapter extends BaseQuickAdapter<ChoreStoreBean.StoreListBean, BaseViewHolder> {
    public MyMenDianAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoreStoreBean.StoreListBean item) {
        helper.setText(R.id.tV_name,item.getStoreName());
    }
}
