/*
 * Binds each dated group of trial class records to a row with its date and trial class total, plus
 * a nested single-column list. Each bind creates a fresh layout manager and
 * DateClassYXSKLittleAdapter and passes it the group's trial class info list.
 */
package com.ant.start.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.IntentionReportDetailForTrialClassBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateYXSKAdapter extends BaseQuickAdapter<IntentionReportDetailForTrialClassBean.TrialClassDetailListBean, BaseViewHolder> {

    /**
     * Overwritten on each bind, so it refers only to the most recently bound row's nested list.
     */
    private RecyclerView rl_right;

    private DateClassYXSKLittleAdapter dateClassYXSKLittleAdapter;

    public DateYXSKAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentionReportDetailForTrialClassBean.TrialClassDetailListBean item) {

        helper.setText(R.id.tv_date,item.getDate());
        // The total is the group's reported trial class count rather than the nested list's size.
        helper.setText(R.id.tv_name,"总计："+item.getTrialClassCount());

        rl_right = helper.getView(R.id.rl_right);
        //布局管理器
        GridLayoutManager llm = new GridLayoutManager(mContext, 1);

        //设置布局管理器
        llm.setOrientation(GridLayoutManager.VERTICAL);

        //按内容自动测量
        llm.setAutoMeasureEnabled(true);

        rl_right.setLayoutManager(llm);

        //创建适配器，并且设置
        dateClassYXSKLittleAdapter = new DateClassYXSKLittleAdapter(R.layout.item_date_class_yxsk_little);

        rl_right.setAdapter(dateClassYXSKLittleAdapter);

        dateClassYXSKLittleAdapter.setNewData(item.getTrialClassInfoList());
    }
}
