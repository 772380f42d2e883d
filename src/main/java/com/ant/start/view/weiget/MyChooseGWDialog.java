/*
 * Hands ChooseListDialog the caller's title and a new MyChooseGWAdapter on the shared row layout;
 * callers use getRV_choose for data.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.MyChooseGWAdapter;

/**
 * 选择课程顾问（添加意向学员）
 */
public class MyChooseGWDialog extends ChooseListDialog<MyChooseGWAdapter> {

    public MyChooseGWDialog(Context context, int theme, String text) {
        super(context, theme, text, new MyChooseGWAdapter(R.layout.item_leixing_or_mendian));
    }
}
