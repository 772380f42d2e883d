/*
 * Inflates its layout in onCreate and exposes the cancel, submit and text-field views for the
 * caller to wire up; it adds no listeners itself. The views are looked up in onCreate, so every
 * getter returns null until the dialog has been created, for example by show().
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.start.R;

/**
 * 添加一条荣誉：输入框 + 取消/完成，两个按钮由调用方处理。
 */
public class AddHonorDialog extends Dialog {

    private TextView dialog_cancel_honor;
    private TextView dialog_submit_honor;
    private EditText update_honor_edit;

    public AddHonorDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_honor);
        // Tapping outside does not dismiss the dialog; the back key still can.
        setCanceledOnTouchOutside(false);
        dialog_cancel_honor = findViewById(R.id.dialog_cancel_honor);
        dialog_submit_honor = findViewById(R.id.dialog_submit_honor);
        update_honor_edit = findViewById(R.id.update_honor_edit);
    }

    public TextView getCancelTv() {
        return dialog_cancel_honor;
    }

    public TextView getSubmitTv() {
        return dialog_submit_honor;
    }

    public EditText getUpdateNameEt() {
        return update_honor_edit;
    }
}
