/*
 * Renders each day of a teacher schedule with the slash-formatted date, the weekday and a nested
 * vertical course list. Each bind creates a ClassNameSchedulelittle2TeacherAdapter that receives
 * both the whole day item and its course list. Clicks on an inner course are forwarded to
 * ClassViewBean.getPostion with the day position and the course position. The date handling is
 * wrapped so that a malformed date string still lets the rest of the row bind.
 */
package com.ant.start.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.StoreCourse2DianwuTeacherBean;
import com.ant.start.isinterface.ClassViewBean;
import com.ant.start.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 教师课程表
 */
public class ClassNameSchedule2TeacherAdapter extends BaseQuickAdapter<StoreCourse2DianwuTeacherBean.ScheduleListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;
    private RecyclerView rv_all;
    private ClassNameSchedulelittle2TeacherAdapter classNameSchedulelittle2TeacherAdapter;
    private ClassViewBean classViewBean;
    private String[] split;
    private String dateStr;

    public ClassNameSchedule2TeacherAdapter(int layoutResId, ClassViewBean classViewBean) {
        super(layoutResId);
        this.classViewBean = classViewBean;

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCourse2DianwuTeacherBean.ScheduleListBean item) {

        dateStr = item.getDateStr();
        // A null dateStr throws here, outside the try. For "a-b-c" the text is "a/b/c"; anything
        // after the third part is dropped. Fewer parts raise an index error that is caught and
        // logged.
        split = dateStr.split("-");
        try {
            helper.setText(R.id.tv_time, split[0]+"/"+split[1]+"/"+split[2]);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("数组角标越界捕获了 ClassNameSchedule2Adapter 36");
        }finally {
            helper.setText(R.id.tv_week, item.getWeek());
            rv_all = helper.getView(R.id.rv_all);

            GridLayoutManager manager = new GridLayoutManager(mContext,1);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            manager.setAutoMeasureEnabled(true);
            rv_all.setLayoutManager(manager);
            // Besides the layout, the inner adapter gets the whole day item, not only its course
            // list.
            classNameSchedulelittle2TeacherAdapter = new ClassNameSchedulelittle2TeacherAdapter(item,R.layout.item_class_name_schedule_little_2_teacher);
            rv_all.setAdapter(classNameSchedulelittle2TeacherAdapter);
            classNameSchedulelittle2TeacherAdapter.setNewData(item.getCourseManageList());

            classNameSchedulelittle2TeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The day position comes from the holder at click time, and position is the
                    // course's index in the inner list.
                    classViewBean.getPostion(helper.getPosition(),position);

                }
            });
        }






    }

}
