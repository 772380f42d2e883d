/*
 * Shows a paged list of refund rows for one consultant or, when adminId is empty, for the home
 * view, under two totals that also act as tabs. findView reads date and adminId from the
 * arguments, wires up the list, pull-to-refresh and load-more, then calls post. post builds a
 * request from those fields plus page, DealType and the saved storeId and userId. Both response
 * callbacks replace the list and totals on page 1, append rows on later pages, and turn off
 * load-more once a page returns fewer than 10 rows. Pull-to-refresh, tab clicks and setDate reset
 * page to 1 before posting, while load-more raises it first.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.StedentTuiKuanCardXQActiivty;
import com.ant.start.adapter.PeopleGWTKXQAdapter;
import com.ant.start.bean.ConsultantDetailsTKBean;
import com.ant.start.bean.PostConsultantDetailsBean;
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

public class PeopleGWTKXQFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;

    /**
     * Holds the single instance that every newInstance call hands back.
     */
    private static PeopleGWTKXQFragment peopleGWTKXQFragment;

    /**
     * Sent as dateStr; it comes from the arguments in findView or from setDate.
     */
    public String date = "";
    private View rootView;
    private RecyclerView rl_course;
    private PeopleGWTKXQAdapter peopleGWTKXQAdapter;
    private ConsultantDetailsTKBean consultantDetailsBean;
    private PostConsultantDetailsBean postConsultantDetailsBean;

    private TextView tv_up_1;
    private TextView tv_up_2;

    private TextView tv_down_1;
    private TextView tv_down_2;

    /**
     * 1-based page number sent with each request. Load-more raises it before posting, and a failed
     * request lowers it again.
     */
    private int page = 1;
    private String adminId;

    /**
     * Sent unchanged as cardType; nothing in this class changes it.
     */
    private String cardType = "1";
    /**
     * "0" while the first tab is selected and "1" for the second; onClick switches it.
     */
    private String DealType = "0";


    /**
     * Rows loaded since the last page-1 response. Item clicks read the tapped row from here by its
     * position.
     */
    private List<ConsultantDetailsTKBean.DetailsMapBean.UserListBean> userList = new ArrayList<>();

    private Bundle arguments;


    /**
     * Creates the fragment only on the first call. Later calls put a new Bundle holding the given
     * date and adminId on that same object.
     */
    public static PeopleGWTKXQFragment newInstance(String date, String adminId) {

        if (peopleGWTKXQFragment == null) {
            peopleGWTKXQFragment = new PeopleGWTKXQFragment();
        }

        Bundle bundle = new Bundle();

        bundle.putString("date", date);
        bundle.putString("adminId", adminId);

        peopleGWTKXQFragment.setArguments(bundle);

        return peopleGWTKXQFragment;
    }

    /**
     * Reloads page 1 with the new date and adminId but keeps the current DealType. The view must
     * already be set up, since the response writes to the adapter and labels.
     */
    public void setDate(String date, String adminId) {
        this.date = date;
        this.adminId = adminId;
        page = 1;
        post();
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_gw_tk_xq, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {

        // Without arguments, date keeps its empty default.
        arguments = getArguments();
        if (arguments != null) {
            date = getArguments().getString("date", "");
            adminId = getArguments().getString("adminId", "");
        }

        rootView.findViewById(R.id.ll_1).setOnClickListener(this);
        rootView.findViewById(R.id.ll_2).setOnClickListener(this);

        tv_up_1 = rootView.findViewById(R.id.tv_up_1);
        tv_up_2 = rootView.findViewById(R.id.tv_up_2);

        tv_down_1 = rootView.findViewById(R.id.tv_down_1);
        tv_down_2 = rootView.findViewById(R.id.tv_down_2);

        // The first tab starts highlighted, matching the initial DealType "0".
        tv_up_1.setTextColor(getResources().getColor(R.color.darkorange));
        tv_down_1.setTextColor(getResources().getColor(R.color.darkorange));


        rl_course = rootView.findViewById(R.id.rl_course);

        // A grid with one column behaves as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        peopleGWTKXQAdapter = new PeopleGWTKXQAdapter(R.layout.item_people_tk_xq);
        rl_course.setAdapter(peopleGWTKXQAdapter);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data flag so that load-more works again after an earlier
                // short page.
                PeopleGWTKXQFragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request. If the request fails, onFault steps
                // back so the same page is fetched again.
                page++;
                post();
            }
        });

        peopleGWTKXQAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the refund detail screen for the tapped row, passing its userId as the
                // string extra uid, dealType "0" and its mealCardDealId.
                startActivity(new Intent(getContext(), StedentTuiKuanCardXQActiivty.class)
                        .putExtra("uid", "" + userList.get(position).getUserId())
                        .putExtra("dealType", "0")
                        .putExtra("mealCardDealId", userList.get(position).getMealCardDealId()));

            }
        });

        // First load, for page 1 and the first tab.
        post();
    }

    private void post() {
        // A new request object is built on every call, so it always carries the current page, tab
        // and date.
        postConsultantDetailsBean = new PostConsultantDetailsBean();

        postConsultantDetailsBean.setAdminId(adminId);
        postConsultantDetailsBean.setDateStr(date);
        postConsultantDetailsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postConsultantDetailsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

        postConsultantDetailsBean.setPage(page + "");
        // Ten rows per page; the response handlers rely on this size when they decide whether more
        // pages exist.
        postConsultantDetailsBean.setLimit("10");
        postConsultantDetailsBean.setCardType(cardType);
        postConsultantDetailsBean.setDealType(DealType);
        postConsultantDetailsBean.setType("1");

        // An empty adminId selects the home endpoint. Both endpoints return the same bean shape
        // and update the screen the same way.
        if (!adminId.equals("")) {
            getConsultantDetails(postConsultantDetailsBean);
        } else {
            getHomeConsultant(postConsultantDetailsBean);

        }

    }


    public void getConsultantDetails(PostConsultantDetailsBean postConsultantDetailsBean) {

        // The request bean is turned into JSON with baseGson, encrypted with RSAUtil's public key,
        // wrapped by getStartMapUtils, and then sent.
        HttpSubscribe.getConsultantDetails(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postConsultantDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                consultantDetailsBean = baseGson.fromJson(result, ConsultantDetailsTKBean.class);
                List<ConsultantDetailsTKBean.DetailsMapBean.UserListBean> pageUserList = consultantDetailsBean.getDetailsMap().getUserList();
                // Labels and the two totals are set only from a page-1 response, so later pages
                // leave them unchanged.
                if (page == 1) {
                    tv_up_1.setText("当月套餐退款");
                    tv_down_1.setText(consultantDetailsBean.getDetailsMap().getAmountTypeMap().getRefundAmountMap().getRefundAmount());
                    tv_up_2.setText("历史套餐退卡");
                    tv_down_2.setText(consultantDetailsBean.getDetailsMap().getAmountTypeMap().getRefundHisAmountMap().getRefundHisAmount());

                    userList.clear();
                    userList.addAll(pageUserList);
                    peopleGWTKXQAdapter.setNewData(userList);
                    // A short first page ends paging. For example, 7 rows sets no-more-data.
                    // Exactly 10 rows leaves load-more on, and the next page, if it is empty, then
                    // sets the flag.
                    if (userList == null || userList.size() == 0 || userList.size() < 10) {
                        PeopleGWTKXQFragment.this.refreshLayout.setNoMoreData(true);
                    }
                } else {

                    // Later pages are appended to the rows already in the adapter.
                    peopleGWTKXQAdapter.addData(pageUserList);
                    if (pageUserList == null || pageUserList.size() == 0 || pageUserList.size() < 10) {
                        PeopleGWTKXQFragment.this.refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls are made because this callback serves both pull-to-refresh and
                // load-more. Each indicator closes after 2000 ms.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Steps page back after a failure so that a retry asks for the same page. For
                // example, if page 3 fails, page goes back to 2 and the next load-more requests 3
                // again. A failed page 1 stays at 1.
                if (page - 1 > 0) {
                    page = page - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }


    public void getHomeConsultant(PostConsultantDetailsBean postConsultantDetailsBean) {

        // Handles the response exactly as getConsultantDetails does; only the endpoint differs.
        HttpSubscribe.getHomeConsultant(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postConsultantDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                consultantDetailsBean = baseGson.fromJson(result, ConsultantDetailsTKBean.class);
                List<ConsultantDetailsTKBean.DetailsMapBean.UserListBean> pageUserList = consultantDetailsBean.getDetailsMap().getUserList();
                if (page == 1) {
                    tv_up_1.setText("当月套餐退款");
                    tv_down_1.setText(consultantDetailsBean.getDetailsMap().getAmountTypeMap().getRefundAmountMap().getRefundAmount());
                    tv_up_2.setText("历史套餐退卡");
                    tv_down_2.setText(consultantDetailsBean.getDetailsMap().getAmountTypeMap().getRefundHisAmountMap().getRefundHisAmount());

                    userList.clear();
                    userList.addAll(pageUserList);
                    peopleGWTKXQAdapter.setNewData(userList);

                    if (userList == null || userList.size() == 0 || userList.size() < 10) {
                        PeopleGWTKXQFragment.this.refreshLayout.setNoMoreData(true);
                    }
                } else {

                    peopleGWTKXQAdapter.addData(pageUserList);
                    if (pageUserList == null || pageUserList.size() == 0 || pageUserList.size() < 10) {
                        PeopleGWTKXQFragment.this.refreshLayout.setNoMoreData(true);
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

        // Each tab highlights its own totals, re-enables load-more, resets page to 1, sets
        // DealType and reloads. The page-1 response then rewrites the list and both totals.
        switch (v.getId()) {

            case R.id.ll_1:
                tv_up_1.setTextColor(getResources().getColor(R.color.darkorange));
                tv_down_1.setTextColor(getResources().getColor(R.color.darkorange));

                tv_up_2.setTextColor(getResources().getColor(R.color.black));
                tv_down_2.setTextColor(getResources().getColor(R.color.black));
                refreshLayout.setNoMoreData(false);
                page = 1;
                DealType = "0";
                post();
                break;
            case R.id.ll_2:

                tv_up_1.setTextColor(getResources().getColor(R.color.black));
                tv_down_1.setTextColor(getResources().getColor(R.color.black));

                tv_up_2.setTextColor(getResources().getColor(R.color.darkorange));
                tv_down_2.setTextColor(getResources().getColor(R.color.darkorange));

                refreshLayout.setNoMoreData(false);
                page = 1;
                DealType = "1";
                post();
                break;
            default:
                break;
        }

    }
}
