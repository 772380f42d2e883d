/*
 * Binds a user's own videos on the profile page. It hides both price labels and the teacher name,
 * shows the view count, title and category, and loads the cover with Fresco.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.WorksFragmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @Description:个人主页作品fragment的适配器
 */
public class WorksFragmentAdapter extends BaseQuickAdapter<WorksFragmentBean.VideoListBean, BaseViewHolder>{

    private SimpleDraweeView sd_imageview;

    public WorksFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksFragmentBean.VideoListBean item) {
        helper.setVisible(R.id.tv_much,false);
        helper.setVisible(R.id.tv_pay_muach,false);
        // From 10000 views upward the count is divided by ten thousand and given a w suffix with
        // no rounding, so 20000 shows as 2.0w.
        if (item.getViewCount() >= 10000) {
            helper.setText(R.id.tv_host_number, Double.valueOf(item.getViewCount()) / 10000 + "w");
        } else {
            helper.setText(R.id.tv_host_number, item.getViewCount() + "");
        }
        helper.setText(R.id.tv_cd_name,item.getName());
        helper.setText(R.id.tv_dance_name,item.getCategoryName());
        helper.setVisible(R.id.tv_people_name,false);
        sd_imageview = helper.getView(R.id.sd_imageview);
        sd_imageview.setImageURI(Uri.parse("" + item.getImgUrl()));
    }
}
