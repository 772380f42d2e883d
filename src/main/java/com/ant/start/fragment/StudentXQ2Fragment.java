/*
 * Shows a student's sign-in (check-in) records as a paged single-column list with pull-to-refresh
 * and load-more. findView takes the student id from the "userId" argument, fills one request bean
 * with page, limit, the stored storeId and userId, and requests the first page through
 * getQuerySignIn; the refresh and load-more listeners update the same bean and repeat the call.
 * The page field is the shared state: listeners set it before a request, onSuccess reads it to
 * replace or append rows, and onFault decrements it after a failed load-more. The body is Gson
 * JSON, RSA-encrypted with a public key and sent through getQuerySignInV2.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentXQDKJLAdapter;
import com.ant.start.bean.PostQueryStudentFollowBean;
import com.ant.start.bean.QuerySignInBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生详情
 */
public class StudentXQ2Fragment extends BaseFragment {

    /**
     * Empty unless the arguments carry "userId"; whatever it holds is sent as the student id in
     * every request.
     */
    public String studentId = "";

    private View rootView;
    private Bundle arguments;
    private RecyclerView rl_course;
    private StudentXQDKJLAdapter studentXQDKJLAdapter;
    private SmartRefreshLayout refreshLayout;
    private PostQueryStudentFollowBean postQueryStudentFollowBean;
    private QuerySignInBean querySignInBean;
    /**
     * Current 1-based page, shared between listeners and callback; limit is both the page size
     * sent and the last-page threshold.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Holds the first page's rows and is the list given to the adapter by setNewData.
     */
    private List<QuerySignInBean.SignListBean> signIn = new ArrayList<>();

    @Override
    public View initView() {
        rootView = View.inflate(mActivity, R.layout.fragment_student_xq, null);
        return rootView;
    }

    @Override
    public void initData() {
        // findView uses rootView, so initView must have run before this.
        super.initData();
        findView();
    }

    private void findView() {
        arguments = getArguments();
        if (arguments != null) {
            studentId = getArguments().getString("userId", "");
        }

        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        // A span count of 1 turns the grid into a simple vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        studentXQDKJLAdapter = new StudentXQDKJLAdapter(R.layout.item_student_xq_dkjl_adapter);
        rl_course.setAdapter(studentXQDKJLAdapter);

        postQueryStudentFollowBean = new PostQueryStudentFollowBean();
        postQueryStudentFollowBean.setPage("" + page);
        postQueryStudentFollowBean.setLimit("" + limit);
        postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postQueryStudentFollowBean.setStudentId(studentId);
        postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getQuerySignIn(postQueryStudentFollowBean);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Named through the outer class because the parameter has the same name; resetting
                // no-more-data lets load-more work again after a refresh.
                StudentXQ2Fragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postQueryStudentFollowBean.setPage("" + page);
                postQueryStudentFollowBean.setLimit("" + limit);
                postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postQueryStudentFollowBean.setStudentId(studentId);
                postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getQuerySignIn(postQueryStudentFollowBean);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the call so the response is treated as a later page and appended;
                // a failure rolls it back.
                page++;
                postQueryStudentFollowBean.setPage("" + page);
                postQueryStudentFollowBean.setLimit("" + limit);
                postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postQueryStudentFollowBean.setStudentId(studentId);
                postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getQuerySignIn(postQueryStudentFollowBean);
            }
        });
    }

    // 获取打卡记录
    public void getQuerySignIn(PostQueryStudentFollowBean studentFollowBean) {
        // The request bean is serialised by Gson, RSA-encrypted with the public key and wrapped by
        // getStartMapUtils before sending.
        HttpSubscribe.getQuerySignInV2(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(studentFollowBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Logs the raw response text at error level before parsing.
                LogUtils.e(result);
                querySignInBean = baseGson.fromJson(result, QuerySignInBean.class);

                List<QuerySignInBean.SignListBean> signList = querySignInBean.getSignList();

                // page 1 means first load or refresh, so the rows are replaced; any other page
                // came from load-more and is appended.
                if (page == 1) {
                    signIn.clear();
                    signIn.addAll(signList);
                    studentXQDKJLAdapter.setNewData(signIn);
                    // Fewer rows than limit ends paging: with limit 10, 4 rows on page 1 set
                    // no-more-data and load-more stays off until a refresh clears it.
                    if (signIn == null || signIn.size() == 0 || signIn.size() < limit)
                        refreshLayout.setNoMoreData(true);
                } else {
                    studentXQDKJLAdapter.addData(signList);
                    if (signList == null || signList.size() == 0 || signList.size() < limit)
                        refreshLayout.setNoMoreData(true);
                }
                // Whichever gesture started the request gets finished; the indicator closes after
                // 2000 ms.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }

            @Override
            public void onFault(String errorMsg) {
                // Concatenating with "" shows a null message as "null".
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment so the failed page is requested again next time:
                // page 2 failing sets page back to 1; page 1 stays at 1.
                if (page - 1 > 0) {
                    page--;
                }
                // false reports the operation as failed to the refresh layout.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, getContext()));
    }
}
