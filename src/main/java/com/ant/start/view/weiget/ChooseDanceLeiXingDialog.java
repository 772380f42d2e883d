/*
 * Shows a three-column grid of dance entries and flips an entry's select flag when one of its
 * child views is tapped. The adapter is created in onCreate, and the tapped position indexes the
 * same list that setDate gave the adapter. The caller wires the confirm layout and reads the
 * choices afterwards.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ChooseDanceLeiXingAdapter;
import com.ant.start.bean.UserInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 编辑资料时多选擅长舞种：点一项切换它的 select 标记，确定按钮由调用方处理。
 */
public class ChooseDanceLeiXingDialog extends Dialog {

    private RecyclerView rv_dance;
    private RelativeLayout rl_querenduihuan;
    private ChooseDanceLeiXingAdapter adapter;
    private List<UserInfoBean.DanceBean> dance;

    public ChooseDanceLeiXingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_dance_leixing);
        initView();
    }

    private void initView() {
        rl_querenduihuan = findViewById(R.id.rl_querenduihuan);
        rv_dance = findViewById(R.id.rv_dance);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_dance.setLayoutManager(manager);
        adapter = new ChooseDanceLeiXingAdapter(R.layout.item_choose_dance_adapter);
        rv_dance.setAdapter(adapter);
        // A child-click listener fires only for child views that the adapter registers for clicks,
        // not for taps on the whole item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // dance stays null until setDate runs, so this depends on setDate having been
                // called.
                UserInfoBean.DanceBean item = dance.get(position);
                item.setSelect(!item.getSelect());
                // Only the tapped cell is rebound to show its new state.
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 显示调用方的舞种列表；选中状态直接改在这些对象上。须在 show() 之后调用。
     */
    public void setDate(List<UserInfoBean.DanceBean> dance) {
        this.dance = dance;
        adapter.setNewData(dance);
    }

    public RelativeLayout getButtonQR() {
        return rl_querenduihuan;
    }
}
