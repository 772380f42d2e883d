/*
 * Binds each teacher row: the name and nickname joined by three spaces, then the class sign-in
 * count, this month's scheduled class count and the average class size, each after its fixed
 * label.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.IndexTeacherBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PeopleClassTeacherAdapter extends BaseQuickAdapter<IndexTeacherBean.TeacherListBean, BaseViewHolder> {

    public PeopleClassTeacherAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexTeacherBean.TeacherListBean item) {

        helper.setText(R.id.tv_name, item.getName() + "   " + item.getNickName());
        helper.setText(R.id.tv_ruzhi_time, "上课次数：" + item.getSignInCount());
        helper.setText(R.id.tv_xq_name, "本月排课次数：" + item.getScheduleCount());
        helper.setText(R.id.tv_yxcb, "平均上课人数：" + item.getAver());

    }


}
