/*
 * Lists each store card from a condition query as one row holding only its card name.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryByConditionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaoCanCardAdapter extends BaseQuickAdapter<QueryByConditionBean.StoreCardListBean, BaseViewHolder> {


    public TaoCanCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryByConditionBean.StoreCardListBean bean) {
        // Prefixing with "" shows a null name as "null" instead of failing.
        helper.setText(R.id.tv_name, bean.getCardName()+"");
    }
}
