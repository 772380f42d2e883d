/*
 * Lists stores by name. It registers taps on the tv_zixun view and highlights the row whose isYn
 * flag is set.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ActiveStoreBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseStoreXQAdapter extends BaseQuickAdapter<ActiveStoreBean.StoreListBean, BaseViewHolder> {

    public ChooseStoreXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveStoreBean.StoreListBean item) {


        helper.setText(R.id.tv_name,item.getStoreName());
        helper.addOnClickListener(R.id.tv_zixun);

        // Both branches set the background, so a recycled row never keeps another row's highlight.
        if (item.isYn()){
            helper.setBackgroundRes(R.id.rl_bg,R.color.FFBD00);
        }else {
            helper.setBackgroundRes(R.id.rl_bg,R.color.F5F5F8);
        }


    }
}
