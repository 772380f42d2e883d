/*
 * Dialog for typing a code that cleans the input as it is typed and shows a length counter. Each
 * text change runs stringFilter on the whole field, writes the cleaned text back if anything was
 * removed and updates the counter. Submit and cancel have no behaviour of their own: the caller
 * wires them through the getters and reads the code from getUpdateNameEt. All the views exist only
 * after the dialog has been shown.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ant.start.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class EnterInvitationCodeDialog extends Dialog {

    private TextView dialog_cancel_btn, dialog_submit_btn, tv_much;
    private EditText update_name_edit;

    public EnterInvitationCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enter_invitation_code_name);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        dialog_cancel_btn = (TextView) findViewById(R.id.dialog_cancel_btn);
        dialog_submit_btn = (TextView) findViewById(R.id.dialog_submit_btn);
        update_name_edit = (EditText) findViewById(R.id.update_name_edit);
        tv_much = (TextView) findViewById(R.id.tv_much);
        update_name_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is re-read instead of using s, so the filter always sees the
                // full current text.
                String editable = update_name_edit.getText().toString();
                String str = stringFilter(editable.toString());
                // Writing back fires this watcher again, but the second pass finds the text
                // already filtered, so it goes no further. For example, "ab-1" becomes "ab1".
                if (!editable.equals(str)) {
                    update_name_edit.setText(str);
                    //设置新的光标所在位置
                    update_name_edit.setSelection(str.length());
                }
                // Shows the filtered length against 8; for "ab1" it reads "3/8". The count is
                // shown here but not enforced by this code.
                tv_much.setText(str.length()+"/8");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Deletes every character that is not an ASCII letter, a digit or in the given CJK range, then
     * trims. For example, "A b_中3!" becomes "Ab中3". An empty input gives an empty result.
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"; //\u4E00-\u9FA5 表示的是中文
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
