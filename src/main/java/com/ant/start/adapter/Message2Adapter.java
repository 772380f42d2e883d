/*
 * Renders message rows. The genre code picks the icon and decides whether the store-name line is
 * shown. The title, creation time, content and store name are written for every row.
 */
package com.ant.start.adapter;

import com.ant.start.R;
import com.ant.start.bean.Message2Bean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Message2Adapter extends BaseQuickAdapter<Message2Bean.MsgListBean, BaseViewHolder> {
    public Message2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message2Bean.MsgListBean item) {
        // Genre "1" and any code that is not "1" or "2" both show tv_location with their own
        // icons, and only "2" hides it. getGenre must not be null, or equals throws.
        if (item.getGenre().equals("1")) {
            helper.setBackgroundRes(R.id.iv_photo, R.mipmap.message1);
            helper.setVisible(R.id.tv_location, true);
        } else if (item.getGenre().equals("2")) {
            helper.setBackgroundRes(R.id.iv_photo, R.mipmap.message2);
            helper.setVisible(R.id.tv_location, false);
        } else {
            helper.setBackgroundRes(R.id.iv_photo, R.mipmap.message3);
            helper.setVisible(R.id.tv_location, true);
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, item.getGmtCreated());
        helper.setText(R.id.tv_content, item.getContent());
        // This is written for every genre, so for genre "2" the text goes into a hidden view.
        helper.setText(R.id.tv_location, item.getStoreName());
    }
}
