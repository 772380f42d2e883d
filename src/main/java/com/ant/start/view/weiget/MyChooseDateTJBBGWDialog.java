package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MyChooseTJBBGGWAdapter;

/**
 * 统计报表中选择顾问
 */
public class MyChooseDateTJBBGWDialog extends Dialog {

    private TextView tv_title;
    private RecyclerView rv_choose;
    private MyChooseTJBBGGWAdapter adapter;
    private String text;
    private Context context;

    public MyChooseDateTJBBGWDialog(Context context, int theme, String text) {
        super(context, theme);
        this.text = text;
        this.context = context;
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
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_choose.setLayoutManager(manager);
        adapter = new MyChooseTJBBGGWAdapter(R.layout.item_leixing_or_mendian);
        rv_choose.setAdapter(adapter);
    }

    /**
     * 调用方填数据、设点击；show() 之前为 null。
     */
    public MyChooseTJBBGGWAdapter getRV_choose() {
        return adapter;
    }
}
