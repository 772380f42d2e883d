/*
 * Binds each follow-up history entry to one row. The row shows the student's nickname and phone,
 * the follow and next follow times, the content, a status line and the counselor name. It then
 * hands the entry's image URL to a Fresco SimpleDraweeView, which loads the avatar.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryFollowByAdminBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StudentsFolloUpAdapter extends BaseQuickAdapter<QueryFollowByAdminBean.HistoryListBean, BaseViewHolder> {

    private SimpleDraweeView sd_imageview;
    /**
     * This field holds only the view bound most recently, because it is reassigned on every bind,
     * so outside convert it does not refer to any particular row.
     */
    private SimpleDraweeView sd_photo;

    public StudentsFolloUpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryFollowByAdminBean.HistoryListBean bean) {

        helper.setText(R.id.tv_student_name,bean.getNickname());
        helper.setText(R.id.tv_phone,""+bean.getPhone());
        helper.setText(R.id.tv_genjin,"跟进时间："+bean.getFollowTime());
        helper.setText(R.id.tv_genjin_again,"下次跟进："+bean.getNextTime());
        helper.setText(R.id.tv_beizhu,bean.getContent());
        helper.setText(R.id.tv_genjinzhuangtai,"跟进状态："+bean.getStatusName());
        helper.setText(R.id.tv_qiandao_name,"顾问："+bean.getCounselorName());

        //头像
        sd_photo = helper.getView(R.id.sd_photo);
        // Concatenation with "" turns the URL value into a string, and a null URL becomes the text
        // "null".
        sd_photo.setImageURI(""+bean.getImgUrl());


    }
}
