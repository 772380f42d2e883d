/*
 * Shows a one-column list of groups through MyTitleListAdapter, with a confirm view that the
 * caller wires. onCreate creates the views and the adapter, and setDate passes the caller's list
 * to the adapter. The caller reads the choices from its own list objects after confirming.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MyTitleListAdapter;
import com.ant.start.bean.MyTiTleBean;

import java.util.List;

/**
 * 选择个人标签：每组一行标签，选中状态记在 ynChoose 上；确定按钮由调用方处理。
 */
public class MyTitleDialog extends Dialog {

    private RecyclerView rv_title;
    private TextView tv_qr;
    private MyTitleListAdapter adapter;

    public MyTitleDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_title);
        tv_qr = findViewById(R.id.tv_qr);
        rv_title = findViewById(R.id.rv_title);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(manager);
        adapter = new MyTitleListAdapter(R.layout.item_my_title_list);
        rv_title.setAdapter(adapter);
    }

    /**
     * 须在 show() 之后调用。
     */
    public void setDate(List<MyTiTleBean.ListBean> list) {
        // adapter is null before onCreate, so calling this earlier throws NullPointerException.
        adapter.setNewData(list);
    }

    /**
     * Returns null until the dialog has been created.
     */
    public TextView getQRTitle() {
        return tv_qr;
    }
}
