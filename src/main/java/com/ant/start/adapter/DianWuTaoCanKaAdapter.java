/*
 * Maps a role code string to its display label, with CONSULTANT, MANAGER and MARKET each getting
 * their own text.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DianWuTaoCanKaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DianWuTaoCanKaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Any other code matches no branch, so tv_name keeps the text it already had.
        if (item.equals("CONSULTANT")) {
            helper.setText(R.id.tv_name, "课程顾问");
        } else if (item.equals("MANAGER")) {
            helper.setText(R.id.tv_name, "店长");
        } else if (item.equals("MARKET")) {
            helper.setText(R.id.tv_name, "市场");
        }

    }
}
