/*
 * Shows each of the user's activities as an image row, loading the item's image URL into the
 * SimpleDraweeView of the row that BaseQuickAdapter passes to convert.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.StoreMyActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreMyActiviesAdapter extends BaseQuickAdapter<StoreMyActivityBean.ActivityListBean, BaseViewHolder> {
    public StoreMyActiviesAdapter(int layoutResId) {
        super(layoutResId);
    }

    private SimpleDraweeView sd_photo;

    @Override
    protected void convert(BaseViewHolder helper, StoreMyActivityBean.ActivityListBean item) {
        sd_photo = (SimpleDraweeView) helper.getView(R.id.sd_photo);

        // Prefixing with "" turns a null URL into the text "null" instead of passing null.
        sd_photo.setImageURI(Uri.parse("" + item.getImgUrl()));
    }
}
