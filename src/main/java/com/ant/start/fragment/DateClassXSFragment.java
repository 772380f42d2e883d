/*
 * Shows one month's sales report for the store and user saved in the session, optionally narrowed
 * to one consultant. findView binds the views and list adapters, then builds a request from the
 * stored storeId and userId, the consultant filter and the month, and passes it to getSaleReport.
 * The success handler refills the consultant drop-down, the card list and the summary labels.
 * Picking a consultant or calling setDate sends the same request with one value changed, so
 * consultantId and date are state shared by every request. findView reads rootView, so it needs
 * initView to have run first.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.DateXSXQActivity;
import com.ant.start.adapter.DateClassXSAdapter;
import com.ant.start.adapter.GuWenChooseAdapter;
import com.ant.start.bean.PostSaleReportBean;
import com.ant.start.bean.SaleReportBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class DateClassXSFragment extends BaseFragment implements View.OnClickListener{
    private View rootView;
    /**
     * One instance shared by every caller: newInstance creates it on the first call and afterwards
     * only replaces its arguments.
     */
    private static DateClassXSFragment dateClassXSFragment;
    public String date="";
    private RecyclerView rl_course;
    private DateClassXSAdapter dateClassXSAdapter;
    private GuWenChooseAdapter guWenChooseAdapter;
    private PostSaleReportBean postSaleReportBean= null;
    private SaleReportBean saleReportBean;
    private List<SaleReportBean.SaleCardDetailBean> saleCardDetail;
    private List<SaleReportBean.ConsultantListBean> consultantList;
    private SaleReportBean.SaleMonthBean saleMonth;
    private TextView tv_mouth_total;
    private TextView tv_yong_money;
    private TextView tv_adult_money;
    private TextView tv_ts_money;
    private TextView tv_weitiao_total;
    private TextView tv_juese;
    private RelativeLayout ll_choose;
    private RecyclerView rl_choose;
    /**
     * Consultant filter sent with each request. It starts as "0" and changes only when a drop-down
     * row is tapped; setDate keeps it, so moving to another month stays on the chosen consultant.
     */
    private String consultantId="0";
    private Bundle arguments;
    public static DateClassXSFragment newInstance(String date) {

        if (dateClassXSFragment == null) {
            dateClassXSFragment = new DateClassXSFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putString("date", date);
        dateClassXSFragment.setArguments(arguments);
        return dateClassXSFragment;
    }
    /**
     * Reloads the report for another month with the current filter. The response handler writes
     * into the adapters and labels created in findView, so this must only be called after findView
     * has run.
     */
    public void setDate(String date) {

        postSaleReportBean = new PostSaleReportBean();
        postSaleReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId",""));
        postSaleReportBean.setUserId(ShareUtils.getString(getContext(), "userId",""));
        postSaleReportBean.setConsultantId(consultantId);
        this.date = date;
        postSaleReportBean.setYearMonth(this.date);
        getSaleReport(postSaleReportBean);
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_date_class_xs, null);

        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        // The month given to newInstance becomes the starting date; without arguments, date keeps
        // its earlier value, an empty string at first.
        arguments = getArguments();
        if (arguments != null) {
            date = getArguments().getString("date","");
        }
        rootView.findViewById(R.id.tv_xq).setOnClickListener(this);
        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        tv_mouth_total= rootView.findViewById(R.id.tv_mouth_total);
        tv_yong_money= rootView.findViewById(R.id.tv_yong_money);
        tv_adult_money= rootView.findViewById(R.id.tv_adult_money);
        tv_ts_money= rootView.findViewById(R.id.tv_ts_money);
        tv_weitiao_total= rootView.findViewById(R.id.tv_weitiao_total);
        tv_juese= rootView.findViewById(R.id.tv_juese);
        ll_choose= rootView.findViewById(R.id.ll_choose);
        rootView.findViewById(R.id.rl_right).setOnClickListener(this);
        rl_choose= rootView.findViewById(R.id.rl_choose);
        // A one-column grid laid out vertically works as a plain list of consultants.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(layoutManager);
        guWenChooseAdapter = new GuWenChooseAdapter(R.layout.item_user_type);
        rl_choose.setAdapter(guWenChooseAdapter);
        // Tapping a consultant closes the drop-down, stores that consultant's id as the filter and
        // reloads the same month. The label shows name, six spaces, then the amount, so name X
        // with amount 1200 reads "X      ￥1200".
        guWenChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ll_choose.setVisibility(View.GONE);
                consultantId=consultantList.get(position).getConsultantId()+"";
                tv_juese.setText(consultantList.get(position).getRealname()+"      ￥"+consultantList.get(position).getAmount());
                postSaleReportBean = new PostSaleReportBean();
                postSaleReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId",""));
                postSaleReportBean.setUserId(ShareUtils.getString(getContext(), "userId",""));
                postSaleReportBean.setConsultantId(consultantId);
                postSaleReportBean.setYearMonth(date);
                getSaleReport(postSaleReportBean);
            }
        });




        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 1);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager2.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(layoutManager2);
        dateClassXSAdapter = new DateClassXSAdapter(R.layout.item_date_class_xs);
        rl_course.setAdapter(dateClassXSAdapter);



        // First load, using the default filter "0" and the month taken from the arguments.
        postSaleReportBean = new PostSaleReportBean();
        postSaleReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId",""));
        postSaleReportBean.setUserId(ShareUtils.getString(getContext(), "userId",""));
        postSaleReportBean.setConsultantId(consultantId);
        postSaleReportBean.setYearMonth(date);
        getSaleReport(postSaleReportBean);

    }
    /**
     * The request bean is turned into JSON with the base class's Gson, encrypted with the public
     * key, wrapped into the start parameters and sent; the raw response is logged and parsed into
     * SaleReportBean.
     */
    public void getSaleReport(PostSaleReportBean bean) {
        HttpSubscribe.getSaleReport(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                saleReportBean = baseGson.fromJson(result, SaleReportBean.class);
                saleMonth = saleReportBean.getSaleMonth();
                consultantList = saleReportBean.getConsultantList();
                saleCardDetail = saleReportBean.getSaleCardDetail();
                // Both adapters take the lists straight from the response, replacing what the
                // previous month or consultant showed.
                guWenChooseAdapter.setNewData(consultantList);
                dateClassXSAdapter.setNewData(saleCardDetail);
                // Each summary label is a fixed prefix followed by the value as returned, so a
                // month sum of 5000 reads "月总业绩：￥5000".
                tv_mouth_total.setText("月总业绩：￥"+saleMonth.getMonthSum());
                tv_yong_money.setText("少儿：￥"+saleMonth.getMonthChildrenSum());
                tv_adult_money.setText("成人：￥"+saleMonth.getMonthPersonSum());
                tv_ts_money.setText("特殊：￥"+saleMonth.getMonthSpecial());
                tv_weitiao_total.setText("本月微调："+saleMonth.getTuningCount());
                // The selector label takes the consultant of the active filter, with this month's
                // amount. A list without that consultant leaves the label as it is.
                for (SaleReportBean.ConsultantListBean consultant : consultantList) {
                    if (consultantId.equals(consultant.getConsultantId())) {
                        tv_juese.setText(consultant.getRealname()+"      ￥"+consultant.getAmount());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Appending "" turns a null message into the text "null" rather than passing null
                // to the toast.
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_xq:
                startActivity(new Intent(getActivity(), DateXSXQActivity.class));
                break;
            case R.id.rl_right:
                // The rl_right control toggles the consultant drop-down between shown and hidden.
                if (ll_choose.getVisibility()== View.VISIBLE){
                    ll_choose.setVisibility(View.GONE);
                }else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }
}
