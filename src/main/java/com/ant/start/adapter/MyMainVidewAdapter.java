/*
 * Binds each work item to a row showing its creation time, name and cover image. Its view count is
 * shortened with a "w" suffix from ten thousand up.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.PeoPleMain2Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyMainVidewAdapter extends BaseQuickAdapter<PeoPleMain2Bean.WorksListBean, BaseViewHolder> {
    private SimpleDraweeView sd_backgound;

    public MyMainVidewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeoPleMain2Bean.WorksListBean item) {
        sd_backgound = helper.getView(R.id.sd_backgound);
        helper.setText(R.id.tv_time, item.getGmtCreated());
        helper.setText(R.id.tv_dance_name, item.getName());

        // Counts of 10000 or more are divided by 10000 with no rounding, so 12345 shows as
        // "1.2345w" and 10000 as "1.0w", while 9999 stays "9999".
        if (item.getViewCount() >= 10000) {
            helper.setText(R.id.tv_count, Double.valueOf(item.getViewCount()) / 10000 + "w");
        } else {
            helper.setText(R.id.tv_count, item.getViewCount() + "");
        }
        // Prefixing an empty string makes the URL text "null" when getImgUrl() returns null,
        // rather than passing null to the view.
        sd_backgound.setImageURI("" + item.getImgUrl());

    }
}
