/*
 * Binds a recommended-teacher cell: a Fresco picture from imgUrl and the teacher's name.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.RecommendFragmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendTeacher extends BaseQuickAdapter<RecommendFragmentBean.TeacherListBean, BaseViewHolder> {
    public RecommendTeacher(int layoutResId) {
        super(layoutResId);

    }

    private SimpleDraweeView sd_imageview;

    @Override
    protected void convert(BaseViewHolder helper, RecommendFragmentBean.TeacherListBean item) {
        sd_imageview = helper.getView(R.id.sd_imageview);
        // The "" suffix turns a null URL into the string "null", so Uri.parse always receives a
        // string.
        sd_imageview.setImageURI(Uri.parse(item.getImgUrl() + ""));
        helper.setText(R.id.tv_name, item.getName());
    }
}
