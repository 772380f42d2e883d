/*
 * Bottom sheet for picking from a three-column grid of items held by a ChooseVideoAdapter.
 * onCreate sets a full-width window anchored at the bottom, then inflates and wires the grid. The
 * adapter starts empty, so after show the caller fetches it with getButtonQR, supplies the data
 * and attaches item listeners. The confirm area and the close icon each just dismiss the sheet,
 * and outside taps are ignored. Any picked value therefore has to be read by the caller through
 * the adapter.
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
import com.ant.start.adapter.ChooseVideoAdapter;
import com.ant.start.bean.DanceBeanEditContentBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChooseVideoTypeDialog extends Dialog implements View.OnClickListener {
    private TextView tv_1, tv_username, tv_address, tv_shop_name, tv_jifen, tv_heji;
    private SimpleDraweeView sd_photo_shop;
    private RelativeLayout rl_choose_address, rl_querenduihuan;
    private EditText et_number;
    private String editable;
    private int integer;
    private Integer integerprice;
    private RecyclerView rl_choose;
    private ChooseVideoAdapter chooseVideoAdapter;
    private List<DanceBeanEditContentBean.VideoCategoryListBean> dance;

    public ChooseVideoTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_type);
        setCanceledOnTouchOutside(false);   //touch outside to cancel not
        // Applied after setContentView so the window is as wide as the screen and only as tall as
        // its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        rl_querenduihuan = (RelativeLayout) findViewById(R.id.rl_querenduihuan);
        // The confirm action is just a dismiss; handling of the choice is left to the caller.
        rl_querenduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(this);
        rl_choose = (RecyclerView) findViewById(R.id.rl_choose);
        // Three columns per row; auto-measure lets the RecyclerView wrap its height to the rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(gridLayoutManager);
        chooseVideoAdapter = new ChooseVideoAdapter(R.layout.item_choose_dance_adapter);
        rl_choose.setAdapter(chooseVideoAdapter);

    }

    /**
     * Null if called before the first show, because the adapter is built in onCreate.
     */
    public ChooseVideoAdapter getButtonQR() {

        return chooseVideoAdapter;
    }


    /**
     * The close icon is the only view routed here; the confirm area uses its own listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
