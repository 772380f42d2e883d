/*
 * Shows an image in a dialog. onCreate inflates the layout and looks up only the ImageView, which
 * the caller fetches through getErWeiMa to load a picture after show.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ant.start.R;

public class ErWeiMaDialog extends Dialog {

    private TextView dialog_cancel_btn, dialog_submit_btn, tv_much;
    private ImageView iv_erweima;
    private EditText update_name_edit;

    public ErWeiMaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_erweima);
        initView();
    }

    private void initView() {
        iv_erweima = (ImageView) findViewById(R.id.iv_erweima);
    }


    /**
     * Null before the first show, since the lookup happens in onCreate.
     */
    public ImageView getErWeiMa() {
        return iv_erweima;
    }
}
