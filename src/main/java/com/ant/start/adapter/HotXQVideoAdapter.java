/*
 * Binds recommended videos into rows with a cover image, a name and a view count, which is shown
 * as a fraction of ten thousand with "w" from ten thousand up.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.HotVidewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotXQVideoAdapter extends BaseQuickAdapter<HotVidewBean.RecommendVideoListBean, BaseViewHolder> {

    private SimpleDraweeView sd_photo;

    // 构造方法，将布局文件的Id传递
    public HotXQVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    // 实现BaseQuickAdapter的抽象方法把布局和组件绑定
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotVidewBean.RecommendVideoListBean item) {
        // 设置图片
        sd_photo=baseViewHolder.getView(R.id.sd_photo);
        // The empty-string prefix selects the String overload of setImageURI.
        sd_photo.setImageURI(""+item.getImgUrl());
        baseViewHolder.setText(R.id.tv_class_name,item.getName());
        // Example: 10000 views shows "1.0w" and 3200 shows "3200".
        if (item.getViewCount() >= 10000) {
            baseViewHolder.setText(R.id.tv_count, Double.valueOf(item.getViewCount()
            ) / 10000.0 + "w");
        } else {
            baseViewHolder.setText(R.id.tv_count, item.getViewCount() + "");
        }
    }
}
