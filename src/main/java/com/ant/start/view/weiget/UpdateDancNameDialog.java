/*
 * Dance-name editor: an input field, submit and cancel texts, and a length counter. A TextWatcher
 * strips disallowed characters as they are typed. It writes the cleaned text back and updates the
 * counter in the form "n/8". Callers read the input and wire both buttons through the getters
 * after onCreate. Outside touches do not close the dialog.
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
 * 舞种 名称
 */
public class UpdateDancNameDialog extends Dialog {


    private TextView dialog_cancel_btn;
    private TextView dialog_submit_btn;
    private EditText update_name_edit;

    public UpdateDancNameDialog(Context context, int theme) {
        super(context, theme);
    }

    private TextView tv_much;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_danceage);

         setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // The ids carry a _dance suffix and differ from the ones UpdateNameDialog looks up.
        dialog_cancel_btn = findViewById(R.id.dialog_cancel_btn_dance);
        dialog_submit_btn = findViewById(R.id.dialog_submit_btn_dance);
        update_name_edit = findViewById(R.id.update_name_edit_dance);
        tv_much = findViewById(R.id.tv_much);
        // All the work happens in onTextChanged; the other two callbacks are empty.
        update_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field's whole current text instead of using the callback arguments.
                String  editable = update_name_edit.getText().toString();
                String str = stringFilter(editable.toString());
                // setText inside this callback fires onTextChanged again. On that second pass the
                // text is already filtered, so this check is false and the recursion stops.
                if(!editable.equals(str)){
                    update_name_edit.setText(str);
                    //设置新的光标所在位置
                    update_name_edit.setSelection(str.length());
                }
                // Shows the filtered length, so "ab c!" shows "3/8". This code shows 8 as the
                // limit but does not cut text that is longer.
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
