/*
 * Renders each schedule day with the slash-formatted date, the weekday and a nested vertical list
 * of the day's courses. Unlike the ClassViewBean variants, clicks on an inner course are reported
 * to a StoreXQView through getPostion, with the outer day position and the inner course position.
 * Each bind rebuilds the inner adapter and layout manager for the recycled row, and the fields
 * only keep the values from the latest bind.
 */
package com.ant.start.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.StoreIdIndexBean;
import com.ant.start.isinterface.StoreXQView;
import com.ant.start.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 课程表
 */
public class ClassNameSchedule2PeopleAdapter extends BaseQuickAdapter<StoreIdIndexBean.StoreBean.ScheduleListBean, BaseViewHolder> {
    private SimpleDraweeView sd_photo;
    private RecyclerView rv_all;
    private ClassNameSchedulelittle2PeopleAdapter classNameSchedulelittle2PeopleAdapter;
    private StoreXQView storeXQView;
    private String[] split;
    private String dateStr;

    public ClassNameSchedule2PeopleAdapter(int layoutResId, StoreXQView storeXQView) {
        super(layoutResId);
        this.storeXQView = storeXQView;

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreIdIndexBean.StoreBean.ScheduleListBean item) {

        dateStr = item.getDateStr();
        // dateStr must not be null, because this split is outside the try. "a-b-c" is shown as
        // "a/b/c", extra parts beyond three are ignored, and a shorter result is caught below.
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
            // The inner adapter reuses the item_class_name_schedule_little_2_dian_zhang row
            // layout.
            classNameSchedulelittle2PeopleAdapter = new ClassNameSchedulelittle2PeopleAdapter(R.layout.item_class_name_schedule_little_2_dian_zhang);
            rv_all.setAdapter(classNameSchedulelittle2PeopleAdapter);
            classNameSchedulelittle2PeopleAdapter.setNewData(item.getCourseManageList());

            classNameSchedulelittle2PeopleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // helper.getPosition() is evaluated on click, so it reports the day row's
                    // current position.
                    storeXQView.getPostion(helper.getPosition(),position);

                }
            });
        }






    }

}
