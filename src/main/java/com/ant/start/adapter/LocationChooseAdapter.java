/*
 * Shows the top level of a location list, with one DataBean per row displaying its value text.
 * Unlike most adapters in this package, it receives its initial data list through the constructor.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.LocationAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LocationChooseAdapter extends BaseQuickAdapter<LocationAddressBean.DataBean, BaseViewHolder> {

    public LocationChooseAdapter(int layoutResId, List<LocationAddressBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationAddressBean.DataBean item) {

        helper.setText(R.id.tv_location_address, item.getValue());
    }
}
