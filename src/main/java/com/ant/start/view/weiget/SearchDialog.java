/*
 * Search prompt with an input field and submit and cancel buttons. It attaches no listeners of its
 * own. Callers fetch all three views through the getters and handle input and dismissal
 * themselves. Outside touches do not close it.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.start.R;

/**
 * 搜索
 */
public class SearchDialog extends Dialog {


    private TextView dialog_cancel_btn;
    private TextView dialog_submit_btn;
    private EditText update_name_edit;

    public SearchDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * The lookups run only from onCreate, so every getter returns null until the dialog has been
     * created.
     */
    private void initView() {
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
        dialog_submit_btn = findViewById(R.id.dialog_submit_btn);
        update_name_edit = findViewById(R.id.update_name_edit);
    }

    public TextView getSubmitTv() {
        return dialog_submit_btn;
    }

    public TextView getCancelTv() {
        return dialog_cancel_btn;
    }

    public EditText getUpdateNameEt() {
        return update_name_edit;
    }

}
