/*
 * Lists a user's appointments as a timeline. Each row shows the date, time, class name and a room
 * and lesson line. It hides the top or bottom view at the list ends and toggles iv_guoqi from the
 * item's codes.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.MyAppointmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyAppointmentAdapter extends BaseQuickAdapter<MyAppointmentBean.ListBean, BaseViewHolder> {

    private String[] split;

    public MyAppointmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppointmentBean.ListBean item) {

        // First row hides v_up and last row hides v_down. Other rows show both.
        helper.setVisible(R.id.v_up, true);
        // Both views are reset to visible first because rows are recycled, so a middle row cannot
        // keep the hidden state of a former end row. With a single item only v_up is hidden,
        // because index 0 skips the last-row check.
        helper.setVisible(R.id.v_down, true);
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.v_up, false);
        } else {
            if (helper.getPosition() == mData.size() - 1) {
                helper.setVisible(R.id.v_down, false);
            }
        }

        helper.setText(R.id.tv_date, item.getStart_date());
        helper.setText(R.id.tv_time, item.getStart_time());
        helper.setText(R.id.tv_class_name, item.getClass_name());
        // For example, room "R1", lesson name "Ballet" and lesson 2 give "R1 | Ballet(2)".
        helper.setText(R.id.tv_xq_name, item.getRoom_name() + " | " + item.getLessonsName() + "(" + item.getLesson() + ")");
        if (item.getAppointment_status() == 0) {
            helper.setGone(R.id.iv_guoqi ,false);
        } else if (item.getAppointment_status() == 1) {
            helper.setGone(R.id.iv_guoqi ,false);
        } else {
            helper.setGone(R.id.iv_guoqi ,true);
        }
        // setGone with false removes iv_guoqi from the layout (GONE), and true makes it visible.
        // Type 0 removes it, and any other type shows it.
        if (item.getType() == 0) {
            helper.setGone(R.id.iv_guoqi ,false);
        } else {
            helper.setGone(R.id.iv_guoqi ,true);
        }


    }
}
