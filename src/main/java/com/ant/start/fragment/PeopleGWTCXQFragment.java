/*
 * Shows a paged list of package cards with three summary tabs, each showing an amount, and loads
 * both from one of two server endpoints. newInstance puts the date and adminId into the arguments;
 * initData reads them, binds the views and issues the first request. post builds the request from
 * the shared fields page, cardType, date and adminId, then sends it to getConsultantDetails or
 * getHomeConsultant. Both callbacks apply the same rule: page 1 rewrites the tab amounts and
 * replaces the list, and later pages append to it. Pull-to-refresh, load-more, tab clicks and
 * setDate all change page or cardType before calling post again.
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
import com.ant.start.activity.StedentTaoCanCardXQActiivty;
import com.ant.start.adapter.PeopleGWTCXQAdapter;
import com.ant.start.bean.ConsultantDetailsBean;
import com.ant.start.bean.PostConsultantDetailsBean;
import com.ant.start.bean.PostSaleReportBean;
import com.ant.start.bean.SaleReportBean;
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

public class PeopleGWTCXQFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private RecyclerView rl_course;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_up_1, tv_up_2, tv_up_3, tv_down_1, tv_down_2, tv_down_3;
    private PeopleGWTCXQAdapter peopleGWTCXQAdapter;
    /**
     * Single cached instance returned by newInstance; onDestroy clears it only when it still
     * points at the destroyed fragment.
     */
    private static PeopleGWTCXQFragment peopleGWTCXQFragment;
    /**
     * Date string sent as dateStr; set from the arguments in findView or by setDate.
     */
    public String date = "";
    private List<SaleReportBean.SaleCardDetailBean> saleCardDetail;
    private SaleReportBean.SaleMonthBean saleMonth;
    private PostSaleReportBean postSaleReportBean;
    private SaleReportBean saleReportBean;
    private PostConsultantDetailsBean postConsultantDetailsBean;
    private String consultantId = "0";
    /**
     * One-based page number sent with each request. Load-more advances it, while refresh, tab
     * clicks and setDate reset it to 1. A failed request steps it back by one.
     */
    private int page = 1;
    /**
     * Card type sent with each request; its start value "1" is the one the first tab sets,
     * matching the first tab being highlighted at start.
     */
    private String cardType = "1";
    private ConsultantDetailsBean consultantDetailsBean;
    private ConsultantDetailsBean.DetailsMapBean.CardTypeMapBean cardTypeMap;
    /**
     * List handed to the adapter on a page-1 response; item clicks look up the card id in it by
     * position.
     */
    private List<ConsultantDetailsBean.DetailsMapBean.PackageListBean> packageList = new ArrayList<>();
    private String adminId;
    private Bundle arguments;

    /**
     * 实例化
     */
    public static PeopleGWTCXQFragment newInstance(String date, String adminId) {
        // Reuses the cached fragment if there is one; the arguments Bundle is built fresh and
        // replaced on every call, so the latest date and adminId win.
        if (peopleGWTCXQFragment == null) {
            peopleGWTCXQFragment = new PeopleGWTCXQFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("adminId", adminId);
        peopleGWTCXQFragment.setArguments(bundle);
        return peopleGWTCXQFragment;
    }
    /**
     * Changes the query and reloads at once from the first page with the current card type.
     */
    public void setDate(String date, String adminId) {
        this.date = date;
        this.adminId = adminId;
        page = 1;
        post();
    }

    @Override
    public View initView() {
        // Inflated with no parent; the layout is returned for BaseFragment to use.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_people_gw_tc_xq, null);
        return rootView;
    }


    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        // Keys missing from the arguments fall back to an empty string, which makes post choose
        // getHomeConsultant.
        arguments = getArguments();
        if (arguments != null) {
            date = getArguments().getString("date", "");
            adminId = getArguments().getString("adminId", "");
        }
        rootView.findViewById(R.id.ll_1).setOnClickListener(this);
        rootView.findViewById(R.id.ll_2).setOnClickListener(this);
        rootView.findViewById(R.id.ll_3).setOnClickListener(this);
        tv_up_1 = rootView.findViewById(R.id.tv_up_1);
        tv_up_2 = rootView.findViewById(R.id.tv_up_2);
        tv_up_3 = rootView.findViewById(R.id.tv_up_3);
        tv_down_1 = rootView.findViewById(R.id.tv_down_1);
        tv_down_2 = rootView.findViewById(R.id.tv_down_2);
        tv_down_3 = rootView.findViewById(R.id.tv_down_3);
        // The first tab starts highlighted, matching the start cardType of "1".
        tv_up_1.setTextColor(getResources().getColor(R.color.darkorange));
        tv_down_1.setTextColor(getResources().getColor(R.color.darkorange));

        rl_course = rootView.findViewById(R.id.rl_course);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        peopleGWTCXQAdapter = new PeopleGWTCXQAdapter(R.layout.item_gwtcxs_class);
        rl_course.setAdapter(peopleGWTCXQAdapter);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by an earlier short page, so load-more works
                // again after refreshing.
                PeopleGWTCXQFragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFault steps it back so a retry asks
                // for the same page.
                page++;
                post();
            }
        });
        peopleGWTCXQAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The card id is turned into a string by joining it to an empty string before
                // being passed as the "cardId" extra.
                startActivity(new Intent(getContext(), StedentTaoCanCardXQActiivty.class).putExtra("cardId", "" +
                        packageList.get(position).getCardId()));
            }
        });
        // First load, using the date and adminId just read from the arguments.
        post();
    }


    /**
     * Builds a new request from the current fields on every call. The store and user ids come from
     * shared preferences, with an empty default. The limit of 10 matches the size check in both
     * success callbacks; on page 3 the request carries page "3" and limit "10".
     */
    private void post() {
        postConsultantDetailsBean = new PostConsultantDetailsBean();
        postConsultantDetailsBean.setAdminId(adminId);
        postConsultantDetailsBean.setDateStr(date);
        postConsultantDetailsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));//门店id
        postConsultantDetailsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postConsultantDetailsBean.setPage("" + page);
        postConsultantDetailsBean.setLimit("" + 10);
        postConsultantDetailsBean.setCardType(cardType);
        postConsultantDetailsBean.setDealType("");
        postConsultantDetailsBean.setType("0");
        // A non-empty adminId queries that consultant's details; an empty one uses the home
        // endpoint instead.
        if (!adminId.equals("")) {
            getConsultantDetails(postConsultantDetailsBean);
        } else {
            getHomeConsultant(postConsultantDetailsBean);
        }
    }

    public void getConsultantDetails(PostConsultantDetailsBean postConsultantDetailsBean) {
        // The request is serialized to JSON with baseGson, encrypted with RSAUtil's public-key
        // method and wrapped by getStartMapUtils.getStart. The result or error comes back through
        // OnSuccessAndFaultSub to the listener below.
        HttpSubscribe.getConsultantDetails(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postConsultantDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                consultantDetailsBean = baseGson.fromJson(result, ConsultantDetailsBean.class);
                cardTypeMap = consultantDetailsBean.getDetailsMap().getCardTypeMap();
                List<ConsultantDetailsBean.DetailsMapBean.PackageListBean> packageList = consultantDetailsBean.getDetailsMap().getPackageList();
                LogUtils.e(result);
                // Only a page-1 response rewrites the three tab headings and amounts. It also
                // replaces the list contents instead of appending to them.
                if (page == 1) {
                    tv_up_1.setText("成人套餐详情");
                    tv_down_1.setText(cardTypeMap.getPersonMap().getPersonAmount());
                    tv_up_2.setText("少儿套餐详情");
                    tv_down_2.setText(cardTypeMap.getChildrenMap().getChildrenAmount());
                    tv_up_3.setText("特殊套餐详情");
                    tv_down_3.setText(cardTypeMap.getSpecialMap().getSpecialAmount());
                    PeopleGWTCXQFragment.this.packageList.clear();
                    PeopleGWTCXQFragment.this.packageList.addAll(packageList);
                    peopleGWTCXQAdapter.setNewData(PeopleGWTCXQFragment.this.packageList);
                    // A page shorter than the limit of 10 is taken as the last one; for example, 7
                    // items turn off further load-more.
                    if (PeopleGWTCXQFragment.this.packageList == null || PeopleGWTCXQFragment.this.packageList.size() == 0 || PeopleGWTCXQFragment.this.packageList.size() < 10) {
                        PeopleGWTCXQFragment.this.refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Later pages are appended to what the adapter already shows; the same
                    // under-10 rule stops paging.
                    peopleGWTCXQAdapter.addData(packageList);
                    if (packageList == null || packageList.size() == 0 || packageList.size() < 10) {
                        PeopleGWTCXQFragment.this.refreshLayout.setNoMoreData(true);
                    }
                }
                // Both the refresh and the load-more indicators are finished, each with a 2000 ms
                // delay, whichever gesture started the request.
                PeopleGWTCXQFragment.this.refreshLayout.finishRefresh(2000);
                PeopleGWTCXQFragment.this.refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                // Shows the error message as a short toast, then ends both indicators as failed.
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                PeopleGWTCXQFragment.this.refreshLayout.finishRefresh(false);
                PeopleGWTCXQFragment.this.refreshLayout.finishLoadMore(false);
                // Undoes the load-more increment but never goes below 1. For example, a failed
                // page 3 sets page to 2, so the next load-more asks for 3 again.
                if (page - 1 > 0) {
                    page--;
                }
            }
        }));
    }

    /**
     * Same request, result handling and paging rules as getConsultantDetails, sent to the home
     * endpoint used when adminId is empty.
     */
    public void getHomeConsultant(PostConsultantDetailsBean postConsultantDetailsBean) {
        HttpSubscribe.getHomeConsultant(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postConsultantDetailsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                consultantDetailsBean = baseGson.fromJson(result, ConsultantDetailsBean.class);
                cardTypeMap = consultantDetailsBean.getDetailsMap().getCardTypeMap();
                List<ConsultantDetailsBean.DetailsMapBean.PackageListBean> packageList = consultantDetailsBean.getDetailsMap().getPackageList();
                LogUtils.e(result);
                if (page == 1) {
                    tv_up_1.setText("成人套餐详情");
                    tv_down_1.setText(cardTypeMap.getPersonMap().getPersonAmount());
                    tv_up_2.setText("少儿套餐详情");
                    tv_down_2.setText(cardTypeMap.getChildrenMap().getChildrenAmount());
                    tv_up_3.setText("特殊套餐详情");
                    tv_down_3.setText(cardTypeMap.getSpecialMap().getSpecialAmount());
                    PeopleGWTCXQFragment.this.packageList.clear();
                    PeopleGWTCXQFragment.this.packageList.addAll(packageList);
                    peopleGWTCXQAdapter.setNewData(PeopleGWTCXQFragment.this.packageList);
                    if (PeopleGWTCXQFragment.this.packageList == null || PeopleGWTCXQFragment.this.packageList.size() == 0 || PeopleGWTCXQFragment.this.packageList.size() < 10) {
                        PeopleGWTCXQFragment.this.refreshLayout.setNoMoreData(true);
                    }
                } else {
                    peopleGWTCXQAdapter.addData(packageList);
                    if (packageList == null || packageList.size() == 0 || packageList.size() < 10) {
                        PeopleGWTCXQFragment.this.refreshLayout.setNoMoreData(true);
                    }
                }
                PeopleGWTCXQFragment.this.refreshLayout.finishRefresh(2000);
                PeopleGWTCXQFragment.this.refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                PeopleGWTCXQFragment.this.refreshLayout.finishRefresh(false);
                PeopleGWTCXQFragment.this.refreshLayout.finishLoadMore(false);
                if (page - 1 > 0) {
                    page--;
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Each tab colours its own heading and amount dark orange and the other two black. It then
        // resets page and the no-more-data flag, sets its card type and reloads: ll_1 sets "1",
        // ll_2 sets "0" and ll_3 sets "2".
        switch (v.getId()) {

            case R.id.ll_1:
                tv_up_1.setTextColor(getResources().getColor(R.color.darkorange));
                tv_down_1.setTextColor(getResources().getColor(R.color.darkorange));
                tv_up_2.setTextColor(getResources().getColor(R.color.black));
                tv_down_2.setTextColor(getResources().getColor(R.color.black));
                tv_up_3.setTextColor(getResources().getColor(R.color.black));
                tv_down_3.setTextColor(getResources().getColor(R.color.black));
                page = 1;
                refreshLayout.setNoMoreData(false);
                cardType = "1";
                post();
                break;
            case R.id.ll_2:
                tv_up_1.setTextColor(getResources().getColor(R.color.black));
                tv_down_1.setTextColor(getResources().getColor(R.color.black));
                tv_up_2.setTextColor(getResources().getColor(R.color.darkorange));
                tv_down_2.setTextColor(getResources().getColor(R.color.darkorange));
                tv_up_3.setTextColor(getResources().getColor(R.color.black));
                tv_down_3.setTextColor(getResources().getColor(R.color.black));
                page = 1;
                refreshLayout.setNoMoreData(false);
                cardType = "0";
                post();
                break;
            case R.id.ll_3:
                tv_up_1.setTextColor(getResources().getColor(R.color.black));
                tv_down_1.setTextColor(getResources().getColor(R.color.black));
                tv_up_2.setTextColor(getResources().getColor(R.color.black));
                tv_down_2.setTextColor(getResources().getColor(R.color.black));
                tv_up_3.setTextColor(getResources().getColor(R.color.darkorange));
                tv_down_3.setTextColor(getResources().getColor(R.color.darkorange));
                page = 1;
                refreshLayout.setNoMoreData(false);
                cardType = "2";
                post();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The comparison keeps a newer cached instance from being cleared when an older one is
        // destroyed.
        if (peopleGWTCXQFragment == this) {
            peopleGWTCXQFragment = null;
        }
    }
}
