/*
 * Shows each of the user's course packages as a coloured card. The category picks the background
 * and the quota texts, and the validity line needs both dates. A status of "3" then swaps the
 * background for grey.
 */
package com.ant.start.adapter;

import android.widget.RelativeLayout;

import com.ant.start.R;
import com.ant.start.bean.UserPackagesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyPackageCardAdapter extends BaseQuickAdapter<UserPackagesBean.UserCoursePackageListBean, BaseViewHolder> {

    /**
     * Background of the row currently being bound. It is reassigned at the start of every convert
     * call.
     */
    private RelativeLayout rl_bg;

    public MyPackageCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPackagesBean.UserCoursePackageListBean item) {
        rl_bg = helper.getView(R.id.rl_bg);
        helper.setText(R.id.tv_card_name, item.getPackageName());//套餐名称
        //        有效期
        if (item.getStartDate() != null && item.getEndDate() != null) {
            helper.setText(R.id.tv_yx_time, "有效期:" + item.getStartDate() + " " + item.getEndDate());
        } else {
            helper.setText(R.id.tv_yx_time, "");
        }

        //        套餐类型：1、限时卡；2、限次卡；其他、限时限次卡

        if (item.getCategory().equals("1")) {//限时卡
            rl_bg.setBackgroundResource(R.mipmap.bgblue1);
            helper.setText(R.id.tv_xq, "限时套餐:" + item.getConsume() + "天");
            // tv_number shows the remaining days for time-limited cards and the remaining uses for
            // the other two kinds, and tv_ci shows the matching unit.
            helper.setText(R.id.tv_number, item.getRemainingDays());
            helper.setText(R.id.tv_ci, "天");
        } else if (item.getCategory().equals("2")) {//限次卡
            rl_bg.setBackgroundResource(R.mipmap.bggreen1);
            helper.setText(R.id.tv_xq, "限次套餐:" + item.getNumber() + "次课");
            helper.setText(R.id.tv_number, item.getResidueDegree());
            helper.setText(R.id.tv_ci, "次");
        } else {
            rl_bg.setBackgroundResource(R.mipmap.bgyellow1);
            helper.setText(R.id.tv_xq, "限时限次套餐:" + item.getNumber() + "次课/" + item.getConsume() + "天");
            helper.setText(R.id.tv_number, item.getResidueDegree());
            helper.setText(R.id.tv_ci, "次");
        }

        // This check runs after the category colours, so a status "3" card ends up grey whatever
        // its category. Its text fields stay as they were set above.
        if (item.getStatus().equals("3") || item.getStatus().equals("3")) {
            rl_bg.setBackgroundResource(R.mipmap.bggray);

        }


    }
}
