/*
 * Fills a video card for each item: it hides two price labels, writes the view count, name,
 * category and teacher, and loads the cover image through Fresco.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.RecommendFragmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class AllFragmentAdapter extends BaseQuickAdapter<RecommendFragmentBean.VideoListBean, BaseViewHolder> {

    private SimpleDraweeView sd_imageview;//封面

    public AllFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFragmentBean.VideoListBean item) {
        helper.setVisible(R.id.tv_much,false);
        helper.setVisible(R.id.tv_pay_muach,false);
        // Counts of 10000 or more are divided by 10000 as a double and get a "w" suffix. For
        // example, 25000 shows "2.5w", 10000 shows "1.0w" and 12345 shows "1.2345w". Smaller
        // counts show as plain integers.
        helper.setText(R.id.tv_host_number,item.getViewCount()>=10000?Double.valueOf(item.getViewCount())/10000.0+"w":item.getViewCount()+"");
        helper.setText(R.id.tv_cd_name,item.getName());
        helper.setText(R.id.tv_dance_name,item.getCategoryName());
        helper.setText(R.id.tv_people_name,item.getTeacherName());
        sd_imageview=helper.getView(R.id.sd_imageview);
        // Joining with "" means Uri.parse never receives null; a null URL becomes the string
        // "null".
        sd_imageview.setImageURI(Uri.parse(""+item.getImgUrl()));
    }
}
