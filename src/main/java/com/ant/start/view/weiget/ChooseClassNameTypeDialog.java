package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ChooseClassNameAdapter;

/**
 * 发布视频时选择课程
 */
public class ChooseClassNameTypeDialog extends Dialog {

    private TextView tv_title;
    private RecyclerView rv_choose;
    private ChooseClassNameAdapter adapter;

    public ChooseClassNameTypeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_leixing_or_mendian);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("选择课程");
        rv_choose = findViewById(R.id.rv_choose);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_choose.setLayoutManager(manager);
        adapter = new ChooseClassNameAdapter(R.layout.item_choose_dance_adapter);
        rv_choose.setAdapter(adapter);
    }

    /**
     * 调用方填数据、设点击；show() 之前为 null。
     */
    public ChooseClassNameAdapter getButtonQR() {
        return adapter;
    }
}
