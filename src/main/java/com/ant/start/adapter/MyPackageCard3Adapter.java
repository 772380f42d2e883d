/*
 * Renders each membership card as a styled card whose colours depend on its status and whose quota
 * text depends on its category. convert first picks one of two colour themes by status. It then
 * fills the quota, purchase time and store fields, which every card gets. Taps on the store label
 * and on the status badge are registered as child clicks, so they reach any
 * OnItemChildClickListener set on this adapter instead of the row click.
 */
package com.ant.start.adapter;

import android.widget.RelativeLayout;

import com.ant.start.R;
import com.ant.start.bean.JsonUserPackagesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyPackageCard3Adapter extends BaseQuickAdapter<JsonUserPackagesBean.CardMapBean.CardListBean, BaseViewHolder> {

    /**
     * Holds the background of whichever row was bound last. It is reassigned before use in each
     * convert call, so it means nothing outside that call.
     */
    private RelativeLayout rl_bg;

    public MyPackageCard3Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonUserPackagesBean.CardMapBean.CardListBean item) {

        helper.setText(R.id.tv_card_name, item.getPackageName());

        // These ids are registered again on every bind because rows are recycled. The library then
        // reports taps on them with the row position.
        helper.addOnClickListener(R.id.tv_addree);
        helper.addOnClickListener(R.id.iv_choose);

        rl_bg = helper.getView(R.id.rl_bg);
        //        激活
        if (item.getStatus().equals("2")) {
            rl_bg.setBackgroundResource(R.mipmap.vip_bg_1);
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_card_type, mContext.getResources().getColor(R.color.black_333));
            if (item.isFreeze()) {//已冻结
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
            // setVisible(false) makes the refund time INVISIBLE, so it keeps its space in the
            // layout, unlike setGone(false).
            helper.setVisible(R.id.tv_tuikuang_time, false);

            helper.setBackgroundRes(R.id.iv_address, R.mipmap.address2black);
            helper.setTextColor(R.id.tv_addree, mContext.getResources().getColor(R.color.black_333));

            helper.setText(R.id.tv_jihuo_time, "激活时间：" + item.getStartDate());

        } else if (item.getStatus().equals("0") || item.getStatus().equals("1")) {
            rl_bg.setBackgroundResource(R.mipmap.vip_bg_2);
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_card_type, mContext.getResources().getColor(R.color.white));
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
            helper.setText(R.id.tv_jihuo_time, "激活倒计时：" + item.getCountDown());

        }

        helper.setText(R.id.tv_card_name, item.getPackageName());
        // The category picks the units: "1" shows days left over total days, "2" shows uses left
        // over total uses, and anything else shows both. For example, residue 5, 20 days left,
        // number 10 and consume 30 give "5次/20天" and "（10次/30天）".
        if (item.getCategory().equals("1")) {//限时卡
            helper.setText(R.id.tv_card_type, "限时");
            helper.setText(R.id.tv_s1, item.getRemainingDays() + "天");
            helper.setText(R.id.tv_s2, "（" + item.getConsume() + "天）");
        } else if (item.getCategory().equals("2")) {//限次卡
            helper.setText(R.id.tv_card_type, "限次");
            helper.setText(R.id.tv_s1, item.getResidueDegree() + "次");
            helper.setText(R.id.tv_s2, "（" + item.getNumber() + "次）");
        } else {//限时限次卡

            helper.setText(R.id.tv_card_type, "限时限次");
            helper.setText(R.id.tv_s1, item.getResidueDegree() + "次" + "/" + item.getRemainingDays() + "天");
            helper.setText(R.id.tv_s2, "（" + item.getNumber() + "次" + "/" + item.getConsume() + "天）");
        }

        helper.setText(R.id.tv_buy_time, "购买时间：" + item.getBuyDate() + "");
        // The store name fills the same tv_addree view that was registered for child clicks above.
        // Setting its text leaves that registration in place.
        helper.setText(R.id.tv_addree, item.getStoreName());
    }
}
