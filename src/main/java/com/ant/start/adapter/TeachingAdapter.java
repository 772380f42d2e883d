/*
 * Shows video type names as selectable tabs, colouring the chosen one.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.RecommendFragmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeachingAdapter extends BaseQuickAdapter <RecommendFragmentBean.VideoTypeListBean, BaseViewHolder>{

    public TeachingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFragmentBean.VideoTypeListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // The adapter keeps no selection of its own. The highlight follows each item's flag, so
        // the caller must update the flags and refresh rows to move it.
        if(item.isyNchoose()){
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.homeyellow));
        }else{
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.blacktext1));
        }
    }
}
