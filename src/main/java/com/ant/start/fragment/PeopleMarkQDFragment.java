/*
 * Shows one month's per-channel statistics for a store as a single-column list, with a line of
 * totals for flow, conversions and converted amount. The date and an optional adminId come from
 * the newInstance arguments and can be replaced later through setDate, which re-requests
 * immediately. After initView inflates the shared layout, initData binds the views, attaches the
 * adapter and sends the first request. post builds one request bean and sends it to the per-admin
 * channel endpoint when adminId is non-empty, or to the home channel endpoint otherwise. Both
 * success paths parse into MarketDetailsChannelBean and render it in the same way.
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
import com.ant.start.adapter.PeopleMarkQDAdapter;
import com.ant.start.bean.MarketDetailsChannelBean;
import com.ant.start.bean.PostMakretDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

/**
 * 渠道统计
 */


public class PeopleMarkQDFragment extends BaseFragment implements View.OnClickListener{
    private PostMakretDetailsBean postMakretDetailsBean;
    private View rootView;
    private Bundle arguments;
    private RecyclerView rl_course;
    public String date = "";
    private MarketDetailsChannelBean marketDetailsChannelBean;
    private PeopleMarkQDAdapter peopleMarkQDAdapter;
    private TextView tv_title;
    /**
     * It must stay non-null, because post compares it with "" by calling equals on it.
     */
    private String adminId = "";//特定用户id


    /**
     * Every call hands back a new instance carrying a fresh bundle of date and adminId.
     */
    public static PeopleMarkQDFragment newInstance(String date, String adminId) {
        PeopleMarkQDFragment fragment = new PeopleMarkQDFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("adminId", adminId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the fields only; the arguments bundle keeps the values from newInstance, so a later
     * findView would restore those. The response fills views that findView creates, so initData
     * has to have run before this.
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
            // A missing key or a stored null both yield "" here, so a null adminId given to
            // newInstance ends up routing to the home endpoint.
            date = getArguments().getString("date", "");
            adminId = getArguments().getString("adminId", "");
        }

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        // One span makes each channel take a full row in a vertical list.
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 1);
        //设置： RecyclerView 的滚动方向
        manager1.setOrientation(RecyclerView.VERTICAL);
        //设置： RecyclerView 的根据内容完全显示而不滑动:
        manager1.setAutoMeasureEnabled(true);
        //设置布局管理器
        rl_course.setLayoutManager(manager1);
        peopleMarkQDAdapter = new PeopleMarkQDAdapter(R.layout.item_people_mark_qd);
        rl_course.setAdapter(peopleMarkQDAdapter);
        // Sent after setAdapter so that the success callback has an adapter to hand the channels
        // to.
        post();
    }

    private void post() {
        postMakretDetailsBean = new PostMakretDetailsBean();
        postMakretDetailsBean.setAdminId(adminId);
        postMakretDetailsBean.setDateStr(date);
        // Both ids are read from saved preferences and default to "" if absent.
        postMakretDetailsBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
        postMakretDetailsBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
        // Example: setDate("…", "") calls getHomeMarketChannel, while a non-empty adminId calls
        // getMarketDetailsChannel.
        if (!adminId.equals("")){
            getMarketDetailsChannel(postMakretDetailsBean);
        }else {
            getHomeMarketChannel(postMakretDetailsBean);
        }

    }

    public void getMarketDetailsChannel(PostMakretDetailsBean postMakretDetailsBean) {
        // The request body is the bean as JSON, encrypted with RSAUtil's public key and wrapped by
        // getStartMapUtils with the context before HttpSubscribe sends it.
        HttpSubscribe.getMarketDetailsChannel(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postMakretDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String string) {
                LogUtils.e(string);
                marketDetailsChannelBean = baseGson.fromJson(string, MarketDetailsChannelBean.class);
                // The rows come from channelList.channels, and the totals below come from
                // channelList.riseMap of the same response.
                peopleMarkQDAdapter.setNewData(marketDetailsChannelBean.getChannelList().getChannels());
                // With flowCount 80, transCount 20 and transAmount 1500, the title reads 本月总流量：80
                // 总转化：20   总转化金额：1500.
                tv_title.setText("本月总流量：" + marketDetailsChannelBean.getChannelList().getRiseMap().getFlowCount() +
                        "   总转化：" + marketDetailsChannelBean.getChannelList().getRiseMap().getTransCount() +
                        "   总转化金额：" + marketDetailsChannelBean.getChannelList().getRiseMap().getTransAmount());

            }

            @Override
            public void onFault(String errorMsg) {
                // Shows the error as a short toast; a null message is turned into the text "null"
                // by the string concatenation.
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }));
    }

    public void getHomeMarketChannel(PostMakretDetailsBean postMakretDetailsBean) {
        // Encodes the request and handles the response exactly like getMarketDetailsChannel; only
        // the endpoint called differs.
        HttpSubscribe.getHomeMarketChannel(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postMakretDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String string) {
                LogUtils.e(string);
                marketDetailsChannelBean = baseGson.fromJson(string, MarketDetailsChannelBean.class);
                peopleMarkQDAdapter.setNewData(marketDetailsChannelBean.getChannelList().getChannels());
                tv_title.setText("本月总流量：" + marketDetailsChannelBean.getChannelList().getRiseMap().getFlowCount() +
                        "   总转化：" + marketDetailsChannelBean.getChannelList().getRiseMap().getTransCount() +
                        "   总转化金额：" + marketDetailsChannelBean.getChannelList().getRiseMap().getTransAmount());

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();

            }
        }));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
