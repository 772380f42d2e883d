/*
 * Shows a fixed modal whose cancel and submit texts get no listeners here; callers attach all
 * behaviour, including any dismiss, through getSubmitTv and getCancelTv after show() has run
 * onCreate, since both return null before that.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ant.start.R;

public class YnTryClassDialog extends Dialog {

    private TextView dialog_cancel_btn,dialog_submit_btn;

    public YnTryClassDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yn_try_class_name);
        // Outside taps are ignored, so the choice must come from the buttons or the back key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        dialog_cancel_btn=findViewById(R.id.dialog_cancel_btn);
        dialog_submit_btn=findViewById(R.id.dialog_submit_btn);

    }
    public TextView getSubmitTv() {
        return dialog_submit_btn;
    }

    public TextView getCancelTv() {
        return dialog_cancel_btn;
    }
}
