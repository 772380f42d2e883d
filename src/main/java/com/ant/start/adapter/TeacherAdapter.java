/*
 * Binds a teacher entry to a row with photo, name, dance category, honour text rendered from HTML,
 * and a follow button. The follow button is a child-click target; its label and background are
 * chosen from the item's attention id each time the row is bound.
 */
package com.ant.start.adapter;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.AllTeacherBean;
import com.ant.start.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class TeacherAdapter extends BaseQuickAdapter <AllTeacherBean.TeacherListBean, BaseViewHolder>{
    /**
     * Fields reassigned during each convert call; they describe only the row currently being
     * bound.
     */
    private SimpleDraweeView sd_photo;
    private TextView tv_focus;
    private Spanned span;

    public TeacherAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTeacherBean.TeacherListBean item) {
        helper.addOnClickListener(R.id.tv_focus);
        sd_photo= (SimpleDraweeView) helper.getView(R.id.sd_photo);
        // The image URL is parsed to a Uri and then converted back to a String for Fresco.
        sd_photo.setImageURI(""+ Uri.parse(item.getImgUrl()));
        helper.setText(R.id.tv_teacher_name,item.getNAME());
        helper.setText(R.id.tv_dance_name1,item.getCategoryName());
        // If parsing the honor HTML throws, the failure is logged and tv_honor is cleared.
        try {
            span = Html.fromHtml(item.getHonor());
            helper.setText(R.id.tv_honor,span);
        } catch (Exception e) {
            LogUtils.e("这是H5为NULL的放回引起的问题"+e);
            helper.setText(R.id.tv_honor,"");
        }
        // An attention id of "0" shows the yellow "关注" button. Any other id shows the grey "已关注"
        // one.
        if (item.getAttentionId().equals("0")){
            helper.setText(R.id.tv_focus,"关注");
            helper.setBackgroundRes(R.id.tv_focus,R.drawable.shape_yellow_10);
        }else {
            helper.setText(R.id.tv_focus,"已关注");
            helper.setBackgroundRes(R.id.tv_focus,R.drawable.shape_gray_10);
        }
    }
}
