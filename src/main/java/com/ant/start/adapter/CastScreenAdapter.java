/*
 * Adapter rows for discovered casting receivers; convert binds no data, so each row shows its
 * layout exactly as inflated.
 */
package com.ant.start.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class CastScreenAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public CastScreenAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {

    }
}
