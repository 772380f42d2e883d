/*
 * Shows each consultant of a try-course result as one label holding the real name. The label gets
 * the yellow shape drawable when isYn() is true and the f5f5f8 shape otherwise.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TryCourseUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentTitleSKAdapter extends BaseQuickAdapter<TryCourseUserBean.ConsultantListBean, BaseViewHolder> {
    public StudentTitleSKAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TryCourseUserBean.ConsultantListBean item) {
        helper.setText(R.id.tv_1, ""+item.getRealname());
        // Setting the background in both branches keeps a recycled row from carrying over the
        // earlier item's state.
        if(item.isYn()){
            helper.setBackgroundRes(R.id.tv_1, R.drawable.shape_yellow_4);
        }else{
            helper.setBackgroundRes(R.id.tv_1, R.drawable.shape_f5f5f8_4);
        }

    }
}
