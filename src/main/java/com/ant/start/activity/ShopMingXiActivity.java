/*
 * Shows a paged list of the stored user's records from the reply's integral list, fetched ten per
 * request through pageConversionDetail. initView builds a one-column list and sends page 1.
 * Pull-to-refresh resets page to 1 and load-more raises it, and each builds a fresh request bean.
 * The shared page field decides in onSuccess whether the reply replaces the list or is added to
 * its end. In onFault, page is stepped back so the same page number is asked for again on the next
 * load-more.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ShopMingXiAdapter;
import com.ant.start.bean.PostListBean;
import com.ant.start.bean.ShopMingBean;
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

public class ShopMingXiActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv_shuoming;
    private ShopMingXiAdapter shopMingXiAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page last requested, starting at 1. The reply handler reads it to choose between replacing
     * and appending, so it must be set before each request is sent.
     */
    private int page;
    private PostListBean postListBean;
    /**
     * Rows shown for page 1. Each first-page reply clears and refills this list and hands it to
     * the adapter, while rows from later pages go to the adapter directly.
     */
    private List<ShopMingBean.IntegralListBean> integralList=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingxi);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more fires when the list end is reached, without a pull, until a short page sets
        // setNoMoreData(true).
        refreshLayout.setEnableAutoLoadMore(true);
        rv_shuoming = (RecyclerView) findViewById(R.id.rv_shuoming);
        findViewById(R.id.rl_back).setOnClickListener(this);
        // A single-column grid, so it lays out like a vertical list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_shuoming.setLayoutManager(gridLayoutManager);
        shopMingXiAdapter = new ShopMingXiAdapter(R.layout.item_shopmingxi);
        rv_shuoming.setAdapter(shopMingXiAdapter);
        postListBean=new PostListBean();
        page=1;
        postListBean.setPage("1");
        postListBean.setLimit("10");
        postListBean.setUserId(ShareUtils.getString(this,"userId",""));
        // The first request goes out here, before the refresh and load-more listeners are
        // attached.
        pageConversionDetail(postListBean);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Clears the end-of-data flag left by an earlier short page, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                page=1;
                postListBean=new PostListBean();
                postListBean.setPage(page+"");
                postListBean.setLimit("10");
                postListBean.setUserId(ShareUtils.getString(ShopMingXiActivity.this,"userId",""));
                pageConversionDetail(postListBean);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // Page advances before the request is sent. If the request fails, onFault steps it
               // back: a failed page 3 returns page to 2, so the next load-more asks for page 3
               // again.
               page=page+1;
                postListBean=new PostListBean();
                postListBean.setPage(page+"");
                postListBean.setLimit("10");
                postListBean.setUserId(ShareUtils.getString(ShopMingXiActivity.this,"userId",""));
                pageConversionDetail(postListBean);
            }

        });
    }

    @Override
    protected void initDate() {

    }
    public void pageConversionDetail( PostListBean bean) {
        HttpSubscribe.pageConversionDetail(getStartMapUtils.getStart(this,
                RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    private ShopMingBean shopMingBean;

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        shopMingBean = baseGson.fromJson(result, ShopMingBean.class);
                        List<ShopMingBean.IntegralListBean> dates;
                        // A missing integral list counts as an empty page, so the short-page
                        // checks below end paging.
                        if (shopMingBean.getIntegralList()!= null) {
                            dates=shopMingBean.getIntegralList();
                        } else {
                            dates=new ArrayList<>();
                        }
                        // Page is read when the reply arrives, not when the request was sent.
                        if (page==1){
                            integralList.clear();
                            integralList.addAll(dates);
                            shopMingXiAdapter.setNewData(integralList);
                            // Fewer than 10 rows means there is no further page. For example, 7
                            // rows on page 1 turns load-more off at once.
                            if (integralList==null||integralList.size()==0||integralList.size()<10){
                                refreshLayout.setNoMoreData(true);
                            }

                        }else {
                            shopMingXiAdapter.addData(dates);
                            // For example, page 3 returning 10 rows keeps load-more on, while 4
                            // rows turns it off.
                            if (dates==null||dates.size()==0||dates.size()<10){
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both finish calls run whichever action started the request, each with a
                        // 2000 ms delay.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);

                    }
                    @Override
                    public void onFault(String errorMsg) {
                        // Never goes below 1, so a failed first-page request leaves page at 1.
                        if (page-1>0){
                            page=page-1;
                        }
                        Toast.makeText(ShopMingXiActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        // Passing false marks the pending refresh or load-more as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }, this));
    }
    @Override
    public void onClick(View view) {
      switch (view.getId()){
          case R.id.rl_back:
              finish();
              break;
      }
    }
}
