/*
 * Shows one large image view in a themed dialog, and the caller loads the picture into the view
 * that the getter hands back.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ant.start.R;

/**
 * 查看老师头像大图，图片由调用方通过 getErWeiMa() 加载。
 */
public class PhotoDialog extends Dialog {

    private ImageView iv_photo_big;

    /**
     * themeResId goes straight to Dialog, so the window's look comes from that style.
     */
    public PhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        // This is the only place the field is set, so the getter is null until then.
        iv_photo_big = findViewById(R.id.iv_photo_big);
    }

    /**
     * show() 之前为 null。
     */
    public ImageView getErWeiMa() {
        return iv_photo_big;
    }
}
