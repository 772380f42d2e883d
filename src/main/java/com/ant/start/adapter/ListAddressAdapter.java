/*
 * Lists shipping addresses. Each row shows the consignee, the phone and the region joined with the
 * address, and marks the default entry. rl_xg and rl_all are child click targets, and the type
 * given at construction decides whether sd_photo is shown.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.ListShippingAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ListAddressAdapter extends BaseQuickAdapter<ListShippingAddressBean.PageInfoBean, BaseViewHolder> {
    private String type = "1";

    public ListAddressAdapter(int layoutResId, String type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListShippingAddressBean.PageInfoBean item) {
        helper.addOnClickListener(R.id.rl_xg);
        helper.addOnClickListener(R.id.rl_all);
        helper.setText(R.id.tV_name, item.getConsignee() + "");
        helper.setText(R.id.tv_cellphone, item.getCellphone() + "");
        // Type "2" hides sd_photo, and any other value, including the field's initial "1", shows
        // it. A null type passed to the constructor would throw here.
        if (type.equals("2")) {
            helper.setVisible(R.id.sd_photo, false);
        } else {
            helper.setVisible(R.id.sd_photo, true);
        }
        // iv_moren and the sd_photo background are set in both branches, so recycled rows never
        // inherit the previous default marking.
        if (item.isIs_default()) {
            helper.setVisible(R.id.iv_moren, true);
            helper.setBackgroundRes(R.id.sd_photo, R.drawable.shape_e5e5e8_yuanhuan_orcal);
        } else {
            helper.setVisible(R.id.iv_moren, false);
            helper.setBackgroundRes(R.id.sd_photo, R.drawable.shape_e5e5e8_orcal);

        }
        // The region and address are joined with no separator between them.
        helper.setText(R.id.tv_address, item.getRegion() + item.getAddress());
    }
}
