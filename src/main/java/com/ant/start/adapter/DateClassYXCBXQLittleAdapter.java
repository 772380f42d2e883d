/*
 * Renders one intention detail entry as a single line joining the person's name, the channel name
 * and the consultant's name, separated by spaces. The parent adapter supplies entries through
 * setNewData.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.IntentionReportDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassYXCBXQLittleAdapter extends BaseQuickAdapter<IntentionReportDetailBean.IntentionDetailListBeanX.IntentionDetailListBean, BaseViewHolder> {


    public DateClassYXCBXQLittleAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, IntentionReportDetailBean.IntentionDetailListBeanX.IntentionDetailListBean item) {

        helper.setText(R.id.tv_date,item.getRealname()+"   渠道："+item.getChannelName()+"   顾问："+item.getConsultantRealname());

    }
}
