/*
 * Fixes ChooseListDialog's title and adapter. getButtonQR returns that adapter, not a button, so
 * callers fill its data and set item clicks through it.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.ChooseClassNameAdapter;

/**
 * 发布视频时选择课程
 */
public class ChooseClassNameTypeDialog extends ChooseListDialog<ChooseClassNameAdapter> {

    public ChooseClassNameTypeDialog(Context context, int theme) {
        super(context, theme, "选择课程", new ChooseClassNameAdapter(R.layout.item_choose_dance_adapter));
    }

    public ChooseClassNameAdapter getButtonQR() {
        return getRV_choose();
    }
}
