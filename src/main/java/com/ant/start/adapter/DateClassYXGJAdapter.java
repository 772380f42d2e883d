/*
 * Binds each dated group of follow-up records to a row showing its date and follow count, with a
 * nested single-column list below. Every bind builds a new layout manager and
 * DateClassYXGJLittleAdapter and fills it with the group's follow info list.
 */
package com.ant.start.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.IntentionReportDetailForFollowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DateClassYXGJAdapter extends BaseQuickAdapter<IntentionReportDetailForFollowBean.FollowDetailListBean, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it refers only to the latest bound row's nested list.
     */
    private RecyclerView rl_right;

    private DateClassYXGJLittleAdapter dateClassYXGJLittleAdapter;

    public DateClassYXGJAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentionReportDetailForFollowBean.FollowDetailListBean item) {

        helper.setText(R.id.tv_date,item.getDate());
        // The total comes from the group's own follow count, not from the size of the nested list.
        helper.setText(R.id.tv_name,"总计："+item.getFollowCount());

        rl_right = helper.getView(R.id.rl_right);
        //布局管理器
        GridLayoutManager llm = new GridLayoutManager(mContext, 1);

        //设置布局管理器
        llm.setOrientation(GridLayoutManager.VERTICAL);

        //按内容自动测量
        llm.setAutoMeasureEnabled(true);

        rl_right.setLayoutManager(llm);

        //创建适配器，并且设置
        dateClassYXGJLittleAdapter = new DateClassYXGJLittleAdapter(R.layout.item_date_class_yxgj_little);

        rl_right.setAdapter(dateClassYXGJLittleAdapter);

        dateClassYXGJLittleAdapter.setNewData(item.getFollowInfoList());
    }
}
