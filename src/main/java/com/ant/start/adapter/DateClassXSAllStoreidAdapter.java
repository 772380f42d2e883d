/*
 * Binds each card-type group of a sale statistics report to a row with a title and a nested
 * single-column list. Each bind builds a fresh layout manager and a fresh
 * DateClassXSAllStoreidLittleAdapter, then hands it the group's card list so every card shows on
 * its own line.
 */
package com.ant.start.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.SaleReportDetailForStatisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassXSAllStoreidAdapter extends BaseQuickAdapter<SaleReportDetailForStatisticsBean.CardTypeStatisticsListBean, BaseViewHolder> {

    /**
     * Holds the nested list of the row bound most recently; it is reassigned on every bind.
     */
    private RecyclerView rl_course;

    private DateClassXSAllStoreidLittleAdapter dateClassXSAllStoreidLittleAdapter;

    public DateClassXSAllStoreidAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleReportDetailForStatisticsBean.CardTypeStatisticsListBean item) {

        // Card types "0" and "1" each get their own title; every other value falls to the last
        // branch.
        if (item.getCardType().equals("0")){
            helper.setText(R.id.tv_title,"少儿套餐详情");
        }else if (item.getCardType().equals("1")){
            helper.setText(R.id.tv_title,"成人套餐详情");
        }else {
            helper.setText(R.id.tv_title,"特殊套餐详情");
        }

        rl_course = helper.getView(R.id.rl_course);
        //布局管理器
        GridLayoutManager llm = new GridLayoutManager(mContext, 1);

        //设置布局管理器
        llm.setOrientation(GridLayoutManager.VERTICAL);

        //按内容自动测量
        llm.setAutoMeasureEnabled(true);

        rl_course.setLayoutManager(llm);

        //创建适配器，并且设置
        dateClassXSAllStoreidLittleAdapter = new DateClassXSAllStoreidLittleAdapter(R.layout.item_date_class_xs_little);

        rl_course.setAdapter(dateClassXSAllStoreidLittleAdapter);

        dateClassXSAllStoreidLittleAdapter.setNewData(item.getCardStatisticsList());


    }
}
