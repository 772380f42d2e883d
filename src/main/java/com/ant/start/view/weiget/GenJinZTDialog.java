/*
 * Dialog with a caller-supplied title over a one-column list backed by a ChooseGenJinTypeAdapter.
 * The constructor stores the title text, and initView applies it once the layout exists. The
 * adapter starts empty, so the caller gets it through getRV_choose after show to fill it and
 * handle item clicks. Changing the text after creation has no effect on the shown title.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ChooseGenJinTypeAdapter;

public class GenJinZTDialog extends Dialog {
    private RecyclerView rv_choose;

    private ChooseGenJinTypeAdapter chooseGenJinTypeAdapter;
    private Context context;
    private String text;
    private TextView tv_title;

    public GenJinZTDialog(@NonNull Context context, int themeResId, String text) {
        super(context, themeResId);
        // Kept in a field because the title view does not exist until onCreate.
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
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(text);
        rv_choose = (RecyclerView) findViewById(R.id.rv_choose);
        // A grid with a span of 1 lays the items out as a vertical list.
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_choose.setLayoutManager(manager);
        chooseGenJinTypeAdapter = new ChooseGenJinTypeAdapter(R.layout.item_leixing_or_mendian);
        rv_choose.setAdapter(chooseGenJinTypeAdapter);

    }

    /**
     * Returns null before the dialog has been shown.
     */
    public ChooseGenJinTypeAdapter getRV_choose() {
        return chooseGenJinTypeAdapter;
    }

}
