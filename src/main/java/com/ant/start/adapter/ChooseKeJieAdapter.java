/*
 * Binds schedule entries for picking a class session, showing name, lesson and start date in
 * separate views.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.EditScheduleClassListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseKeJieAdapter extends BaseQuickAdapter<EditScheduleClassListBean.ScheduleListBean, BaseViewHolder> {

    public ChooseKeJieAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditScheduleClassListBean.ScheduleListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // The lesson is wrapped in spaced parentheses; for example, 3 shows "( 3 )".
        helper.setText(R.id.tv_kejie,"( "+item.getLesson()+" )");
        helper.setText(R.id.tv_time,""+item.getStartDate());

    }
}
