/*
 * Fills one row per user entry of an upgrade-or-reserve result. One line joins name, phone and
 * join date, and a second joins market, referrer and the remark labelled as channel.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonUpgradeOrReserveCBBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @description ：PeopleGWCBXQAdapter
 */
public class PeopleGWCBXQAdapter extends BaseQuickAdapter<JsonUpgradeOrReserveCBBean.UserListBean, BaseViewHolder> {

    public PeopleGWCBXQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonUpgradeOrReserveCBBean.UserListBean item) {
        // Values are joined by string concatenation, so a null getter result shows as the text
        // "null".
        helper.setText(R.id.tv_name, item.getRealname()+"    "+item.getPhone()+"    加入时间："+item.getJoinDate());
        helper.setText(R.id.tv_qd, "市场："+item.getMarketName()+"    推荐人："+item.getReferrerName()+"    渠道："+item.getRemark());

    }
}
