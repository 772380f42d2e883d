/*
 * Builds its own layout rather than extending ChooseListDialog. onCreate finds the title, three
 * tab views and the list, attaches a one-column vertical grid, and only then creates the adapter.
 * The tab getters therefore return null until the dialog has been created, just like the adapter
 * getter. Callers call show() before they fill data or wire tab clicks.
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
import com.ant.start.adapter.MyChooseTCAdapter;

/**
 * 选择套餐：三个类型页签（调用方按 type "1"/"0"/"2" 重新查询）+ 套餐列表。
 */
public class MyChooseTCDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_1, tv_2, tv_3;
    private RecyclerView rv_choose;
    private MyChooseTCAdapter adapter;
    /**
     * Held until onCreate, the first point at which the title view exists.
     */
    private String text;

    public MyChooseTCDialog(Context context, int theme, String text) {
        super(context, theme);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_choose_tc);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(text);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        rv_choose = findViewById(R.id.rv_choose);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_choose.setLayoutManager(manager);
        // Created in onCreate, so each creation of the dialog's views makes a new, empty adapter.
        adapter = new MyChooseTCAdapter(R.layout.item_leixing_or_mendian);
        rv_choose.setAdapter(adapter);
    }

    /**
     * show() 之前为 null。
     */
    public MyChooseTCAdapter getRV_choose() {
        return adapter;
    }

    public TextView getTv_1() {
        return tv_1;
    }

    public TextView getTv_2() {
        return tv_2;
    }

    public TextView getTv_3() {
        return tv_3;
    }
}
