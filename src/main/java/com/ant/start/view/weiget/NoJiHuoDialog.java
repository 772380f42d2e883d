/*
 * Shows a fixed-layout dialog that a touch outside cannot close. Callers get its two text views
 * after onCreate has run, then set the message and the close handling themselves.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ant.start.R;

/**
 * 套餐卡暂不能激活时的提示：内容由调用方填，"知道了"由调用方关闭。
 */
public class NoJiHuoDialog extends Dialog {

    private TextView dialog_zhi_dao_le;
    private TextView tv_content;

    public NoJiHuoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_jihuo);
        setCanceledOnTouchOutside(false);
        // Both getters return null until show() has run onCreate, since the views are only looked
        // up here.
        dialog_zhi_dao_le = findViewById(R.id.dialog_zhi_dao_le);
        tv_content = findViewById(R.id.tv_content);
    }

    public TextView getSubmitTv() {
        return dialog_zhi_dao_le;
    }

    public TextView getTv_content() {
        return tv_content;
    }
}
