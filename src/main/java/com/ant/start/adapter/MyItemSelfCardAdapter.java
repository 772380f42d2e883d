/*
 * Renders membership cards. The status code picks one of three themes, which set the background,
 * text colors, the iv_choose badge, the address icon and the end-date line. After that, the
 * card-type code decides how remaining and total days or counts are written. tv_addree and
 * iv_choose are child click targets, so taps on them reach the caller's child-click listener.
 * Every theme writes the same set of styled views, which matters because rows are recycled.
 */
package com.ant.start.adapter;

import android.widget.RelativeLayout;

import com.ant.start.R;
import com.ant.start.bean.JsonMyPackageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyItemSelfCardAdapter extends BaseQuickAdapter<JsonMyPackageBean.PackageListBean.CardListBean, BaseViewHolder> {
    /**
     * Holds only the background view of the last bound row.
     */
    private RelativeLayout rl_bg;

    public MyItemSelfCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonMyPackageBean.PackageListBean.CardListBean item) {
        helper.addOnClickListener(R.id.tv_addree);
        helper.addOnClickListener(R.id.iv_choose);
        rl_bg = helper.getView(R.id.rl_bg);
        // Status "2" uses the first theme, and "0" and "1" share the second. Every other value,
        // including "3", "4" and unlisted codes, falls into the third. A null status throws here.
        if (item.getStatus().equals("2")) {
            //生效中
            rl_bg.setBackgroundResource(R.mipmap.vip_bg_1);
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_card_type, mContext.getResources().getColor(R.color.black_333));
            // In this theme iv_choose appears only for frozen cards, where it shows the frozen
            // badge. Otherwise it is set to GONE.
            if (item.isIsFreeze()) {
                //冻结中
                helper.setGone(R.id.iv_choose, true);
                helper.setBackgroundRes(R.id.iv_choose, R.mipmap.card_yidongjie);
            } else {
                helper.setGone(R.id.iv_choose, false);
            }
            helper.setTextColor(R.id.tv_shengyu_number, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_s1, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_s2, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_jihuo_time, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_buy_time, mContext.getResources().getColor(R.color.black_333));
            // setVisible(false) makes the view INVISIBLE, so it keeps its space. This differs from
            // setGone, which is used for iv_choose.
            helper.setVisible(R.id.tv_tuikuang_time, false);

            helper.setBackgroundRes(R.id.iv_address, R.mipmap.address2black);
            helper.setTextColor(R.id.tv_addree, mContext.getResources().getColor(R.color.black_333));

            helper.setText(R.id.tv_jihuo_time, "激活时间：" + item.getStartDate());
        } else if (item.getStatus().equals("0") || item.getStatus().equals("1")) {
            //未激活  未生效
            rl_bg.setBackgroundResource(R.mipmap.vip_bg_2);

            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_card_type, mContext.getResources().getColor(R.color.white));

            // Cards with status "0" or "1" always show iv_choose, with the activation badge as its
            // background.
            helper.setGone(R.id.iv_choose, true);
            helper.setBackgroundRes(R.id.iv_choose, R.mipmap.card_jihuo);
            helper.setTextColor(R.id.tv_shengyu_number, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_s1, mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_s2, mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_jihuo_time, mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_buy_time, mContext.getResources().getColor(R.color.white));
            helper.setVisible(R.id.tv_tuikuang_time, false);

            helper.setBackgroundRes(R.id.iv_address, R.mipmap.address2);
            helper.setTextColor(R.id.tv_addree, mContext.getResources().getColor(R.color.white));

            // The text is cleared so that a recycled row cannot keep the activation time of a card
            // from another theme.
            helper.setText(R.id.tv_jihuo_time, "");
        } else {
            //失效中
            rl_bg.setBackgroundResource(R.mipmap.vip_bg_3);

            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_card_type, mContext.getResources().getColor(R.color.white));


            // In this theme iv_choose is always hidden, and tv_tuikuang_time is made visible to
            // hold the closing date.
            helper.setGone(R.id.iv_choose, false);
            helper.setTextColor(R.id.tv_shengyu_number, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_s1, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_s2, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_jihuo_time, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_buy_time, mContext.getResources().getColor(R.color.white));
            helper.setVisible(R.id.tv_tuikuang_time, true);

            helper.setBackgroundRes(R.id.iv_address, R.mipmap.address2);
            helper.setTextColor(R.id.tv_addree, mContext.getResources().getColor(R.color.white));

            helper.setText(R.id.tv_jihuo_time, "激活时间：" + item.getStartDate());
            // Code "3" labels the end date as an end time and "4" labels it as an expiry time. Any
            // other code in this branch shows the refund date instead of the end date.
            if (item.getStatus().equals("3")) {
                helper.setText(R.id.tv_tuikuang_time, "结束时间：" + item.getEndDate());

            } else if (item.getStatus().equals("4")) {
                helper.setText(R.id.tv_tuikuang_time, "过期时间：" + item.getEndDate());

            } else {
                helper.setText(R.id.tv_tuikuang_time, "退款时间：" + item.getRefundDate());

            }

        }


        // The theme blocks set only the color of the card name, so its text is written here for
        // every status.
        helper.setText(R.id.tv_card_name, item.getPackageName());
        // Type "1" shows days, "2" shows counts, and any other value shows both. For example, type
        // "1" with 12 of 30 days left gives "12天" and "（30天）". A null type throws.
        if (item.getCardType().equals("1")) {
            helper.setText(R.id.tv_card_type, "限时");
            helper.setText(R.id.tv_s1, item.getRemainDay() + "天");
            helper.setText(R.id.tv_s2, "（" + item.getCardDay() + "天）");
        } else if (item.getCardType().equals("2")) {
            helper.setText(R.id.tv_card_type, "限次");
            helper.setText(R.id.tv_s1, item.getRemainCount() + "次");
            helper.setText(R.id.tv_s2, "（" + item.getCardCount() + "次）");

        } else {
            helper.setText(R.id.tv_card_type, "限时限次");
            // In the combined form, 4 counts and 10 days left out of 8 and 30 give "4次/10天" and
            // "（8次/30天）".
            helper.setText(R.id.tv_s1, item.getRemainCount() + "次/" + item.getRemainDay() + "天");
            helper.setText(R.id.tv_s2, "（" + item.getCardCount() + "次/" + item.getCardDay() + "天）");
        }
        helper.setText(R.id.tv_buy_time, "购买时间：" + item.getBuyDate());
        helper.setText(R.id.tv_addree, item.getStoreName());
    }
}
