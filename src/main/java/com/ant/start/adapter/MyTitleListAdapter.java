/*
 * Binds each title group row: the group name goes into a text view, and its labels go into a
 * TagFlowLayout through a TagAdapter that is rebuilt on every bind. Tapping a label rewrites that
 * row's chosen flags and rebinds the row, so the highlight moves to the tapped label.
 */
package com.ant.start.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.MyTiTleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyTitleListAdapter extends BaseQuickAdapter<MyTiTleBean.ListBean, BaseViewHolder> {

    /**
     * These three fields are overwritten on every bind, so they only hold the views of the most
     * recently bound row.
     */
    private TagFlowLayout search_flowlayout;
    private TagAdapter tagAdapter;
    private TextView textView;

    public MyTitleListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MyTiTleBean.ListBean item) {

        helper.setText(R.id.tv_search_hoistory, item.getNAME());
        search_flowlayout = helper.getView(R.id.search_flowlayout);

        tagAdapter = new TagAdapter<MyTiTleBean.ListBean.LabelListBean>(item.getLabelList()) {
            @Override
            public View getView(FlowLayout parent, int position, MyTiTleBean.ListBean.LabelListBean label) {
                // Each tag is inflated fresh, and its background follows the label's chosen flag:
                // yellow when set, white otherwise.
                textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_mytitle, null);

                textView.setText(label.getName());
                if (label.isYnChoose() == true) {
                    textView.setBackgroundResource(R.drawable.shape_yellow_15);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_whitle);
                }
                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Example: with three labels and position 1 tapped, the flags become false, true,
                // false, so at most one label per row stays chosen.
                for (int i = 0; i < item.getLabelList().size(); i++) {
                    if (i == position) {
                        item.getLabelList().get(i).setYnChoose(true);
                    } else {
                        item.getLabelList().get(i).setYnChoose(false);
                    }
                }
                // Changing the flags alone redraws nothing, so the row is rebound; convert runs
                // again and getView applies the new backgrounds.
                notifyItemChanged(helper.getPosition());
            }
        };
        search_flowlayout.setAdapter(tagAdapter);
    }
}
