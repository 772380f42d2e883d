/*
 * Shows the user's exchange records as a paged, pull-to-refresh list, with the spent total in
 * tv_jf_number and a button on each row that copies its tracking number to the clipboard. initView
 * wires the views and requests page 1. The refresh and load-more listeners build a fresh
 * PostListBean for page 1 or the next page and call myExchange. myExchange sends the encrypted
 * request, then replaces the rows when page is 1 or appends them otherwise; the page field is
 * shared by the listeners and that callback.
 */
package com.ant.start.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DuiHuanAdapter;
import com.ant.start.bean.DuiHuanBean;
import com.ant.start.bean.PostListBean;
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

public class DuiHuanActivity extends BaseActivity {




    private SmartRefreshLayout refreshLayout;
    private TextView tv_jf_number;


     private  RecyclerView rv_all;
    private DuiHuanAdapter duiHuanAdapter;
    /**
     * Rows the copy handler looks up by adapter position; cleared and refilled on every page-1
     * response.
     */
    private  List<DuiHuanBean.PageInfoBean>  pageInfo =new ArrayList<>();
    private PostListBean postListBean;
    private DuiHuanBean duiHuanBean;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duihuan);
        initView();
        initDate();
    }
    /**
     * Stores content as a plain-text clip with no label, replacing whatever the clipboard held.
     */
    public void copy(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }
    /**
     * Number of the last requested page, starting at 1; raised before a load-more request and
     * lowered again by onFault if that request fails.
     */
    private int page=1;
    @Override
    protected void initView() {
        tv_jf_number=findViewById(R.id.tv_jf_number);
        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);

        rv_all=findViewById(R.id.rv_all);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_all.setLayoutManager(gridLayoutManager);
        duiHuanAdapter  = new DuiHuanAdapter(R.layout.item_dh_shop);
        rv_all.setAdapter(duiHuanAdapter);
        duiHuanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the copy button of a row is handled. An empty tracking number shows a
                // failure toast and leaves the clipboard untouched.
                if(view.getId() == R.id.tv_fuzhi){

                    if(pageInfo.get(position).getTrackingNumber().equals("")){
                        Toast.makeText(DuiHuanActivity.this, "没有单号复制失败", Toast.LENGTH_SHORT).show();

                    }else{
                        copy(DuiHuanActivity.this,""+pageInfo.get(position).getTrackingNumber());
                        Toast.makeText(DuiHuanActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }


                }

            }
        });
        //      1.将需要的参数放入json
        postListBean = new PostListBean();
        // The first page is requested here because initDate does nothing; the limit of 10 is also
        // the page size the success handler compares against.
        postListBean.setPage("1");
        postListBean.setLimit("10");
        postListBean.setUserId(ShareUtils.getString(this,"userId",""));

        myExchange(postListBean);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data flag a short last page may have set, so load-more works
                // again after a refresh.
                DuiHuanActivity.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postListBean = new PostListBean();
                postListBean.setPage(""+page);
                postListBean.setLimit("10");
                postListBean.setUserId(ShareUtils.getString(DuiHuanActivity.this,"userId",""));
                myExchange(postListBean);


            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, onFault steps it back so
                // the same page is asked for next time.
                page++;

                postListBean = new PostListBean();
                postListBean.setPage(""+page);
                postListBean.setLimit("10");
                postListBean.setUserId(ShareUtils.getString(DuiHuanActivity.this,"userId",""));
                myExchange(postListBean);


            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {

    }


    /**
     * Serializes the request with baseGson, encrypts it with RSAUtil.encryptByPublic and sends it
     * through HttpSubscribe.myExchange; the listener below handles the response.
     */
    public void myExchange(PostListBean postListBean) {
        //2.对json进行RSA加密
        String postData = RSAUtil.encryptByPublic(baseGson.toJson(postListBean));
        HttpSubscribe.myExchange(getStartMapUtils.getStart(this,postData), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                duiHuanBean = baseGson.fromJson(result,DuiHuanBean.class);
                tv_jf_number.setText(""+duiHuanBean.getExpenditure());
                List<DuiHuanBean.PageInfoBean>  pageInfo2;
                // A missing page list is treated as empty, so an empty response still ends paging.
                if(duiHuanBean.getPageInfo()!=null){
                    pageInfo2 = duiHuanBean.getPageInfo();
                }else{
                    pageInfo2=new ArrayList<>();
                }
                // page is read when the response arrives, so the branch follows the latest refresh
                // or load-more.
                if (page == 1) {
                    pageInfo.clear();
                    pageInfo.addAll(pageInfo2);
                    duiHuanAdapter.setNewData(pageInfo);
                    // A page shorter than the limit of 10 is taken as the last: 7 rows gives 7 <
                    // 10 and disables further load-more.
                    if (pageInfo == null || pageInfo.size() == 0 || pageInfo.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    duiHuanAdapter.addData(pageInfo2);
                    if (pageInfo2 == null || pageInfo2.size() == 0 || pageInfo2.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both calls are made because this callback serves refresh and load-more alike;
                // each closes its indicator after 2000 ms.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                // Steps back only above page 1: a failed load of page 3 resets page to 2, while a
                // failed page 1 stays at 1.
                if (page - 1 > 0) {
                    page--;
                }
                Toast.makeText(DuiHuanActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Passing false ends the indicators marked as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

        },this));
    }

}
