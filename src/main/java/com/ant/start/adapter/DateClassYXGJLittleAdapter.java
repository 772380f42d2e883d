/*
 * Renders one follow-up record as two lines: the person's name with the consultant's name, and
 * below it the follow-up content. Entries come from the parent adapter's nested list.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.IntentionReportDetailForFollowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassYXGJLittleAdapter extends BaseQuickAdapter<IntentionReportDetailForFollowBean.FollowDetailListBean.FollowInfoListBean, BaseViewHolder> {


    public DateClassYXGJLittleAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, IntentionReportDetailForFollowBean.FollowDetailListBean.FollowInfoListBean item) {

        helper.setText(R.id.tv_date,item.getRealname()+"   顾问："+item.getConsultantRealname());
        helper.setText(R.id.tv_remark,"跟进内容："+item.getRemark());

    }
}
