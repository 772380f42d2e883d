/*
 * Binds each video entry to a card row. It hides the price and payer views, shows a heat count
 * shortened with a w suffix, writes name and category, clears the person line and loads the cover
 * through Fresco.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.PeopleMainBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @description ：PeopleMainAdapter
 */
public class PeopleMainAdapter extends BaseQuickAdapter<PeopleMainBean.VideoListBean, BaseViewHolder> {
    public PeopleMainAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * This holds only the image view of the last bound row and is reassigned on every convert
     * call.
     */
    private SimpleDraweeView sd_imageview;

    @Override
    protected void convert(BaseViewHolder helper, PeopleMainBean.VideoListBean item) {
        // setVisible(false) makes the view INVISIBLE rather than GONE, so the row keeps its space.
        helper.setVisible(R.id.tv_much,false); // 价格
        helper.setVisible(R.id.tv_pay_muach,false); // 有多少人付款了
        // For example, 25000 shows "2.5w", while 9999 shows "9999".
        helper.setText(R.id.tv_host_number, item.getCount()>=10000 ? (Double.valueOf(item.getCount())/10000)+"w" : item.getCount()+"");  // 热度

        helper.setText(R.id.tv_cd_name, item.getName());  // 名称
        helper.setText(R.id.tv_dance_name, item.getCategoryName());  // 课程类型
        // The person text is set to empty on purpose so a recycled row cannot keep an older value.
        helper.setText(R.id.tv_people_name, "");

        sd_imageview = helper.getView(R.id.sd_imageview);
        sd_imageview.setImageURI(Uri.parse(item.getImgUrl()+""));
    }
}
