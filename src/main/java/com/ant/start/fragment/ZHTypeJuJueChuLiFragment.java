/*
 * Shows a paged, pull-to-refresh list of applications fetched with request type "2", with no click
 * handling on its rows. initData calls findView, which sets up the single-column list, sends the
 * page-one request and installs the refresh and load-more listeners. All of these requests go
 * through getApplyList. The shared field page sets which page is sent. When a response arrives, it
 * also decides whether the rows replace or extend the list, and a failed load-more steps it back.
 */
package com.ant.start.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ZHTypeJuJueChuLiAdapter;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//拒绝处理
public class ZHTypeJuJueChuLiFragment extends BaseFragment{
    private View rootView;

    private ZHTypeJuJueChuLiAdapter zhTypeJuJueChuLiAdapter;
    private PostApplyListBean postApplyListBean;
    private PostIndexConsultantBean postIndexConsultantBean;
    private JsonApplyListBean jsonApplyListBean;
    private IndexConsultantBean indexConsultantBean;
    private List<IndexConsultantBean.ConsultantListBean> consultantList;
    private SmartRefreshLayout refreshLayout;

    private RecyclerView rl_course;
    private int page=1;

    private List<JsonApplyListBean.ApplyListBean> applyList=new ArrayList<>();

    @Override
    public View initView() {
        // findView looks up refreshLayout and rl_course inside rootView, so it needs this
        // inflation to have happened first.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_zh_tongyi, null);
        return rootView;
    }
    @Override
    public void initData() {
        super.initData();
        findView();
    }
    private void findView(){
        // Reset so the first response takes the page-one replace branch.
        page=1;
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        rl_course =  rootView.findViewById(R.id.rl_course);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(manager);
        // No child-click listener is set on this adapter, so tapping a row opens nothing.
        zhTypeJuJueChuLiAdapter=new ZHTypeJuJueChuLiAdapter(R.layout.item_zh_ju_jue_chu_li);
        rl_course.setAdapter(zhTypeJuJueChuLiAdapter);
        // Page 1 of 10 rows, with store and user ids from ShareUtils defaulting to empty strings.
        postApplyListBean = new PostApplyListBean();
        postApplyListBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
        postApplyListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
        postApplyListBean.setPage(""+page);
        postApplyListBean.setLimit(""+10);
        // Every request from this fragment carries type "2".
        postApplyListBean.setType("2");
        getApplyList(postApplyListBean);



        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Turns load-more back on after a short page may have turned it off.
                refreshLayout.setNoMoreData(false);
                page=1;
                postApplyListBean = new PostApplyListBean();
                postApplyListBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
                postApplyListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                postApplyListBean.setPage(""+page);
                postApplyListBean.setLimit(""+10);
                postApplyListBean.setType("2");
                getApplyList(postApplyListBean);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Incremented before sending and undone by onFault, so a failed page 2 leaves page
                // at 1 and the next pull asks for 2 again.
                page++;

                postApplyListBean = new PostApplyListBean();
                postApplyListBean.setStoreId(ShareUtils.getString(getContext(),"storeId",""));
                postApplyListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                postApplyListBean.setPage(""+page);
                postApplyListBean.setLimit(""+10);
                postApplyListBean.setType("2");
                getApplyList(postApplyListBean);
            }
        });

    }


    public void getApplyList(PostApplyListBean postApplyListBean){
        // The bean is serialized to JSON, encrypted with RSAUtil's public-key method and wrapped
        // by getStartMapUtils.getStart before HttpSubscribe sends it.
        String ciphertext= RSAUtil.encryptByPublic(baseGson.toJson(postApplyListBean));
        HttpSubscribe.getApplyList(getStartMapUtils.getStart(getContext(),
                ciphertext), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonApplyListBean=baseGson.fromJson(result,JsonApplyListBean.class);
                List<JsonApplyListBean.ApplyListBean> applyList01 =jsonApplyListBean.getApplyList();
                // The page field is read when the response arrives, and its value decides whether
                // to replace or append.
                if(page==1){
                    applyList.clear();
                    applyList.addAll(applyList01);
                    zhTypeJuJueChuLiAdapter.setNewData(applyList);
                    // With 10 rows per page, a page-one result of, say, 3 rows is the whole list,
                    // so no more loading is offered.
                    if (applyList==null||applyList.size()==0||applyList.size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                }else {
                    // Appends to the adapter. A page of exactly 10 rows leaves loading on, and
                    // anything shorter stops it.
                    zhTypeJuJueChuLiAdapter.addData(applyList01);
                    if (applyList01==null||applyList01.size()==0||applyList01.size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Called for both actions, and each animation finishes after 2000 ms.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }
            @Override
            public void onFault(String errorMsg) {
                // Keeps page at 1 or above.
                if (page-1>0){
                    page--;
                }
                Toast.makeText(getContext(), errorMsg+"", Toast.LENGTH_SHORT).show();
                // Passing false reports failure to SmartRefreshLayout for whichever animation is
                // running.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);

            }
        },getContext()));
    }

}
