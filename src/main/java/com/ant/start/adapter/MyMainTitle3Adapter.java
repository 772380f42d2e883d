/*
 * Binds each JsonUserIndex3Bean.UserLabelListBean to a list row that shows only its name in
 * tv_name, using the layout id the caller passes in.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonUserIndex3Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyMainTitle3Adapter extends BaseQuickAdapter<JsonUserIndex3Bean.UserLabelListBean, BaseViewHolder> {
    public MyMainTitle3Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonUserIndex3Bean.UserLabelListBean item) {

        helper.setText(R.id.tv_name, item.getName());
    }
}
