/*
 * Renders each schedule day as a row with the reformatted date in tv_time, the weekday, and a
 * nested list of that day's courses. Every convert call creates a new
 * ClassNameSchedulelittle2DianZhangAdapter, fills it with the day's course list and wires its item
 * clicks to ClassViewBean.getPostion with the outer and inner positions. The split, dateStr,
 * rv_all and inner adapter fields are overwritten on each bind, so they only reflect the last
 * bound row.
 */
package com.ant.start.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.StoreIdIndexBean;
import com.ant.start.isinterface.ClassViewBean;
import com.ant.start.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 课程表
 */
public class ClassNameSchedule2DianZhangAdapter extends BaseQuickAdapter<StoreIdIndexBean.StoreBean.ScheduleListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;
    private RecyclerView rv_all;
    private ClassNameSchedulelittle2DianZhangAdapter classNameSchedulelittle2DianZhangAdapter;
    private ClassViewBean classViewBean;
    private String[] split;
    private String dateStr;

    public ClassNameSchedule2DianZhangAdapter(int layoutResId, ClassViewBean classViewBean) {
        super(layoutResId);
        this.classViewBean = classViewBean;

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreIdIndexBean.StoreBean.ScheduleListBean item) {

        dateStr = item.getDateStr();
        // A null dateStr throws here, outside the try. "a-b-c" becomes "a/b/c". Input with fewer
        // than three parts is caught below and leaves tv_time untouched.
        split = dateStr.split("-");
        try {
            helper.setText(R.id.tv_time, split[0]+"/"+split[1]+"/"+split[2]);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("数组角标越界捕获了 ClassNameSchedule2Adapter 36");
        }finally {
            helper.setText(R.id.tv_week, item.getWeek());
            rv_all = helper.getView(R.id.rv_all);

            // A one-column vertical grid with auto-measure lets the inner list size itself to its
            // courses inside the outer row.
            GridLayoutManager manager = new GridLayoutManager(mContext,1);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            manager.setAutoMeasureEnabled(true);
            rv_all.setLayoutManager(manager);
            classNameSchedulelittle2DianZhangAdapter = new ClassNameSchedulelittle2DianZhangAdapter(R.layout.item_class_name_schedule_little_2_dian_zhang);
            rv_all.setAdapter(classNameSchedulelittle2DianZhangAdapter);
            classNameSchedulelittle2DianZhangAdapter.setNewData(item.getCourseManageList());

            classNameSchedulelittle2DianZhangAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The first argument is the day row's position at click time; the second is
                    // the course index within that day.
                    classViewBean.getPostion(helper.getPosition(),position);

                }
            });
        }






    }

}
