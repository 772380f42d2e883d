/*
 * Shows one year-month's intention detail list, fetched in a single request with no paging or
 * refresh. findView, run from initData, reads the date from the fragment arguments, sets up the
 * list adapter and sends the first request; setDate sends the same request for a new date. Each
 * request bean carries the store and user ids stored by ShareUtils together with the date, is
 * turned into JSON and encrypted before sending, and a successful reply replaces the list's whole
 * data set. newInstance returns one shared instance until it is destroyed.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DateClassYXCBXQAdapter;
import com.ant.start.bean.IntentionReportDetailBean;
import com.ant.start.bean.PostIntentionReportDetailBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.List;

public class DateYXCBXQFragment extends BaseFragment implements
        View.OnClickListener {


    /**
     * Held statically so newInstance can return the same fragment; onDestroy clears it only while
     * it still refers to the instance being destroyed.
     */
    private static DateYXCBXQFragment dateYXCBXQFragment;
    private View rootView;


    /**
     * Year-month sent as the request's yearMonth; filled from the arguments in findView or
     * replaced by setDate.
     */
    public String date = "";

    /**
     * Once created, the single static instance is returned on every call until it is destroyed. Each call replaces its
     * arguments with a bundle holding only the new date.
     */
    public static DateYXCBXQFragment newInstance(String date) {
        if (dateYXCBXQFragment == null) {
            dateYXCBXQFragment = new DateYXCBXQFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        dateYXCBXQFragment.setArguments(bundle);

        return dateYXCBXQFragment;
    }

    /**
     * Builds a fresh request bean and sends it for the new date. It reads stored ids through
     * getContext, so it expects the fragment to be attached.
     */
    public void setDate(String date) {
        postIntentionReportDetailBean =
                new PostIntentionReportDetailBean();
        postIntentionReportDetailBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postIntentionReportDetailBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

        this.date = date;
        postIntentionReportDetailBean.setYearMonth(this.date);

        getIntentionReportDetail(postIntentionReportDetailBean);
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(
                R.layout.fragment_date_class_yx_cb, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private Bundle arguments;


    private void findView() {
        // With no arguments, date keeps its current value, which starts as the empty string.
        arguments = getArguments();
        if (arguments != null) {
            date = getArguments().getString("date", "");
        }
        rl_course = rootView.findViewById(R.id.rl_course);
        // A grid with one span lays the rows out as a vertical list.
        GridLayoutManager manager =
                new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        dateClassYXCBXQAdapter =
                new DateClassYXCBXQAdapter(R.layout.item_date_class_yxcbxq);
        rl_course.setAdapter(dateClassYXCBXQAdapter);

        postIntentionReportDetailBean =
                new PostIntentionReportDetailBean();
        postIntentionReportDetailBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postIntentionReportDetailBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postIntentionReportDetailBean.setYearMonth(date);

        getIntentionReportDetail(postIntentionReportDetailBean);

    }




    private RecyclerView rl_course;
    private DateClassYXCBXQAdapter dateClassYXCBXQAdapter;
    private PostIntentionReportDetailBean postIntentionReportDetailBean;
    private IntentionReportDetailBean intentionReportDetailBean;
    private List<IntentionReportDetailBean.IntentionDetailListBeanX> intentionDetailList;

    /**
     * Each reply replaces the adapter's data without checking which request it answers, so the
     * reply that arrives last decides what is shown.
     */
    public void getIntentionReportDetail(PostIntentionReportDetailBean postIntentionReportDetailBean) {
        HttpSubscribe.getIntentionReportDetail(
                getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postIntentionReportDetailBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        intentionReportDetailBean =
                                baseGson.fromJson(result, IntentionReportDetailBean.class);

                        intentionDetailList =
                                intentionReportDetailBean.getIntentionDetailList();

                        // The reply's list goes to the adapter as it is; no paging state is kept.
                        dateClassYXCBXQAdapter.setNewData(intentionDetailList);

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // A failure only shows the message, so the list keeps whatever it showed
                        // before.
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, getContext()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this keeps the static reference when an older instance is destroyed after
        // a newer one was created.
        if (dateYXCBXQFragment == this) {
            dateYXCBXQFragment = null;
        }
    }

    @Override
    public void onClick(View v) {
    }


}
