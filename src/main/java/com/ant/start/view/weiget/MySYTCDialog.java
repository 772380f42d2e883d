/*
 * Has the same shape as the other list dialogs but its own layout, a close view instead of tabs,
 * and a different row layout. onCreate sets the title, finds the close view and the list, attaches
 * a one-column vertical grid and creates the adapter. getTv_close and getRV_choose both return
 * null until the dialog has been created.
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
import com.ant.start.adapter.MySYTCAdapter;

/**
 * 产品的适用套餐列表，只看不选；关闭按钮由调用方处理。
 */
public class MySYTCDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_close;
    private RecyclerView rv_choose;
    private MySYTCAdapter adapter;
    /**
     * Held until onCreate, where the title view first exists.
     */
    private String text;

    public MySYTCDialog(Context context, int theme, String text) {
        super(context, theme);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_sytc);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(text);
        tv_close = findViewById(R.id.tv_close);
        rv_choose = findViewById(R.id.rv_choose);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_choose.setLayoutManager(manager);
        // Uses item_my_sytc rather than the shared row layout the selection dialogs use.
        adapter = new MySYTCAdapter(R.layout.item_my_sytc);
        rv_choose.setAdapter(adapter);
    }

    /**
     * show() 之前为 null。
     */
    public MySYTCAdapter getRV_choose() {
        return adapter;
    }

    /**
     * Returns null before the dialog has been created.
     */
    public TextView getTv_close() {
        return tv_close;
    }
}
