/*
 * Lists signed-up students with name, phone and counselor, plus a check-mark image set from the yn
 * flag.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.SignOkUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class SignOkUserAdapter extends BaseQuickAdapter<SignOkUserBean.UserListBean, BaseViewHolder> {
    public SignOkUserAdapter(int layoutResId) {
        super(layoutResId);

    }

    private SimpleDraweeView sd_imageview;

    @Override
    protected void convert(BaseViewHolder helper, SignOkUserBean.UserListBean item) {
        helper.setText(R.id.tv_student_name,item.getName());
        helper.setText(R.id.tv_phone,"电话:"+item.getPhone());
        helper.setText(R.id.tv_classgw_name,item.getCounselor());
        // Both branches set the background, so a recycled row never keeps the previous student's
        // check state.
        if (item.isYn()){
            helper.setBackgroundRes(R.id.iv_choose,R.mipmap.chooseyellowgou);
        }else {
            helper.setBackgroundRes(R.id.iv_choose,R.mipmap.nochoose);
        }
    }
}
