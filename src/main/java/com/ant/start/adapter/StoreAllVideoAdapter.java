/*
 * Fills each video row with a view count, the video, category and uploader names, and a cover
 * image. The two price labels are hidden on every row.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.StoreAllVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreAllVideoAdapter extends BaseQuickAdapter<StoreAllVideoBean.VideoListBean, BaseViewHolder> {
    public StoreAllVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    private SimpleDraweeView sd_imageview;


    @Override
    protected void convert(BaseViewHolder helper, StoreAllVideoBean.VideoListBean item) {
        helper.setVisible(R.id.tv_much, false);
        helper.setVisible(R.id.tv_pay_muach, false);
        // Counts of 10000 or more are shown in units of ten thousand with a "w" suffix and no
        // rounding, so 12345 gives "1.2345w" and 10000 gives "1.0w". Smaller counts are shown as
        // they are.
        if (item.getViewCount() >= 10000) {
            helper.setText(R.id.tv_host_number, ((Double.valueOf(item.getViewCount()) / 10000d) + "w"));
        } else {
            helper.setText(R.id.tv_host_number, item.getViewCount() + "");
        }
        helper.setText(R.id.tv_cd_name, item.getName());
        helper.setText(R.id.tv_dance_name, item.getCategoryName());
        helper.setText(R.id.tv_people_name, item.getNickName());

        sd_imageview = (SimpleDraweeView) helper.getView(R.id.sd_imageview);
        sd_imageview.setImageURI(Uri.parse("" + item.getImgUrl()));
    }
}
