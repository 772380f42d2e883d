/*
 * Shows each UserLabelListBean nested under PeoPleMain2Bean.UserMapBean as a row with only its
 * name in tv_name. The caller supplies the row layout id, which must contain that view.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.PeoPleMain2Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyMainTitleAdapter extends BaseQuickAdapter<PeoPleMain2Bean.UserMapBean.UserLabelListBean, BaseViewHolder> {
    public MyMainTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeoPleMain2Bean.UserMapBean.UserLabelListBean item) {

        helper.setText(R.id.tv_name,item.getName());
    }
}
