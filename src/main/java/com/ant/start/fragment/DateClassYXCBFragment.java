/*
 * Shows one month's intention report as a list for the store and user saved in the session.
 * findView reads the month from the arguments, sets up the list and sends the first request;
 * setDate sends the same request for another month. Each successful response replaces the list
 * contents, and a failure is shown as a short toast. Tapping the detail control opens
 * DateYXXQActivity.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.DateYXXQActivity;
import com.ant.start.adapter.DateClassYXCBAdapter;
import com.ant.start.bean.IntentionReportBean;
import com.ant.start.bean.PostIntentionReportBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

public class DateClassYXCBFragment extends BaseFragment implements View.OnClickListener{
    private View rootView;
    /**
     * One shared instance: newInstance creates it once and later calls only replace its arguments.
     */
    private static DateClassYXCBFragment dateClassYXCBFragment;
    public String date="";
    private RecyclerView rl_course;
    private DateClassYXCBAdapter dateClassYXCBAdapter;
    private PostIntentionReportBean postIntentionReportBean= null;
    private IntentionReportBean intentionReportBean;
    private List<IntentionReportBean.IntReportListBean> intReportList;
    private Bundle arguments;
    public static DateClassYXCBFragment newInstance(String date) {
        if (dateClassYXCBFragment == null) {
            dateClassYXCBFragment = new DateClassYXCBFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putString("date", date);
        dateClassYXCBFragment.setArguments(arguments);
        return dateClassYXCBFragment;
    }

    /**
     * Builds a fresh request from the stored ids and the new month. The response handler fills the
     * adapter made in findView, so findView must have run before this is called.
     */
    public void setDate(String date) {

        postIntentionReportBean = new PostIntentionReportBean();
        postIntentionReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId",""));
        postIntentionReportBean.setUserId(ShareUtils.getString(getContext(), "userId",""));
        this.date = date;
        postIntentionReportBean.setYearMonth(this.date);

        getIntentionReport(postIntentionReportBean);
    }
    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_date_class_yxcb, null);

        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        // Without arguments the month stays as it was, the empty string by default.
        arguments = getArguments();
        if (arguments != null) {
            date = getArguments().getString("date","");
        }
        rootView.findViewById(R.id.tv_xq).setOnClickListener(this);
        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        // A one-column vertical grid serves as a simple list of report rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(layoutManager);
        dateClassYXCBAdapter = new DateClassYXCBAdapter(R.layout.item_date_class_yxcb);
        rl_course.setAdapter(dateClassYXCBAdapter);
        // This request carries only store, user and month, with no consultant filter.
        postIntentionReportBean = new PostIntentionReportBean();
        postIntentionReportBean.setStoreId(ShareUtils.getString(getContext(), "storeId",""));
        postIntentionReportBean.setUserId(ShareUtils.getString(getContext(), "userId",""));
        postIntentionReportBean.setYearMonth(date);
        getIntentionReport(postIntentionReportBean);
    }
    public void getIntentionReport(PostIntentionReportBean bean) {
        // The bean is sent as JSON encrypted with the public key and wrapped into the base class's
        // start parameters; the raw response is logged before parsing.
        HttpSubscribe.getIntentionReport(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                intentionReportBean = baseGson.fromJson(result, IntentionReportBean.class);
                intReportList = intentionReportBean.getIntReportList();
                // setNewData swaps in the parsed list, so rows from the previous month are
                // dropped.
                dateClassYXCBAdapter.setNewData(intReportList);
            }

            @Override
            public void onFault(String errorMsg) {
                // A null error message becomes the text "null" through the appended "".
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_xq:
                startActivity(new Intent(getContext(), DateYXXQActivity.class));
                break;
        }

    }
}
