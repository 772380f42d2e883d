/*
 * Binds each history entry of a student's details to one row. The row holds the follow date, the
 * follow time, a status line and a remark line, and the last two each start with a fixed label.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StudentXQBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentXQAdapter extends BaseQuickAdapter<StudentXQBean.HistoryListBean, BaseViewHolder> {

    public StudentXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentXQBean.HistoryListBean bean) {
        helper.setText(R.id.tv_date,bean.getFollowDate());
        helper.setText(R.id.tv_time,bean.getFollowTime());
        helper.setText(R.id.tv_class_name,"跟进状态："+bean.getStatusName());
        // The content is joined straight after the label, so a null remark shows as the label
        // followed by "null".
        helper.setText(R.id.tv_xq_name,"备注："+bean.getContent() );
    }
}
