/*
 * Renders a vertical list of scheduled classes. Each row shows the date, time, class name and a
 * room, name and lesson line. The v_up and v_down views are toggled by the row's index in mData,
 * so the first and last rows differ from the middle rows.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class KCYGFragmentAdapter extends BaseQuickAdapter<StoreCourseDetailsBean.ScheduleClassListBean, BaseViewHolder> {
    private SimpleDraweeView sd_imageview;

    public KCYGFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCourseDetailsBean.ScheduleClassListBean item) {
        // First row hides v_up, last row hides v_down, and middle rows show both. With a single
        // item, only the first-row branch runs, so v_down stays shown.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.v_up, false);
            helper.setVisible(R.id.v_down, true);
        } else {
            // For a list of 3 items, index 2 takes this branch and index 1 takes the inner else
            // branch. Both views are set in every branch, so a recycled row cannot keep an earlier
            // row's state.
            if (helper.getPosition() == mData.size() - 1) {
                helper.setVisible(R.id.v_up, true);
                helper.setVisible(R.id.v_down, false);
            } else {
                helper.setVisible(R.id.v_up, true);
                helper.setVisible(R.id.v_down, true);
            }
        }
        helper.setText(R.id.tv_date, item.getStartDate());
        helper.setText(R.id.tv_time, item.getStartTime());
        helper.setText(R.id.tv_class_name, item.getClassName());
        // For example, room "A", name "Jazz" and lesson 3 yield "A | Jazz(3)". Any null part
        // prints as "null".
        helper.setText(R.id.tv_xq_name, item.getRoomName() + " | " + item.getName() + "(" + item.getLesson() + ")");

    }
}
