/*
 * Presents a modal with two tappable texts, yonghu and yinsi, that each open WebViewZCActivity
 * with a different "type" extra. The cancel and submit buttons get no listeners here, so the
 * caller attaches them through the getters after show() has run onCreate; before that the getters
 * return null.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.activity.WebViewZCActivity;

public class XieYiDialog extends Dialog {

    private TextView dialog_cancel_btn,dialog_submit_btn;
    private TextView yonghu;
    private TextView yinsi;


    public XieYiDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xy);
        // Only the buttons or the back key can close it, not an outside tap.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        yonghu=findViewById(R.id.yonghu);
        yinsi=findViewById(R.id.yinsi);
        dialog_cancel_btn=findViewById(R.id.dialog_cancel_btn);
        dialog_submit_btn=findViewById(R.id.dialog_submit_btn);
        yonghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "type" extra, "1" here and "2" for yinsi, is the only difference between the
                // two links; the dialog is not dismissed, so it stays open behind the opened
                // activity.
                getContext().startActivity(new Intent(getContext(), WebViewZCActivity.class).putExtra("type","1"));
            }
        });
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), WebViewZCActivity.class).putExtra("type","2"));
            }
        });

    }
    public TextView getDialog_cancel_btn() {
        return dialog_cancel_btn;
    }

    public TextView getDialog_submit_btn() {
        return dialog_submit_btn;
    }
}
