/*
 * Lists a store's courses page by page with pull-to-refresh and load-more, and opens
 * ProductDetailsActivity for a tapped course. initView sends the first request; refresh resets the
 * page to 1 and load-more advances it, each building a fresh PostProductShowBean asking for 10
 * items. getProductShowView handles every reply: page 1 replaces the list, later pages append, and
 * a reply shorter than 10 items turns off further loading. The page field links requests to
 * replies, so each reply is read against the page set by the most recent request.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ProductDescriptionAdapter;
import com.ant.start.bean.PostProductShowBean;
import com.ant.start.bean.ProductShowBean;
import com.ant.start.isinterface.ProductShowView;
import com.ant.start.presenter.ProductShowPresenter;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProductDescriptionActivity extends BaseActivity implements View.OnClickListener, ProductShowView {
    private String storeId;
    private TextView tv_title_name;
    private Bundle extras;
    private ProductShowBean productShowBean;
    /**
     * Holds the page 1 items and is the list given to the adapter by setNewData; the click handler
     * reads course id and name from it by position.
     */
    private List<ProductShowBean.CourseListBean> courseList = new ArrayList<>();
    private ProductDescriptionAdapter productDescriptionAdapter;
    private ProductShowPresenter productShowPresenter;
    private PostProductShowBean postProductShowBean;
    /**
     * Page of the latest request, starting at 1; moved by refresh and load-more, and stepped back
     * when a later page comes back empty.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_description);

        extras = getIntent().getExtras();
        // The launching intent must carry extras, since they are read without a null check; a
        // missing storeId gives an empty id.
        storeId = extras.getString("storeId", "");
        productShowPresenter = new ProductShowPresenter();
        // Attach before initView, which sends the first request through the presenter.
        productShowPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        productShowPresenter.detachView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.productDescription));
        // Reset before the first request so its reply is handled as page 1, replacing the list.
        page = 1;
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more fires on its own once the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_product);
        // One-column vertical grid, so each course row spans the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        productDescriptionAdapter = new ProductDescriptionAdapter(R.layout.item_product_description);
        recyclerView.setAdapter(productDescriptionAdapter);

        postProductShowBean = new PostProductShowBean();
        postProductShowBean.setStoreId(storeId);
        postProductShowBean.setPage(page + "");
        postProductShowBean.setLimit("10");
        postProductShowBean.setUserId(ShareUtils.getString(ProductDescriptionActivity.this,"userId",""));
        // First request: page 1, 10 items, and the stored user id or an empty string.
        productShowPresenter.getProductShowView(postProductShowBean);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over from page 1, so the reply clears and refills the
                // list.
                page = 1;
                postProductShowBean = new PostProductShowBean();
                postProductShowBean.setStoreId(storeId);
                postProductShowBean.setPage(page + "");
                postProductShowBean.setLimit("10");
                postProductShowBean.setUserId(ShareUtils.getString(ProductDescriptionActivity.this,"userId",""));
                productShowPresenter.getProductShowView(postProductShowBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance before building the request; after pages 1 and 2 have loaded, this asks
                // for page 3.
                page = page + 1;
                postProductShowBean = new PostProductShowBean();
                postProductShowBean.setStoreId(storeId);
                postProductShowBean.setPage(page + "");
                postProductShowBean.setLimit("10");
                postProductShowBean.setUserId(ShareUtils.getString(ProductDescriptionActivity.this,"userId",""));
                productShowPresenter.getProductShowView(postProductShowBean);
            }
        });

    }

    @Override
    protected void initDate() {
        // A tapped course opens its details, passing its id and name as extras read by
        // ProductDetailsActivity.
        productDescriptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(ProductDescriptionActivity.this, ProductDetailsActivity.class)
                        .putExtra("courseId", courseList.get(position).getId())
                        .putExtra("name",courseList.get(position).getName()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getProductShowView(String data) {
        // An empty reply means nothing came back. The page is stepped back only when above 1, so
        // the next load-more asks for the same page again: a failed page 3 leaves page at 2, while
        // a failed page 1 stays 1. Both indicators are stopped because either a refresh or a
        // load-more may be running.
        if (data.equals("")) {
            if (page-1>0){
                page=page-1;
            }
            Toast.makeText(ProductDescriptionActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        } else {
            productShowBean = baseGson.fromJson(data, ProductShowBean.class);
            List<ProductShowBean.CourseListBean> courseList2;
            // A missing course list is treated as empty so the size checks and list updates below
            // still work.
            if (productShowBean.getCourseList() != null) {
                courseList2 = productShowBean.getCourseList();
            } else {
                courseList2 = new ArrayList<>();
            }
            // For page 1, clear and refill the same list object before handing it to the adapter,
            // so the adapter and the click handler read the same list.
            if (page == 1) {
                courseList.clear();
                courseList.addAll(courseList2);
                productDescriptionAdapter.setNewData(courseList);
                // Fewer items than the 10 requested means this was the last page; for example, 7
                // items stops further load-more.
                if (courseList == null || courseList.size() == 0 || courseList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }

            } else {
                // Later pages are appended to the adapter, and a short page again ends loading.
                productDescriptionAdapter.addData(courseList2);
                if (courseList2 == null || courseList2.size() == 0 || courseList2.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // Both indicators are ended after a 2000 ms delay, because the same handler serves
            // refresh and load-more.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }

    /**
     * Left empty because this screen never requests packages; the method exists only to satisfy
     * ProductShowView.
     */
    @Override
    public void getproductPackage(String data) {

    }

}
