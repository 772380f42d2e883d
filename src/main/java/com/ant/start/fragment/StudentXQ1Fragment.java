/*
 * Loads a student's follow-up records page by page and shows them in a single-column list with
 * pull-to-refresh and load-more. findView reads the student id from the fragment arguments, builds
 * the request bean and fires the first page; the refresh and load-more listeners then rewrite that
 * same bean and call getQueryStudentFollow again. The shared page counter ties the parts together:
 * the listeners set it before each request, and the response callback reads it to choose between
 * replacing the rows (page 1) and appending them (later pages), or rolls it back on failure.
 * Request bodies are Gson JSON, RSA-encrypted with a public key and wrapped by getStartMapUtils
 * before HttpSubscribe sends them.
 */
package com.ant.start.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentXQGenJinAdapter;
import com.ant.start.bean.PostQueryStudentFollowBean;
import com.ant.start.bean.QueryStudentFollowBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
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
public class StudentXQ1Fragment extends BaseFragment {

    /**
     * Filled from the "userId" argument; stays empty when the fragment has no arguments, and that
     * empty value is then sent as the student id.
     */
    public String studentId = "";

    private View rootView;
    private Bundle arguments;
    private RecyclerView rl_course;
    private StudentXQGenJinAdapter studentXQGenJinAdapter;
    private SmartRefreshLayout refreshLayout;
    private PostQueryStudentFollowBean postQueryStudentFollowBean;
    private QueryStudentFollowBean queryStudentFollowBean;
    /**
     * 1-based page number shared by the listeners and the response callback; limit is the page
     * size and also the threshold for detecting the last page.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Rows of the first page, handed to the adapter by setNewData on each page-1 response.
     */
    List<QueryStudentFollowBean.UserTrackListBean> historyList = new ArrayList<>();

    @Override
    public View initView() {
        rootView = View.inflate(mActivity, R.layout.fragment_student_xq, null);
        return rootView;
    }

    @Override
    public void initData() {
        // findView reads rootView, so it relies on initView having already inflated the layout.
        super.initData();
        findView();
    }

    private void findView() {
        arguments = getArguments();
        if (arguments != null) {
            studentId = getArguments().getString("userId", "");
        }

        rl_course = (RecyclerView) rootView.findViewById(R.id.rl_course);
        // One span makes the grid behave as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        studentXQGenJinAdapter = new StudentXQGenJinAdapter(R.layout.item_student_xq_gj_adapter);
        rl_course.setAdapter(studentXQGenJinAdapter);

        postQueryStudentFollowBean = new PostQueryStudentFollowBean();
        postQueryStudentFollowBean.setPage("" + page);
        postQueryStudentFollowBean.setLimit("" + limit);
        postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postQueryStudentFollowBean.setStudentId(studentId);
        postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        getQueryStudentFollow(postQueryStudentFollowBean);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The listener's parameter shadows the field, so the outer instance is named
                // explicitly; clearing no-more-data re-enables load-more after an earlier last
                // page.
                StudentXQ1Fragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postQueryStudentFollowBean.setPage("" + page);
                postQueryStudentFollowBean.setLimit("" + limit);
                postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postQueryStudentFollowBean.setStudentId(studentId);
                postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getQueryStudentFollow(postQueryStudentFollowBean);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the callback sees page > 1 and appends;
                // onFault undoes this if the request fails.
                page++;
                postQueryStudentFollowBean.setPage("" + page);
                postQueryStudentFollowBean.setLimit("" + limit);
                postQueryStudentFollowBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postQueryStudentFollowBean.setStudentId(studentId);
                postQueryStudentFollowBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                getQueryStudentFollow(postQueryStudentFollowBean);
            }
        });
    }

    // 获取跟进记录
    public void getQueryStudentFollow(PostQueryStudentFollowBean studentFollowBean) {
        // Request body: the bean as Gson JSON, RSA-encrypted with the public key, then wrapped by
        // getStartMapUtils together with the context.
        HttpSubscribe.getQueryStudentFollow(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(studentFollowBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                queryStudentFollowBean = baseGson.fromJson(result, QueryStudentFollowBean.class);

                List<QueryStudentFollowBean.UserTrackListBean> userTrackList = queryStudentFollowBean.getUserTrackList();

                // Page 1 comes from the first load or a refresh and replaces all rows; any higher
                // page came from load-more and is appended.
                if (page == 1) {
                    historyList.clear();
                    historyList.addAll(userTrackList);
                    studentXQGenJinAdapter.setNewData(historyList);
                    // A page shorter than limit is the last one: with limit 10, a first page of 7
                    // rows sets no-more-data, so load-more stops until the next refresh.
                    if (historyList == null || historyList.size() == 0 || historyList.size() < limit)
                        refreshLayout.setNoMoreData(true);
                } else {
                    studentXQGenJinAdapter.addData(userTrackList);
                    if (userTrackList == null || userTrackList.size() == 0 || userTrackList.size() < limit)
                        refreshLayout.setNoMoreData(true);
                }
                // Both are called because either gesture may have started this request; the
                // indicator closes after a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }

            @Override
            public void onFault(String errorMsg) {
                // Prefixing "" turns a null message into the text "null".
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Rolls back the load-more increment so the same page is retried: a failed page 3
                // returns page to 2, and the next load-more asks for 3 again; page 1 is never
                // lowered to 0.
                if (page - 1 > 0) {
                    page--;
                }
                // Passing false marks the refresh or load-more as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, getContext()));
    }

}
