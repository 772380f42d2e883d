/*
 * Lists points-ledger entries, each with a remark, a creation time and a signed number.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ShopMingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopMingXiAdapter extends BaseQuickAdapter<ShopMingBean.IntegralListBean, BaseViewHolder> {
    public ShopMingXiAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMingBean.IntegralListBean item) {
        helper.setText(R.id.tv_xq, item.getRemark());
        helper.setText(R.id.tv_time, item.getGmtCreated());
        // Type 0 shows "+" and the number in FFBD00. Any other type shows "-" and the number in
        // app_color_9b, so a number of 5 gives "-5".
        if (item.getType() == 0) {
            helper.setText(R.id.tv_jf, "+" + item.getNumber());
            helper.setTextColor(R.id.tv_jf, mContext.getResources().getColor(R.color.FFBD00));
        } else {
            helper.setText(R.id.tv_jf, "-" + item.getNumber());
            helper.setTextColor(R.id.tv_jf, mContext.getResources().getColor(R.color.app_color_9b));
        }
    }
}
