/*
 * Bottom sheet for confirming an exchange. The window stretches to full width, wraps its content
 * in height and sits at the bottom of the screen. A vertical list uses ChooseStoreXQAdapter, which
 * callers fill through getKEJE. The close icon dismisses the dialog internally. The confirm area
 * is handed out through getButton, and the caller attaches its own click handling there. Outside
 * touches do not dismiss it.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ChooseStoreXQAdapter;

/**
 * 门店 -兑换
 */
public class Store2ActivityXQDialog extends Dialog {


    private RecyclerView rl_choose;
    private ChooseStoreXQAdapter chooseStoreXQAdapter;
    private RelativeLayout rl_querenduihuan;

    public Store2ActivityXQDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_xq);
         setCanceledOnTouchOutside(false);
        // Overrides the window size from the theme so the sheet spans the screen width. Together
        // with BOTTOM gravity it anchors the sheet to the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        rl_querenduihuan = findViewById(R.id.rl_querenduihuan);
        rl_choose = findViewById(R.id.rl_choose);
        // The close icon is the only view this dialog handles itself; every other action is left
        // to the caller.
        findViewById(R.id.iv_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                }
        );
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(manager);
        chooseStoreXQAdapter = new ChooseStoreXQAdapter(R.layout.item_choose_baoming_adapter);
        rl_choose.setAdapter(chooseStoreXQAdapter);

    }


    /**
     * Returns the list adapter, which is null before onCreate.
     */
    public ChooseStoreXQAdapter getKEJE() {
        return chooseStoreXQAdapter;
    }
    /**
     * Returns the confirm container for the caller's click listener, or null before onCreate.
     */
    public RelativeLayout getButton() {
        return rl_querenduihuan;
    }

}
