/*
 * Renders one exchange record: product image, quantity, name, points price, creation time, and the
 * logistics company with its tracking number. It also shows an underlined tv_fuzhi text built from
 * an HTML string resource, whose taps go to the adapter's child click listener.
 */
package com.ant.start.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.widget.TextView;

import com.ant.start.R;
import com.ant.start.bean.DuiHuanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class DuiHuanAdapter extends BaseQuickAdapter<DuiHuanBean.PageInfoBean, BaseViewHolder> {


    private SimpleDraweeView sd_photo;
    private TextView tv_fuzhi;


    public DuiHuanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DuiHuanBean.PageInfoBean item) {

        // Registers tv_fuzhi so taps on it reach the listener set with
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_fuzhi);

        tv_fuzhi = helper.getView(R.id.tv_fuzhi);

        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next call.
        tv_fuzhi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_fuzhi.getPaint().setAntiAlias(true);//抗锯齿

        tv_fuzhi.setText(Html.fromHtml(mContext.getResources().getString(R.string.fuzhi) + ""));

        sd_photo = helper.getView(R.id.sd_photo);
        sd_photo.setImageURI(item.getImgUrl() + "");
        helper.setText(R.id.tv_number, "数量：" + item.getNumber());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_jfen, item.getPrice() + "积分");
        helper.setText(R.id.tv_time, item.getGmtCreated());
        helper.setText(R.id.tv_shunfeng, item.getLogisticsCompany() + "：" + item.getTrackingNumber());
    }
}
