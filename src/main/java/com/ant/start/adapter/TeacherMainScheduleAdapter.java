package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.AllTeacher2Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds timeline rows of the teacher schedule. Connector lines above and below join adjacent rows.
 */
public class TeacherMainScheduleAdapter extends BaseQuickAdapter <AllTeacher2Bean.TeacherScheduleList, BaseViewHolder>{
    public TeacherMainScheduleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTeacher2Bean.TeacherScheduleList item) {
        // The first row hides its upper line and the last row hides its lower one. With a single
        // item the first row is also the last, so both lines are hidden.
        if (helper.getPosition()==0){
            helper.setVisible(R.id.v_up,false);
            helper.setVisible(R.id.v_down,mData.size()>1);
        }else if (helper.getPosition()==mData.size()-1){
            helper.setVisible(R.id.v_up,true);
            helper.setVisible(R.id.v_down,false);
        }else{
            helper.setVisible(R.id.v_up,true);
            helper.setVisible(R.id.v_down,true);
        }
        helper.setText(R.id.tv_date,item.getStatDate());
        helper.setText(R.id.tv_time,item.getStartTime());
        helper.setText(R.id.tv_class_name,item.getClassName());
        helper.setText(R.id.tv_xq_name,item.getClassRoom()+" | "+item.getName()+"("+item.getLesson()+")");
    }
}
