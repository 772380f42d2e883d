/*
 * Fills one row per counselor statistics entry, writing the counselor name into tV_name. The rows
 * register no child click targets, so taps go through the base adapter's item listener.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.CardDealStatisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyChooseTJBBGGWAdapter extends BaseQuickAdapter<CardDealStatisticsBean.CounselorListBean, BaseViewHolder> {
    public MyChooseTJBBGGWAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDealStatisticsBean.CounselorListBean item) {
        helper.setText(R.id.tV_name, item.getCounselorName());

    }
}
