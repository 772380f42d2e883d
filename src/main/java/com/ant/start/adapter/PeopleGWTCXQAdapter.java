/*
 * Renders one package entry of a consultant's details as a single line of text: card name, card
 * count and total amount.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ConsultantDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description ：PeopleGWTCXQAdapter
 */
public class PeopleGWTCXQAdapter extends BaseQuickAdapter<ConsultantDetailsBean.DetailsMapBean.PackageListBean, BaseViewHolder> {
    public PeopleGWTCXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultantDetailsBean.DetailsMapBean.PackageListBean item) {
        // The count and total are concatenated as returned, so a null value shows as "null".
        helper.setText(R.id.tv_title, item.getCardName() + "   数量：" + item.getCardCount() + "   总计：" + item.getAmount());

    }
}
