/*
 * Shows a paged list of set-meal usage records for the current staff member, fetched from the
 * server by role identity, status filter and an optional search keyword. onCreate reads roleTypes
 * from the intent, initView wires the views and builds the role picker, and initDate sends the
 * first query. Every later query comes from the role picker, the three status tabs, pull to
 * refresh, load more or the search dialog. Each one builds a new QuerySetMealByAdmin, stores it in
 * a field and hands it to getQuerySetMealByAdmin, which encrypts it, posts it and merges the reply
 * into the list adapter. The page, type and statusFilter fields carry state between these paths.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DianWuTaoCanKaAdapter;
import com.ant.start.adapter.PackageUsageAdapter;
import com.ant.start.bean.GETQuerySetMealByAdminBean;
import com.ant.start.bean.QuerySetMealByAdmin;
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

/**
 * 套餐使用页面
 */

public class PackageUsageActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_title_name,tv_right;
    private SearchDialog searchDialog;
    private TextView dialog_cancel_btn, dialog_submit_btn;
    private EditText search_edit;
    private RelativeLayout ll_choose;


    private TextView tv_juese,tv_1,tv_2,tv_3;
    /**
     * Role identity sent with every query; initView sets it to the first recognised role, and the
     * role picker changes it.
     */
    private String type;
    private PackageUsageAdapter packageUsageAdapter;
    private RecyclerView rv_liebiaoId;

    private Bundle bundle;

    private String roleTypes;//员工的角色身份
    /**
     * Recognised roles taken from roleTypes, kept in their original order; it backs the role
     * picker, and a picker position indexes straight into it.
     */
    private List<String>  typeList=new ArrayList<>();
    private DianWuTaoCanKaAdapter dianWuTaoCanKaAdapter;
    private RecyclerView rl_choose;

    private String[] split;
    private SmartRefreshLayout refreshLayout;
    /**
     * The last query sent; load more reads its keyword from here so that later pages continue the
     * same search.
     */
    private QuerySetMealByAdmin querySetMealByAdmin;
    private GETQuerySetMealByAdminBean getQuerySetMealByAdminBean;
    /**
     * One-based number of the most recently requested page. onSuccess reads it when the reply
     * arrives to choose between replacing and appending, and onFault steps it back.
     */
    private int  page=1;
    /**
     * Rows of the current first page; it is cleared and refilled on every page-1 reply.
     */
    private List<GETQuerySetMealByAdminBean.SetMealBean> setMeal=new ArrayList<>();
    /**
     * Status sent with every query: "0", "1" or "2", set by the rl_1, rl_2 and rl_3 tabs. It
     * starts at the rl_1 value.
     */
    private String statusFilter = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_usage_man);
        // roleTypes must be read before initView runs, because initView splits it to build the
        // role list.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            roleTypes = bundle.getString("roleTypes","");
        }
        // initView must come before initDate, since the first query sends type and initView is
        // what sets it.
        initView();
        initDate();

    }

    @Override
    protected void initView() {
        searchDialog = new SearchDialog(this, R.style.dialog);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("套餐使用");
        tv_right = findViewById(R.id.tv_right);
        tv_right.setBackgroundResource(R.mipmap.search2);
        tv_right.setOnClickListener(this);

        ll_choose = findViewById(R.id.ll_choose);

        refreshLayout = findViewById(R.id.refreshLayout);
        // With auto load more enabled, a fling that reaches the bottom of the list triggers
        // onLoadMore without a pull.
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多

        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);



        tv_juese = findViewById(R.id.tv_juese);

        rv_liebiaoId =  findViewById(R.id.rv_liebiao);
        // A one-column vertical grid behaves as a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);// 纵向
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(gridLayoutManager);
        packageUsageAdapter=new PackageUsageAdapter(R.layout.item_package_usage_adapter);
        rv_liebiaoId.setAdapter(packageUsageAdapter);

        // Taps on usage rows are received but do nothing.
        packageUsageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });


        // roleTypes is comma-separated, and only CONSULTANT, MANAGER and MARKET are kept. For
        // example, "CONSULTANT,FINANCE,MARKET" gives typeList [CONSULTANT, MARKET].
        split = roleTypes.split(",");
        for (int i = 0; i < split.length; i++) {
            if(split[i].equals("CONSULTANT")){

                typeList.add(split[i]);
            }else if(split[i].equals("MANAGER")){
                typeList.add(split[i]);
            }else if(split[i].equals("MARKET")){
                typeList.add(split[i]);
            }
        }
        // The first kept role becomes the default identity, and the label shows its display name:
        // course consultant, store manager or market.
        type=typeList.get(0);
        if(type.equals("CONSULTANT")){
            tv_juese.setText("课程顾问");
        }else if(type.equals("MANAGER")){
            tv_juese.setText("店长");
        }else if(type.equals("MARKET")){
            tv_juese.setText("市场");
        }

        rl_choose=findViewById(R.id.rl_choose);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);// 纵向
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(gridLayoutManager1);
        dianWuTaoCanKaAdapter=new DianWuTaoCanKaAdapter(R.layout.item_user_type);
        rl_choose.setAdapter(dianWuTaoCanKaAdapter);
        // The picker lists typeList as it is, so a clicked position is also the typeList index
        // read below.
        dianWuTaoCanKaAdapter.setNewData(typeList);
        dianWuTaoCanKaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a role hides the picker. It also clears any no-more-data flag left by
                // an earlier end of list, so load more works again, and restarts at page 1 before
                // querying.
                type=typeList.get(position);
                ll_choose.setVisibility(View.GONE);

                refreshLayout.setNoMoreData(false);
                page=1;
                if(type.equals("CONSULTANT")){
                    tv_juese.setText("课程顾问");
                }else if(type.equals("MANAGER")){
                    tv_juese.setText("店长");
                }else if(type.equals("MARKET")){
                    tv_juese.setText("市场");
                }

                querySetMealByAdmin = new QuerySetMealByAdmin();
                querySetMealByAdmin.setPage(page+"");
                querySetMealByAdmin.setLimit("10");
                querySetMealByAdmin.setShopId(ShareUtils.getString(PackageUsageActivity.this,"storeId",""));
                querySetMealByAdmin.setUserId(ShareUtils.getString(PackageUsageActivity.this,"userId",""));
                querySetMealByAdmin.setIdentity(type);
                // Only the search dialog and the load more of its results send a keyword; every
                // other query sends null.
                querySetMealByAdmin.setKeyword(null);
                querySetMealByAdmin.setStatus(statusFilter);
                getQuerySetMealByAdmin(querySetMealByAdmin);
            }
        });
        tv_juese.setOnClickListener(this);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh reloads page 1 with the current role and status and drops any
                // search keyword.
                page = 1;
                querySetMealByAdmin = new QuerySetMealByAdmin();
                querySetMealByAdmin.setPage(page+"");
                querySetMealByAdmin.setLimit("10");
                querySetMealByAdmin.setShopId(ShareUtils.getString(PackageUsageActivity.this,"storeId",""));
                querySetMealByAdmin.setUserId(ShareUtils.getString(PackageUsageActivity.this,"userId",""));
                querySetMealByAdmin.setIdentity(type);
                querySetMealByAdmin.setKeyword(null);
                querySetMealByAdmin.setStatus(statusFilter);
                getQuerySetMealByAdmin(querySetMealByAdmin);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request is sent. If the request fails,
                // onFault steps it back so the next load asks for the same page: from page 1, load
                // more asks for 2, a failure returns page to 1, and the next load more asks for 2
                // again.
                page += 1;
                // The next page keeps the keyword of the list it extends.
                String keyword = querySetMealByAdmin.getKeyword();
                querySetMealByAdmin = new QuerySetMealByAdmin();
                querySetMealByAdmin.setPage(page+"");
                querySetMealByAdmin.setLimit("10");
                querySetMealByAdmin.setShopId(ShareUtils.getString(PackageUsageActivity.this,"storeId",""));
                querySetMealByAdmin.setUserId(ShareUtils.getString(PackageUsageActivity.this,"userId",""));
                querySetMealByAdmin.setIdentity(type);
                querySetMealByAdmin.setKeyword(keyword);
                querySetMealByAdmin.setStatus(statusFilter);
                getQuerySetMealByAdmin(querySetMealByAdmin);
            }
        });


    }

    @Override
    protected void initDate() {

        // First request when the screen opens: page is still 1, there is no keyword, and the
        // status is "0".
        querySetMealByAdmin = new QuerySetMealByAdmin();
        querySetMealByAdmin.setPage(page+"");
        querySetMealByAdmin.setLimit("10");
        querySetMealByAdmin.setShopId(ShareUtils.getString(PackageUsageActivity.this,"storeId",""));
        querySetMealByAdmin.setUserId(ShareUtils.getString(PackageUsageActivity.this,"userId",""));
        querySetMealByAdmin.setIdentity(type);
        querySetMealByAdmin.setKeyword(null);
        querySetMealByAdmin.setStatus(statusFilter);
        getQuerySetMealByAdmin(querySetMealByAdmin);


    }

    /**
     * Serialises the query to JSON with Gson and encrypts it with RSAUtil.encryptByPublic. It then
     * wraps the result with getStartMapUtils.getStart and posts it through HttpSubscribe, and the
     * listener below handles the reply.
     */
    public void getQuerySetMealByAdmin(QuerySetMealByAdmin querySetMealByAdmin) {

        String encryptMsg = RSAUtil.encryptByPublic(baseGson.toJson(querySetMealByAdmin));
        HttpSubscribe.getQuerySetMealByAdmin(getStartMapUtils.getStart(PackageUsageActivity.this, encryptMsg), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);

                // The reply is parsed as plain JSON. A missing setMeal array is treated as an
                // empty page, so the code below never sees a null list.
                getQuerySetMealByAdminBean = baseGson.fromJson(result, GETQuerySetMealByAdminBean.class);

                List<GETQuerySetMealByAdminBean.SetMealBean> setMeals;

                if (getQuerySetMealByAdminBean.getSetMeal() != null) {
                    setMeals = getQuerySetMealByAdminBean.getSetMeal();
                } else {
                    setMeals = new ArrayList<>();
                }
                // A page-1 reply replaces the whole list, and any other page is appended. The page
                // field is read as it stands when the reply arrives, not as it was when the
                // request was sent.
                if (page == 1) {
                    setMeal.clear();
                    setMeal.addAll(setMeals);
                    packageUsageAdapter.setNewData(setMeal);
                    // The page size is 10, the limit sent with each query, so a page with fewer
                    // than 10 rows is the last. With 23 rows, pages return 10, 10 and 3, and only
                    // the third marks no more data. An empty first page also marks it, which stops
                    // load more.
                    if (setMeal == null || setMeal.size() == 0) {
                        refreshLayout.setNoMoreData(true);
                    } else if (setMeal.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }

                } else {
                    // Later pages go to the adapter through addData, which appends them after the
                    // rows already shown.
                    packageUsageAdapter.addData(setMeals);
                    if (setMeals == null || setMeals.size() == 0) {
                        refreshLayout.setNoMoreData(true);
                    } else if (setMeals.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }

                // Both finish calls are made because this one handler serves refresh and load more
                // alike. The 2000 is a delay in milliseconds before the indicator closes.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }



            @Override
            public void onFault(String errorMsg) {
                // Joining the message with "" turns a null message into the text "null" for the
                // toast.
                Toast.makeText(PackageUsageActivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
                // Passing false closes the indicators in their failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);

                // The step back never takes page below 1, so a failed first page stays at page 1.
                if (page - 1 > 0) {
                    page = page - 1;
                }
            }
        }, PackageUsageActivity.this));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_juese:
                // Tapping the role label shows or hides the role picker panel.
                if(ll_choose.getVisibility() ==View.VISIBLE){
                    ll_choose.setVisibility(View.GONE);
                }else{
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_1:
                // Each status tab sets its status, gives its own label dark text on the yellow
                // background and greys the other two. It then reloads page 1 with no keyword.
                statusFilter = "0";
                refreshLayout.setNoMoreData(false);

                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                tv_1.setBackgroundResource(R.drawable.shape_yellow_4);

                tv_2.setTextColor(getResources().getColor(R.color.black_999));
                tv_2.setBackgroundResource(R.drawable.shape_f5f5f8_4);

                tv_3.setTextColor(getResources().getColor(R.color.black_999));
                tv_3.setBackgroundResource(R.drawable.shape_f5f5f8_4);

                page = 1;
                querySetMealByAdmin = new QuerySetMealByAdmin();
                querySetMealByAdmin.setPage(page+"");
                querySetMealByAdmin.setLimit("10");
                querySetMealByAdmin.setShopId(ShareUtils.getString(PackageUsageActivity.this,"storeId",""));
                querySetMealByAdmin.setUserId(ShareUtils.getString(PackageUsageActivity.this,"userId",""));
                querySetMealByAdmin.setIdentity(type);
                querySetMealByAdmin.setKeyword(null);
                querySetMealByAdmin.setStatus(statusFilter);
                getQuerySetMealByAdmin(querySetMealByAdmin);

                break;
            case R.id.rl_2:
                // The same steps as the first tab, with status "1" and the second label
                // highlighted.
                statusFilter = "1";
                refreshLayout.setNoMoreData(false);

                tv_1.setTextColor(getResources().getColor(R.color.black_999));
                tv_1.setBackgroundResource(R.drawable.shape_f5f5f8_4);

                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                tv_2.setBackgroundResource(R.drawable.shape_yellow_4);

                tv_3.setTextColor(getResources().getColor(R.color.black_999));
                tv_3.setBackgroundResource(R.drawable.shape_f5f5f8_4);

                page = 1;
                querySetMealByAdmin = new QuerySetMealByAdmin();
                querySetMealByAdmin.setPage(page+"");
                querySetMealByAdmin.setLimit("10");
                querySetMealByAdmin.setShopId(ShareUtils.getString(PackageUsageActivity.this,"storeId",""));
                querySetMealByAdmin.setUserId(ShareUtils.getString(PackageUsageActivity.this,"userId",""));
                querySetMealByAdmin.setIdentity(type);
                querySetMealByAdmin.setKeyword(null);
                querySetMealByAdmin.setStatus(statusFilter);
                getQuerySetMealByAdmin(querySetMealByAdmin);

                break;
            case R.id.rl_3:
                // The same steps again, with status "2" and the third label highlighted.
                statusFilter = "2";
                refreshLayout.setNoMoreData(false);

                tv_1.setTextColor(getResources().getColor(R.color.black_999));
                tv_1.setBackgroundResource(R.drawable.shape_f5f5f8_4);

                tv_2.setTextColor(getResources().getColor(R.color.black_999));
                tv_2.setBackgroundResource(R.drawable.shape_f5f5f8_4);

                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                tv_3.setBackgroundResource(R.drawable.shape_yellow_4);

                page = 1;
                querySetMealByAdmin = new QuerySetMealByAdmin();
                querySetMealByAdmin.setPage(page+"");
                querySetMealByAdmin.setLimit("10");
                querySetMealByAdmin.setShopId(ShareUtils.getString(PackageUsageActivity.this,"storeId",""));
                querySetMealByAdmin.setUserId(ShareUtils.getString(PackageUsageActivity.this,"userId",""));
                querySetMealByAdmin.setIdentity(type);
                querySetMealByAdmin.setKeyword(null);
                querySetMealByAdmin.setStatus(statusFilter);
                getQuerySetMealByAdmin(querySetMealByAdmin);

                break;
            case R.id.tv_right://搜索
                // The search icon toggles the dialog: a second tap closes it.
                if (searchDialog.isShowing()) {
                    searchDialog.dismiss();
                } else {
                    searchDialog.show();
                    // The buttons and the text field are taken from the dialog after show(), and
                    // fresh listeners are attached each time it opens.
                    if (searchDialog!=null){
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

    /**
     * Handles the search dialog's cancel and submit buttons, dispatching by view id.
     */
    class UpdateClickLsn implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_cancel_btn://取消

                    searchDialog.dismiss();
                    break;

                case R.id.dialog_submit_btn://提交
                    // Empty input only shows a toast and leaves the dialog open. Non-empty text is
                    // sent as typed, with the current role and status, starting again from page 1.
                    if (search_edit.getText().length() > 0) {

                        searchDialog.dismiss();
                        refreshLayout.setNoMoreData(false);

                        page = 1;
                        querySetMealByAdmin = new QuerySetMealByAdmin();
                        querySetMealByAdmin.setPage(page+"");
                        querySetMealByAdmin.setLimit("10");
                        querySetMealByAdmin.setShopId(ShareUtils.getString(PackageUsageActivity.this,"storeId",""));
                        querySetMealByAdmin.setUserId(ShareUtils.getString(PackageUsageActivity.this,"userId",""));
                        querySetMealByAdmin.setIdentity(type);
                        querySetMealByAdmin.setKeyword(search_edit.getText().toString());
                        querySetMealByAdmin.setStatus(statusFilter);
                        getQuerySetMealByAdmin(querySetMealByAdmin);


                    } else {
                        Toast.makeText(PackageUsageActivity.this, "搜索不能为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

}
