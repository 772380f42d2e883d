/*
 * Shows a confirmation layout with cancel and submit buttons and a content text, and leaves all
 * behaviour to the caller. onCreate inflates the layout and looks up the three views. The getters
 * hand those views out so the caller can set text and attach click listeners. They return null
 * until the dialog has been shown, because the lookups happen only in onCreate.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ant.start.R;

public class ChooseJiHuoDialog extends Dialog {

    private TextView dialog_cancel_btn, dialog_submit_btn;
    private TextView tv_content;

    public ChooseJiHuoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yn_jihuo_name);
        // Outside taps do not close it, so it closes only through the back key or whatever the
        // caller wires to the buttons.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        dialog_cancel_btn = (TextView) findViewById(R.id.dialog_cancel_btn);
        dialog_submit_btn = (TextView) findViewById(R.id.dialog_submit_btn);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    public TextView getSubmitTv() {
        return dialog_submit_btn;
    }
    public TextView getTv_content() {
        return tv_content;
    }


    public TextView getCancelTv() {
        return dialog_cancel_btn;
    }

}
