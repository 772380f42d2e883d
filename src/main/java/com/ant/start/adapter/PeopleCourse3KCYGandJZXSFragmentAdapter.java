/*
 * Binds each task-video entry to one RecyclerView row through BaseQuickAdapter, which inflates the
 * layout id given to the constructor and calls convert per position. convert loads the background
 * and teacher images, writes the course, teacher and date text and three counters, and picks the
 * like and favourite icons from the item's flags. Taps on the comment, like and favourite icons go
 * to the child-click listener the host sets on the adapter.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.TaskVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 *
 * @description ：PeopleCourse3KCYGandJZXSFragmentAdapter
 */
public class PeopleCourse3KCYGandJZXSFragmentAdapter extends BaseQuickAdapter<TaskVideoBean.VideoListBean, BaseViewHolder> {
    public PeopleCourse3KCYGandJZXSFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * These fields hold only the views of the most recently bound row, since each convert call
     * overwrites them.
     */
    private SimpleDraweeView sd_backgound;
    private SimpleDraweeView sd_teacher_photo;

    @Override
    protected void convert(BaseViewHolder helper, TaskVideoBean.VideoListBean item) {

        // Registering these child ids is what lets BaseQuickAdapter route taps on the three icons
        // to its child-click listener.
        helper.addOnClickListener(R.id.iv_pinglun); // 评论
        helper.addOnClickListener(R.id.iv_like);   // 点赞
        helper.addOnClickListener(R.id.iv_sc); // 收藏


        sd_backgound = helper.getView(R.id.sd_backgound);
        sd_backgound.setImageURI(item.getImgUrl() + "");

        sd_teacher_photo = helper.getView(R.id.sd_teacher_photo);
        sd_teacher_photo.setImageURI(item.getImgUrl1() + "");

        helper.setText(R.id.tv_name, item.getPeriodName() + "   " + item.getScheduleName()); // 课程名称
        helper.setText(R.id.tv_teacher_name, item.getNickName()); // 老师名字
        helper.setText(R.id.tv_class_teacher, item.getStartDate()); // 时间
        // At 10000 or more the count is divided as a double and given a W suffix, so 12345 shows
        // "1.2345W" and 10000 shows "1.0W". Smaller counts show as plain integers. The next two
        // lines use the same rule.
        helper.setText(R.id.tv_pinglun_number, item.getCommentCount() >= 10000 ? Double.valueOf(item.getCommentCount())/10000 + "W" : item.getCommentCount() + ""); // 评论条数
        helper.setText(R.id.tv_like_number, item.getLikeCount() >= 10000 ? Double.valueOf(item.getLikeCount())/10000 + "W" : item.getLikeCount() + ""); // 点赞
        helper.setText(R.id.tv_sc_number, item.getFavoriteCount() >= 10000 ? Double.valueOf(item.getFavoriteCount())/10000 + "W" : item.getFavoriteCount() + ""); // 收藏

        // Rows are recycled, so both branches must set an icon, or the previous item's icon would
        // stay on the reused view.
        if (item.isIsLike()){  // 是否点赞了
            helper.setBackgroundRes(R.id.iv_like,R.mipmap.hotvideo3like);
        }else {
            helper.setBackgroundRes(R.id.iv_like,R.mipmap.hotvideo3nolike);
        }
        if (item.isIsFavorite()){  //是否收藏了
            helper.setBackgroundRes(R.id.iv_sc,R.mipmap.hotvideo3shouchang);
        }else {
            helper.setBackgroundRes(R.id.iv_sc,R.mipmap.hotvideo3noshouchang);
        }
    }
}
