/*
 * Shows one row per student group: its name plus adult, child and special counts. For six group
 * types, the row shows a single total instead.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StudentAggregateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentPeopleAllAdapter extends BaseQuickAdapter<StudentAggregateBean.AggregateBean, BaseViewHolder> {
    public StudentPeopleAllAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentAggregateBean.AggregateBean item) {
        helper.setText(R.id.tv_type, item.getName());

        helper.setText(R.id.tv_cr, "成人：" + item.getAdult());
        helper.setText(R.id.tv_shaoer, "少儿：" + item.getYoung());
        helper.setText(R.id.tv_teshu, "特殊：" + item.getOther());

        // For intention, onlineMember, all, lost, signIn and tryCourse, only tv_shaoer stays
        // visible, and its child count is overwritten with 总计 (total); for example, a count of 12
        // shows "总计：12". The type must be non-null, because equals is called on it.
        if (item.getType().equals("intention") || item.getType().equals("onlineMember") || item.getType().equals("all") ||
                item.getType().equals("lost") || item.getType().equals("signIn") || item.getType().equals("tryCourse")) {
            helper.setVisible(R.id.tv_cr, false);
            helper.setVisible(R.id.tv_shaoer, true);
            helper.setVisible(R.id.tv_teshu, false);

            helper.setText(R.id.tv_shaoer,"总计：" +  item.getCount());

        } else {
            helper.setVisible(R.id.tv_cr, true);
            helper.setVisible(R.id.tv_shaoer, true);
            helper.setVisible(R.id.tv_teshu, true);
        }
    }
}
