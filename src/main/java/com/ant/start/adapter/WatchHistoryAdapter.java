/*
 * Binds stored watch-history records into rows, loading the video cover and teacher photo with
 * Fresco and showing the video name, teacher and watch time. The time cell reads 今天 when the
 * stored time string equals today's date built as year.month.day.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.List;

public class WatchHistoryAdapter extends BaseQuickAdapter<HistoryVidewBeanDao, BaseViewHolder> {

    private SimpleDraweeView sd_photo;
    private SimpleDraweeView sd_photo2;
    private int year, month, day;
    /**
     * Created once with the adapter and never reset, so today means the date when the adapter was
     * constructed, not the date of each bind.
     */
    private Calendar calendar = Calendar.getInstance();

    public WatchHistoryAdapter(int layoutResId, List<HistoryVidewBeanDao> list) {
        super(layoutResId,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryVidewBeanDao item) {
        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo2 = helper.getView(R.id.sd_photo2);
        sd_photo.setImageURI(""+item.getImageUrl());
        sd_photo2.setImageURI(""+item.getTeacherImageUrl());
        helper.setText(R.id.cd_name,item.getVideoName());
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so index 2 becomes 3; nothing is zero-padded, so only stored
        // times in the same unpadded form match.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        String currentData = year + "." + month + "." + day;
        if (currentData.equals(item.getTime())) {
            helper.setText(R.id.tv_time, "今天");
        } else {
            helper.setText(R.id.tv_time, item.getTime());
        }
        helper.setText(R.id.tv_teacher_name,item.getTeacherName());
    }
}
