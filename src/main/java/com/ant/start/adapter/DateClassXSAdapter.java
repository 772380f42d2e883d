/*
 * Renders a sales report grouped by card type: each outer row shows the card type name and hosts
 * an inner RecyclerView listing that type's card details. Every bind builds a fresh single-column
 * vertical grid manager and a new DateClassXSLittleAdapter for the inner list, then hands it the
 * row's detail list.
 */
package com.ant.start.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.SaleReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassXSAdapter extends BaseQuickAdapter<SaleReportBean.SaleCardDetailBean, BaseViewHolder> {
    /**
     * The field and the inner adapter below are overwritten on each bind, so they only reference
     * the last bound row's views.
     */
    private RecyclerView rl_course;
    private DateClassXSLittleAdapter dateClassXSLittleAdapter;

    public DateClassXSAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleReportBean.SaleCardDetailBean item) {
        helper.setText(R.id.tv_title, item.getCardTypeName());
        rl_course = helper.getView(R.id.rl_course);
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // Auto-measure lets the inner list size itself to its content inside the scrolling outer
        // row.
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        // A new inner adapter per bind means recycled rows never keep the previous item's detail
        // list.
        dateClassXSLittleAdapter = new DateClassXSLittleAdapter(R.layout.item_date_class_xs_little);
        rl_course.setAdapter(dateClassXSLittleAdapter);
        // setNewData replaces the inner list's data with this card type's details.
        dateClassXSLittleAdapter.setNewData(item.getCardDetailList());

    }


}
