/*
 * Renders each track entry of a student's follow-ups as three labelled lines. The first combines
 * the follow type and the follow date, the second holds the content, and the third holds the next
 * follow date.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.QueryStudentFollowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentXQGenJinAdapter extends BaseQuickAdapter<QueryStudentFollowBean.UserTrackListBean, BaseViewHolder> {

    public StudentXQGenJinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryStudentFollowBean.UserTrackListBean bean) {
        // Both values share one view, with a single space between the two label pairs.
        helper.setText(R.id.tv_genjin_time,"跟进属性："+bean.getFollowType()+" "+"跟进时间："+bean.getFollowDate());
        helper.setText(R.id.tv_genjin_type,"跟进内容："+bean.getContent());
        helper.setText(R.id.tv_beizhu,"下次跟进："+bean.getNextFollowDate());
    }
}
