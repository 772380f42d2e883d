/*
 * Lists a student's meal-package cards page by page, with pull-to-refresh, load-more, and a tap on
 * a row opening TaoChanWTActivity for that card. findView reads the student id from the "userId"
 * argument, builds a request bean and loads the first page through getQuerySetMeal; the refresh
 * and load-more listeners each build a fresh bean with the current page and call it again. The
 * page field is shared state: listeners set it, onSuccess reads it to replace or append rows, and
 * onFault steps it back after a failed load-more. The request body is Gson JSON, RSA-encrypted
 * with a public key and sent through HttpSubscribe.getQuerySetMeal.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.TaoChanWTActivity;
import com.ant.start.adapter.StudentXQYSYTCAdapter;
import com.ant.start.bean.PostQueryStudentFollowBean;
import com.ant.start.bean.QuerySetMealBean;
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

/**
 * 学生详情
 */
public class StudentXQ3Fragment extends BaseFragment {

    /**
     * Read from the "userId" argument, left empty otherwise; it is sent as the student id and also
     * passed as "uid" when a card is opened.
     */
    public String studentId = "";

    private View rootView;
    private Bundle arguments;
    private RecyclerView rl_course;
    private StudentXQYSYTCAdapter studentXQYSYTCAdapter;
    private SmartRefreshLayout refreshLayout;
    private PostQueryStudentFollowBean postQueryStudentFollowBean;
    private QuerySetMealBean querySetMealBean;
    /**
     * 1-based page shared by listeners and callback; limit is the page size and the cut-off for
     * detecting the last page.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Rows given to the adapter by setNewData on page 1; the item click indexes this list by
     * position.
     */
    private List<QuerySetMealBean.UserMealCardListBean> setMeal = new ArrayList<>();

    @Override
    public View initView() {
        rootView = View.inflate(mActivity, R.layout.fragment_student_xq, null);
        return rootView;
    }

    @Override
    public void initData() {
        // findView depends on rootView, so initView must already have inflated the layout.
        super.initData();
        findView();
    }

    private void findView() {
        arguments = getArguments();
        if (arguments != null) {
            studentId = getArguments().getString("userId", "");
        }

        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        // One span gives a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        studentXQYSYTCAdapter = new StudentXQYSYTCAdapter(R.layout.item_student_xq_ysytc_adapter);
        rl_course.setAdapter(studentXQYSYTCAdapter);

        postQueryStudentFollowBean = new PostQueryStudentFollowBean();
        postQueryStudentFollowBean.setPage("" + page);
        postQueryStudentFollowBean.setLimit("" + limit);
        postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postQueryStudentFollowBean.setStudentId(studentId);
        postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getQuerySetMeal(postQueryStudentFollowBean);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Named via the outer class because the parameter shadows the field; clearing
                // no-more-data re-enables load-more.
                StudentXQ3Fragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                // A new bean is built for every request, so the object passed to an earlier call
                // is not changed afterwards.
                postQueryStudentFollowBean = new PostQueryStudentFollowBean();
                postQueryStudentFollowBean.setPage("" + page);
                postQueryStudentFollowBean.setLimit("" + limit);
                postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postQueryStudentFollowBean.setStudentId(studentId);
                postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getQuerySetMeal(postQueryStudentFollowBean);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the response is appended; onFault lowers it again
                // if the request fails.
                page++;
                postQueryStudentFollowBean = new PostQueryStudentFollowBean();
                postQueryStudentFollowBean.setPage("" + page);
                postQueryStudentFollowBean.setLimit("" + limit);
                postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postQueryStudentFollowBean.setStudentId(studentId);
                postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getQuerySetMeal(postQueryStudentFollowBean);
            }
        });

        studentXQYSYTCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // Opens the card's detail with the student id as "uid" and the card id as a
                 // string in "cardId"; the lookup relies on setMeal holding the rows in the order
                 // the adapter shows them.
                 startActivity(new Intent(getContext(), TaoChanWTActivity.class).putExtra("uid", studentId).putExtra("cardId", "" + setMeal.get(position).getUserMealCardId()));
            }
        });
    }

    // 获取套餐列表
    public void getQuerySetMeal(PostQueryStudentFollowBean postQueryStudentFollowBean) {
        // The bean is turned into Gson JSON, RSA-encrypted with the public key and wrapped by
        // getStartMapUtils before sending.
        HttpSubscribe.getQuerySetMeal(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postQueryStudentFollowBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                querySetMealBean = baseGson.fromJson(result, QuerySetMealBean.class);

                List<QuerySetMealBean.UserMealCardListBean> userMealCardList = querySetMealBean.getUserMealCardList();

                // page 1 comes from the first load or a refresh and replaces the rows; higher
                // pages came from load-more and are appended.
                if (page == 1) {
                    setMeal.clear();
                    setMeal.addAll(userMealCardList);
                    studentXQYSYTCAdapter.setNewData(setMeal);
                    // A short page is the last: with limit 10, 3 cards on page 1 set no-more-data,
                    // and load-more stays off until a refresh resets it.
                    if (setMeal == null || setMeal.size() == 0 || setMeal.size() < limit)
                        refreshLayout.setNoMoreData(true);
                } else {
                    studentXQYSYTCAdapter.addData(userMealCardList);
                    if (userMealCardList == null || userMealCardList.size() == 0 || userMealCardList.size() < limit)
                        refreshLayout.setNoMoreData(true);
                }
                // Finishes whichever gesture started the request, with a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }

            @Override
            public void onFault(String errorMsg) {
                // The "" prefix shows a null message as the text "null".
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Rolls back the load-more increment so the same page is retried: a failed page 4
                // goes back to 3; page 1 is never lowered to 0.
                if (page - 1 > 0) {
                    page--;
                }
                // false tells the refresh layout the operation failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, getContext()));
    }
}
