/*
 * Binds a selectable shop-type chip. The item's yn flag gives dark text on a yellow background
 * when set, and grey text on a light background otherwise.
 */
package com.ant.start.adapter;

import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.ShopTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopChooseAdapter extends BaseQuickAdapter<ShopTypeBean.ShopTypeListBean, BaseViewHolder> {
    public ShopChooseAdapter(int layoutResId) {
        super(layoutResId);

    }

    private TextView tv_choose;

    @Override
    protected void convert(BaseViewHolder helper, ShopTypeBean.ShopTypeListBean item) {
        // The view is fetched from the holder again on every bind. Because both branches set the
        // text color and background, a recycled row never keeps its old style.
        tv_choose = helper.getView(R.id.tv_choose);
        if (item.isYn()) {
            tv_choose.setTextColor(mContext.getResources().getColor(R.color.black_333));
            tv_choose.setBackgroundResource(R.drawable.shape_ffcf00_4);
        } else {
            tv_choose.setTextColor(mContext.getResources().getColor(R.color.black_999));
            tv_choose.setBackgroundResource(R.drawable.shape_f5f5f8_4);
        }
        // Prepending "" prints a missing name as "null".
        tv_choose.setText("" + item.getName());
    }
}
