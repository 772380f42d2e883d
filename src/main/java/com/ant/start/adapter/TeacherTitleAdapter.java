/*
 * Shows a user label's name as the only text of each row.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonUserIndex3Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeacherTitleAdapter extends BaseQuickAdapter <JsonUserIndex3Bean.UserLabelListBean, BaseViewHolder>{

    public TeacherTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonUserIndex3Bean.UserLabelListBean item) {
        helper.setText(R.id.tv_name,item.getName());

    }
}
