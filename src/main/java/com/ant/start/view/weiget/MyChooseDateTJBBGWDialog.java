/*
 * Binds the caller's title and a MyChooseTJBBGGWAdapter on the shared row layout into
 * ChooseListDialog; data and clicks go through getRV_choose.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.MyChooseTJBBGGWAdapter;

/**
 * 统计报表中选择顾问
 */
public class MyChooseDateTJBBGWDialog extends ChooseListDialog<MyChooseTJBBGGWAdapter> {

    public MyChooseDateTJBBGWDialog(Context context, int theme, String text) {
        super(context, theme, text, new MyChooseTJBBGGWAdapter(R.layout.item_leixing_or_mendian));
    }
}
