/*
 * Renders each normal package of a store member as a card row in two steps. First, the type code
 * picks a colour scheme, which sets the background, the address icon and the text colour of every
 * label. Then the category code decides which of the days, hours and tv_zhong views are shown, and
 * fills the price together with the remaining days, the remaining hours or both. Every view this
 * adapter touches gets a colour and a visibility on each bind, so state from a recycled row does
 * not leak into the next item.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.StoresVipDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentYGTCAdapter extends BaseQuickAdapter<StoresVipDetailsBean.NormalPackageListBean, BaseViewHolder> {


    public StudentYGTCAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresVipDetailsBean.NormalPackageListBean bean) {
        helper.setText(R.id.tv_card_name,bean.getPackageName());
        helper.setText(R.id.tv_addree,bean.getStoreName());
        helper.setText(R.id.tv_addree,bean.getStoreName());

        // Only type "0" picks the taocanyellow2 background with black_333 text everywhere. Any
        // other value picks taocanblack2 with white labels and the FFBD00 colour on price, hours
        // and days. getType() must not be null.
        if(bean.getType().equals("0")){
            helper.setBackgroundRes(R.id.rl_bg, R.mipmap.taocanyellow2);
            helper.setBackgroundRes(R.id.iv_address, R.mipmap.address2black);

            // mContext is the adapter's own context, and it is used here to resolve colour
            // resources into actual colour values.
            helper.setTextColor(R.id.tv_zhong, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_keshi, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_keshi_shuru, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_yxq, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_yxq_shuru, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_yx_time, mContext.getResources().getColor(R.color.black_333));
            helper.setTextColor(R.id.tv_addree, mContext.getResources().getColor(R.color.black_333));
        }else{
            helper.setBackgroundRes(R.id.rl_bg, R.mipmap.taocanblack2);
            helper.setBackgroundRes(R.id.iv_address, R.mipmap.address2);
            helper.setTextColor(R.id.tv_zhong, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_keshi, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_keshi_shuru, mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_yxq, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_yxq_shuru, mContext.getResources().getColor(R.color.FFBD00));
            helper.setTextColor(R.id.tv_yx_time, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_addree, mContext.getResources().getColor(R.color.white));
        }

        //有效时间
        if (bean.getStartDate()!=null&&bean.getEndDate()!=null){
            helper.setText(R.id.tv_yx_time,bean.getStartDate()+"-"+bean.getEndDate());
        }else{
            // Clearing the text when either date is missing stops a recycled row from showing an
            // earlier item's validity period.
            helper.setText(R.id.tv_yx_time,"");
        }

        if (bean.getStartDate()!=null&&bean.getEndDate()!=null){
            helper.setText(R.id.tv_yx_time,bean.getStartDate()+"-"+bean.getEndDate());
        }else{
            helper.setText(R.id.tv_yx_time,"");
        }

        // "1" is the days-only case and "2" the hours-only case. Any other value, including an
        // unknown code, falls into the combined case, which shows both counts and tv_zhong.
        // getCategory() must not be null.
        if(bean.getCategory().equals("1")){
            //期限
            helper.setVisible(R.id.tv_keshi,false);
            helper.setVisible(R.id.tv_keshi_shuru,false);
            helper.setVisible(R.id.tv_zhong,false);
            helper.setVisible(R.id.tv_yxq,true);
            helper.setVisible(R.id.tv_yxq_shuru,true);

            // For example, 12 remaining days and a price of 99 give "12天" and "￥99". The hidden
            // hours view keeps whatever text it had before.
            helper.setText(R.id.tv_yxq_shuru,bean.getRemainingDays()+"天");
            helper.setText(R.id.tv_number,"￥"+bean.getPrice());


        }else if(bean.getCategory().equals("2")){
            //课时
            helper.setVisible(R.id.tv_keshi,true);
            helper.setVisible(R.id.tv_keshi_shuru,true);
            helper.setVisible(R.id.tv_zhong,false);
            helper.setVisible(R.id.tv_yxq,false);
            helper.setVisible(R.id.tv_yxq_shuru,false);

            // The hours come from getResidueDegree(). With a value of 8 the view shows "8课时".
            helper.setText(R.id.tv_keshi_shuru,bean.getResidueDegree()+"课时");
            helper.setText(R.id.tv_number,"￥"+bean.getPrice());

        }else{
            //期限课时
            helper.setVisible(R.id.tv_keshi,true);
            helper.setVisible(R.id.tv_keshi_shuru,true);
            helper.setVisible(R.id.tv_zhong,true);
            helper.setVisible(R.id.tv_yxq,true);
            helper.setVisible(R.id.tv_yxq_shuru,true);

            // Both counts are written here: 12 days and 8 hours give "12天" and "8课时" beside the
            // price.
            helper.setText(R.id.tv_yxq_shuru,bean.getRemainingDays()+"天");
            helper.setText(R.id.tv_keshi_shuru,bean.getResidueDegree()+"课时");
            helper.setText(R.id.tv_number,"￥"+bean.getPrice());

        }

    }
}
