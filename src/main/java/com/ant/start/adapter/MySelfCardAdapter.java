/*
 * Shows each package group as a titled section holding its own nested list of cards, and passes
 * taps inside those cards up to the YnJiHuoView given at construction. Each bind builds a fresh
 * single-column layout manager and a fresh inner adapter for the row's card list. The callback
 * receives the outer row position, the inner card position and an action code.
 */
package com.ant.start.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.bean.JsonMyPackageBean;
import com.ant.start.isinterface.YnJiHuoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MySelfCardAdapter extends BaseQuickAdapter<JsonMyPackageBean.PackageListBean, BaseViewHolder> {

    /**
     * Receives every tap on an inner card. It must be non-null, because the click listener calls
     * it without a check.
     */
    private YnJiHuoView ynJiHuoView;

    public MySelfCardAdapter(int layoutResId, YnJiHuoView ynJiHuoView) {
        super(layoutResId);
        this.ynJiHuoView = ynJiHuoView;
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonMyPackageBean.PackageListBean item) {

        if (item.getType().equals("3") || item.getType().equals("4")) {//类型3、4用黑色背景
            helper.setBackgroundRes(R.id.iv_choose, R.mipmap.myselfcard_black);
        } else {
            helper.setBackgroundRes(R.id.iv_choose, R.mipmap.myselfcard_yellow);
        }
        helper.setText(R.id.tv_title, item.getTypeName());

        RecyclerView rv_cousre = helper.getView(R.id.rl_course);
        // A one-column grid laid out vertically acts as a plain vertical list. Auto-measure lets
        // the nested list size itself to its content inside the outer row.
        GridLayoutManager manage2 = new GridLayoutManager(mContext, 1);
        manage2.setOrientation(LinearLayoutManager.VERTICAL);

        manage2.setAutoMeasureEnabled(true);
        rv_cousre.setLayoutManager(manage2);
        // A new inner adapter on each bind means a recycled row never keeps the previous group's
        // cards or click listener.
        MyItemSelfCardAdapter mAdapter2 = new MyItemSelfCardAdapter(R.layout.item_item_myself_card);
        rv_cousre.setAdapter(mAdapter2);
        mAdapter2.setNewData(item.getCardList());
        mAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // helper.getPosition() is read when the tap happens, not when the row is bound, so
                // it gives the row's position at that moment. Action code 1 means the choose badge
                // and 2 means the store label.
                switch (view.getId()) {
                    case R.id.iv_choose:
                        ynJiHuoView.ynJiHuo(helper.getPosition(), position, 1);
                        break;
                    case R.id.tv_addree:
                        ynJiHuoView.ynJiHuo(helper.getPosition(), position, 2);
                        break;
                }
            }
        });

    }
}
