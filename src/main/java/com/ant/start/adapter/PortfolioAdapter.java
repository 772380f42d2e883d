/*
 * Binds each portfolio video to a grid cell with a selection overlay. isYnXS controls whether the
 * overlay is present, isYnChoose picks the checked or unchecked icon, and taps on the overlay
 * reach the host's child-click listener.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.PortfolioBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @description ：PortfolioAdapter
 */
public class PortfolioAdapter extends BaseQuickAdapter<PortfolioBean.VideoListBean, BaseViewHolder> {
    public PortfolioAdapter(int layoutResId) {
        super(layoutResId);
    }

    private SimpleDraweeView sd_imageview;

    @Override
    protected void convert(BaseViewHolder helper, PortfolioBean.VideoListBean item) {
        // rl_choose is registered for child clicks, so the host receives taps on the selection
        // overlay.
        helper.addOnClickListener(R.id.rl_choose);
        // In BaseQuickAdapter, setGone(id, true) makes the view VISIBLE and false makes it GONE,
        // so the overlay shows only when isYnXS is true.
        if (item.isYnXS()){
            helper.setGone(R.id.rl_choose,true);
        }else {
            helper.setGone(R.id.rl_choose,false);
        }

        // Both branches set a background so a recycled cell never keeps another item's checked
        // mark.
        if (item.isYnChoose()){
            helper.setBackgroundRes(R.id.iv_choose,R.mipmap.gou);
        }else {
            helper.setBackgroundRes(R.id.iv_choose,R.mipmap.nochoose);
        }

        sd_imageview = helper.getView(R.id.sd_imageview);
        sd_imageview.setImageURI(item.getImgUrl()+"");

        helper.setText(R.id.tv_host_number, item.getVideoCount());  // 视频数量
        helper.setText(R.id.tv_cd_name, item.getName());  // 名字
    }
}
