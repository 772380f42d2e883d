/*
 * Binds hot videos into rows with a cover image, a teacher photo, names, a category and a view
 * count. Counts of ten thousand or more are shown in units of "w".
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.SyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotAdapter extends BaseQuickAdapter<SyBean.HotVideoListBean, BaseViewHolder> {

    /**
     * Reassigned on every bind, so after binding this holds only the most recently bound row's
     * views.
     */
    private SimpleDraweeView sd_photo;
    private SimpleDraweeView sd_teacher_photo;

    // 构造方法，将布局文件的Id传递
    public HotAdapter(int layoutResId) {
        super(layoutResId);
    }

    // 实现BaseQuickAdapter的抽象方法把布局和组件绑定
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SyBean.HotVideoListBean item) {
        // 设置图片
        sd_photo=baseViewHolder.getView(R.id.sd_photo);
        sd_teacher_photo=baseViewHolder.getView(R.id.sd_teacher_photo);
        // Prefixing an empty string makes the argument a String, so the String overload of
        // setImageURI is used.
        sd_photo.setImageURI(""+item.getImgUrl());
        sd_teacher_photo.setImageURI(""+item.getImgUrl1());
        baseViewHolder.setText(R.id.tv_video_name,item.getName());
        baseViewHolder.setText(R.id.tv_dance_name,item.getCategoryName());
        // Example: 15000 views shows "1.5w" and 12345 shows "1.2345w", because the double is
        // printed as it is without rounding; 9999 shows "9999".
        if (item.getViewCount() >= 10000) {
            baseViewHolder.setText(R.id.tv_count, Double.valueOf(item.getViewCount()
            ) / 10000.0 + "w");
        } else {
            baseViewHolder.setText(R.id.tv_count, item.getViewCount() + "");
        }
        baseViewHolder.setText(R.id.tv_teacher_name,item.getTeacherName());
    }
}
