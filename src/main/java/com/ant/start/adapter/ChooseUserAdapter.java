/*
 * Lists sub accounts for switching, showing real name and phone and highlighting rows whose isYn
 * flag is set.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.UserQHBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseUserAdapter extends BaseQuickAdapter<UserQHBean.SubListBean, BaseViewHolder> {

    public ChooseUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserQHBean.SubListBean item) {

        // Name and phone are separated by four spaces; a null value appears as "null".
        helper.setText(R.id.tv_name,item.getRealname()+"    "+item.getPhone());


        // Setting the background in both branches resets recycled rows, so only flagged items
        // appear highlighted.
        if (item.isYn()){
            helper.setBackgroundRes(R.id.rl_bg,R.color.FFBD00);
        }else {
            helper.setBackgroundRes(R.id.rl_bg,R.color.F5F5F8);
        }

    }
}
