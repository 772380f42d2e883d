/*
 * Loads and lists the trial-class entries of an intention report for one date string, sent as the
 * request's year-month. newInstance stores the date in the arguments bundle. initData calls
 * findView, which reads the date back, builds the list, fills a request bean with storeId and
 * userId from ShareUtils, and sends it. setDate sends the same request again for a new date. The
 * reply is parsed and handed to the adapter. A static field holds one shared instance, which
 * onDestroy clears.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DateYXSKAdapter;
import com.ant.start.bean.IntentionReportDetailForTrialClassBean;
import com.ant.start.bean.PostIntentionReportDetailBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

public class DateYXSKFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    /**
     * The single shared instance that newInstance hands out; it stays set until onDestroy runs on
     * that same instance.
     */
    private static DateYXSKFragment dateYXSKFragment;
    private PostIntentionReportDetailBean postIntentionReportDetailBean;
    private IntentionReportDetailForTrialClassBean intentionReportDetailForTrialClassBean;
    private RecyclerView rl_course;
    private DateYXSKAdapter dateYXSKAdapter;
    private Bundle arguments;
    public String date = "";

    /**
     * Creates the instance only on the first call and reuses it afterwards. Every call replaces
     * its arguments with a new bundle holding the given date, which findView reads when the view
     * is initialised.
     */
    public static DateYXSKFragment newInstance(String date) {
        if (dateYXSKFragment == null) {
            dateYXSKFragment = new DateYXSKFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        dateYXSKFragment.setArguments(bundle);
        return dateYXSKFragment;
    }

    /**
     * Builds a fresh request bean each time, rereading storeId and userId from preferences (empty
     * string when absent). The success callback fills dateYXSKAdapter, so this needs findView to
     * have run first.
     */
    public void setDate(String date) {
        postIntentionReportDetailBean = new PostIntentionReportDetailBean();
        postIntentionReportDetailBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postIntentionReportDetailBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        this.date = date;
        postIntentionReportDetailBean.setYearMonth(this.date);
        getIntentionReportDetailForTrialClass(postIntentionReportDetailBean);
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_date_class_yx_sk, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        arguments = getArguments();
        // Without arguments, date keeps its current value, which starts as the empty string.
        if (arguments != null) {
            date = getArguments().getString("date","");
        }
        rl_course = rootView.findViewById(R.id.rl_course);
        // A grid with one column and vertical orientation lays the items out as a plain vertical
        // list.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager1);
        dateYXSKAdapter = new DateYXSKAdapter(R.layout.item_date_class_yxsk);
        rl_course.setAdapter(dateYXSKAdapter);

        // The first load happens as soon as the view is set up, using the date taken from the
        // arguments.
        postIntentionReportDetailBean = new PostIntentionReportDetailBean();
        postIntentionReportDetailBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postIntentionReportDetailBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postIntentionReportDetailBean.setYearMonth(date);
        getIntentionReportDetailForTrialClass(postIntentionReportDetailBean);
    }

    public void getIntentionReportDetailForTrialClass(PostIntentionReportDetailBean bean) {
        // The bean is serialised to JSON with baseGson, encrypted with RSAUtil.encryptByPublic,
        // and wrapped by getStartMapUtils.getStart before being sent. The reply comes back as a
        // JSON string to the listener below.
        HttpSubscribe.getIntentionReportDetailForTrialClass(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                intentionReportDetailForTrialClassBean = baseGson.fromJson(result, IntentionReportDetailForTrialClassBean.class);
                // setNewData replaces the whole list, so each reply shows only the entries for the
                // date last requested.
                dateYXSKAdapter.setNewData(intentionReportDetailForTrialClassBean.getTrialClassDetailList());
            }
            @Override
            public void onFault(String errorMsg) {
                // Appending "" makes a null message show as the text "null" rather than passing
                // null to the toast.
                Toast.makeText(getContext(), errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }, getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared only when it points at this instance, so a newer instance created
        // by newInstance is not dropped.
        if (dateYXSKFragment == this) {
            dateYXSKFragment = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
