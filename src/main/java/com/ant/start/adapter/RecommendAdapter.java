/*
 * Fills a recommended-video card with a view count, the video name, the category, the teacher name
 * and a Fresco cover image.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.RecommendFragmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendAdapter extends BaseQuickAdapter<RecommendFragmentBean.VideoListBean, BaseViewHolder> {
    private SimpleDraweeView sd_imageview;

    public RecommendAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFragmentBean.VideoListBean item) {
        // Both price labels are hidden on every bind, so a recycled row never shows them.
        helper.setVisible(R.id.tv_much, false);
        helper.setVisible(R.id.tv_pay_muach, false);
        // Counts of 10000 and above are divided as doubles with no rounding: 12345 shows as
        // "1.2345w" and 10000 as "1.0w". A count of 9999 stays "9999".
        if (item.getViewCount() >= 10000) {
            helper.setText(R.id.tv_host_number, Double.valueOf(item.getViewCount()) / 10000 + "w");
        } else {
            helper.setText(R.id.tv_host_number, item.getViewCount() + "");
        }
        helper.setText(R.id.tv_cd_name, item.getName());
        helper.setText(R.id.tv_dance_name, item.getCategoryName());
        helper.setText(R.id.tv_people_name, item.getTeacherName());
        sd_imageview = helper.getView(R.id.sd_imageview);
        sd_imageview.setImageURI(Uri.parse(item.getImgUrl() + ""));
    }
}
