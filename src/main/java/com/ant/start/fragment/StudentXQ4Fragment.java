/*
 * Shows one student's purchase records as a paged list, fetched from the server in pages of limit
 * items, with pull-to-refresh, load-more and a dialog that shows an item's remark. initData runs
 * findView, which wires the list and the refresh layout and sends the first request. The refresh
 * and load-more listeners change page, rebuild the request bean and call getPurchaseRecord. The
 * response handler reads the same page field to decide whether to replace or append rows, and the
 * fault handler rolls page back.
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
import com.ant.start.adapter.StudentXQ_Buy_JL_Adapter;
import com.ant.start.bean.PostQueryStudentFollowBean;
import com.ant.start.bean.PurchaseRecordBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.ReMarkDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StudentXQ4Fragment extends BaseFragment {

    private RecyclerView rl_course;
    private StudentXQ_Buy_JL_Adapter studentXQ_buy_jl_adapter;
    private ReMarkDialog reMarkDialog;
    private Bundle arguments;
    public String studentId = "";
    private PostQueryStudentFollowBean postQueryStudentFollowBean;
    /**
     * One-based page number shared by the listeners and the response handlers; a response is
     * interpreted using its value when the response arrives.
     */
    private int page = 1;
    private int limit = 10;
    private PurchaseRecordBean purchaseRecordBean;
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows loaded so far; the remark dialog looks rows up here by adapter position.
     */
    private List<PurchaseRecordBean.UserMealCardDealListBean> purchase = new ArrayList<>();
    private TextView text;
    private TextView canel;
    private View rootView;

    @Override
    public View initView() {
        // Inflated without a parent; findView later looks up the list and refresh layout inside
        // this view.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_student_xq, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // findView reads rootView, so initView must have inflated the layout first.
        findView();
    }

    private void findView() {
        reMarkDialog = new ReMarkDialog(getContext(), R.style.dialog);
        arguments = getArguments();
        if (arguments != null) {
            // The field studentId holds the student id. The logged-in user id comes
            // from ShareUtils, and the field stays "" when no argument is given.
            studentId = getArguments().getString("userId", "");
        }
        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        // 设置RecyclerView 布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // 设置是否可以自动测量
        layoutManager.setAutoMeasureEnabled(true);
        // 设置布局管理器
        rl_course.setLayoutManager(layoutManager);
        //配置recyclerView
        studentXQ_buy_jl_adapter = new StudentXQ_Buy_JL_Adapter(R.layout.item_student_xq_buyl_jllu_adapter);
        rl_course.setAdapter(studentXQ_buy_jl_adapter);

        //请求网络数据
        postQueryStudentFollowBean = new PostQueryStudentFollowBean();
        // Page and limit travel as strings inside the request bean.
        postQueryStudentFollowBean.setPage(page + "");
        postQueryStudentFollowBean.setLimit(limit + "");
        postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postQueryStudentFollowBean.setStudentId(studentId);
        postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

        // The response handler calls refreshLayout, which is only looked up a few lines further
        // down.
        getPurchaseRecord(postQueryStudentFollowBean);


        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {    //下拉刷新。
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears an earlier end-of-data state, so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                // With page back at 1, onSuccess replaces the list instead of appending to it.
                page = 1;
                //请求网络数据
                postQueryStudentFollowBean = new PostQueryStudentFollowBean();
                postQueryStudentFollowBean.setPage(page + "");
                postQueryStudentFollowBean.setLimit(limit + "");
                postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postQueryStudentFollowBean.setStudentId(studentId);
                postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

                getPurchaseRecord(postQueryStudentFollowBean);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onFault undoes it, so a failed load of page 3
                // leaves page at 2 and the next load-more asks for page 3 again.
                page++;
                //请求网络数据
                postQueryStudentFollowBean = new PostQueryStudentFollowBean();
                postQueryStudentFollowBean.setPage(page + "");
                postQueryStudentFollowBean.setLimit(limit + "");
                postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postQueryStudentFollowBean.setStudentId(studentId);
                postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));

                getPurchaseRecord(postQueryStudentFollowBean);
            }
        });
        // Only the remark button is handled; tapping it while the dialog is open closes it
        // instead.
        studentXQ_buy_jl_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_beizhu) {
                    if (reMarkDialog.isShowing()) {
                        reMarkDialog.dismiss();
                    } else {
                        reMarkDialog.show();
                        if (reMarkDialog != null) {
                            text = reMarkDialog.getText();
                            canel = reMarkDialog.getCanel();
                            // purchaseRecordBean is set by the first successful response, so no
                            // remark is shown before any data has loaded.
                            if (purchaseRecordBean != null) {
                                // position indexes the whole loaded list, not only the last page
                                String remark = purchase.get(position).getRemark();
                                text.setText(remark != null ? remark : "");
                            }
                            // The cancel listener is set again each time the dialog opens,
                            // replacing the previous one.
                            canel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reMarkDialog.dismiss();
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    public void getPurchaseRecord(PostQueryStudentFollowBean postQueryStudentFollowBean) {
        // The request bean is serialized to JSON with baseGson and encrypted with RSAUtil's
        // public-key method. getStartMapUtils.getStart then builds the request from the result
        // before HttpSubscribe sends it.
        HttpSubscribe.getPurchaseRecord(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postQueryStudentFollowBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e(json);
                // Each response replaces purchaseRecordBean, so it always holds the latest page's
                // parsed result.
                purchaseRecordBean = baseGson.fromJson(json, PurchaseRecordBean.class);
                List<PurchaseRecordBean.UserMealCardDealListBean> userMealCardDealList = purchaseRecordBean.getUserMealCardDealList();
                // Replace or append is chosen by the current page field, not by the page sent in
                // the request.
                if (page == 1) {
                    purchase.clear();
                    purchase.addAll(userMealCardDealList);
                    studentXQ_buy_jl_adapter.setNewData(purchase);
                    // A first page with fewer items than limit means there is nothing more to load,
                    // e.g. 7 items on page 1 stops load-more.
                    if (purchase == null || purchase.size() == 0 || purchase.size() < limit) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    studentXQ_buy_jl_adapter.addData(userMealCardDealList);
                    // A later page shorter than limit ends paging. For example, 10 rows on page 2
                    // keeps load-more on, while 4 rows turns it off.
                    if (userMealCardDealList == null || userMealCardDealList.size() == 0 || userMealCardDealList.size() < limit) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls run whichever action started the request; the
                // SmartRefreshLayout argument is a delay in milliseconds before the header or
                // footer closes.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Passing false ends the refresh or load-more in its failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // page never drops below 1, so a failed first-page refresh keeps page at 1.
                if (page - 1 > 0) {
                    page = page - 1;
                }
            }
        }, getContext()));
    }
}
