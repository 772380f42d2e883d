/*
 * Binds each video comment to a row. It loads the avatar, writes name, time, like count and
 * content, and shows a yellow or grey like icon from the item's flag. Taps on that icon are passed
 * to the host's child-click listener.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.PlayerCommentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlayerCommentAdapter extends BaseQuickAdapter<PlayerCommentListBean.CommentListBean, BaseViewHolder> {

    public PlayerCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * This field holds only the avatar view of the last bound row.
     */
    private SimpleDraweeView sd_photo;

    @Override
    protected void convert(BaseViewHolder helper, PlayerCommentListBean.CommentListBean item) {
        // Registering iv_dianzan here lets the host handle like taps through BaseQuickAdapter's
        // child-click listener.
        helper.addOnClickListener(R.id.iv_dianzan);  // 点赞

        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI(Uri.parse(item.getImgUrl() + ""));
        helper.setText(R.id.tv_name, item.getName()); // 姓名
        helper.setText(R.id.tv_time, item.getDate()); // 时间
        // Counts of 10000 or more become a decimal with a w suffix, such as 15000 to "1.5w". Lower
        // counts stay whole.
        helper.setText(R.id.tv_like, item.getLikeCount() >= 10000 ? (Double.valueOf(item.getLikeCount())/10000)+"w" : item.getLikeCount()+""); // 点赞数量
        helper.setText(R.id.tv_content, item.getContent()); // 内容

        // Both icon branches are set so that recycled rows never keep a previous comment's like
        // state.
        if (item.isLike()){ // 是否点赞
            helper.setBackgroundRes(R.id.iv_dianzan,R.mipmap.like_yellow);
        }else {
            helper.setBackgroundRes(R.id.iv_dianzan,R.mipmap.likegray);
        }

    }
}
