/*
 * Binds each dated group of an intention report detail to a row showing its date and remark, plus
 * a nested single-column list. Every bind creates a new layout manager and a new
 * DateClassYXCBXQLittleAdapter and fills it with the group's detail list, so each row gets its own
 * inner adapter.
 */
package com.ant.start.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.IntentionReportDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassYXCBXQAdapter extends BaseQuickAdapter<IntentionReportDetailBean.IntentionDetailListBeanX, BaseViewHolder> {

    /**
     * Points at the nested list of the last bound row; it is reassigned on each bind.
     */
    private RecyclerView rl_right;

    private DateClassYXCBXQLittleAdapter dateClassYXCBXQLittleAdapter;

    public DateClassYXCBXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentionReportDetailBean.IntentionDetailListBeanX item) {
        helper.setText(R.id.tv_date,item.getDate());
        helper.setText(R.id.tv_name,item.getRemark());

        rl_right = helper.getView(R.id.rl_right);
        //布局管理器
        GridLayoutManager llm = new GridLayoutManager(mContext, 1);

        //设置布局管理器
        llm.setOrientation(GridLayoutManager.VERTICAL);

        //按内容自动测量
        llm.setAutoMeasureEnabled(true);

        rl_right.setLayoutManager(llm);

        //创建适配器，并且设置
        dateClassYXCBXQLittleAdapter = new DateClassYXCBXQLittleAdapter(R.layout.item_date_class_yxcbxq_little);

        rl_right.setAdapter(dateClassYXCBXQLittleAdapter);

        dateClassYXCBXQLittleAdapter.setNewData(item.getIntentionDetailList());
    }
}
