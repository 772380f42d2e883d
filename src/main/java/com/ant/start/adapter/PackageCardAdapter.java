/*
 * Binds each package card row. The card's type string picks one of two color schemes for the
 * background art, the status tag and eight text views. Price, name, validity days and class-hour
 * count are then written as text. Taps on the card background and the tv_defaults_zx view are
 * registered so the hosting screen can react to them.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.PackageCardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageCardAdapter extends BaseQuickAdapter<PackageCardBean.PackageListBean, BaseViewHolder> {

    private SimpleDraweeView sd_photo;

    public PackageCardAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, final PackageCardBean.PackageListBean item) {

        // Registering these ids sends their taps to the adapter's item child click listener
        // instead of the whole-row click.
        helper.addOnClickListener(R.id.tv_defaults_zx);
        helper.addOnClickListener(R.id.rl_bg);
        // Type "0" uses the yellow card art, a dark status tag with white text, and black_333 text
        // everywhere else.
        if (item.getType().equals("0")) {
            helper.setBackgroundRes(R.id.rl_bg, R.mipmap.taocanyellow2);
            helper.setBackgroundRes(R.id.tv_zhuantai, R.drawable.shape_black333_15);
            helper.setTextColor(R.id.tv_zhuantai, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_zhong, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_keshi, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_keshi_shuru, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_yxq, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_yxq_shuru, mContext.getResources().getColor(R.color.black_333));
        } else if (item.getType().equals("1")) {
            helper.setBackgroundRes(R.id.rl_bg, R.mipmap.taocanblack2);
            helper.setBackgroundRes(R.id.tv_zhuantai, R.drawable.shape_yellow_15);
            helper.setTextColor(R.id.tv_zhuantai, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_zhong, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_keshi, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_keshi_shuru, mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_yxq, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_yxq_shuru, mContext.getResources().getColor(R.color.FFBD00));
        }
        // The prefix and suffixes are fixed text: a price of 199 shows as ￥199, a consume of 30 as
        // 30天, and a number of 10 as 10课时.
        helper.setText(R.id.tv_money, "￥" + item.getPrice());
        helper.setText(R.id.tv_card_name, item.getName());
        helper.setText(R.id.tv_yxq_shuru, item.getConsume() + "天");
        helper.setText(R.id.tv_keshi_shuru, item.getNumber() + "课时");


    }


}
