/*
 * Fills each store row with a photo, the distance in kilometres, the store name, the detailed
 * address and a count. A marker is shown only when the item reports that the store belongs to the
 * user.
 */
package com.ant.start.adapter;

import android.net.Uri;

import com.ant.start.R;
import com.ant.start.bean.StoreIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreAdapter extends BaseQuickAdapter<StoreIndexBean.StoreListBean, BaseViewHolder> {
    public StoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    private SimpleDraweeView sd_store_photo;

    @Override
    protected void convert(BaseViewHolder helper, StoreIndexBean.StoreListBean item) {
        // Both branches set the marker's visibility because row views are recycled; without the
        // else branch, a reused row would keep the marker from an earlier store.
        if (item.isBelong()) {
            helper.setVisible(R.id.iv_wdmd, true);
        } else {
            helper.setVisible(R.id.iv_wdmd, false);
        }
        sd_store_photo = (SimpleDraweeView) helper.getView(R.id.sd_store_photo);
        // A null URL is passed as null. Otherwise the parsed Uri is turned back into a String,
        // which selects the string overload.
        sd_store_photo.setImageURI(item.getImgUrl() == null ? null : "" + Uri.parse(item.getImgUrl()));

        helper.setText(R.id.tv_how_much_go, item.getDistance() + "km");// 距离
        helper.setText(R.id.tv_name, item.getStoreName());// 店名
        helper.setText(R.id.tv_loction, item.getDetailedAddress());//  定位

        helper.setText(R.id.tv_number, item.getStoreCount() + "");
    }
}
