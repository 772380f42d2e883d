/*
 * Shows a paged, pull-to-refresh list of applications fetched with request type "0", and opens a
 * detail screen when a row's search button is tapped. initData calls findView, which sets up the
 * list, sends the first request and installs the refresh and load-more listeners; every request
 * goes through getApplyList. The field page is shared state. The listeners and onActivityResult
 * set it before a request, and the response callbacks read it to choose between replacing and
 * appending rows, or lower it again on failure. Returning from the detail screen reloads page one.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.ShenHeXQActivity;
import com.ant.start.adapter.ZHTypeDaiChuLiAdapter;
import com.ant.start.bean.IndexConsultantBean;
import com.ant.start.bean.JsonApplyListBean;
import com.ant.start.bean.PostApplyListBean;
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

//待处理
public class ZHTypeDaiChuLiFragment extends BaseFragment{
    private View rootView;

    private PostApplyListBean postApplyListBean;
    private JsonApplyListBean jsonApplyListBean;
    private IndexConsultantBean indexConsultantBean;
    private List<IndexConsultantBean.ConsultantListBean> consultantList;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView rl_course;
    private int page=1;

    private List<JsonApplyListBean.ApplyListBean> applyList=new ArrayList<>();
    private ZHTypeDaiChuLiAdapter zhTypeDaiChuLiAdapter;

    @Override
    public View initView() {
        // findView later looks up refreshLayout and rl_course inside rootView, so it relies on
        // this view having been inflated first.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_zh_tongyi, null);
        return rootView;
    }
    @Override
    public void initData() {
        super.initData();
        findView();
    }
    private void findView(){
        // Reset so the first request asks for page 1 and its response takes the replace branch.
        page=1;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        rl_course =  rootView.findViewById(R.id.rl_course);
        // A vertical grid with one column lays the rows out as a plain list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        zhTypeDaiChuLiAdapter=new ZHTypeDaiChuLiAdapter(R.layout.item_zh_dai_chu_li);
        rl_course.setAdapter(zhTypeDaiChuLiAdapter);
        zhTypeDaiChuLiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // The tapped position indexes applyList, the list handed to the adapter on
                    // page one, to get the id sent as a string extra. onActivityResult reloads for
                    // any request code, not only 99.
                    case R.id.tv_search:
                        startActivityForResult(new Intent(getActivity(), ShenHeXQActivity.class)
                                .putExtra("id",applyList.get(position).getId()+""), 99);

                        break;
                }
            }
        });

        // First request: page 1, limit 10, with store and user ids read from ShareUtils and
        // defaulting to empty strings.
        postApplyListBean = new PostApplyListBean();
        postApplyListBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
        postApplyListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
        postApplyListBean.setPage(""+page);
        postApplyListBean.setLimit(""+10);

        // Every request from this fragment sends type "0"; the sibling fragment sends "2".
        postApplyListBean.setType("0");
        getApplyList(postApplyListBean);



        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears the no-more-data flag that a short page may have set, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                page=1;
                postApplyListBean = new PostApplyListBean();
                postApplyListBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
                postApplyListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                postApplyListBean.setPage(""+page);
                postApplyListBean.setLimit(""+10);
                postApplyListBean.setType("0");
                getApplyList(postApplyListBean);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page is raised before the request is sent. If the request fails, onFault lowers
                // it, so a failed page 3 leaves page at 2 and the next pull asks for 3 again.
                page++;

                postApplyListBean = new PostApplyListBean();
                postApplyListBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
                postApplyListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                postApplyListBean.setPage(""+page);
                postApplyListBean.setLimit(""+10);
                postApplyListBean.setType("0");
                getApplyList(postApplyListBean);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same reload as onRefresh, run on any return from the detail screen, so changes made
        // there show in the list.
        refreshLayout.setNoMoreData(false);
        page=1;
        postApplyListBean = new PostApplyListBean();
        postApplyListBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
        postApplyListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
        postApplyListBean.setPage(""+page);
        postApplyListBean.setLimit(""+10);
        postApplyListBean.setType("0");
        getApplyList(postApplyListBean);
    }

    public void getApplyList(PostApplyListBean postApplyListBean){
        // The bean is serialized to JSON and encrypted with RSAUtil's public-key method. It is
        // then passed with the context to getStartMapUtils.getStart to build the request that
        // HttpSubscribe.getApplyList sends.
        String ciphertext= RSAUtil.encryptByPublic(baseGson.toJson(postApplyListBean));
        HttpSubscribe.getApplyList(getStartMapUtils.getStart(getContext(),
                ciphertext), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonApplyListBean=baseGson.fromJson(result,JsonApplyListBean.class);
                List<JsonApplyListBean.ApplyListBean> applyList01 =jsonApplyListBean.getApplyList();
                // The branch reads the page field as it is when the response arrives, not the page
                // value that was sent.
                if(page==1){
                    applyList.clear();
                    // Page one replaces all rows, and the adapter is given applyList itself.
                    applyList.addAll(applyList01);
                    zhTypeDaiChuLiAdapter.setNewData(applyList);
                    // Pages hold 10 rows, so fewer means the end: 7 rows on page one gives 7 < 10
                    // and turns off further loading.
                    if (applyList==null||applyList.size()==0||applyList.size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                }else {
                    // Later pages are appended to the adapter, and the same check ends paging: a
                    // page of 10 keeps loading on, while a page of 4 turns it off.
                    zhTypeDaiChuLiAdapter.addData(applyList01);
                    if (applyList01==null||applyList01.size()==0||applyList01.size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both are called whatever action started the request, and each ends its own
                // animation after a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }
            @Override
            public void onFault(String errorMsg) {
                // page never drops below 1, so a failed page-one request leaves it at 1.
                if (page-1>0){
                    page--;
                }
                Toast.makeText(getContext(), errorMsg+"", Toast.LENGTH_SHORT).show();
                // Passing false reports the refresh or load as failed to SmartRefreshLayout.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);

            }
        },getContext()));
    }

}
