/*
 * Binds each activity item to a row by loading its image URL into the row's SimpleDraweeView.
 * BaseQuickAdapter calls convert once for each bound row, passing that row's holder and item.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.StoreActivitiesBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreActiviesAdapter extends BaseQuickAdapter<StoreActivitiesBean.ActivityListBean, BaseViewHolder> {
    public StoreActiviesAdapter(int layoutResId) {
        super(layoutResId);
    }

    private SimpleDraweeView sd_photo;

    @Override
    protected void convert(BaseViewHolder helper, StoreActivitiesBean.ActivityListBean item) {
        sd_photo = (SimpleDraweeView) helper.getView(R.id.sd_photo);

        // Prefixing with "" turns a null URL into the text "null" before it is parsed.
        sd_photo.setImageURI(Uri.parse("" + item.getImgUrl()));
    }
}
