/*
 * Supplies ChooseListDialog with the caller's title and a MyChooseMarkAdapter on the shared row
 * layout; the rest is inherited.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.MyChooseMarkAdapter;

/**
 * 选择市场人员（添加学员）
 */
public class MyChooseMarkDialog extends ChooseListDialog<MyChooseMarkAdapter> {

    public MyChooseMarkDialog(Context context, int theme, String text) {
        super(context, theme, text, new MyChooseMarkAdapter(R.layout.item_leixing_or_mendian));
    }
}
