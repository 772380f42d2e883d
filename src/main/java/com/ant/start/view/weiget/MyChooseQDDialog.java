/*
 * Creates ChooseListDialog with the caller's title and a MyChooseQDAdapter on the shared row
 * layout; it has no members of its own.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.MyChooseQDAdapter;

/**
 * 选择渠道（添加学员）
 */
public class MyChooseQDDialog extends ChooseListDialog<MyChooseQDAdapter> {

    public MyChooseQDDialog(Context context, int theme, String text) {
        super(context, theme, text, new MyChooseQDAdapter(R.layout.item_leixing_or_mendian));
    }
}
