/*
 * Prompts for login: the close icon dismisses the dialog and the submit button starts
 * LoginActivity, both wired inside initView, so callers only construct and show it.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.activity.LoginActivity;

public class YNLoginDialog extends Dialog {
    private ImageView iv_closs;
    private TextView dialog_submit_btn;
    /**
     * Kept from the constructor because the submit handler launches LoginActivity with it rather
     * than with the dialog's own getContext().
     */
    private Context context;

    public YNLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context =context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yn_login);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        iv_closs = findViewById(R.id.iv_closs);
        iv_closs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        dialog_submit_btn = findViewById(R.id.dialog_submit_btn);
        dialog_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from LoginActivity unless the caller closes it.
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });


    }

}
