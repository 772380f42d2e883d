/*
 * Gives ChooseListDialog the caller's title and a fresh MyMakeUpAdapter on the shared row layout;
 * it adds nothing else.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.MyMakeUpAdapter;

/**
 * 补签时选择学员（姓名 + 手机号）
 */
public class MakeUpDialog extends ChooseListDialog<MyMakeUpAdapter> {

    public MakeUpDialog(Context context, int theme, String text) {
        super(context, theme, text, new MyMakeUpAdapter(R.layout.item_leixing_or_mendian));
    }
}
