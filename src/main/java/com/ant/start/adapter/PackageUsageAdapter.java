/*
 * Binds each package usage row for a member: a Fresco photo, the package name styled by package
 * type, the username, and a remaining-usage block. Status decides first whether that block shows
 * at all; only then does the type decide whether remaining days, remaining times or both are
 * filled.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.GETQuerySetMealByAdminBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageUsageAdapter extends BaseQuickAdapter<GETQuerySetMealByAdminBean.SetMealBean, BaseViewHolder> {

    private SimpleDraweeView sd_photo;

    public PackageUsageAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, GETQuerySetMealByAdminBean.SetMealBean item) {

        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI("" + item.getImgUrl());

        // Package type "0" styles the name tag yellow with black_333 text; every other value gets
        // the dark tag with FFBD00 text.
        if (item.getPackageType().equals("0")) {
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.black_333));
            helper.setBackgroundRes(R.id.tv_card_name, R.drawable.shape_yellow_toleft_bottomright);
        } else {
            helper.setTextColor(R.id.tv_card_name, mContext.getResources().getColor(R.color.FFBD00));
            helper.setBackgroundRes(R.id.tv_card_name, R.drawable.shape_black333_toleft_bottomright);
        }

        helper.setText(R.id.tv_card_name, item.getName());
        helper.setText(R.id.tv_name, item.getUsername());

        // Status "2" shows the iv_wjh image instead of the usage block and hides tv_1, tv_ci, tv_2
        // and tv_number; tv_cishu is not touched.
        if (item.getStatus().equals("2")) {
            helper.setVisible(R.id.iv_wjh, true);
            helper.setVisible(R.id.tv_1, false);
            helper.setVisible(R.id.tv_ci, false);
            helper.setVisible(R.id.tv_2, false);
            helper.setVisible(R.id.tv_number, false);
        } else {
            // Every other status first makes the whole block visible, so a type outside 1 to 3
            // keeps it shown with no texts set here.
            helper.setVisible(R.id.iv_wjh, false);
            helper.setVisible(R.id.tv_1, true);
            helper.setVisible(R.id.tv_ci, true);
            helper.setVisible(R.id.tv_2, true);
            helper.setVisible(R.id.tv_number, true);
            // Type 1 shows only days: tv_1 is hidden, tv_ci is blanked, and tv_number gets the
            // remaining days, for example 15.
            if (item.getType().equals("1")) {//限时
                helper.setText(R.id.tv_cishu, "限时");
                helper.setVisible(R.id.tv_1, false);
                helper.setText(R.id.tv_ci, "");
                helper.setVisible(R.id.tv_2, true);
                helper.setText(R.id.tv_number, item.getRemainingDays() + "");
            } else if (item.getType().equals("2")) {
                helper.setText(R.id.tv_cishu, "限次");
                helper.setVisible(R.id.tv_1, true);
                helper.setText(R.id.tv_ci, item.getResidueDegree() + "");
                helper.setVisible(R.id.tv_2, false);
                helper.setText(R.id.tv_number, "");
            } else if (item.getType().equals("3")) {//限时限次
                helper.setText(R.id.tv_cishu, "限时限次");
                helper.setVisible(R.id.tv_1, true);
                helper.setText(R.id.tv_ci, item.getResidueDegree() + "");
                helper.setVisible(R.id.tv_2, true);
                helper.setText(R.id.tv_number, item.getRemainingDays() + "");
            }
        }
    }
}
