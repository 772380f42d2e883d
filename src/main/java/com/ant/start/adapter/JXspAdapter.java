/*
 * Adapter for teaching video items whose convert binds nothing, so each row shows its layout
 * exactly as inflated, whatever the item holds.
 */
package com.ant.start.adapter;

import com.ant.start.bean.SyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class JXspAdapter extends BaseQuickAdapter<SyBean.TeachVideoListBean, BaseViewHolder> {

    private SimpleDraweeView sd_backgound;
    private SimpleDraweeView sd_teacher_photo;

    // 构造方法，将布局文件的Id传递
    public JXspAdapter(int layoutResId) {
        super(layoutResId);
    }

    // 实现BaseQuickAdapter的抽象方法，此处不绑定任何内容
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SyBean.TeachVideoListBean item) {
    }
}
