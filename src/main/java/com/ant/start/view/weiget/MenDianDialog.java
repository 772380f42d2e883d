/*
 * Passes the caller's title and a new MenDianAdapter using the shared row layout to
 * ChooseListDialog, and nothing more.
 */
package com.ant.start.view.weiget;

import android.content.Context;

import com.ant.start.R;
import com.ant.start.adapter.MenDianAdapter;

/**
 * 选择门店（发布视频、提交作业）
 */
public class MenDianDialog extends ChooseListDialog<MenDianAdapter> {

    public MenDianDialog(Context context, int theme, String text) {
        super(context, theme, text, new MenDianAdapter(R.layout.item_leixing_or_mendian));
    }
}
