/*
 * Shows one user per row with the name and mobile number, gender, age, the follow-up count (跟进次数),
 * the trial-course status text and the channel name.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryByIntentionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentPeopleYXAdapter extends BaseQuickAdapter<QueryByIntentionBean.UserListBean, BaseViewHolder> {
    public StudentPeopleYXAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryByIntentionBean.UserListBean item) {
        // Three views, tv_xufei, tv_shike and tv_genjin, are registered as child views. Each tap
        // reaches the adapter's item-child click listener with the tapped view and this row's
        // position.
        helper.addOnClickListener(R.id.tv_xufei);
        helper.addOnClickListener(R.id.tv_shike);
        helper.addOnClickListener(R.id.tv_genjin);
        helper.setText(R.id.tv_name, item.getRealname() + "    " + item.getMobile());
        helper.setText(R.id.tv_sex, item.getGender());
        helper.setText(R.id.tv_age, item.getAge());

        helper.setText(R.id.tv_genjin_number, "跟进次数:" + item.getFollowCount());// 跟进次数
        helper.setText(R.id.tv_yn_try_class, item.getTryCourseStatus());// 是否试过课
        helper.setText(R.id.tv_qudao, item.getChannelName());
    }
}
