/*
 * Bottom sheet that lists items one per row, backed by a ChooseKeJieAdapter. onCreate sizes the
 * window to full width, anchors it at the bottom and then builds the list. The adapter starts
 * empty: the caller fetches it with getKEJE after show, fills it and handles item clicks itself.
 * The confirm area's listener only dismisses the dialog, so any chosen item must be tracked by the
 * caller, and outside taps do not close the sheet.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ChooseKeJieAdapter;
import com.ant.start.bean.DanceBeanEditContentBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChooseKeJieDialog extends Dialog implements View.OnClickListener {
    private TextView tv_1, tv_username, tv_address, tv_shop_name, tv_jifen, tv_heji;
    private SimpleDraweeView sd_photo_shop;
    private RelativeLayout rl_choose_address, rl_querenduihuan;
    private EditText et_number;
    private String editable;
    private int integer;
    private Integer integerprice;
    private RecyclerView rl_choose;
    private ChooseKeJieAdapter chooseKeJieAdapter;
    private List<DanceBeanEditContentBean.VideoCategoryListBean> dance;

    public ChooseKeJieDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kejie_type);
        setCanceledOnTouchOutside(false);   //touch outside to cancel not
        // This must follow setContentView; it makes the sheet span the screen width with a
        // content-driven height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        rl_querenduihuan = (RelativeLayout) findViewById(R.id.rl_querenduihuan);
        rl_querenduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_choose = (RecyclerView) findViewById(R.id.rl_choose);
        // A grid with a span of 1 behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(gridLayoutManager);
        // This uses its own item layout, distinct from the video-type dialogs.
        chooseKeJieAdapter = new ChooseKeJieAdapter(R.layout.item_choose_kejie_adapter);
        rl_choose.setAdapter(chooseKeJieAdapter);

    }

    /**
     * Null until onCreate has run, that is, until the dialog has been shown once.
     */
    public ChooseKeJieAdapter getKEJE() {

        return chooseKeJieAdapter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                break;
        }
    }
}
