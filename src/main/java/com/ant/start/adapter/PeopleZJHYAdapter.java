/*
 * Shows one monthly entry of online members: the month number with the 月 suffix and that month's
 * member count.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonOnlineMemberListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PeopleZJHYAdapter extends BaseQuickAdapter<JsonOnlineMemberListBean.OnlineMemberListBean, BaseViewHolder> {
    public PeopleZJHYAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonOnlineMemberListBean.OnlineMemberListBean item) {
        // A month value of 3 is shown as "3月".
        helper.setText(R.id.tv_name,item.getMonth()+"月");
        helper.setText(R.id.tv_number,item.getMemCount()+"");
    }
}
