/*
 * Renders a month calendar grid of TimeBean cells: each cell shows its day number, today's cell
 * shows a marker, and the day text is black inside a one-week window starting today and gray
 * (R.color.search) outside it. Cells of the current month, the previous month and the next month
 * are handled in separate branches, and the next-month branch works out how far the week spills
 * past the current month's end from that month's length. The selected cell also gets a background
 * image from its choose flag.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TimeBean;
import com.ant.start.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassScheduleAdapter extends BaseQuickAdapter<TimeBean, BaseViewHolder> {

    public ClassScheduleAdapter(int layoutResId, List<TimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBean item) {
        // Appending an empty string makes the day number a String so setText takes it as text
        // rather than as a resource id.
        helper.setText(R.id.tv_time, item.getDay() + "");
        // Branch for cells in the current year and month.
        if (TimeUtils.getYear() == item.getYear() && TimeUtils.getMonth() == item.getMonth()) {
            // Only the cell whose day equals today's shows the marker; all other branches hide it.
            if (TimeUtils.getDay() == Integer.valueOf(item.getDay())) {
                helper.setVisible(R.id.iv_choose, true);
            } else {
                helper.setVisible(R.id.iv_choose, false);
            }

            // The second half only matches the day equal to today, so in effect days today through
            // today+6 are black; e.g. today 10 makes days 10 to 16 black and 17 gray.
            if ((TimeUtils.getDay() + 7 > item.getDay() && TimeUtils.getDay() <= item.getDay()) || ((TimeUtils.getDay() - 1 < item.getDay()) && (TimeUtils.getDay() >= item.getDay()))) {
                helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.black));
            } else {
                helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
            }
        } else if ((TimeUtils.getMonth() == 1 && TimeUtils.getYear() - 1 == item.getYear()) || TimeUtils.getMonth() - 1 == item.getMonth()) {
            helper.setVisible(R.id.iv_choose, false);
            if ((1 - TimeUtils.getDay()) > 0) {
                int day = 1 - TimeUtils.getDay();
                // Colors by the cell's adapter position against the list size minus the offset, so
                // only cells near the end of the data list could turn black.
                if (helper.getAdapterPosition() > mData.size() - day) {
                    helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.black));
                } else {
                    helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                }

            } else {
                helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
            }
        } else if ((TimeUtils.getMonth() == 12 && TimeUtils.getYear() + 1 == item.getYear()) || TimeUtils.getMonth() + 1 == item.getMonth()) {
            helper.setVisible(R.id.iv_choose, false);
            // These are the months with 31 days, so the week overflows when today+7 exceeds 31.
            if (TimeUtils.getMonth()==1||TimeUtils.getMonth()==3||
                    TimeUtils.getMonth()==5|| TimeUtils.getMonth()==7||TimeUtils.getMonth()==8||
                    TimeUtils.getMonth()==10||TimeUtils.getMonth()==12) {
                //判断如果TimeUtils当天的日期，向后加一周时间大于31，取得他的差值
                if (TimeUtils.getDay()+7>31){
                    // E.g. today 28 gives 28 + 7 - 31 = 4, so days 1 to 3 are black.
                    int day = TimeUtils.getDay()+7 - 31;
                    if (item.getDay()<day){
                        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.black));
                    }else{
                        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                    }

                }else{
                        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                }

            }else if (TimeUtils.getMonth()==2){//代表是2月份
                // Any year divisible by 4 is treated as a leap year, giving February 29 days; e.g.
                // today 25 gives 25+7-29 = 3, so days 1 and 2 of March are black.
                if (TimeUtils.getYear()%4==0){//代表闰年
                    if (TimeUtils.getDay()+7>29){
                        int day = TimeUtils.getDay()+7 - 29;
                        if (item.getDay()<day){
                            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.black));
                        }else{
                            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                        }

                }else{
                        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                    }

            }else{
                    // Non-leap February has 28 days; e.g. today 25 gives 25+7-28 = 4, so days 1 to
                    // 3 of March are black.
                    if (TimeUtils.getDay()+7>28){
                        int day = TimeUtils.getDay()+7 - 28;
                        if (item.getDay()<day){
                            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.black));
                        }else{
                            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                        }

                }else{
                        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                    }
            }

        }else{
                // Reached for the current months 4, 6, 9 and 11, which have 30 days; e.g. today 27
                // gives 27+7-30 = 4, so next-month days 1 to 3 are black.
                if (TimeUtils.getDay()+7 > 30) {
                    int day = TimeUtils.getDay()+7 - 30;
                    if (item.getDay()<day){
                        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.black));
                    }else{
                        helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                    }

                } else {
                    helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.search));
                }
        }

    }

        // The background image follows the cell's choose flag regardless of which month branch ran
        // above.
        if(item.isChoose()){
        helper.setVisible(R.id.iv_beijing, true);
    }else{
        helper.setVisible(R.id.iv_beijing, false);
    }

}


}
