/*
 * Lists purchasable packages with their name, kind, total quota and price. The category rule is
 * the one the card adapters use: "1" means days, "2" means uses, and anything else means both.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonProductPackageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MySYTCAdapter extends BaseQuickAdapter<JsonProductPackageBean.PackageListBean, BaseViewHolder> {
    public MySYTCAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonProductPackageBean.PackageListBean item) {
        helper.setText(R.id.tV_name, item.getName());

        if (item.getCategory().equals("1")) {//限时卡
            helper.setText(R.id.tV_type, "限时");
            helper.setText(R.id.tV_day, "（共" + item.getConsume() + "天）");
        } else if (item.getCategory().equals("2")) {//限次卡
            helper.setText(R.id.tV_type, "限次");
            helper.setText(R.id.tV_day, "（共" + item.getNumber() + "次）");
        } else {
            helper.setText(R.id.tV_type, "限时限次");
            // For example, number 10 and consume 30 give "（共10次/30天）".
            helper.setText(R.id.tV_day, "（共" + item.getNumber() + "次/" + item.getConsume() + "天）");
        }

        // The price is shown as returned, after the ￥ sign, with no formatting or rounding.
        helper.setText(R.id.tV_price, "￥" + item.getPrice());
    }
}
