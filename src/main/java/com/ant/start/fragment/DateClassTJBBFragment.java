/*
 * Shows a paged list of card deal statistics for one year-month, fetched from the server and
 * filtered by a type tab and an optional counselor. Every request is built as a
 * PostCardDealStatisticsBean from the shared fields type, date, page, limit and counselorId, plus
 * the store and user id read from ShareUtils. It is then serialized with Gson, encrypted with
 * RSAUtil and sent through HttpSubscribe. The first load, setDate, pull-to-refresh, load-more, the
 * three tabs and the counselor picker each set or advance page before calling
 * getCardDealStatistics, which replaces the list on page 1 and appends on later pages. The
 * counselor picker is filled from the last applied response, so it needs one successful reply
 * first.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DateClassTJBBAdapter;
import com.ant.start.adapter.MyChooseTJBBGGWAdapter;
import com.ant.start.bean.CardDealStatisticsBean;
import com.ant.start.bean.PostCardDealStatisticsBean;
import com.ant.start.bean.PostStoreCourseDetailsBean;
import com.ant.start.bean.StoreCourseDetailsBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.MyChooseDateTJBBGWDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

 /**
  * A fragment holding a statistics list with three type tabs, a counselor filter opened from
  * rl_right, and a SmartRefreshLayout that drives paging.
  */
 public class DateClassTJBBFragment extends BaseFragment implements View.OnClickListener {

     private View rootView;
     /**
      * Holds the single instance that newInstance hands out and reuses after its first call.
      */
     private static DateClassTJBBFragment dateClassTJBBFragment;
     private RecyclerView rl_course;
     private DateClassTJBBAdapter dateClassTJBBAdapter;
     private TextView tv_total;
     private RelativeLayout rl_right;
     private TextView tv_juese;
     private TextView tv_1;
     private TextView tv_2;
     private TextView tv_3;
     private Bundle arguments;
     /**
      * Year-month value sent as yearMonth in every request; findView fills it from the arguments
      * and setDate replaces it.
      */
     public String date = "";
     private CardDealStatisticsBean cardDealStatisticsBean;
     private PostCardDealStatisticsBean postCardDealStatisticsBean;
     /**
      * A 1-based page number, read again when a reply arrives to choose between replacing the list
      * and appending to it.
      */
     private int page = 1;
     private int limit = 10;
     /**
      * Starts as "1", which matches tv_1 being highlighted at first; the tabs switch it among "1",
      * "0" and "4".
      */
     private String type = "1";
     private MyChooseTJBBGGWAdapter myChooseQDAdapter;
     private MyChooseDateTJBBGWDialog myChooseQDDialog;
     private PostStoreCourseDetailsBean postStoreCourseDetailsBean;

     /**
      * Creates the instance only once; each later call replaces the arguments of that same object,
      * so two calls return one fragment carrying the last date passed.
      */
     public static DateClassTJBBFragment newInstance(String date) {
         if (dateClassTJBBFragment == null) {
             dateClassTJBBFragment = new DateClassTJBBFragment();
         }
         Bundle bundle = new Bundle();
         bundle.putString("date", date);
         dateClassTJBBFragment.setArguments(bundle);
         return dateClassTJBBFragment;
     }

     private StoreCourseDetailsBean storeCourseDetailsBean;
     /**
      * Rows shown on the first page; cleared and refilled on each page-1 reply before being handed
      * to the adapter.
      */
     private List<CardDealStatisticsBean.DealStatisticsListBean> dealStatisticsList = new ArrayList<>();

     private SmartRefreshLayout refreshLayout;

     /**
      * Lets the owner switch the month without rebuilding the view. It resets paging to page 1,
      * keeps the current type and counselor filter, and reads the store and user id again.
      */
     public void setDate(String date) {
         page = 1;
         postCardDealStatisticsBean = new PostCardDealStatisticsBean();
         postCardDealStatisticsBean.setType(type);
         this.date = date;
         postCardDealStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
         postCardDealStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
         postCardDealStatisticsBean.setYearMonth(date);
         postCardDealStatisticsBean.setPage(page + "");
         postCardDealStatisticsBean.setLimit(limit + "");
         postCardDealStatisticsBean.setCounselorId(counselorId);
         getCardDealStatistics(postCardDealStatisticsBean);
     }

     @Override
     public View initView() {
         // The view is inflated with no parent, so findView later looks up every widget under
         // rootView.
         rootView = View.inflate(mActivity, R.layout.fragment_date_class_tjbb, null);
         return rootView;
     }

     @Override
     public void initData() {
         super.initData();
         findView();
     }

     private void findView() {
         // The arguments are read here and not in initView, so the date given to newInstance is
         // set before the first request is built below.
         arguments = getArguments();
         if (arguments != null) {
             date = getArguments().getString("date", "");
         }
         myChooseQDDialog = new MyChooseDateTJBBGWDialog(getContext(), R.style.dialog, "选择顾问");

         tv_juese = (TextView) rootView.findViewById(R.id.tv_juese);
         tv_1 = (TextView) rootView.findViewById(R.id.tv_1);
         tv_2 = (TextView) rootView.findViewById(R.id.tv_2);
         tv_3 = (TextView) rootView.findViewById(R.id.tv_3);
         // All three tabs are reset to black first, so exactly one ends up highlighted. Any type
         // other than "1" or "0" highlights tv_3.
         tv_1.setTextColor(getResources().getColor(R.color.black));
         tv_2.setTextColor(getResources().getColor(R.color.black));
         tv_3.setTextColor(getResources().getColor(R.color.black));
         if (type.equals("1")) {
             tv_1.setTextColor(getResources().getColor(R.color.FFBD00));
         } else if (type.equals("0")) {
             tv_2.setTextColor(getResources().getColor(R.color.FFBD00));
         } else {
             tv_3.setTextColor(getResources().getColor(R.color.FFBD00));
         }
         tv_1.setOnClickListener(this);
         tv_2.setOnClickListener(this);
         tv_3.setOnClickListener(this);

         rl_right = (RelativeLayout) rootView.findViewById(R.id.rl_right);
         rl_right.setOnClickListener(this);
         tv_total = (TextView) rootView.findViewById(R.id.tv_total);
         rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
         // A one-span vertical grid lays the rows out as a single-column list.
         GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
         manager.setOrientation(RecyclerView.VERTICAL);
         manager.setAutoMeasureEnabled(true);
         rl_course.setLayoutManager(manager);
         dateClassTJBBAdapter = new DateClassTJBBAdapter(R.layout.item_date_class_tjbb);
         rl_course.setAdapter(dateClassTJBBAdapter);

         // Sends the first request for page 1 with the initial type "1" and counselorId "0".
         page = 1;
         postCardDealStatisticsBean = new PostCardDealStatisticsBean();
         postCardDealStatisticsBean.setType(type);
         postCardDealStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
         postCardDealStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
         postCardDealStatisticsBean.setYearMonth(date);
         postCardDealStatisticsBean.setPage(page + "");
         postCardDealStatisticsBean.setLimit(limit + "");
         postCardDealStatisticsBean.setCounselorId(counselorId);
         getCardDealStatistics(postCardDealStatisticsBean);
         refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
         // Load-more fires by itself once the list is scrolled to its end, unless no-more-data has
         // been set.
         refreshLayout.setEnableAutoLoadMore(true);
         refreshLayout.setOnRefreshListener(new OnRefreshListener() {
             @Override
             public void onRefresh(RefreshLayout layout) {

                 // Clears the no-more-data flag that an earlier short page may have set, so
                 // load-more works again after this refresh.
                 refreshLayout.setNoMoreData(false);
                 page = 1;
                 postCardDealStatisticsBean = new PostCardDealStatisticsBean();
                 postCardDealStatisticsBean.setType(type);
                 postCardDealStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                 postCardDealStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                 postCardDealStatisticsBean.setYearMonth(date);
                 postCardDealStatisticsBean.setPage(page + "");
                 postCardDealStatisticsBean.setLimit(limit + "");
                 postCardDealStatisticsBean.setCounselorId(counselorId);
                 getCardDealStatistics(postCardDealStatisticsBean);
             }
         });

         refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
             @Override
             public void onLoadMore(RefreshLayout layout) {
                 // The page is advanced before sending. On failure, onFault steps it back, so a
                 // failed request for page 3 leaves page at 2 and the next load-more asks for page
                 // 3 again.
                 page = page + 1;
                 postCardDealStatisticsBean = new PostCardDealStatisticsBean();
                 postCardDealStatisticsBean.setType(type);
                 postCardDealStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                 postCardDealStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                 postCardDealStatisticsBean.setYearMonth(date);
                 postCardDealStatisticsBean.setPage(page + "");
                 postCardDealStatisticsBean.setLimit(limit + "");
                 postCardDealStatisticsBean.setCounselorId(counselorId);
                 getCardDealStatistics(postCardDealStatisticsBean);
             }
         });

     }

     /**
      * "0" is the counselor id sent when no counselor is picked; every tab click resets it to "0".
      */
     private String counselorId = "0";

     /**
      * Counts the requests sent; only the response to the latest one is applied.
      */
     private int requestSeq = 0;

     public void getCardDealStatistics(PostCardDealStatisticsBean postCardDealStatisticsBean) {
         // The counter is read when the reply arrives. For example, a refresh sends seq 3 and a
         // tab click then sends seq 4, so a late reply to seq 3 finds requestSeq equal to 4 and is
         // dropped.
         final int seq = ++requestSeq;
         // The bean goes to JSON, is encrypted with the public key, and is then wrapped by
         // getStartMapUtils.getStart before being posted.
         HttpSubscribe.getCardDealStatistics(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postCardDealStatisticsBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
             @Override
             public void onSuccess(String result) {
                 LogUtils.e(result);
                 // A response to an older request is ignored, since a newer one has replaced it.
                 if (seq != requestSeq) {
                     return;
                 }
                 // The parsed response is kept in a field, because rl_right later reads its
                 // counselor list to fill the picker.
                 cardDealStatisticsBean = baseGson.fromJson(result, CardDealStatisticsBean.class);
                 List<CardDealStatisticsBean.DealStatisticsListBean> pageRows = cardDealStatisticsBean.getDealStatisticsList();
                 // page still matches the request being answered, since every path that changes
                 // page sends a request right away and stale replies were already dropped.
                 if (page == 1) {
                     // The totals line is rebuilt only on page 1, from the price map's card count
                     // and total amount.
                     tv_total.setText("总套餐数：" + cardDealStatisticsBean.getPriceMap().getCardCount() + "总金额数：" + cardDealStatisticsBean.getPriceMap().getCountAmount());
                     dealStatisticsList.clear();
                     dealStatisticsList.addAll(pageRows);
                     dateClassTJBBAdapter.setNewData(dealStatisticsList);
                     // A first page shorter than the limit of 10 means there is nothing more to
                     // load, so load-more is switched off until the next first page loads. For
                     // example, 7 rows gives no further pages, while exactly 10 leaves load-more
                     // on.
                     if (dealStatisticsList == null || dealStatisticsList.size() == 0 || dealStatisticsList.size() < limit) {
                         refreshLayout.setNoMoreData(true);
                     } else {
                         refreshLayout.setNoMoreData(false);
                     }

                 } else {
                     // Later pages are appended to what is already shown. A page shorter than
                     // limit, such as 4 rows on page 3, switches load-more off.
                     dateClassTJBBAdapter.addData(pageRows);
                     if (pageRows == null || pageRows.size() == 0 || pageRows.size() < limit) {
                         refreshLayout.setNoMoreData(true);
                     }
                 }
                 // Both are finished, with a 2000 ms delay, because this handler answers refreshes
                 // and load-mores alike.
                 refreshLayout.finishRefresh(2000);
                 refreshLayout.finishLoadMore(2000);
             }

             @Override
             public void onFault(String errorMsg) {
                 // The toast is shown for every failure, stale or not; only the paging and refresh
                 // state below is guarded by the sequence check.
                 Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                 if (seq != requestSeq) {
                     return;
                 }
                 // The page is only stepped back when it is above 1, so a failed page-1 load keeps
                 // page at 1.
                 if (page - 1 > 0) {
                     page = page - 1;
                 }
                 // Passing false ends the refresh or load-more as failed, not as finished.
                 refreshLayout.finishRefresh(false);
                 refreshLayout.finishLoadMore(false);
             }
         }, getContext()));
     }

     @Override
     public void onClick(View view) {
         // The tab cases all reset the counselor filter to "0" with its label and send page 1 for
         // the new type; they differ only in type, highlight and whether rl_right shows.
         switch (view.getId()) {
             case R.id.tv_1:
                 rl_right.setVisibility(View.VISIBLE);
                 page = 1;
                 type = "1";
                 counselorId = "0";
                 tv_juese.setText("全部顾问");
                 tv_1.setTextColor(getResources().getColor(R.color.FFBD00));
                 tv_2.setTextColor(getResources().getColor(R.color.black));
                 tv_3.setTextColor(getResources().getColor(R.color.black));
                 postCardDealStatisticsBean = new PostCardDealStatisticsBean();
                 postCardDealStatisticsBean.setType(type);
                 postCardDealStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                 postCardDealStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                 postCardDealStatisticsBean.setYearMonth(date);
                 postCardDealStatisticsBean.setPage(page + "");
                 postCardDealStatisticsBean.setLimit(limit + "");
                 postCardDealStatisticsBean.setCounselorId(counselorId);
                 getCardDealStatistics(postCardDealStatisticsBean);
                 break;
             case R.id.tv_2:
                 rl_right.setVisibility(View.VISIBLE);
                 page = 1;
                 type = "0";
                 counselorId = "0";
                 tv_juese.setText("全部顾问");
                 tv_1.setTextColor(getResources().getColor(R.color.black));
                 tv_2.setTextColor(getResources().getColor(R.color.FFBD00));
                 tv_3.setTextColor(getResources().getColor(R.color.black));
                 postCardDealStatisticsBean = new PostCardDealStatisticsBean();
                 postCardDealStatisticsBean.setType(type);
                 postCardDealStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                 postCardDealStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                 postCardDealStatisticsBean.setYearMonth(date);
                 postCardDealStatisticsBean.setPage(page + "");
                 postCardDealStatisticsBean.setLimit(limit + "");
                 postCardDealStatisticsBean.setCounselorId(counselorId);
                 getCardDealStatistics(postCardDealStatisticsBean);
                 break;
             case R.id.tv_3:
                 // Hiding rl_right means type "4" is always requested with counselorId "0",
                 // because the picker cannot be opened on this tab.
                 rl_right.setVisibility(View.GONE);
                 counselorId = "0";
                 tv_juese.setText("全部顾问");
                 page = 1;
                 type = "4";
                 tv_1.setTextColor(getResources().getColor(R.color.black));
                 tv_2.setTextColor(getResources().getColor(R.color.black));
                 tv_3.setTextColor(getResources().getColor(R.color.FFBD00));
                 postCardDealStatisticsBean = new PostCardDealStatisticsBean();
                 postCardDealStatisticsBean.setType(type);
                 postCardDealStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                 postCardDealStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                 postCardDealStatisticsBean.setYearMonth(date);
                 postCardDealStatisticsBean.setPage(page + "");
                 postCardDealStatisticsBean.setLimit(limit + "");
                 postCardDealStatisticsBean.setCounselorId(counselorId);
                 getCardDealStatistics(postCardDealStatisticsBean);
                 break;
             case R.id.rl_right:
                 // With no applied response there is no counselor list to show, so the picker does
                 // not open.
                 if (cardDealStatisticsBean == null) {
                     Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                     return;
                 }
                 // rl_right toggles the dialog: a tap while it is showing closes it.
                 if (myChooseQDDialog.isShowing()) {
                     myChooseQDDialog.dismiss();
                 } else {
                     myChooseQDDialog.show();
                     if (myChooseQDDialog != null) {
                         // The adapter is fetched and its click listener attached only on the
                         // first opening. Later openings just reload it with the counselor list
                         // from the newest response.
                         if (myChooseQDAdapter == null) {
                             myChooseQDAdapter = myChooseQDDialog.getRV_choose();
                             myChooseQDAdapter.setNewData(cardDealStatisticsBean.getCounselorList());
                             myChooseQDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                 @Override
                                 public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                     // The tapped position indexes the counselor list of the
                                     // current response, which supplies both the id sent and the
                                     // name shown in tv_juese.
                                     counselorId = cardDealStatisticsBean.getCounselorList().get(position).getCounselorId();
                                     tv_juese.setText(cardDealStatisticsBean.getCounselorList().get(position).getCounselorName());
                                     myChooseQDDialog.dismiss();
                                     // a new counselor starts again from the first page
                                     page = 1;
                                     postCardDealStatisticsBean = new PostCardDealStatisticsBean();
                                     postCardDealStatisticsBean.setType(type);
                                     postCardDealStatisticsBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                                     postCardDealStatisticsBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                                     postCardDealStatisticsBean.setYearMonth(date);
                                     postCardDealStatisticsBean.setPage(page + "");
                                     postCardDealStatisticsBean.setLimit(limit + "");
                                     postCardDealStatisticsBean.setCounselorId(counselorId);
                                     getCardDealStatistics(postCardDealStatisticsBean);
                                 }
                             });
                         } else {
                             myChooseQDAdapter.setNewData(cardDealStatisticsBean.getCounselorList());
                         }
                     }
                 }
                 break;
             default:
                 break;
         }
     }
 }
