/*
 * Nickname editor: an input field, submit and cancel texts, and a length counter. On every text
 * change, a TextWatcher runs the text through stringFilter. It writes the cleaned text back only
 * when something was removed, and it updates the counter as "n/8". Callers read the field and
 * attach button handling through the getters after onCreate. Outside touches do not close it.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.start.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 更新昵称
 */
public class UpdateNameDialog extends Dialog {


    private TextView dialog_cancel_btn;
    private TextView dialog_submit_btn;
    private EditText update_name_edit;

    public UpdateNameDialog(Context context, int theme) {
        super(context, theme);
    }

    private TextView tv_much;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_name);

         setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn);
        dialog_submit_btn = findViewById(R.id.dialog_submit_btn);
        update_name_edit = findViewById(R.id.update_name_edit);
        tv_much = findViewById(R.id.tv_much);
        // All filtering happens in onTextChanged; beforeTextChanged and afterTextChanged are
        // empty.
        update_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole current text from the field instead of using the callback
                // arguments.
                String  editable = update_name_edit.getText().toString();
                String str = stringFilter(editable.toString());
                // setText re-enters this callback. The second pass sees text that is already
                // clean, so the comparison fails and the loop ends after one rewrite.
                if(!editable.equals(str)){
                    update_name_edit.setText(str);
                    //设置新的光标所在位置
                    update_name_edit.setSelection(str.length());
                }
                // The counter shows the filtered length; "Tom!!" shows "3/8". Nothing here stops
                // input at 8.
                tv_much.setText(""+str.length()+"/8");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * @return 过滤字符串
     * @throws PatternSyntaxException
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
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
