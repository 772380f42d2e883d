/*
 * Shows a store's query screen with search, filters and paging, using a StudentAggregateBean, a
 * type and a title taken from the launching intent. The bean's jurisdiction entries fill a
 * horizontal row. A query-by-condition request is sent when the search text changes, an entry is
 * picked, a package-type tab is tapped, or the user pulls to refresh or loads more. Each request
 * is built by post from the shared fields page, limit, adminId, packageId, search and packageType,
 * plus the storeId and userId kept in ShareUtils. It is then turned into JSON, encrypted with
 * RSAUtil and sent through HttpSubscribe. The reply handler logs the result and ends the refresh
 * and load-more animations; on failure it also steps page back.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentPeopleZSAdapter;
import com.ant.start.adapter.StudentTitleAdapter;
import com.ant.start.adapter.TaoCanCardAdapter;
import com.ant.start.bean.PostQueryByConditionBean;
import com.ant.start.bean.QueryByConditionBean;
import com.ant.start.bean.StudentAggregateBean;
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

/**
 * The fields below hold the query state that every request shares; each trigger resets or moves
 * page before calling post, which reads the rest.
 */
public class StedentPeopleZSBeiYongActiivty extends BaseActivity implements View.OnClickListener {

    private StudentAggregateBean bean;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_juese;
    private TextView tv_right;
    private TaoCanCardAdapter taoCanCardAdapter;
    private RecyclerView rv_liebiaoId;
    private RecyclerView rl_choose;
    private StudentPeopleZSAdapter studentPeopleZSAdapter;
    private EditText et_search;
    private RelativeLayout ll_choose;
    private Bundle extras;
    private QueryByConditionBean queryByConditionBean;
    /**
     * page counts from 1: a new filter resets it to 1, load-more raises it, and a failed request
     * lowers it again.
     */
    private  int page = 1;
    /**
     * Fixed page size, sent as the string "10".
     */
    private int limit = 10;
    private String type = "";
    private String packageId = "";
    /**
     * An empty adminId means no entry has been picked yet; post then fills it from the bean.
     */
    private String adminId = "";
    private String search = "";
    /**
     * null is the value the first tab sends; the other tabs send "1", "0" and "2".
     */
    private String packageType = null;
    private RecyclerView rv_title;
    private StudentTitleAdapter studentTitleAdapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_title_name;
    private String name = "";
    private PostQueryByConditionBean postQueryByConditionBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_zs);
        extras = getIntent().getExtras();
        // The bean may be absent; post and the title row check it for null before reading its
        // jurisdiction list.
        bean =(StudentAggregateBean) extras.getSerializable("bean");
        type = extras.getString("type","");
        name = extras.getString("name","");
        initView();
        // initView must run first: initDate's first post and its text watcher rely on et_search
        // and on the refreshLayout that the reply handler finishes.
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(name);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_juese = (TextView) findViewById(R.id.tv_juese);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        ll_choose = (RelativeLayout) findViewById(R.id.ll_choose);
        rv_title = (RecyclerView) findViewById(R.id.rv_title);
        // A one-span grid laid out horizontally gives a single scrolling row of entries.
        GridLayoutManager manager1 = new GridLayoutManager(this, 1);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        manager1.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(manager1);
        studentTitleAdapter = new StudentTitleAdapter(R.layout.item_student_title_adapter);
        rv_title.setAdapter(studentTitleAdapter);
        if (bean != null) {
            studentTitleAdapter.setNewData(bean.getJurisdiction());
        }
        studentTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking an entry starts over at page 1 with that entry's adminId; once adminId
                // is non-empty, post stops falling back to the flagged entry.
                page = 1;
                adminId = bean.getJurisdiction().get(position).getAdminId()+"";
                post(search, packageType);


            }
        });

        rl_choose = (RecyclerView) findViewById(R.id.rl_choose);
        GridLayoutManager manager2 = new GridLayoutManager(this, 1);
        manager2.setOrientation(RecyclerView.VERTICAL);
        manager2.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(manager2);
        taoCanCardAdapter = new TaoCanCardAdapter(R.layout.item_user_type);
        rl_choose.setAdapter(taoCanCardAdapter);
        taoCanCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        rv_liebiaoId = (RecyclerView) findViewById(R.id.rv_liebiao);
        GridLayoutManager manager3 = new GridLayoutManager(this, 1);
        manager3.setOrientation(RecyclerView.VERTICAL);
        manager3.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(manager3);
        studentPeopleZSAdapter = new StudentPeopleZSAdapter(R.layout.item_student_zs_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleZSAdapter);
        studentPeopleZSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        studentPeopleZSAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        break;
                }
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any no-more-data state so load-more can fire again after a refresh.
                StedentPeopleZSBeiYongActiivty.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post(search, packageType);


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page with the same filters; if the request fails, onFault
                // steps page back.
                page++;
                post(search, packageType);
            }
        });
    }

    /**
     * str is sent as the condition and packageType is passed through unchanged, null included;
     * every call creates a fresh request bean.
     */
    private void post(String str, String packageType) {
        postQueryByConditionBean = new PostQueryByConditionBean();

        // With no jurisdiction entries the admin is forced to "0", which overwrites any earlier
        // choice.
        if(bean == null || bean.getJurisdiction().size() == 0){
            adminId = "0";
            postQueryByConditionBean.setAdminId("0");
        }else{
            // No admin chosen yet: take the one marked as selected
            if(adminId.equals("")){
                // If several entries are flagged, the last one wins; if none is, adminId stays ""
                // and is sent that way.
                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                    if(bean.getJurisdiction().get(i).isYn()){
                        adminId = bean.getJurisdiction().get(i).getAdminId()+"";
                    }

                }
            }
        }
        // Written again after the branch, so the "0" case sets the same value twice and the other
        // cases send the chosen or fallback id.
        postQueryByConditionBean.setAdminId( adminId + "");
        postQueryByConditionBean.setCondition(str);
        // Page and limit are sent as strings, e.g. the second load-more after a reset sends page
        // "3" with limit "10".
        postQueryByConditionBean.setPage(page + "");
        postQueryByConditionBean.setLimit(limit + "");
        // The package id is only added when one has been set.
        if(!packageId.equals("")){
            postQueryByConditionBean.setPackageId(packageId);
        }
        postQueryByConditionBean.setPackageType(packageType);
        // storeId and userId come from ShareUtils and default to "" when nothing is stored.
        postQueryByConditionBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postQueryByConditionBean.setType(type);
        postQueryByConditionBean.setUserId(ShareUtils.getString(this, "userId", ""));
        getQueryByCondition(postQueryByConditionBean);
    }

    @Override
    protected void initDate() {
        // The first load runs before the watcher is attached, so attaching it does not send a
        // second request.
        post(search, packageType);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts at page 1 and sends a request; an empty field clears
                // search, otherwise the field's current text becomes the condition.
                page = 1;
                if(s.toString().equals("")){
                    search = "";
                    post(search, packageType);
                }else{
                    search = et_search.getText().toString();
                    post(search, packageType);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                // Toggles the filter panel between shown and gone.
                if (ll_choose.getVisibility() == View.VISIBLE){
                    ll_choose.setVisibility(View.GONE);
                }else{
                    ll_choose.setVisibility(View.VISIBLE);
                }

                break;
            // Each tab restarts at page 1, sets its packageType, sends the query and highlights
            // itself with FFBD00 while the other three return to F5F5F8.
            case R.id.tv_1:
                page = 1;
                packageType = null;
                post(search, packageType);
                tv_1.setBackgroundResource(R.color.FFBD00);
                tv_2.setBackgroundResource(R.color.F5F5F8);
                tv_3.setBackgroundResource(R.color.F5F5F8);
                tv_4.setBackgroundResource(R.color.F5F5F8);
                break;
            case R.id.tv_2:
                page = 1;
                packageType = "1";
                post(search, packageType);
                tv_1.setBackgroundResource(R.color.F5F5F8);
                tv_2.setBackgroundResource(R.color.FFBD00);
                tv_3.setBackgroundResource(R.color.F5F5F8);
                tv_4.setBackgroundResource(R.color.F5F5F8);
                break;
            case R.id.tv_3:
                page = 1;
                packageType = "0";
                post(search, packageType);
                tv_1.setBackgroundResource(R.color.F5F5F8);
                tv_2.setBackgroundResource(R.color.F5F5F8);
                tv_3.setBackgroundResource(R.color.FFBD00);
                tv_4.setBackgroundResource(R.color.F5F5F8);
                break;
            case R.id.tv_4:
                page = 1;
                packageType = "2";
                post(search, packageType);
                tv_1.setBackgroundResource(R.color.F5F5F8);
                tv_2.setBackgroundResource(R.color.F5F5F8);
                tv_3.setBackgroundResource(R.color.F5F5F8);
                tv_4.setBackgroundResource(R.color.FFBD00);
                break;
        }
    }

    /**
     * The request bean is turned into JSON with baseGson, encrypted with the public key in
     * RSAUtil, and wrapped by getStartMapUtils.getStart before HttpSubscribe sends it.
     */
    public void getQueryByCondition(PostQueryByConditionBean postQueryByConditionBean) {
        HttpSubscribe.getQueryByCondition(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postQueryByConditionBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        // Both animations are ended because either a refresh or a load-more may
                        // have started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(StedentPeopleZSBeiYongActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Steps page back so the next load-more asks for the same page again,
                        // never going below 1: page 3 becomes 2, while page 1 stays 1.
                        if (page - 1 > 0) {
                            page--;
                        }
                    }
                }));
    }
}
