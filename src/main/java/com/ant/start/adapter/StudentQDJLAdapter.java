/*
 * Renders each sign entry from the store member details as one row: class name, sign date and the
 * sign count.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoresVipDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentQDJLAdapter extends BaseQuickAdapter<StoresVipDetailsBean.SignListBean, BaseViewHolder> {
    public StudentQDJLAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresVipDetailsBean.SignListBean bean) {
        helper.setText(R.id.tv_name,bean.getClassName());
        helper.setText(R.id.tv_time,bean.getSignDate());
        // The count is put after a minus sign by plain concatenation, so a count of 2 shows as
        // "-2".
        helper.setText(R.id.tv_number,"-"+bean.getNumber());

    }
}
