/*
 * Uses the same single-text row as the top-level location list, but for the ChildrenBeanX entries
 * nested under a DataBean. The caller supplies the list at construction.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.LocationAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LocationChooseSHIAdapter extends BaseQuickAdapter<LocationAddressBean.DataBean.ChildrenBeanX, BaseViewHolder> {

    public LocationChooseSHIAdapter(int layoutResId, List<LocationAddressBean.DataBean.ChildrenBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationAddressBean.DataBean.ChildrenBeanX item) {

        helper.setText(R.id.tv_location_address, item.getValue());
    }
}
