/*
 * Gives ChooseListDialog the caller's title and a MyMenDianAdapter on the shared row layout; it
 * declares nothing else.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.MyMenDianAdapter;

/**
 * 选择店务门店（我的、店务管理）
 */
public class MyMenDianDialog extends ChooseListDialog<MyMenDianAdapter> {

    public MyMenDianDialog(Context context, int theme, String text) {
        super(context, theme, text, new MyMenDianAdapter(R.layout.item_leixing_or_mendian));
    }
}
