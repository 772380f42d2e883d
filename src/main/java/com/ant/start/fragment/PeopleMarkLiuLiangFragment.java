/*
 * Shows one month's people-flow figures for a store as a per-user list in a single-column
 * RecyclerView, with a totals line above it. The date and an optional adminId arrive through the
 * newInstance arguments, or later through setDate. initView inflates the layout, then initData
 * binds the views and sends the first request, and each setDate call sends another. post packs the
 * date, adminId and the saved storeId and userId into one request bean. It calls the per-admin
 * endpoint when adminId is non-empty and the home endpoint otherwise, and both callbacks fill the
 * adapter and title from the same MarketHisTranCountDetailsBean shape.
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
import com.ant.start.adapter.PeopleMarkLiuLiangAdapter;
import com.ant.start.bean.MarketHisTranCountDetailsBean;
import com.ant.start.bean.PostMakretDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

/**
 * 人员流量
 */

public class PeopleMarkLiuLiangFragment extends BaseFragment implements View.OnClickListener{
    private PostMakretDetailsBean postMakretDetailsBean;
    private View rootView;
    private Bundle arguments;
    private RecyclerView rl_course;
    public String date = "";
    private MarketHisTranCountDetailsBean marketHisTranCountDetailsBean;
    private PeopleMarkLiuLiangAdapter peopleMarkLiuLiangAdapter;
    private TextView tv_title;
    /**
     * An empty string selects the home request in post. It must not be null, since post calls
     * adminId.equals on it.
     */
    private String adminId = "";//特定用户id


    /**
     * Every call creates a new instance whose arguments are a fresh bundle holding the given
     * date and adminId.
     */
    public static PeopleMarkLiuLiangFragment newInstance(String date, String adminId) {
        PeopleMarkLiuLiangFragment fragment = new PeopleMarkLiuLiangFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("adminId", adminId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Changes only the fields, not the arguments bundle, and requests at once. The callbacks write
     * into the adapter and tv_title that findView assigns, so this relies on initData having run
     * first.
     */
    public void setDate(String date, String adminId) {
        this.date = date;
        this.adminId = adminId;
        post();
    }

    @Override
    public View initView() {
        // findView looks up its views inside rootView, so this must have run before initData.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_mark_go, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        // Bundle.getString with a default returns "" for a missing key and for a key stored with
        // null. So newInstance(date, null) still leaves adminId as "" and routes to the home
        // request.
        arguments = getArguments();
        if (arguments != null) {
            date = getArguments().getString("date", "");
            adminId = getArguments().getString("adminId", "");
        }

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        // A grid with one span per row behaves as a plain vertical list.
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 1);
        //设置： RecyclerView 的滚动方向
        manager1.setOrientation(RecyclerView.VERTICAL);
        //设置： RecyclerView 的根据内容完全显示而不滑动:
        manager1.setAutoMeasureEnabled(true);
        //设置布局管理器
        rl_course.setLayoutManager(manager1);
        peopleMarkLiuLiangAdapter = new PeopleMarkLiuLiangAdapter(R.layout.item_people_mark_ll);
        rl_course.setAdapter(peopleMarkLiuLiangAdapter);
        // The first request is sent only after the adapter is attached, so the response always has
        // a list to fill.
        post();
    }

    private void post() {
        postMakretDetailsBean = new PostMakretDetailsBean();
        postMakretDetailsBean.setAdminId(adminId);
        postMakretDetailsBean.setDateStr(date);
        // storeId and userId come from saved preferences and fall back to "" when they were never
        // stored.
        postMakretDetailsBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
        postMakretDetailsBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
        // Example: adminId "" goes to the home endpoint and adminId "12" to the per-admin one.
        // Both receive the same bean.
        if (!adminId.equals("")){
            getMarketUnTranCountDetails(postMakretDetailsBean);
        }else {
            getHomeMarketUnTranCountDetails(postMakretDetailsBean);
        }

    }

    public void getMarketUnTranCountDetails(PostMakretDetailsBean postMakretDetailsBean) {
        // The bean is serialized to JSON with baseGson, encrypted with the public key by RSAUtil,
        // wrapped with the context by getStartMapUtils, and then sent. The listener receives the
        // raw response string.
        HttpSubscribe.getMarketUnTranCountDetails(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postMakretDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String string) {
                LogUtils.e(string);
                // The list and both totals are all read from transMap of this one parse, so the
                // adapter and the title always show the same response.
                marketHisTranCountDetailsBean = baseGson.fromJson(string, MarketHisTranCountDetailsBean.class);
                peopleMarkLiuLiangAdapter.setNewData(marketHisTranCountDetailsBean.getTransMap().getUserList());
                // With flowCount 120 and unTransCount 30, the title reads 本月总流量：120本月流量未转化：30.
                tv_title.setText("本月总流量：" + marketHisTranCountDetailsBean.getTransMap().getTotalMap().getFlowCount() +
                        "本月流量未转化：" + marketHisTranCountDetailsBean.getTransMap().getTotalMap().getUnTransCount());
            }

            @Override
            public void onFault(String errorMsg) {
                // Skips the toast once the fragment has no context, for example after it has been
                // detached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        }));
    }

    public void getHomeMarketUnTranCountDetails(PostMakretDetailsBean postMakretDetailsBean) {
        // Uses the same encoding and response handling as getMarketUnTranCountDetails; only the
        // endpoint differs.
        HttpSubscribe.getHomeMarketUnTranCountDetails(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postMakretDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String string) {
                LogUtils.e(string);
                marketHisTranCountDetailsBean = baseGson.fromJson(string, MarketHisTranCountDetailsBean.class);
                peopleMarkLiuLiangAdapter.setNewData(marketHisTranCountDetailsBean.getTransMap().getUserList());
                tv_title.setText("本月总流量：" + marketHisTranCountDetailsBean.getTransMap().getTotalMap().getFlowCount() +
                        "本月流量未转化：" + marketHisTranCountDetailsBean.getTransMap().getTotalMap().getUnTransCount());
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
        v.getId();
    }
}
