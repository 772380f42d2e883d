/*
 * Shows a list of history conversion rows under a title that gives the total conversion count and
 * amount for the given date and adminId. findView reads date and adminId from the arguments, sets
 * up a single-column list and calls post. setDate changes both values and calls post again. post
 * builds the request from these values and the saved storeId and userId, then picks the endpoint
 * by whether adminId is empty. Every successful response replaces the whole list and the title,
 * and there is no paging.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.PeopleMarkHotristyAdapter;
import com.ant.start.bean.MarketHistoryChannelAmountBean;
import com.ant.start.bean.PostMakretDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

public class PeopleMarkHotristyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sent as dateStr; it is set from the arguments in findView or from setDate.
     */
    public String date = "";
    private View rootView;
    private RecyclerView rl_course;
    private TextView tv_title;

    private PeopleMarkHotristyAdapter peopleMarkHotristyAdapter;
    private MarketHistoryChannelAmountBean marketHistoryChannelAmountBean;
    private PostMakretDetailsBean postMakretDetailsBean;

    /**
     * Rows from the latest response, passed to the adapter as a whole.
     */
    private List<MarketHistoryChannelAmountBean.TransMapBean.UserListBean> marketAmountList;


    private Bundle arguments;
    /**
     * Starts empty, and post treats an empty value as a request for the home endpoint.
     */
    private String adminId = "";


    /**
     * Every call returns a new instance with these arguments. They are read only
     * in findView, so later changes go through setDate.
     */
    public static PeopleMarkHotristyFragment newInstance(String date, String adminId) {

        PeopleMarkHotristyFragment fragment = new PeopleMarkHotristyFragment();

        Bundle bundle = new Bundle();

        bundle.putString("date", date);
        bundle.putString("adminId", adminId);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The view must already be set up, since the response writes to the adapter and to tv_title.
     */
    public void setDate(String date, String adminId) {
        this.date = date;
        this.adminId = adminId;
        post();
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_mark_go, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        arguments = getArguments();
        if (arguments != null) {
            date = getArguments().getString("date", "");
            adminId = getArguments().getString("adminId", "");
        }
        tv_title = rootView.findViewById(R.id.tv_title);
        rl_course = rootView.findViewById(R.id.rl_course);

        // A grid with one column behaves as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        peopleMarkHotristyAdapter = new PeopleMarkHotristyAdapter(R.layout.item_people_mark_ls);
        rl_course.setAdapter(peopleMarkHotristyAdapter);
        // First load, made once the list and adapter exist.
        post();
    }

    /**
     * Unlike the refund list, this request sends no page, limit or type fields.
     */
    private void post() {
        postMakretDetailsBean = new PostMakretDetailsBean();

        postMakretDetailsBean.setAdminId(adminId);
        postMakretDetailsBean.setDateStr(date);
        postMakretDetailsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postMakretDetailsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

        // A non-empty adminId asks for that consultant's figures; an empty one asks for the home
        // totals.
        if (!adminId.equals("")) {
            getMarketHistoryChannelAmount(postMakretDetailsBean);
        } else {
            getHomeMarketHistoryChannelAmount(postMakretDetailsBean);

        }

    }

    public void getMarketHistoryChannelAmount(PostMakretDetailsBean postMakretDetailsBean) {

        // The request bean is turned into JSON with baseGson, encrypted with RSAUtil's public key
        // and wrapped by getStartMapUtils before it is sent.
        HttpSubscribe.getMarketHisTranCountDetails(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postMakretDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                marketHistoryChannelAmountBean = baseGson.fromJson(result, MarketHistoryChannelAmountBean.class);

                marketAmountList = marketHistoryChannelAmountBean.getTransMap().getUserList();

                // Replaces all the rows at once, since each response carries the complete list.
                peopleMarkHotristyAdapter.setNewData(marketAmountList);

                // The title joins the total conversion count and the total amount after their two
                // labels, both taken from the response's totals map.
                tv_title.setText("历史流量转化：" + marketHistoryChannelAmountBean.getTransMap().getTotalMap().getTransCount()
                        + "转化金额：" + marketHistoryChannelAmountBean.getTransMap().getTotalMap().getTransAmount());

            }

            @Override
            public void onFault(String errorMsg) {
                // getContext returns null once the fragment is detached, so the toast is shown
                // only while it is still attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


    public void getHomeMarketHistoryChannelAmount(PostMakretDetailsBean postMakretDetailsBean) {

        // Handles the response exactly as getMarketHistoryChannelAmount does; only the endpoint
        // differs.
        HttpSubscribe.getHomeMarketHisTranCountDetails(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postMakretDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                marketHistoryChannelAmountBean = baseGson.fromJson(result, MarketHistoryChannelAmountBean.class);
                marketAmountList = marketHistoryChannelAmountBean.getTransMap().getUserList();
                peopleMarkHotristyAdapter.setNewData(marketAmountList);
                tv_title.setText("历史流量转化：" + marketHistoryChannelAmountBean.getTransMap().getTotalMap().getTransCount()
                        + "转化金额：" + marketHistoryChannelAmountBean.getTransMap().getTotalMap().getTransAmount());
            }

            @Override
            public void onFault(String errorMsg) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
                break;
        }

    }
}
