/*
 * Renders one consultant's intention summary as a single text line: the real name, a colon, then
 * the intention member count, with no other views set.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.IntentionReportDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassYXXQAdapter extends BaseQuickAdapter<IntentionReportDetailBean.ConIntentionDetailListBeanX, BaseViewHolder> {
    public DateClassYXXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentionReportDetailBean.ConIntentionDetailListBeanX item) {
        helper.setText(R.id.tv_name,item.getRealname() +"："+ item.getIntentionMemCount());

    }
}
