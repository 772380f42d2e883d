/*
 * Shows a paged, pull-to-refresh list of apply records requested with type "1" for the stored
 * store and user, and opens ShenHeXQ2Activity for a chosen record. findView builds the list and
 * sends the first request; the refresh and load-more listeners rebuild the request from the shared
 * page counter and call getApplyList. That method's success callback reads the same counter to
 * decide between replacing and appending rows. The page field must therefore be set before each
 * getApplyList call, and a failed request rolls it back.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.ShenHeXQ2Activity;
import com.ant.start.adapter.ZHTypeYiChuLiAdapter;
import com.ant.start.bean.IndexConsultantBean;
import com.ant.start.bean.JsonApplyListBean;
import com.ant.start.bean.PostApplyListBean;
import com.ant.start.bean.PostIndexConsultantBean;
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

public class ZHTypeYiChuLiFragment extends BaseFragment {

    /**
     * Inflated once in initView; findView looks up every child view from it, so it must be
     * inflated before findView runs.
     */
    private View rootView;
    private ZHTypeYiChuLiAdapter zhTypeYiChuLiAdapter;
    private RecyclerView rl_course;
    private SmartRefreshLayout refreshLayout;
    private IndexConsultantBean indexConsultantBean;
    private List<IndexConsultantBean.ConsultantListBean> consultantList;

    /**
     * 1-based page number shared by the listeners and the response callback; the page size is
     * fixed at 10.
     */
    private int page = 1;
    private PostIndexConsultantBean postIndexConsultantBean;
    private PostApplyListBean postApplyListBean;
    private JsonApplyListBean jsonApplyListBean;
    /**
     * Rows currently shown; item clicks index into it by adapter position, so it has to stay in
     * the adapter's order.
     */
    private List<JsonApplyListBean.ApplyListBean> applyList = new ArrayList<>();

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_zh_tongyi, null);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        findView();
    }

    private void findView() {
        // Reset so that the first request and the callback's page == 1 check agree.
        page = 1;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        rl_course = rootView.findViewById(R.id.rl_course);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);
        zhTypeYiChuLiAdapter = new ZHTypeYiChuLiAdapter(R.layout.item_zh_yi_chu_li);
        rl_course.setAdapter(zhTypeYiChuLiAdapter);
        // Only taps on the tv_search child act; the position is used directly as an index into
        // applyList.
        zhTypeYiChuLiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_search:
                        // The record id is sent as a string extra and the activity is started with
                        // request code 99.
                        startActivityForResult(new Intent(getActivity(), ShenHeXQ2Activity.class).putExtra("id", "" + applyList.get(position).getId()), 99);
                        break;
                }
            }
        });
        postApplyListBean = new PostApplyListBean();
        // Store and user ids come from ShareUtils with an empty-string default, so a missing value
        // is sent as "".
        postApplyListBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
        postApplyListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postApplyListBean.setPage("" + page);
        postApplyListBean.setLimit("10");
        postApplyListBean.setType("1");
        getApplyList(postApplyListBean);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Clears the no-more flag that an earlier short page may have set, so load-more
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postApplyListBean = new PostApplyListBean();
                postApplyListBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postApplyListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postApplyListBean.setPage("" + page);
                postApplyListBean.setLimit("10");
                postApplyListBean.setType("1");
                getApplyList(postApplyListBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before the request goes out; onFault lowers it again, so a failed page is
                // retried by the next load-more.
                page++;
                postApplyListBean = new PostApplyListBean();
                postApplyListBean.setStoreId(ShareUtils.getString(getContext(), "storeId", ""));
                postApplyListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postApplyListBean.setPage("" + page);
                postApplyListBean.setLimit("10");
                postApplyListBean.setType("1");
                getApplyList(postApplyListBean);
            }
        });
    }

    /**
     * Serializes the bean with Gson, encrypts the JSON with RSAUtil's public key, wraps it with
     * getStartMapUtils and posts it; the reply is parsed into JsonApplyListBean.
     */
    public void getApplyList(PostApplyListBean postApplyListBean) {
        String requestJson = baseGson.toJson(postApplyListBean);
        String encryptedJson = RSAUtil.encryptByPublic(requestJson);
        HttpSubscribe.getApplyList(getStartMapUtils.getStart(getContext(), encryptedJson), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonApplyListBean = baseGson.fromJson(result, JsonApplyListBean.class);
                // This local shadows the field; ZHTypeYiChuLiFragment.this.applyList below is the
                // field.
                List<JsonApplyListBean.ApplyListBean> applyList = jsonApplyListBean.getApplyList();
                // Uses the page field as it stands when the reply arrives, not the page value
                // inside the request.
                if (page == 1) {
                    ZHTypeYiChuLiFragment.this.applyList.clear();
                    ZHTypeYiChuLiFragment.this.applyList.addAll(applyList);
                    zhTypeYiChuLiAdapter.setNewData(ZHTypeYiChuLiFragment.this.applyList);
                    // Fewer than 10 rows marks the last page: a first page of 7 rows stops
                    // load-more, while 10 rows keeps it on.
                    if (ZHTypeYiChuLiFragment.this.applyList == null || ZHTypeYiChuLiFragment.this.applyList.size() == 0 || ZHTypeYiChuLiFragment.this.applyList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    // Later pages are appended, and the under-10 rule is applied to this page's
                    // rows alone.
                    zhTypeYiChuLiAdapter.addData(applyList);
                    if (applyList == null || applyList.size() == 0 || applyList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls run whichever gesture started the request, each with a 2000 ms
                // delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                // Rolls the page back but never below 1: a failure on page 3 leaves page at 2,
                // while a failure on page 1 keeps it at 1.
                if (page - 1 > 0) {
                    page--;
                }
                Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Passing false ends the refresh and load-more states as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, getContext()));
    }
}
