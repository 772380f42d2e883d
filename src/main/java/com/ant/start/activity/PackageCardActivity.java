/*
 * Lists a store's package cards page by page, with pull-to-refresh, load-more and three filter
 * tabs. Every request is built the same way: a fresh PostStorePackageBean with the current page, a
 * limit of 10, the store id from the intent, the filter type chooseLX and the stored user id. It
 * is sent through the presenter, and the answer arrives in getPackageCard. page and chooseLX are
 * the shared state. Refresh and tab taps reset page to 1, while load-more raises it before
 * sending. getPackageCard then uses page == 1 to choose between replacing and appending. Tapping a
 * card opens PackageCardDetailsActivity, and the consult button opens the dialer with the store's
 * phone.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.PackageCardAdapter;
import com.ant.start.bean.PackageCardBean;
import com.ant.start.bean.PostStorePackageBean;
import com.ant.start.isinterface.PackageCardView;
import com.ant.start.presenter.PackageCardPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 概述：套餐卡页面
 */
public class PackageCardActivity extends BaseActivity implements View.OnClickListener, PackageCardView {
    private PackageCardAdapter packageCardAdapter;
    private PackageCardBean packageCardBean;
    /**
     * Taken from the "storeId" extra and sent with every list request.
     */
    private String storeId = "";
    private PackageCardPresenter packageCardPresenter;
    private Bundle bundle;
    /**
     * Refilled from each page-1 response and handed to the adapter. Item clicks look up cards in
     * it by position.
     */
    private List<PackageCardBean.PackageListBean> packageList = new ArrayList<>();
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    /**
     * 1-based page number. Load-more raises it before the request, and an empty response lowers it
     * again.
     */
    private int page =1;
    private PostStorePackageBean postStorePackageBean;
    /**
     * Set from each non-empty response. It stays null until the first response arrives, and both
     * child-click handlers read its phone.
     */
    private PackageCardBean.StoreBean store;
    /**
     * Set to "0", "1" or "2" by tabs rl_1, rl_2 and rl_3, and sent as the type of each request.
     */
    private String chooseLX = "0";//筛选类型 0 1 2
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_card);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        // Starts from the first page. The response to this first load then goes through the
        // replace branch of getPackageCard.
        page =1;
        //刷新
        refreshLayout = findViewById(R.id.refreshLayout);
        // Lets the layout trigger load-more when the list reaches its end, without a pull-up
        // gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        //名字
        TextView tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.PackageCard));
        //套餐卡列表
        RecyclerView rv_package_card = findViewById(R.id.rv_package_card);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // 动态添加，调用此方法重新启用自动测量功能
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_package_card.setLayoutManager(gridLayoutManager);
        packageCardAdapter = new PackageCardAdapter(R.layout.item_package_card);
        rv_package_card.setAdapter(packageCardAdapter);
        //接收门店id
        bundle = getIntent().getExtras();
        // Assumes the intent has extras. A missing "storeId" is sent as an empty string.
        storeId = bundle.getString("storeId", "");

        packageCardPresenter = new PackageCardPresenter();
        // The presenter must be attached before the first request a few lines below.
        packageCardPresenter.attachView(this, this);
        //开始进入页面，默认加载
        postStorePackageBean = new PostStorePackageBean();
        // Page and limit travel as strings, e.g. page 1 becomes "1".
        postStorePackageBean.setPage("" + page);
        //每页几条
        postStorePackageBean.setLimit("10");
        postStorePackageBean.setStoreId(storeId);
        postStorePackageBean.setType(chooseLX);
        postStorePackageBean.setUserId(ShareUtils.getString(this,"userId",""));

        packageCardPresenter.postStorePackage(postStorePackageBean);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes getPackageCard replace the list instead of appending.
                page =1;
                postStorePackageBean = new PostStorePackageBean();
                postStorePackageBean.setPage("" + page);
                //每页几条
                postStorePackageBean.setLimit("10");
                postStorePackageBean.setStoreId(storeId);
                postStorePackageBean.setType(chooseLX);
                postStorePackageBean.setUserId(ShareUtils.getString(PackageCardActivity.this,"userId",""));

                packageCardPresenter.postStorePackage(postStorePackageBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                //当前页码增加一页
                page++;
                postStorePackageBean = new PostStorePackageBean();
                postStorePackageBean.setPage("" + page);
                //每页几条
                postStorePackageBean.setLimit("10");
                postStorePackageBean.setStoreId(storeId);
                postStorePackageBean.setType(chooseLX);
                postStorePackageBean.setUserId(ShareUtils.getString(PackageCardActivity.this,"userId",""));

                packageCardPresenter.postStorePackage(postStorePackageBean);


            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        packageCardPresenter.detachView();
    }

    @Override
    protected void initDate() {
        //套餐列表点击事件
        packageCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Children are told apart by view id. Ids not listed are ignored.
                switch (view.getId()) {
                    case R.id.rl_bg:
                        // The phone, packageId and type extras are strings built with "" + value,
                        // so a null value arrives as the text "null". The whole card bean goes as
                        // "date", which the details screen reads with getSerializable.
                        startActivity(new Intent(PackageCardActivity.this, PackageCardDetailsActivity.class).
                                putExtra("phone", "" + store.getPhone()).
                                putExtra("packageId", "" + packageList.get(position).getPackageId()).
                                putExtra("type", "" + packageList.get(position).getType()).
                                putExtra("date", packageList.get(position)));

                        break;
                    case R.id.tv_defaults_zx:
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in; no call
                            // is placed. If no activity can take the intent, the catch shows a
                            // short toast instead.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + store.getPhone()));
                            // NEW_TASK starts the dialer in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        } catch (Exception e) {
                            Toast.makeText(PackageCardActivity.this, "请勿在模拟机上使用此功能", Toast.LENGTH_SHORT).show();
                        }


                        break;
                    default:

                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_1:
                // Turns load-more back on, since a short page under the previous filter may have
                // switched it off.
                refreshLayout.setNoMoreData(false);
                //当前页码重置
                chooseLX = "0";
                page = 1;
                postStorePackageBean = new PostStorePackageBean();
                postStorePackageBean.setPage("" + page);
                //每页几条
                postStorePackageBean.setLimit("10");
                postStorePackageBean.setStoreId(storeId);
                postStorePackageBean.setType(chooseLX);
                postStorePackageBean.setUserId(ShareUtils.getString(PackageCardActivity.this,"userId",""));

                packageCardPresenter.postStorePackage(postStorePackageBean);

                // Highlights the chosen tab with FFBD00 text and a yellow arrow; the other two go
                // black. The rl_2 and rl_3 branches do the same for their own tab.
                tv_1.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_1.setBackgroundResource(R.mipmap.updownyellow2);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                iv_2.setBackgroundResource(R.mipmap.updownblack2);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                iv_3.setBackgroundResource(R.mipmap.updownblack2);
                break;
            case R.id.rl_2:
                refreshLayout.setNoMoreData(false);
                //当前页码重置
                chooseLX = "1";
                page = 1;
                postStorePackageBean = new PostStorePackageBean();
                postStorePackageBean.setPage("" + page);
                //每页几条
                postStorePackageBean.setLimit("10");
                postStorePackageBean.setStoreId(storeId);
                postStorePackageBean.setType(chooseLX);
                postStorePackageBean.setUserId(ShareUtils.getString(PackageCardActivity.this,"userId",""));

                packageCardPresenter.postStorePackage(postStorePackageBean);
                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                iv_1.setBackgroundResource(R.mipmap.updownblack2);
                tv_2.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_2.setBackgroundResource(R.mipmap.updownyellow2);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                iv_3.setBackgroundResource(R.mipmap.updownblack2);
                break;
            case R.id.rl_3:
                refreshLayout.setNoMoreData(false);
                //当前页码重置
                chooseLX = "2";
                page = 1;
                postStorePackageBean = new PostStorePackageBean();
                postStorePackageBean.setPage("" + page);
                //每页几条
                postStorePackageBean.setLimit("10");
                postStorePackageBean.setStoreId(storeId);
                postStorePackageBean.setType(chooseLX);
                postStorePackageBean.setUserId(ShareUtils.getString(PackageCardActivity.this,"userId",""));

                packageCardPresenter.postStorePackage(postStorePackageBean);

                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                iv_1.setBackgroundResource(R.mipmap.updownblack2);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                iv_2.setBackgroundResource(R.mipmap.updownblack2);
                tv_3.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_3.setBackgroundResource(R.mipmap.updownyellow2);


                break;
        }
    }

    /**
     * Receives every list response, whether it came from the first load, refresh, load-more or a
     * tab switch. It tells them apart only by the current page.
     */
    @Override
    public void getPackageCard(String json) {
        LogUtils.e(json);
        Log.e("TAG",json);
        // An empty body only undoes the page++ from load-more. For example, a failed request for
        // page 3 sets page back to 2, so the next pull asks for 3 again. Page 1 never drops below
        // 1. In this branch both refresh and load-more are finished at once.
        if (json.equals("")) {
            if (page - 1> 0) {
                page   = page-1;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            //转换数据
            packageCardBean = baseGson.fromJson(json, PackageCardBean.class);
            //店铺信息
            store = packageCardBean.getStore();
            List<PackageCardBean.PackageListBean> packageList1;
            //套餐集合
            if (packageCardBean.getPackageList() != null) {
                packageList1 = packageCardBean.getPackageList();
            } else {
                packageList1 = new ArrayList<PackageCardBean.PackageListBean>();
            }
            // Page 1 replaces the whole list. A count under the limit of 10 marks the last page.
            // For example, 7 cards disable load-more, while exactly 10 leave it on until a later
            // page comes back short or empty.
            if (page == 1) {
                packageList.clear();
                packageList.addAll(packageList1);
                packageCardAdapter.setNewData(packageList);
                if (packageList == null || packageList.size() == 0 || packageList.size() < 10) {
                    //加载完数据设置为不加载
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                // Later pages are appended through the adapter, and only the new page's size is
                // checked against 10.
                packageCardAdapter.addData(packageList1);
                if (packageList1 == null || packageList1.size() == 0 || packageList1.size() < 10) {
                    //加载完数据设置为不加载
                    refreshLayout.setNoMoreData(true);
                }
            }
            // Both finish calls run whichever gesture was active. The indicator closes after a
            // 2000 ms delay.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }


    }

}
