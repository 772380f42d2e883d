/*
 * Shows a paged, pull-to-refresh list of users for one date and admin id, loaded ten rows per
 * request with type "1". newInstance stores the date and adminId as arguments, and findView reads
 * them, builds the list and its refresh and load-more listeners, then sends the first request.
 * setDate, pull-to-refresh and load-more all go back through post, which fills a request bean and
 * picks an endpoint by whether adminId is empty. Both response handlers share the page counter,
 * the userList field, the adapter and the refresh layout. They replace the rows on page 1 and
 * append them on later pages.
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
import com.ant.start.activity.StudentXQActivity;
import com.ant.start.adapter.PeopleGWCBXQAdapter;
import com.ant.start.bean.JsonUpgradeOrReserveBean;
import com.ant.start.bean.JsonUpgradeOrReserveCBBean;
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

public class PeopleGWCBXQFragment extends BaseFragment implements View.OnClickListener {


    private View rootView;

    public String date = "";
    /**
     * Shared instance handed out by newInstance once it has been created.
     */
    private static PeopleGWCBXQFragment peopleGWCBXQFragment;
    private RecyclerView rl_course;

    private Bundle arguments;
    private PeopleGWCBXQAdapter peopleGWCBXQAdapter;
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
     * Holds the rows of the latest page-1 response; item clicks read user ids from it by adapter
     * position.
     */
    private List<JsonUpgradeOrReserveCBBean.UserListBean> userList = new ArrayList<>();
    private JsonUpgradeOrReserveCBBean jsonUpgradeOrReserveCBBean;

    /**
     * Only the first call constructs the fragment; later calls return that same object with its
     * arguments replaced by a new bundle holding date and adminId.
     */
    public static PeopleGWCBXQFragment newInstance(String date, String adminId) {
        if (peopleGWCBXQFragment == null) {
            peopleGWCBXQFragment = new PeopleGWCBXQFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("adminId", adminId);
        peopleGWCBXQFragment.setArguments(bundle);
        return peopleGWCBXQFragment;
    }

    /**
     * Requests page 1 right away, so the caller's date and adminId take
     * effect without waiting for a refresh.
     */
    public void setDate(String date, String adminId) {
        this.date = date;
        this.adminId = adminId;
        // Page 1 makes the response handler clear and replace the list rather than append; the
        // handlers use the adapter and refresh layout, so findView must have run before this is
        // called.
        page = 1;
        post();
    }

    @Override
    public View initView() {
        // Inflated without a parent view; findView later looks up the list and refresh layout
        // inside it.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_gwtcxq, null);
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
        peopleGWCBXQAdapter = new PeopleGWCBXQAdapter(R.layout.item_people_gw_cbxq);
        rl_course.setAdapter(peopleGWCBXQAdapter);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // With auto load-more on, onLoadMore fires when the list is scrolled to its end, until
        // setNoMoreData(true) stops it.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the end-of-list flag that a short page may have set, so load-more works
                // again after this refresh.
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
        peopleGWCBXQAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the student detail screen with the tapped row's user id as the string
                // extra "StudentId".
                startActivity(new Intent(getContext(),StudentXQActivity.class).putExtra("StudentId",""+userList.get(position).getUserId()));
            }
        });
        // First load, using page 1 and the arguments read above.
        post();
    }

    private void post() {
        postUpgradeOrReserveBean = new PostUpgradeOrReserveBean();
        postUpgradeOrReserveBean.setDateStr(date);
        // Page size of 10; the response handlers compare returned counts with this same 10 to
        // detect the last page.
        postUpgradeOrReserveBean.setLimit("" + 10);
        postUpgradeOrReserveBean.setPage("" + page);
        postUpgradeOrReserveBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postUpgradeOrReserveBean.setType("1");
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
                jsonUpgradeOrReserveCBBean = baseGson.fromJson(result, JsonUpgradeOrReserveCBBean.class);
                List<JsonUpgradeOrReserveCBBean.UserListBean> userList = jsonUpgradeOrReserveCBBean.getUserList();
                // On page 1 the field list is cleared, refilled and handed to the adapter; later
                // pages append only the new rows to the adapter.
                if (page == 1) {
                    PeopleGWCBXQFragment.this.userList.clear();
                    PeopleGWCBXQFragment.this.userList.addAll(userList);
                    peopleGWCBXQAdapter.setNewData(PeopleGWCBXQFragment.this.userList);
                    // Fewer than 10 rows marks the last page: a first page of 7 rows stops
                    // load-more, while a full page of 10 allows another request.
                    if (PeopleGWCBXQFragment.this.userList == null || PeopleGWCBXQFragment.this.userList.size() == 0|| PeopleGWCBXQFragment.this.userList.size()<10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    peopleGWCBXQAdapter.addData(userList);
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
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the load-more increment: a failure on page 3 sets page back to 2, while
                // page 1 stays at 1 because 0 is not greater than 0.
                if (page - 1 > 0) {
                    page = page - 1;
                }
            }
        }));
    }

    public void getHomeUpgradeOrReserve(PostUpgradeOrReserveBean postUpgradeOrReserveBean) {
        // Same handling as getUpgradeOrReserve, sent to the home endpoint that post uses when
        // adminId is empty.
        HttpSubscribe.getHomeUpgradeOrReserve(getStartMapUtils.getStart(getContext(),
                RSAUtil.encryptByPublic(baseGson.toJson(postUpgradeOrReserveBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonUpgradeOrReserveCBBean = baseGson.fromJson(result, JsonUpgradeOrReserveCBBean.class);
                List<JsonUpgradeOrReserveCBBean.UserListBean> userList = jsonUpgradeOrReserveCBBean.getUserList();
                if (page == 1) {
                    PeopleGWCBXQFragment.this.userList.clear();
                    PeopleGWCBXQFragment.this.userList.addAll(userList);
                    peopleGWCBXQAdapter.setNewData(PeopleGWCBXQFragment.this.userList);
                    if (PeopleGWCBXQFragment.this.userList == null || PeopleGWCBXQFragment.this.userList.size() == 0|| PeopleGWCBXQFragment.this.userList.size()<10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    peopleGWCBXQAdapter.addData(userList);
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
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (page - 1 > 0) {
                    page = page - 1;
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


}
