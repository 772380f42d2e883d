/*
 * Shows a paged, filterable list of a shop's users and opens a detail screen when a row is tapped.
 * The roleTypes extra decides which identities can be picked. Each request is built from the
 * chosen identity, the userType tab and an optional search keyword. Every trigger (first load,
 * pull to refresh, load more, tab click, identity pick, search) builds a new PostShopVIPBean and
 * passes it to getShopVIP, which sends it encrypted and then replaces or appends rows depending on
 * the shared page field. A request counter lets only the newest response change the list and the
 * paging state.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StoreUserPeopleAdapter;
import com.ant.start.adapter.UserTypeAdapter;
import com.ant.start.bean.PostShopVIPBean;
import com.ant.start.bean.ShopVieBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.SearchDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreUserPeopleActiivty extends BaseActivity implements View.OnClickListener {
    private TextView tv_1, tv_2, tv_3, tv_juese;
    /**
     * Page number of the latest request, starting at 1. The response handler reads it to decide
     * between replacing and appending rows, and onFault steps it back.
     */
    private int page = 1;
    private RecyclerView rv_liebiaoId;
    private StoreUserPeopleAdapter storeUserPeopleAdapter;
    private ShopVieBean shopVieBean;
    private PostShopVIPBean postShopVIPBean;
    private List<String> typeList = new ArrayList<>();
    private RecyclerView rl_choose;
    private UserTypeAdapter userTypeAdapter;
    private RelativeLayout ll_choose;
    /**
     * Identity sent with every request. It starts as the first accepted role found in initView and
     * changes when a row in the rl_choose picker is tapped.
     */
    private String type;
    /**
     * Tab filter sent with every request. It starts at "0", the same value the rl_1 tab sets, and
     * rl_2 and rl_3 switch it to "1" and "2".
     */
    private String userType = "0";
    private SmartRefreshLayout refreshLayout;
    private String[] split;
    private SearchDialog searchDialog;
    private TextView dialog_cancel_btn, dialog_submit_btn;
    private EditText search_edit;
    private TextView tv_title_name;
    private TextView tv_right;
    private Bundle bundle;
    private String roleTypes;
    /**
     * Search text behind the current list. It stays null unless the last reset came from the
     * search dialog, so load-more requests can resend it.
     */
    private String keyword;
    /**
     * Bumped once per request in getShopVIP. Each callback compares its own captured copy against
     * this field to tell whether it is still the newest request.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_user_man);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            roleTypes = bundle.getString("roleTypes", "");
        }
        initView();
        // Must run after initView, because the first request reads type, which initView sets from
        // the role list.
        initDate();

    }

    @Override
    protected void initView() {
        searchDialog = new SearchDialog(this, R.style.dialog);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("门店用户");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setBackgroundResource(R.mipmap.search2);
        tv_right.setOnClickListener(this);
        ll_choose = findViewById(R.id.ll_choose);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        //返回
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_juese = findViewById(R.id.tv_juese);
        rv_liebiaoId = findViewById(R.id.rv_liebiao);
        // A one-column grid, so rows stack like a plain vertical list.
        GridLayoutManager gm4 = new GridLayoutManager(StoreUserPeopleActiivty.this, 1);
        gm4.setOrientation(GridLayoutManager.VERTICAL);
        gm4.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(gm4);
        storeUserPeopleAdapter = new StoreUserPeopleAdapter(R.layout.item_store_user_people_adapter);
        rv_liebiaoId.setAdapter(storeUserPeopleAdapter);
        storeUserPeopleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row, reading it from useList by position
                // and passing its userId as the studentId extra.
                startActivity(new Intent(StoreUserPeopleActiivty.this, StoresXQUserPeoPleActivity.class).putExtra("studentId", useList.get(position).getUserId() + ""));
            }
        });
        // Keeps only CONSULTANT, MANAGER and MARKET from the comma-separated roleTypes, in their
        // given order. For example, "MARKET,ADMIN,MANAGER" gives [MARKET, MANAGER]. initView
        // expects the extra to be present and to hold at least one of these three, because the
        // first kept entry becomes the starting identity.
        split = roleTypes.split(",");
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals("CONSULTANT")) {
                typeList.add(split[i]);
            } else if (split[i].equals("MANAGER")) {
                typeList.add(split[i]);
            } else if (split[i].equals("MARKET")) {
                typeList.add(split[i]);
            }
        }
        type = typeList.get(0);
        if (type.equals("CONSULTANT")) {
            tv_juese.setText("课程顾问");
        } else if (type.equals("MANAGER")) {
            tv_juese.setText("店长");
        } else if (type.equals("MARKET")) {
            tv_juese.setText("市场");
        }
        rl_choose = findViewById(R.id.rl_choose);
        GridLayoutManager gm = new GridLayoutManager(StoreUserPeopleActiivty.this, 1);
        gm.setOrientation(GridLayoutManager.VERTICAL);
        gm.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(gm);
        userTypeAdapter = new UserTypeAdapter(R.layout.item_user_type);
        rl_choose.setAdapter(userTypeAdapter);
        // The picker shows exactly typeList, so a tapped position indexes typeList directly.
        userTypeAdapter.setNewData(typeList);
        userTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking an identity hides the picker, clears the keyword and the no-more-data
                // flag, and reloads from page 1 with the new identity and the current tab.
                type = typeList.get(position);
                ll_choose.setVisibility(View.GONE);
                refreshLayout.setNoMoreData(false);
                keyword = null;
                page = 1;
                if (type.equals("CONSULTANT")) {
                    tv_juese.setText("课程顾问");
                } else if (type.equals("MANAGER")) {
                    tv_juese.setText("店长");
                } else if (type.equals("MARKET")) {
                    tv_juese.setText("市场");
                }
                postShopVIPBean = new PostShopVIPBean();
                postShopVIPBean.setPage(page + "");
                postShopVIPBean.setLimit("10");
                postShopVIPBean.setShopId(ShareUtils.getString(StoreUserPeopleActiivty.this, "storeId", ""));
                postShopVIPBean.setUserId(ShareUtils.getString(StoreUserPeopleActiivty.this, "userId", ""));
                postShopVIPBean.setIdentity(type);
                postShopVIPBean.setKeyword(null);
                postShopVIPBean.setUserType(userType);
                getShopVIP(postShopVIPBean);
            }
        });
        tv_juese.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Pull to refresh restarts at page 1 and drops any search keyword, unlike load
                // more below, which keeps it.
                page = 1;
                postShopVIPBean = new PostShopVIPBean();
                postShopVIPBean.setPage(page + "");
                postShopVIPBean.setLimit("10");
                postShopVIPBean.setShopId(ShareUtils.getString(StoreUserPeopleActiivty.this, "storeId", ""));
                postShopVIPBean.setUserId(ShareUtils.getString(StoreUserPeopleActiivty.this, "userId", ""));
                postShopVIPBean.setIdentity(type);
                keyword = null;
                postShopVIPBean.setKeyword(null);
                postShopVIPBean.setUserType(userType);
                getShopVIP(postShopVIPBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before building the request so it asks for the next page. If the
                // request fails, onFault steps page back.
                page++;
                postShopVIPBean = new PostShopVIPBean();
                postShopVIPBean.setPage(page + "");
                postShopVIPBean.setLimit("10");
                postShopVIPBean.setShopId(ShareUtils.getString(StoreUserPeopleActiivty.this, "storeId", ""));
                postShopVIPBean.setUserId(ShareUtils.getString(StoreUserPeopleActiivty.this, "userId", ""));
                postShopVIPBean.setIdentity(type);
                // Load more sends the current keyword, so later pages follow the same filters as
                // page 1.
                postShopVIPBean.setKeyword(keyword);
                postShopVIPBean.setUserType(userType);
                getShopVIP(postShopVIPBean);
            }
        });
    }


    @Override
    protected void initDate() {
        // First load, sent with page 1, the starting identity, tab "0" and no keyword.
        postShopVIPBean = new PostShopVIPBean();
        postShopVIPBean.setPage(page + "");
        postShopVIPBean.setLimit("10");
        postShopVIPBean.setShopId(ShareUtils.getString(this, "storeId", ""));
        postShopVIPBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postShopVIPBean.setIdentity(type);
        postShopVIPBean.setKeyword(null);
        postShopVIPBean.setUserType(userType);
        getShopVIP(postShopVIPBean);
    }

    private List<ShopVieBean.UseListBean> useList = new ArrayList<>();

    public void getShopVIP(PostShopVIPBean postShopVIPBean) {
        // Captures this request's number. Any request started later makes it stale.
        final int seq = ++requestSeq;
        // The bean is turned into JSON and encrypted with RSAUtil's public key before it is sent.
        HttpSubscribe.getShopVIP(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postShopVIPBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Drops stale answers. For example, if a refresh sends request 3 and a tab
                        // click then sends request 4, a late reply to 3 returns here, so it cannot
                        // overwrite the newer list or paging state.
                        if (seq != requestSeq) {
                            return;
                        }
                        LogUtils.e(result);
                        shopVieBean = baseGson.fromJson(result, ShopVieBean.class);
                        List<ShopVieBean.UseListBean> useListBeans;
                        // A missing user list is handled as an empty page, so the steps below
                        // never see null.
                        if (shopVieBean.getUseList() != null) {
                            useListBeans = shopVieBean.getUseList();
                        } else {
                            useListBeans = new ArrayList<ShopVieBean.UseListBean>();
                        }
                        // Only the newest request gets this far, so page still holds the page that
                        // request asked for. Page 1 replaces the whole list; any later page is
                        // appended.
                        if (page == 1) {
                            useList.clear();
                            useList.addAll(useListBeans);
                            storeUserPeopleAdapter.setNewData(useList);
                            // A page with fewer than 10 rows, the limit sent with every request,
                            // ends paging. For example, 7 rows on page 1 turns on no-more-data, so
                            // load more stops firing until a reset clears the flag.
                            if (useList == null || useList.size() == 0 || useList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            storeUserPeopleAdapter.addData(useListBeans);
                            if (useListBeans == null || useListBeans.size() == 0 || useListBeans.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both are finished because either a refresh or a load-more may be
                        // waiting. Each finishes after a 2000 ms delay.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(StoreUserPeopleActiivty.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        // A stale failure only shows its toast and leaves paging alone.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Marks the pending refresh or load-more as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Undoes the increment made by load more. For example, if page 3 fails,
                        // page goes back to 2, so the next load more asks for page 3 again; page 1
                        // is never lowered to 0.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                    }
                }, StoreUserPeopleActiivty.this)
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_1:
                // Each tab sets userType, highlights its own label and greys the other two, then
                // reloads from page 1 with no keyword. rl_2 and rl_3 below do the same with "1"
                // and "2".
                userType = "0";
                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                tv_1.setBackgroundResource(R.drawable.shape_yellow_4);
                tv_2.setTextColor(getResources().getColor(R.color.black_999));
                tv_2.setBackgroundResource(R.drawable.shape_f5f5f8_4);
                tv_3.setTextColor(getResources().getColor(R.color.black_999));
                tv_3.setBackgroundResource(R.drawable.shape_f5f5f8_4);
                // Clears the flag a short earlier page may have set, so load more works again for
                // the new filter.
                refreshLayout.setNoMoreData(false);
                keyword = null;
                page = 1;
                postShopVIPBean = new PostShopVIPBean();
                postShopVIPBean.setPage(page + "");
                postShopVIPBean.setLimit("10");
                postShopVIPBean.setShopId(ShareUtils.getString(this, "storeId", ""));
                postShopVIPBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postShopVIPBean.setIdentity(type);
                postShopVIPBean.setKeyword(null);
                postShopVIPBean.setUserType(userType);
                getShopVIP(postShopVIPBean);
                break;
            case R.id.rl_2:
                userType = "1";
                tv_1.setTextColor(getResources().getColor(R.color.black_999));
                tv_1.setBackgroundResource(R.drawable.shape_f5f5f8_4);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                tv_2.setBackgroundResource(R.drawable.shape_yellow_4);
                tv_3.setTextColor(getResources().getColor(R.color.black_999));
                tv_3.setBackgroundResource(R.drawable.shape_f5f5f8_4);
                refreshLayout.setNoMoreData(false);
                keyword = null;
                page = 1;
                postShopVIPBean = new PostShopVIPBean();
                postShopVIPBean.setPage(page + "");
                postShopVIPBean.setLimit("10");
                postShopVIPBean.setShopId(ShareUtils.getString(this, "storeId", ""));
                postShopVIPBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postShopVIPBean.setIdentity(type);
                postShopVIPBean.setKeyword(null);
                postShopVIPBean.setUserType(userType);
                getShopVIP(postShopVIPBean);
                break;
            case R.id.rl_3:
                userType = "2";
                tv_1.setTextColor(getResources().getColor(R.color.black_999));
                tv_1.setBackgroundResource(R.drawable.shape_f5f5f8_4);
                tv_2.setTextColor(getResources().getColor(R.color.black_999));
                tv_2.setBackgroundResource(R.drawable.shape_f5f5f8_4);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                tv_3.setBackgroundResource(R.drawable.shape_yellow_4);
                refreshLayout.setNoMoreData(false);
                keyword = null;
                page = 1;
                postShopVIPBean = new PostShopVIPBean();
                postShopVIPBean.setPage(page + "");
                postShopVIPBean.setLimit("10");
                postShopVIPBean.setShopId(ShareUtils.getString(this, "storeId", ""));
                postShopVIPBean.setUserId(ShareUtils.getString(this, "userId", ""));
                postShopVIPBean.setIdentity(type);
                postShopVIPBean.setKeyword(null);
                postShopVIPBean.setUserType(userType);
                getShopVIP(postShopVIPBean);
                break;
            case R.id.tv_juese:
                // Toggles the identity picker. Picking a row in it also hides it.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_right:
                // A second tap on the search icon closes the dialog.
                if (searchDialog.isShowing()) {
                    searchDialog.dismiss();
                } else {
                    searchDialog.show();
                    if (searchDialog != null) {
                        // The dialog's buttons and input are fetched after show(), and new
                        // listeners are attached each time the dialog opens.
                        dialog_cancel_btn = searchDialog.getCancelTv();
                        dialog_submit_btn = searchDialog.getSubmitTv();
                        search_edit = searchDialog.getUpdateNameEt();
                        dialog_cancel_btn.setOnClickListener(new UpdateClickLsn());
                        dialog_submit_btn.setOnClickListener(new UpdateClickLsn());
                    }
                }
                break;
        }
    }


    /*搜索 dialog 按钮点击事件*/
    class UpdateClickLsn implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Handles the two buttons of the search dialog.
            switch (v.getId()) {
                case R.id.dialog_cancel_btn:
                    searchDialog.dismiss();
                    break;
                case R.id.dialog_submit_btn:
                    // Empty input only shows a toast and leaves the dialog open. Otherwise the
                    // text becomes keyword, and a new page-1 search runs with the current identity
                    // and tab, clearing the no-more-data flag first.
                    if (search_edit.getText().length() > 0) {
                        searchDialog.dismiss();
                        refreshLayout.setNoMoreData(false);
                        page = 1;
                        postShopVIPBean = new PostShopVIPBean();
                        postShopVIPBean.setPage(page + "");
                        postShopVIPBean.setLimit("10");
                        postShopVIPBean.setShopId(ShareUtils.getString(StoreUserPeopleActiivty.this, "storeId", ""));
                        postShopVIPBean.setUserId(ShareUtils.getString(StoreUserPeopleActiivty.this, "userId", ""));
                        postShopVIPBean.setIdentity(type);
                        // Stored in the field as well, so later load-more pages keep the same
                        // search.
                        keyword = search_edit.getText().toString();
                        postShopVIPBean.setKeyword(keyword);
                        postShopVIPBean.setUserType(userType);
                        getShopVIP(postShopVIPBean);
                    } else {
                        Toast.makeText(StoreUserPeopleActiivty.this, "搜索不能为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
