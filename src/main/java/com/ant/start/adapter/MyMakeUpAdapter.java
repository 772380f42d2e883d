/*
 * Shows each signed-up user as one line of text in tV_name, with the nickname and the phone number
 * joined by four spaces.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.SignUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyMakeUpAdapter extends BaseQuickAdapter<SignUserBean.UserListBean, BaseViewHolder> {
    public MyMakeUpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUserBean.UserListBean item) {
        helper.setText(R.id.tV_name, item.getNickName()+"    "+item.getPhone());
    }
}
