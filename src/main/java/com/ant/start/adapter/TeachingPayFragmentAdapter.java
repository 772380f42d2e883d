/*
 * Binds each recommended video item into a list row. It hides the two price labels, shows the view
 * count, title, category and teacher name, and loads the cover image through Fresco.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.RecommendFragmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @Description: 首页教学带付款fragment的适配器
 */
public class TeachingPayFragmentAdapter extends BaseQuickAdapter<RecommendFragmentBean.VideoListBean, BaseViewHolder>{

    private SimpleDraweeView sd_imageview;

    public TeachingPayFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFragmentBean.VideoListBean item) {
        // Both price labels are hidden on every bind, so rows built by this adapter never show
        // them, whatever the item holds.
        helper.setVisible(R.id.tv_much,false);
        helper.setVisible(R.id.tv_pay_muach,false);
        // Counts of 10000 or more are shown in units of ten thousand with a w suffix and no
        // rounding: 12345 becomes 1.2345w, while 9999 stays 9999.
        if (item.getViewCount() >= 10000) {
            helper.setText(R.id.tv_host_number, Double.valueOf(item.getViewCount()) / 10000 + "w");
        } else {
            helper.setText(R.id.tv_host_number, item.getViewCount() + "");
        }
        helper.setText(R.id.tv_cd_name,item.getName());
        helper.setText(R.id.tv_dance_name,item.getCategoryName());
        helper.setText(R.id.tv_people_name,item.getTeacherName());
        sd_imageview = helper.getView(R.id.sd_imageview);
        sd_imageview.setImageURI(Uri.parse("" + item.getImgUrl()));
    }
}
