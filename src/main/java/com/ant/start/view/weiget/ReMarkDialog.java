/*
 * Shows a remark text and a cancel button. Outside touches do not close it. Callers fill the text
 * and wire the button through the getters after onCreate; the fields are null before then.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ant.start.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ReMarkDialog extends Dialog {


    private TextView dialog_cancel_btn;
    private TextView tv_remark;

    public ReMarkDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_remark = findViewById(R.id.tv_remark);
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
    }

    public String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public TextView getText() {
        return tv_remark;
    }

    public TextView getCanel() {
        return dialog_cancel_btn;
    }
}
