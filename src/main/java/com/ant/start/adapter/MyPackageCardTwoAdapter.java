/*
 * Binds each purchased set-meal to a card in four passes that run in order on every bind. The
 * first picks a colour theme by packeageType, the second fills the validity dates, the third sets
 * field visibility and quota text by type, and the last sets the status badge tv_zhuantai. Because
 * the badge pass runs last, its grey backgrounds override the theme's badge background. Only the
 * activated state keeps the theme's background. The theme pass sets the same views in both
 * branches, and the type pass sets the visibility of all five optional labels in every branch, so
 * recycled rows take on the current card's look.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.MySetMealBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyPackageCardTwoAdapter extends BaseQuickAdapter<MySetMealBean.ListBean, BaseViewHolder> {

    private SimpleDraweeView sd_photo1;

    public MyPackageCardTwoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySetMealBean.ListBean item) {

        helper.setText(R.id.tv_card_name, item.getName());
        helper.setText(R.id.tv_addree, item.getStoreName());

        // A packeageType of "0" gives the yellow card with dark text and a dark badge. Every other
        // value, including an empty string, gives the dark card with white text and FFBD00
        // figures.
        if (item.getPackeageType().equals("0")){//黄色
            helper.setBackgroundRes(R.id.rl_bg,R.mipmap.taocanyellow2);
            helper.setBackgroundRes(R.id.iv_address,R.mipmap.address2black);
            // This badge background is only a default. The status pass below replaces it with grey
            // for every state except activated.
            helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_black333_15);
            helper.setTextColor(R.id.tv_zhuantai,mContext.getResources().getColor(R.color.white));

            helper.setTextColor(R.id.tv_zhong,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_card_name,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_number,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_ci,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_keshi,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_keshi_shuru,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_yxq,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_yxq_shuru,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_yx_time,mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_addree,mContext.getResources().getColor(R.color.black_333));

        }else {
            helper.setBackgroundRes(R.id.rl_bg,R.mipmap.taocanblack2);
            helper.setBackgroundRes(R.id.iv_address,R.mipmap.address2);
            helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_yellow_15);
            helper.setTextColor(R.id.tv_zhuantai,mContext.getResources().getColor(R.color.black_333));

            helper.setTextColor(R.id.tv_zhong,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_card_name,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_number,mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_ci,mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_keshi,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_keshi_shuru,mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_yxq,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_yxq_shuru,mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_yx_time,mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_addree,mContext.getResources().getColor(R.color.white));
        }



        //        有效时间
        if (item.getStartDate() != null && item.getEndDate() != null) {
            // The two dates are joined by a hyphen. If either is null the text is cleared, so a
            // recycled row shows no stale range.
            helper.setText(R.id.tv_yx_time, item.getStartDate() + "-" + item.getEndDate());
        } else {
            helper.setText(R.id.tv_yx_time, "");
        }

        // Type "1" hides the lesson-count labels and shows the validity length, type "2" does the
        // reverse, and any other type shows both plus tv_zhong. setVisible(false) keeps each
        // hidden view's space, so the card layout does not shift between types.
        if (item.getType().equals("1")){//限时
            helper.setVisible(R.id.tv_keshi,false);
            helper.setVisible(R.id.tv_keshi_shuru,false);
            helper.setVisible(R.id.tv_zhong,false);

            helper.setVisible(R.id.tv_yxq,true);
            helper.setVisible(R.id.tv_yxq_shuru,true);
            helper.setText(R.id.tv_yxq_shuru,item.getConsume()+"天");
            // tv_number shows residueDegree in all three branches. Only the unit in tv_ci changes,
            // and it reads days just for type "1".
            helper.setText(R.id.tv_number,item.getResidueDegree());
            helper.setText(R.id.tv_ci,"天");

        }else if (item.getType().equals("2")){//限次
            helper.setVisible(R.id.tv_keshi,true);
            helper.setVisible(R.id.tv_keshi_shuru,true);
            helper.setVisible(R.id.tv_zhong,false);

            helper.setVisible(R.id.tv_yxq,false);
            helper.setVisible(R.id.tv_yxq_shuru,false);
            helper.setText(R.id.tv_keshi_shuru,item.getNumber()+"课时");
            helper.setText(R.id.tv_number,item.getResidueDegree());
            helper.setText(R.id.tv_ci,"次");

        }else {//限时限次
            helper.setVisible(R.id.tv_keshi,true);
            helper.setVisible(R.id.tv_keshi_shuru,true);
            helper.setVisible(R.id.tv_zhong,true);

            helper.setVisible(R.id.tv_yxq,true);
            helper.setVisible(R.id.tv_yxq_shuru,true);

            helper.setText(R.id.tv_yxq_shuru,item.getConsume()+"天");
            helper.setText(R.id.tv_keshi_shuru,item.getNumber()+"课时");
            helper.setText(R.id.tv_number,item.getResidueDegree());//限时限次
            helper.setText(R.id.tv_ci,"次");

        }
        // The badge is made visible first, so only status "3" below needs to hide it. Every branch
        // then decides whether sd_photo1 is shown.
        helper.setGone(R.id.tv_zhuantai,true);
        // The order of checks is refund first, then an empty overlayStatus (where status decides),
        // then overlayStatus itself. For example, refund "0", overlayStatus "" and status "1"
        // shows the frozen label on a grey badge. Refund "1" shows the refunded label whatever the
        // other fields hold.
        if (item.getRefund().equals("1")){//已退款
            helper.setText(R.id.tv_zhuantai,"已退款");
            helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_gray_15);
            helper.setGone(R.id.sd_photo1,false);

        }else if (item.getOverlayStatus().equals("")){
            // This is the only state that sets no grey background, so the badge keeps the colour
            // the theme pass gave it.
            if (item.getStatus().equals("0")){//已激活
                helper.setText(R.id.tv_zhuantai,"已激活");
                helper.setGone(R.id.sd_photo1,false);

            }else if (item.getStatus().equals("1")){//已冻结
                helper.setText(R.id.tv_zhuantai,"已冻结");
                helper.setGone(R.id.sd_photo1,false);
                helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_gray_15);
            }else if (item.getStatus().equals("2")){//未使用
                helper.setText(R.id.tv_zhuantai,"未使用");
                helper.setGone(R.id.sd_photo1,false);
                helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_gray_15);


            }else if ( item.getStatus().equals("3")){
                helper.setGone(R.id.sd_photo1,true);
                helper.setGone(R.id.tv_zhuantai,false);
                helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_gray_15);

            }else {
                // Any status other than "0" to "3" falls back to the used-up label on a grey
                // badge.
                helper.setText(R.id.tv_zhuantai,"已用完");
                helper.setGone(R.id.sd_photo1,false);
                helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_gray_15);

            }

        }else {
            // A non-empty overlayStatus of "0" means stacked. Any other non-empty value is shown
            // as transferred out.
            if (item.getOverlayStatus().equals("0")){//已叠加
                helper.setText(R.id.tv_zhuantai,"已叠加");
                helper.setGone(R.id.sd_photo1,false);
                helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_gray_15);

            }else {//已传出
                helper.setText(R.id.tv_zhuantai,"已传出");
                helper.setGone(R.id.sd_photo1,false);
                helper.setBackgroundRes(R.id.tv_zhuantai,R.drawable.shape_gray_15);

            }
        }


    }
}
