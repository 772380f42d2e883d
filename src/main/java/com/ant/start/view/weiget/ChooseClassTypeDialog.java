/*
 * Sets the title and the class adapter on ChooseListDialog. getButtonQR hands back that adapter
 * for the caller to fill and attach clicks to.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.ChooseClassAdapter;

/**
 * 发布视频时选择课程类别
 */
public class ChooseClassTypeDialog extends ChooseListDialog<ChooseClassAdapter> {

    public ChooseClassTypeDialog(Context context, int theme) {
        super(context, theme, "选择课程类别", new ChooseClassAdapter(R.layout.item_choose_dance_adapter));
    }

    public ChooseClassAdapter getButtonQR() {
        return getRV_choose();
    }
}
