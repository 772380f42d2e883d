/*
 * Shows one month's card statistics: the total, children's, adults' and special card counts, plus
 * a list of per-card-type rows. findView binds the four count labels and the list, then sends the
 * first request with the stored storeId and userId and the month from the arguments; setDate
 * repeats it for a new month. The success handler fills the labels and replaces the list, while a
 * failure shows the message as a toast. Requests travel as public-key encrypted JSON, the same
 * path the sales and intention fragments use.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DateClassXSAdapter;
import com.ant.start.adapter.DateClassXSAllStoreidAdapter;
import com.ant.start.bean.PostSaleReportDetailForStatisticsBean;
import com.ant.start.bean.SaleReportDetailForStatisticsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

public class DateXSAllStoreidFragment extends BaseFragment implements View.OnClickListener{
    private View rootView;
    /**
     * One shared instance: newInstance creates it on the first call and afterwards only swaps its
     * arguments.
     */
    private static DateXSAllStoreidFragment dateXSAllStoreidFragment;
    public String date="";
    private RecyclerView rl_course;
    private DateClassXSAdapter dateClassXSAdapter;
    private DateClassXSAllStoreidAdapter dateClassXSAllStoreidAdapter;
    private PostSaleReportDetailForStatisticsBean postSaleReportDetailForStatisticsBean= null;
    private SaleReportDetailForStatisticsBean saleReportDetailForStatisticsBean;
    private List<SaleReportDetailForStatisticsBean.CardTypeStatisticsListBean> cardTypeStatisticsList;
    private TextView tv_card_total;
    private TextView tv_yong_money;
    private TextView tv_adult_money;
    private TextView tv_ts_money;
    private Bundle arguments;
    public static DateXSAllStoreidFragment newInstance(String date) {

        if (dateXSAllStoreidFragment == null) {
            dateXSAllStoreidFragment = new DateXSAllStoreidFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putString("date", date);
        dateXSAllStoreidFragment.setArguments(arguments);
        return dateXSAllStoreidFragment;
    }
    /**
     * Sends the request again for another month. The response handler writes into the labels and
     * adapter set up in findView, so that must have run first.
     */
    public void setDate(String date) {

        postSaleReportDetailForStatisticsBean = new PostSaleReportDetailForStatisticsBean();
        postSaleReportDetailForStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId",""));
        postSaleReportDetailForStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId",""));
        this.date = date;
        postSaleReportDetailForStatisticsBean.setYearMonth(this.date);
        getSaleReportDetailForStatistics(postSaleReportDetailForStatisticsBean);
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_date_class_xs_all_storeid, null);

        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        arguments = getArguments();
        // The month passed to newInstance becomes the starting date; without arguments it stays
        // the empty string.
        if (arguments != null) {
            date = getArguments().getString("date","");
        }
        tv_card_total= rootView.findViewById(R.id.tv_card_total);
        tv_yong_money= rootView.findViewById(R.id.tv_yong_money);
        tv_adult_money= rootView.findViewById(R.id.tv_adult_money);
        tv_ts_money= rootView.findViewById(R.id.tv_ts_money);
        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        // A one-column vertical grid lists the card types, each row using the item_date_class_xs
        // layout through DateClassXSAllStoreidAdapter.
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 1);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager2.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(layoutManager2);
        dateClassXSAllStoreidAdapter = new DateClassXSAllStoreidAdapter(R.layout.item_date_class_xs);
        rl_course.setAdapter(dateClassXSAllStoreidAdapter);
        // First load for the month from the arguments; no consultant is part of this request.
        postSaleReportDetailForStatisticsBean = new PostSaleReportDetailForStatisticsBean();
        postSaleReportDetailForStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId",""));
        postSaleReportDetailForStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId",""));
        postSaleReportDetailForStatisticsBean.setYearMonth(date);
        getSaleReportDetailForStatistics(postSaleReportDetailForStatisticsBean);

    }
    /**
     * The bean is serialized with the base class's Gson, encrypted with the public key and wrapped
     * into the start parameters before sending; the raw response is logged, then parsed into
     * SaleReportDetailForStatisticsBean.
     */
    public void getSaleReportDetailForStatistics(PostSaleReportDetailForStatisticsBean bean) {
        HttpSubscribe.getSaleReportDetailForStatistics(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                saleReportDetailForStatisticsBean = baseGson.fromJson(result, SaleReportDetailForStatisticsBean.class);
                cardTypeStatisticsList = saleReportDetailForStatisticsBean.getCardTypeStatisticsList();
                // Each label is a fixed prefix followed by the count as returned, so a card count
                // of 12 reads "套餐卡总计：12".
                tv_card_total.setText("套餐卡总计："+saleReportDetailForStatisticsBean.getCardCount());
                tv_yong_money.setText("少儿："+saleReportDetailForStatisticsBean.getChildrenCardCount());
                tv_adult_money.setText("成人："+saleReportDetailForStatisticsBean.getPersonCardCount());
                tv_ts_money.setText("特殊："+saleReportDetailForStatisticsBean.getSpecialCardCount());
                // setNewData replaces the rows, so the previous month's card types are not kept.
                dateClassXSAllStoreidAdapter.setNewData(cardTypeStatisticsList);
            }

            @Override
            public void onFault(String errorMsg) {
                // Appending "" makes a null message show as the text "null".
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }
}
