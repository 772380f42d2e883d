/*
 * A generic base class: the title and an adapter are supplied at construction. onCreate inflates
 * the shared layout, sets the title and attaches the adapter to a one-column vertical list. The
 * adapter exists from construction, so getRV_choose can be used to set data before show().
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

/**
 * 标题 + 单列列表的选择框；调用方取得 adapter 填数据、设点击。
 */
public class ChooseListDialog<A extends RecyclerView.Adapter<?>> extends Dialog {

    private final String text;
    private final A adapter;

    public ChooseListDialog(Context context, int theme, String text, A adapter) {
        super(context, theme);
        this.text = text;
        this.adapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_leixing_or_mendian);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(text);
        RecyclerView rv_choose = findViewById(R.id.rv_choose);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure lets the list size itself to its content inside a wrap-content dialog.
        manager.setAutoMeasureEnabled(true);
        rv_choose.setLayoutManager(manager);
        rv_choose.setAdapter(adapter);
    }

    public A getRV_choose() {
        return adapter;
    }
}
