/*
 * Renders one schedule day per row: the date from dateStr reformatted with slashes, the weekday,
 * and a nested vertical list of that day's courses. Each bind builds a fresh inner adapter for the
 * day's course list and hooks its item clicks, so the ClassViewBean callback receives both the
 * outer day position and the inner course position.
 */
package com.ant.start.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.StoreCourse2Bean;
import com.ant.start.isinterface.ClassViewBean;
import com.ant.start.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClassNameSchedule2Adapter extends BaseQuickAdapter<StoreCourse2Bean.ScheduleListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;
    private RecyclerView rv_all;
    private ClassNameSchedulelittle2Adapter classNameSchedulelittle2Adapter;
    private ClassViewBean classViewBean;
    private String[] split;
    private String dateStr;

    public ClassNameSchedule2Adapter(int layoutResId, ClassViewBean classViewBean) {
        super(layoutResId);
        this.classViewBean = classViewBean;

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCourse2Bean.ScheduleListBean item) {

        dateStr = item.getDateStr();
        // dateStr must be non-null, since the split runs outside the try. "a-b-c" shows as
        // "a/b/c", and any parts after the third are dropped. Fewer than three parts throws inside
        // the try and leaves tv_day unchanged.
        split = dateStr.split("-");
        try {
            helper.setText(R.id.tv_day, split[0]+"/"+split[1]+"/"+split[2]);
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
            classNameSchedulelittle2Adapter = new ClassNameSchedulelittle2Adapter(R.layout.item_class_name_schedule_little_2);
            rv_all.setAdapter(classNameSchedulelittle2Adapter);
            classNameSchedulelittle2Adapter.setNewData(item.getCourseManageList());

            classNameSchedulelittle2Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // helper.getPosition() is read when the click happens, so it gives the row's
                    // position at that moment rather than at bind time.
                    classViewBean.getPostion(helper.getPosition(),position);

                }
            });
        }






    }

}
