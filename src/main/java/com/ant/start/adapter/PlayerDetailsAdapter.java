/*
 * Binds each related video to a card row. It shows view count, name, category and teacher, loads
 * the cover, and shows the price and payer count only when the item is paid.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.VideoPlayerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @description ：PlayerDetailsAdapter
 */
public class PlayerDetailsAdapter extends BaseQuickAdapter<VideoPlayerBean.VideoListBean, BaseViewHolder> {

    public PlayerDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    private SimpleDraweeView sd_imageview;

    @Override
    protected void convert(BaseViewHolder helper, VideoPlayerBean.VideoListBean item) {
        // These two views are hidden first and then set again by the isIsPay branch below.
        helper.setVisible(R.id.tv_much,false); // 价格
        helper.setVisible(R.id.tv_pay_muach,false); // 多少人支付
        // A view count of 123456 becomes "12.3456w". Counts under 10000 show as integers.
        helper.setText(R.id.tv_host_number, item.getViewCount()>=10000 ? (Double.valueOf(item.getViewCount())/10000)+"w" : item.getViewCount()+"");
        helper.setText(R.id.tv_cd_name, item.getName());  // 名称
        helper.setText(R.id.tv_dance_name, item.getCategoryName());  // 课程类型
        helper.setText(R.id.tv_people_name, item.getTeacherName()); // 老师名字

        sd_imageview = helper.getView(R.id.sd_imageview);
        sd_imageview.setImageURI(Uri.parse(item.getImgUrl()+""));

        // Paid items show the price and "N人付款". Free items hide both, which keeps recycled rows
        // from showing stale prices.
        if (item.isIsPay()){  // 是否收费
            helper.setVisible(R.id.tv_much,true);
            helper.setVisible(R.id.tv_pay_muach,true);
            helper.setText(R.id.tv_much,item.getPrice()+""); // 价格
            helper.setText(R.id.tv_pay_muach,item.getDealPeoples()+"人付款");
        }else {
            helper.setVisible(R.id.tv_much,false);
            helper.setVisible(R.id.tv_pay_muach,false);
        }



    }
}
