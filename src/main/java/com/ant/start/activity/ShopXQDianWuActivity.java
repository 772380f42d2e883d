/*
 * Lists up to 500 products for the stored store and user, filtered by the search box text, and
 * opens the edit or add screens. initView builds the list and its edit button. initDate runs from
 * every onResume: it sends a query through post and attaches a TextWatcher that resends the query
 * on each text change. post copies the current search field into a new request bean.
 * getQueryShopping numbers each request, so only the reply to the newest one replaces the list
 * field and the adapter data.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ShopXQDianWuAdapter;
import com.ant.start.bean.PostQueryShoppingBean;
import com.ant.start.bean.QueryShoppingBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ShopXQDianWuActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv_liebiao;
    private ShopXQDianWuAdapter shopXQDianWuAdapter;
    private TextView tv_title_name;
    private TextView tv_right;
    private EditText et_search;
    private QueryShoppingBean queryShoppingBean;
    /**
     * Rows from the newest reply that was applied. Item-click positions index into this list, so
     * it must match what the adapter shows.
     */
    private List<QueryShoppingBean.ShoppingListBean.ListBean> list;
    private PostQueryShoppingBean postQueryShoppingBean;
    /**
     * Current filter. The empty string sends an unfiltered query.
     */
    private String search="";
    /** Number of the most recent query sent; replies to older queries are ignored. */
    private int querySeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_xq_dianwu);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning the query on each resume refreshes the list when the edit or add screens
        // return.
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("商品详情");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("新增");
        tv_right.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_liebiao = (RecyclerView) findViewById(R.id.rv_liebiao);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_liebiao.setLayoutManager(gridLayoutManager);
        shopXQDianWuAdapter = new ShopXQDianWuAdapter(R.layout.item_shop_xq_dian_wu);
        rv_liebiao.setAdapter(shopXQDianWuAdapter);
        shopXQDianWuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_bianji:
                        // Passes the clicked row's id, turned into a String, as the extra "id".
                        startActivity(new Intent(ShopXQDianWuActivity.this,
                                BianJiShopDianWuActivity.class
                        ).putExtra("id",list.get(position).getId()+""));
                        break;
                }
            }
        });

    }

    @Override
    protected void initDate() {
       post();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches store the current text and resend. For example, typing "ab" sends
                // a query for "a" and then one for "ab".
                if (s.toString().equals("")) {
                    search="";
                    post();
                } else {
                    search=et_search.getText().toString();
                    post();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void post() {
        postQueryShoppingBean = new PostQueryShoppingBean();
        postQueryShoppingBean.setShoppingName(search);
        // One request of up to 500 rows; this screen does no paging.
        postQueryShoppingBean.setLimit("500");
        postQueryShoppingBean.setStoreId(ShareUtils.getString(this,"storeId",""));
        postQueryShoppingBean.setUserId(ShareUtils.getString(this,"userId",""));
        getQueryShopping(postQueryShoppingBean);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this,AddShopDianWuActivity.class));
                break;
        }
    }
    public void getQueryShopping( PostQueryShoppingBean bean) {
        // Each call takes the next sequence number. If queries 1, 2 and 3 are sent while typing
        // and reply 2 arrives after reply 3, its seq of 2 no longer equals querySeq 3, so it is
        // dropped.
        final int seq = ++querySeq;
        HttpSubscribe.getQueryShopping(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        // The check comes after logging but before parsing, so a stale reply never
                        // changes list or the adapter.
                        if (seq != querySeq) {
                            return;
                        }
                        queryShoppingBean = baseGson.fromJson(result, QueryShoppingBean.class);
                        list = queryShoppingBean.getShoppingList().getList();
                        shopXQDianWuAdapter.setNewData(list);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Failures are not filtered by sequence, so an error from an older query
                        // is still shown.
                        Toast.makeText(ShopXQDianWuActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
