/*
 * Lists homework videos awaiting review. Each row shows the submitter's nickname with the category
 * in full-width brackets, then a detail line of the video, class and schedule names joined by two
 * spaces.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.JsonTaskAllBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * PUBLIC:    作业待评
 */
public class Zydpdapter extends BaseQuickAdapter<JsonTaskAllBean.VideoListBean, BaseViewHolder> {
    public Zydpdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonTaskAllBean.VideoListBean item) {
        // tv_search taps go to the adapter's child click listener.
        helper.addOnClickListener(R.id.tv_search);
        helper.setText(R.id.tv_name, item.getNickName()+"（"+ item.getCategory()+"）");
        helper.setText(R.id.tv_xq, item.getVideoName()+ "  " +item.getClassName()+ "  " +item.getScheduleName());


    }
}
