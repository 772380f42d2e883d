/*
 * Shows a paged list of card sale records for one year-month, loaded from the server, with
 * pull-down refresh, pull-up load-more and a drop-down of card types that filters the list. Every
 * request is built the same way: a fresh request bean carrying the current page, limit, stored
 * store and user ids, selected type and date, which getSaleReportDetailForCard turns into JSON,
 * encrypts and sends. The fields page, type and date hold the query state shared by the first
 * load, setDate, the type choice, refresh and load-more. requestGeneration lets a reply be dropped
 * once a newer page-1 request has gone out. findView, run from initData, creates the adapters and
 * refresh layout that every reply handler uses.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DateClassXSTCXQAdapter;
import com.ant.start.adapter.TCKChooseAdapter;
import com.ant.start.bean.PostSaleReportDetailForCardBean;
import com.ant.start.bean.SaleReportDetailForCardBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DateXSTCXQFragment extends BaseFragment implements
        View.OnClickListener {


    /**
     * Held statically so newInstance can hand back the same fragment; onDestroy clears it only
     * while it still refers to the instance being destroyed.
     */
    private static DateXSTCXQFragment dateXSTCXQFragment;
    private View rootView;
    private RelativeLayout ll_choose;
    private TextView tv_juese;


    /**
     * Year-month sent as the request's yearMonth; filled from the arguments in findView or
     * replaced by setDate.
     */
    public String date = "";

    /**
     * Once created, the single static instance is returned on every call until it is destroyed.
     * Each call replaces its arguments with a bundle holding only the new date, which findView
     * reads back.
     */
    public static DateXSTCXQFragment newInstance(String date) {
        if (dateXSTCXQFragment == null) {
            dateXSTCXQFragment = new DateXSTCXQFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        dateXSTCXQFragment.setArguments(bundle);

        return dateXSTCXQFragment;
    }

    /**
     * Restarts the query for a new date from page 1 and keeps the type already chosen; because
     * page is 1, the request starts a new generation, so replies to earlier requests are ignored.
     * It reads stored ids through getContext, so it expects the fragment to be attached.
     */
    public void setDate(String date) {
        page = 1;

        postSaleReportDetailForCardBean =
                new PostSaleReportDetailForCardBean();
        postSaleReportDetailForCardBean.setPage(page + "");
        postSaleReportDetailForCardBean.setLimit(limit + "");
        postSaleReportDetailForCardBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postSaleReportDetailForCardBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postSaleReportDetailForCardBean.setType(type);
        this.date = date;
        postSaleReportDetailForCardBean.setYearMonth(this.date);

        getSaleReportDetailForCard(postSaleReportDetailForCardBean);
    }

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(
                R.layout.fragment_date_class_xs_tcxq, null);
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

        tv_juese = rootView.findViewById(R.id.tv_juese);
        ll_choose = rootView.findViewById(R.id.ll_choose);

        rootView.findViewById(R.id.rl_right).setOnClickListener(this);

        // rl_choose lists the card types from the latest page-1 reply inside ll_choose, which the
        // rl_right click opens and closes.
        rl_choose = rootView.findViewById(R.id.rl_choose);
        GridLayoutManager maanager =
                new GridLayoutManager(getContext(), 1);
        maanager.setOrientation(RecyclerView.VERTICAL);
        maanager.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(maanager);
        tckChooseAdapter = new TCKChooseAdapter(R.layout.item_user_type);
        rl_choose.setAdapter(tckChooseAdapter);

        tckChooseAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Shows the chosen type's description, closes the drop-down and reloads
                        // page 1 filtered by that type.
                        tv_juese.setText(cardTypeList.get(position).getDescription());
                        ll_choose.setVisibility(View.GONE);

                        page = 1;

                        postSaleReportDetailForCardBean =
                                new PostSaleReportDetailForCardBean();
                        postSaleReportDetailForCardBean.setPage(page + "");
                        postSaleReportDetailForCardBean.setLimit(limit + "");
                        postSaleReportDetailForCardBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                        postSaleReportDetailForCardBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

                        // Kept in the field so later refreshes and load-more requests keep
                        // filtering by the chosen type; the "" prefix turns the value from getType
                        // into a String.
                        type = "" + cardTypeList.get(position).getType();
                        postSaleReportDetailForCardBean.setType(type);
                        postSaleReportDetailForCardBean.setYearMonth(date);

                        getSaleReportDetailForCard(postSaleReportDetailForCardBean);


                    }
                });

        rl_course = rootView.findViewById(R.id.rl_course);
        GridLayoutManager maanager2 =
                new GridLayoutManager(getActivity(), 1);
        maanager2.setOrientation(RecyclerView.VERTICAL);
        maanager2.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(maanager2);
        dateClassXSTCXQAdapter =
                new DateClassXSTCXQAdapter(R.layout.item_date_class_xstctj);
        rl_course.setAdapter(dateClassXSTCXQAdapter);

        // First load for the date read above; type is still "0" unless a choice was made earlier
        // on this reused instance.
        postSaleReportDetailForCardBean =
                new PostSaleReportDetailForCardBean();
        postSaleReportDetailForCardBean.setPage(page + "");
        postSaleReportDetailForCardBean.setLimit(limit + "");
        postSaleReportDetailForCardBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postSaleReportDetailForCardBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postSaleReportDetailForCardBean.setType(type);
        postSaleReportDetailForCardBean.setYearMonth(date);

        getSaleReportDetailForCard(postSaleReportDetailForCardBean);


        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
//下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that a short page set, so load-more works again
                // once the list restarts from page 1.
                refreshLayout.setNoMoreData(false);
                page = 1;

                postSaleReportDetailForCardBean =
                        new PostSaleReportDetailForCardBean();
                postSaleReportDetailForCardBean.setPage(page + "");
                postSaleReportDetailForCardBean.setLimit(limit + "");
                postSaleReportDetailForCardBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postSaleReportDetailForCardBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postSaleReportDetailForCardBean.setType(type);
                postSaleReportDetailForCardBean.setYearMonth(date);

                getSaleReportDetailForCard(postSaleReportDetailForCardBean);


            }
        });


//上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before sending; if the request fails, onFault steps it
                // back. For example, a failed request for page 3 returns page to 2, so the next
                // load-more asks for page 3 again.
                page++;
                postSaleReportDetailForCardBean =
                        new PostSaleReportDetailForCardBean();
                postSaleReportDetailForCardBean.setPage(page + "");
                postSaleReportDetailForCardBean.setLimit(limit + "");
                postSaleReportDetailForCardBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postSaleReportDetailForCardBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postSaleReportDetailForCardBean.setType(type);
                postSaleReportDetailForCardBean.setYearMonth(date);

                getSaleReportDetailForCard(postSaleReportDetailForCardBean);


            }
        });


    }

    private PostSaleReportDetailForCardBean postSaleReportDetailForCardBean;
    private SaleReportDetailForCardBean saleReportDetailForCardBean;
    private RecyclerView rl_choose;
    private List<SaleReportDetailForCardBean.CardTypeListBean> cardTypeList;
    private TCKChooseAdapter tckChooseAdapter;
    private RecyclerView rl_course;
    private DateClassXSTCXQAdapter dateClassXSTCXQAdapter;
    /**
     * Pages count from 1; limit is the number of rows asked for per page, and both are sent as
     * strings.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Rows shown so far; a page-1 reply clears it and refills it with that reply's records.
     */
    private List<SaleReportDetailForCardBean.CardDealRecordListBean> cardDealRecordList =
            new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Type sent until a card type is chosen from the drop-down.
     */
    private String type = "0";
    /**
     * Raised for each page-1 request. Replies check it against the value taken at send time.
     * Example: a refresh sends generation 4, then a type choice sends generation 5 before the
     * first reply arrives; the generation-4 reply is dropped and cannot overwrite the filtered
     * list.
     */
    private int requestGeneration;

    /**
     * Only page-1 requests start a new generation, so a load-more reply still counts unless a
     * page-1 request was sent after it. The page and generation are copied into finals at send
     * time because the fields can change before the reply arrives.
     */
    public void getSaleReportDetailForCard(PostSaleReportDetailForCardBean postSaleReportDetailForCardBean) {
        if (page == 1) {
            requestGeneration++;
        }
        final int requestPage = page;
        final int generation = requestGeneration;
        // The bean is turned into JSON, encrypted with the public key through RSAUtil, then passed
        // to getStartMapUtils.getStart to form the request parameters.
        HttpSubscribe.getSaleReportDetailForCard(
                getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postSaleReportDetailForCardBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        saleReportDetailForCardBean =
                                baseGson.fromJson(result, SaleReportDetailForCardBean.class);
                        List<SaleReportDetailForCardBean.CardDealRecordListBean> cardDealRecordList =
                                saleReportDetailForCardBean.getCardDealRecordList();
                        // The field is replaced on every reply, but the drop-down adapter receives
                        // it only on page 1.
                        cardTypeList = saleReportDetailForCardBean.getCardTypeList();


                        // The page is the one the request was sent for.
                        // On page 1 the records and the card type choices are replaced, and later
                        // pages are appended.
                        if (requestPage == 1) {
                            DateXSTCXQFragment.this.cardDealRecordList.clear();
                            if (cardDealRecordList != null) {
                                DateXSTCXQFragment.this.cardDealRecordList.addAll(cardDealRecordList);
                            }

                            tckChooseAdapter.setNewData(cardTypeList);
                            dateClassXSTCXQAdapter.setNewData(DateXSTCXQFragment.this.cardDealRecordList);
                            // Fewer rows than limit marks the last page. With limit
                            // 10, a page of 10 rows leaves load-more on, while a page of 7 turns
                            // it off.
                            if (DateXSTCXQFragment.this.cardDealRecordList == null || DateXSTCXQFragment.this.cardDealRecordList.size() == 0 || DateXSTCXQFragment.this.cardDealRecordList.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            // A later page is appended to the rows already shown; a page shorter
                            // than limit, or an empty one, ends load-more. With limit 10, a third
                            // page of 4 rows is the last.
                            dateClassXSTCXQAdapter.addData(cardDealRecordList);
                            if (cardDealRecordList == null || cardDealRecordList.size() == 0 || cardDealRecordList.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }

                        // Both are finished because the reply does not record whether a refresh or
                        // a load-more started it; the argument is a delay in milliseconds.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // The message is shown for every failed request, stale or not; only the
                        // layout and page rollback below are skipped for stale ones.
                        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Passing false ends the refresh or load-more animation as a failure.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Steps back the page that onLoadMore advanced, never going below 1; on
                        // page 1 it stays 1.
                        if (page - 1 > 0) {
                            page--;
                        }
                    }
                }, getContext()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this keeps the static reference when an older instance is destroyed after
        // a newer one was created.
        if (dateXSTCXQFragment == this) {
            dateXSTCXQFragment = null;
        }
    }

    @Override
    public void onClick(View v) {
        // rl_right opens or closes the card type drop-down.
        if (v.getId() == R.id.rl_right) {
            if (ll_choose.getVisibility() == View.VISIBLE) {
                ll_choose.setVisibility(View.GONE);
            } else {
                ll_choose.setVisibility(View.VISIBLE);
            }

        }
    }


}
