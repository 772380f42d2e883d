/*
 * Turns a role code string into its Chinese display name for each list row.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public UserTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Codes other than the three checked here leave tv_name unchanged, and a null item throws on
     * equals.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

        //  CONSULTANT 课程顾问 MANAGER 店长  MARKET 市场
        if (item.equals("CONSULTANT")) {
            helper.setText(R.id.tv_name, "课程顾问");
        } else if (item.equals("MANAGER")) {
            helper.setText(R.id.tv_name, "店长");
        } else if (item.equals("MARKET")) {
            helper.setText(R.id.tv_name, "市场");
        }

    }
}
