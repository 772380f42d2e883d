/*
 * Message dialog whose buttons depend on a type string. setType and setContent only store values,
 * and initView reads them once during onCreate. They must therefore be called before the first
 * show, and later calls leave the views unchanged. The caller attaches click handling to the views
 * it gets from the getters.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ant.start.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class JianChaDialog extends Dialog {

    private TextView dialog_cancel_btn;
    private TextView tv_remark;
    private TextView tv_qx, tv_tb;
    private RelativeLayout rl_2;
    /**
     * Empty defaults let initView run when the setters were never called; setType must not be
     * given null, because initView calls type.equals.
     */
    private String type = "";
    private String text = "";

    public JianChaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setType(String type) {
        this.type = type;

    }

    public void setContent(String text) {
        this.text = text;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jiancha);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        dialog_cancel_btn = (TextView) findViewById(R.id.dialog_cancel_btn);
        tv_tb = (TextView) findViewById(R.id.tv_tb);
        tv_qx = (TextView) findViewById(R.id.tv_qx);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        // A type of "1" shows the single cancel button and hides the rl_2 row holding tv_qx and
        // tv_tb. Any other value, including the default "", shows that row and hides the cancel
        // button.
        if (type.equals("1")) {
            rl_2.setVisibility(View.GONE);
            dialog_cancel_btn.setVisibility(View.VISIBLE);
        } else {
            rl_2.setVisibility(View.VISIBLE);
            dialog_cancel_btn.setVisibility(View.GONE);
        }
        tv_remark.setText(text);

    }

    /**
     * Removes each character that is not an ASCII letter, a digit or in the given CJK range, then
     * trims. For example, "x-1 好" becomes "x1好".
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"; //\u4E00-\u9FA5 表示的是中文
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Returns the remark TextView, not its string.
     */
    public TextView getText() {
        return tv_remark;
    }

    public TextView getCanel() {
        return dialog_cancel_btn;
    }

    public TextView getTB() {
        return tv_tb;
    }

    public TextView getQX() {
        return tv_qx;
    }

}
