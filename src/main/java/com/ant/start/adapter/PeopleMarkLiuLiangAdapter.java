/*
 * Renders one traffic user of a market: name, phone with gender and age, track count, trial-class
 * state and channel.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.MarketHisTranCountDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PeopleMarkLiuLiangAdapter extends BaseQuickAdapter<MarketHisTranCountDetailsBean.TransMapBean.UserListBean, BaseViewHolder> {

    public PeopleMarkLiuLiangAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketHisTranCountDetailsBean.TransMapBean.UserListBean item) {

        helper.setText(R.id.tv_name, item.getRealname());
        // Only a gender of "1" shows 男. Every other value, including "2" or an empty string, falls
        // to 女.
        if (item.getGender().equals("1")) {
            helper.setText(R.id.tv_qd, item.getPhone()+"   男   "+item.getAge()+"岁");
        } else {
            helper.setText(R.id.tv_qd, item.getPhone()+"   女   "+item.getAge()+"岁");
        }
        // getTrackCount goes straight to setText with no string conversion.
        helper.setText(R.id.tv_card_name, item.getTrackCount());
        // Both branches write text, so recycled rows always show the current item's trial state.
        if (item.isIsTryCourse()){
            helper.setText(R.id.tv_zh_money, "试课：已试课");
        }else {
            helper.setText(R.id.tv_zh_money, "试课：未试课");
        }

        helper.setText(R.id.tv_date, "渠道："+item.getChannelName());

    }
}
