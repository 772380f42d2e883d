/*
 * Shows a paged, pull-to-refresh list of user records for one date and admin id, loaded ten rows
 * per request with type "0". newInstance stores the date and adminId as arguments, and findView
 * reads them, sets up the list with its refresh and load-more listeners, then sends the first
 * request. setDate can later resend page 1 with new values. post fills a request bean and picks
 * one of two endpoints by whether adminId is empty, and both handlers parse
 * JsonUpgradeOrReserveBean into the shared page, userList, adapter and refresh layout. onDestroy
 * releases the static instance, so the next newInstance call builds a new fragment.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.StedentTuiKuanCardXQActiivty;
import com.ant.start.adapter.PeopleGWSKXQAdapter;
import com.ant.start.bean.JsonUpgradeOrReserveBean;
import com.ant.start.bean.PostUpgradeOrReserveBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PeopleGWSKXQFragment extends BaseFragment implements View.OnClickListener {


    private View rootView;

    public String date = "";
    /**
     * Shared instance handed out by newInstance; onDestroy clears it only when it still points at
     * the fragment being destroyed.
     */
    private static PeopleGWSKXQFragment peopleGWSKXQFragment;
    private RecyclerView rl_course;

    private Bundle arguments;
    private PeopleGWSKXQAdapter peopleGWSKXQAdapter;
    private String adminId;
    private SmartRefreshLayout refreshLayout;
    private PostUpgradeOrReserveBean postUpgradeOrReserveBean;
    private JsonUpgradeOrReserveBean jsonUpgradeOrReserveBean;
    /**
     * 1-based page number sent with each request; load-more raises it, refresh and setDate reset
     * it to 1, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Holds the rows of the latest page-1 response; item clicks read the user id and meal card
     * deal id from it by adapter position.
     */
    private List<JsonUpgradeOrReserveBean.UserListBean> userList = new ArrayList<>();

    /**
     * Constructs a fragment only when none is stored; otherwise it returns the stored one with its
     * arguments replaced by a new bundle holding date and adminId.
     */
    public static PeopleGWSKXQFragment newInstance(String date, String adminId) {
        if (peopleGWSKXQFragment == null) {
            peopleGWSKXQFragment = new PeopleGWSKXQFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("adminId", adminId);
        peopleGWSKXQFragment.setArguments(bundle);
        return peopleGWSKXQFragment;
    }

    /**
     * Requests page 1 right away, so the caller's date and adminId take
     * effect without waiting for a refresh.
     */
    public void setDate(String date, String adminId) {
        this.date = date;
        this.adminId = adminId;
        // Page 1 makes the handler replace rather than append; the response updates the adapter
        // and refresh layout, so findView must have run before this is called.
        page = 1;
        post();
    }

    @Override
    public View initView() {

        // Inflated without a parent view; findView later looks up the list and refresh layout
        // inside it.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_gw_sk_xq, null);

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
            // Each key falls back to "" when it is absent from the bundle.
            date = getArguments().getString("date", "");
            adminId = getArguments().getString("adminId", "");

        }
        rl_course = rootView.findViewById(R.id.rl_course);
        // A one-column vertical grid lays the rows out as a plain list.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 1);
        mgr.setOrientation(GridLayoutManager.VERTICAL);
        mgr.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(mgr);
        peopleGWSKXQAdapter = new PeopleGWSKXQAdapter(R.layout.item_people_sk_xq);
        rl_course.setAdapter(peopleGWSKXQAdapter);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // With auto load-more on, onLoadMore fires at the end of the list until
        // setNoMoreData(true) stops it.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the end-of-list flag a short page may have set, so load-more works again
                // after this refresh.
                refreshLayout.setNoMoreData(false);

                page = 1;
                post();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request is sent; onFault lowers it again if this page fails.
                page++;
                post();
            }
        });
        peopleGWSKXQAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the card detail screen for the tapped row, passing its user id as "uid",
                // dealType "4" and the row's mealCardDealId.
                startActivity(new Intent(getContext(), StedentTuiKuanCardXQActiivty.class).putExtra("uid",""+userList.get(position).getUserId()).putExtra("dealType","4").putExtra("mealCardDealId",userList.get(position).getMealCardDealId()));
            }
        });
        // First load, using page 1 and the arguments read above.
        post();
    }

    private void post() {
        postUpgradeOrReserveBean = new PostUpgradeOrReserveBean();
        postUpgradeOrReserveBean.setDateStr(date);
        // Page size of 10; the handlers compare returned counts with this same 10 to detect the
        // last page.
        postUpgradeOrReserveBean.setLimit("" + 10);
        postUpgradeOrReserveBean.setPage("" + page);
        postUpgradeOrReserveBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        // Type "0" is the only field that differs in the request this fragment builds.
        postUpgradeOrReserveBean.setType("0");
        postUpgradeOrReserveBean.setAdminId(adminId);
        postUpgradeOrReserveBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));


        // A non-empty adminId sends the bean to getUpgradeOrReserve; an empty one sends the same
        // bean to getHomeUpgradeOrReserve.
        if (!adminId.equals("")) {
            getUpgradeOrReserve(postUpgradeOrReserveBean);

        } else {
            getHomeUpgradeOrReserve(postUpgradeOrReserveBean);
        }

    }

    public void getUpgradeOrReserve(PostUpgradeOrReserveBean postUpgradeOrReserveBean) {
        // The bean is serialized to JSON with baseGson, encrypted by RSAUtil.encryptByPublic and
        // passed through getStartMapUtils.getStart before it is sent.
        HttpSubscribe.getUpgradeOrReserve(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postUpgradeOrReserveBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonUpgradeOrReserveBean = baseGson.fromJson(result, JsonUpgradeOrReserveBean.class);
                List<JsonUpgradeOrReserveBean.UserListBean> userList = jsonUpgradeOrReserveBean.getUserList();
                // On page 1 the field list is cleared, refilled and handed to the adapter; later
                // pages append only the new rows to the adapter.
                if (page == 1) {
                    PeopleGWSKXQFragment.this.userList.clear();
                    PeopleGWSKXQFragment.this.userList.addAll(userList);
                    peopleGWSKXQAdapter.setNewData(PeopleGWSKXQFragment.this.userList);
                    // Fewer than 10 rows marks the last page: a first page of 4 rows stops
                    // load-more, while a full page of 10 allows another request.
                    if (PeopleGWSKXQFragment.this.userList == null || PeopleGWSKXQFragment.this.userList.size() == 0|| PeopleGWSKXQFragment.this.userList.size()<10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    peopleGWSKXQAdapter.addData(userList);
                    if (userList == null || userList.size() == 0 || userList.size()<10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Closes whichever indicator is showing, refresh or load-more, after a 2000 ms
                // delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment: a failed page 2 request sets page back to 1,
                // while page 1 stays at 1.
                if (page - 1 > 0) {
                    page = page - 1;
                }
                // Called with no arguments, so the indicators close immediately, after page has
                // already been rolled back.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    public void getHomeUpgradeOrReserve(PostUpgradeOrReserveBean postUpgradeOrReserveBean) {
        // Same parsing and paging as getUpgradeOrReserve, sent to the home endpoint that post uses
        // when adminId is empty.
        HttpSubscribe.getHomeUpgradeOrReserve(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postUpgradeOrReserveBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonUpgradeOrReserveBean = baseGson.fromJson(result, JsonUpgradeOrReserveBean.class);
                List<JsonUpgradeOrReserveBean.UserListBean> userList = jsonUpgradeOrReserveBean.getUserList();
                if (page == 1) {
                    PeopleGWSKXQFragment.this.userList.clear();
                    PeopleGWSKXQFragment.this.userList.addAll(userList);
                    peopleGWSKXQAdapter.setNewData(PeopleGWSKXQFragment.this.userList);
                    if (PeopleGWSKXQFragment.this.userList == null || PeopleGWSKXQFragment.this.userList.size() == 0|| PeopleGWSKXQFragment.this.userList.size()<10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    peopleGWSKXQAdapter.addData(userList);
                    if (userList == null || userList.size() == 0 || userList.size()<10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                if (page - 1 > 0) {
                    page = page - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a fragment that is not the stored one from clearing the shared
        // reference.
        if (peopleGWSKXQFragment == this) {
            peopleGWSKXQFragment = null;
        }
    }
}
