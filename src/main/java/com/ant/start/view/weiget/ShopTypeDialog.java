/*
 * Shows a title and a vertical one-column list for choosing an item. The title comes from the
 * constructor and is applied when onCreate runs. Callers fill and listen to the list through the
 * adapter that getRV_choose returns. This dialog does not call setCanceledOnTouchOutside, so the
 * theme's default decides whether an outside touch closes it.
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
import com.ant.start.adapter.ShopTypeAdapter;

/**
 * 选择类型 门店
 */
public class ShopTypeDialog extends Dialog {


    private TextView tv_title;
    private RecyclerView rv_choose;
    private ShopTypeAdapter shopTypeAdapter;
    private String text;
    private Context context;

    public ShopTypeDialog(Context context, int theme,String text) {
        super(context, theme);
        // Stored until initView, because the TextView does not exist until setContentView has run.
        this.text=text;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_leixing_or_mendian);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(text);
        rv_choose = findViewById(R.id.rv_choose);
        // With one span and VERTICAL orientation, the grid acts as a plain single-column list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_choose.setLayoutManager(manager);
        shopTypeAdapter = new ShopTypeAdapter(R.layout.item_leixing_or_mendian);
        rv_choose.setAdapter(shopTypeAdapter);

    }

    /**
     * Returns the adapter, not the RecyclerView. It is null until onCreate has run.
     */
    public ShopTypeAdapter getRV_choose() {
        return shopTypeAdapter;
    }


}
