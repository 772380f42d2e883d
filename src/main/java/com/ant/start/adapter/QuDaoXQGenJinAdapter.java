/*
 * Binds one follow-up record of a channel: who followed up, when it happened, when the next one is
 * due and the details. Each value sits behind a fixed Chinese label.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.FindChannelByIdBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QuDaoXQGenJinAdapter extends BaseQuickAdapter<FindChannelByIdBean.UpdateDetailsBean, BaseViewHolder> {
    public QuDaoXQGenJinAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, FindChannelByIdBean.UpdateDetailsBean item) {
        // String concatenation prints a null field as "null" after its label instead of failing.
        helper.setText(R.id.tv_name,"跟进人："+item.getNickName());
        helper.setText(R.id.tv_genjin_agen_time,"下次跟进时间："+item.getNextTime());
        helper.setText(R.id.tv_genjin_time,"跟进时间："+item.getUpTime());
        helper.setText(R.id.tv_xq,"详情："+item.getRemark());
    }
}
