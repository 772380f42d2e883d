/*
 * Shows one creator per row: an avatar image, a nickname and five counters for plays, likes,
 * comments, favorites and published videos. Each counter is joined to its label text.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.VideoContenJSONBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MovieContentAdapter extends BaseQuickAdapter<VideoContenJSONBean.VideoListBean, BaseViewHolder> {
    /**
     * Reassigned on each convert call, so it points only at the last bound row's image view.
     */
    private SimpleDraweeView sd_photo;

    public MovieContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoContenJSONBean.VideoListBean item) {
        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI("" + item.getImgUrl());
        helper.setText(R.id.tv_name, item.getNickName());
        // Joining a label with a count works for any count type. For example, a count of 12
        // appends "12" after the label's colon.
        helper.setText(R.id.tv_bf_number, "播放数：" + item.getViewCount());
        helper.setText(R.id.tv_dz_number, "点赞数：" + item.getLikeCount());
        helper.setText(R.id.tv_pl_number, "评论数：" + item.getCommentCount());
        helper.setText(R.id.tv_sc_number, "收藏数：" + item.getFavoriteCount());
        helper.setText(R.id.tv_sp_number, "视频发布数：" + item.getVideoCount());


    }
}
