/*
 * Gender choice with one text each for man and woman. Outside touches do not close it. setDate
 * highlights the current choice. Callers attach click handling to the two texts through the
 * getters.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ant.start.R;

/**
 * 性别
 */
public class UpdateSexDialog extends Dialog {


    private TextView tv_women;
    private TextView tv_man;

    public UpdateSexDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_sex);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_women = findViewById(R.id.tv_women);
        tv_man = findViewById(R.id.tv_man);
    }

    /**
     * Needs the views from onCreate. true puts the yellow background on the man text and a gray
     * outline on the woman text; false swaps them.
     */
    public void setDate(boolean isMan) {
        if (isMan) {
            tv_man.setBackgroundResource(R.drawable.shape_yellow_13);
            tv_women.setBackgroundResource(R.drawable.shape_gray_kuang_13);
        } else {
            tv_man.setBackgroundResource(R.drawable.shape_gray_kuang_13);
            tv_women.setBackgroundResource(R.drawable.shape_yellow_13);
        }
    }

    public TextView getTv_women() {
        return tv_women;
    }

    public TextView getTv_man() {
        return tv_man;
    }
}
