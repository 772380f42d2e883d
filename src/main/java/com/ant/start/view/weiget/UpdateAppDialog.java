/*
 * Upgrade prompt with submit and cancel texts, a divider view and a ProgressButton. The dialog
 * attaches no listeners and leaves outside-touch cancel at the theme default. Callers get the
 * views through the getters. The submit and cancel getters repeat the lookup by id if their field
 * is still null; getDividerView and getProgress do not.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.utils.ProgressButton;

/**
 * 升级
 */
public class UpdateAppDialog extends Dialog {


    private TextView dialog_cancel_btn;
    private TextView dialog_submit_btn;
    private View view1;
    private ProgressButton button;

    public UpdateAppDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);

         initView();
    }

    private void initView() {
        view1 = findViewById(R.id.view1);
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
        dialog_submit_btn = findViewById(R.id.dialog_submit_btn);
        button = findViewById(R.id.button);
    }

    /**
     * If initView has not set the field, the lookup is tried again here. A successful result is
     * cached in the field.
     */
    public TextView getSubmitTv() {
        if (dialog_submit_btn == null) {
            dialog_submit_btn = (TextView) findViewById(R.id.dialog_submit_btn);
        }
        return dialog_submit_btn;
    }

    public View getDividerView() {
        return view1;
    }

    public TextView getCancelTv() {
        if (dialog_cancel_btn == null) {
            dialog_cancel_btn  = (TextView)findViewById(R.id.dialog_cancel_btn);
        }
        return dialog_cancel_btn;
    }
    /**
     * Returns whatever view was found under R.id.button, or null before onCreate.
     */
    public ProgressButton getProgress() {
        return button;
    }
}
