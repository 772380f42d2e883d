/*
 * Shows a paged, searchable list of formal students with a filter row built from the jurisdiction
 * entries passed in the launching intent. onCreate reads the serializable "bean" extra, then
 * initView sets up the title row, the student list and the refresh layout, and initDate attaches
 * the search watcher. Resuming the screen, pull-to-refresh, load-more, typing and tapping a title
 * entry each set the page and call post. post builds the request, and getQueryByIntention sends it
 * and either replaces the list on page 1 or appends to it. The page, search, adminId and intention
 * fields are shared by all these paths.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentPeopleZSAdapter;
import com.ant.start.adapter.StudentTitleAdapter;
import com.ant.start.bean.PostQueryByIntentionBean;
import com.ant.start.bean.QueryByIntentionBean;
import com.ant.start.bean.StudentAggregateBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 正式学员
 */
public class StedentPeopleZSActiivty extends BaseActivity implements View.OnClickListener {
    private TextView tv_all;
    private EditText et_search;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_title_name;
    private StudentPeopleZSAdapter studentPeopleZSAdapter;
    private Bundle extras;
    private StudentAggregateBean bean;
    private RelativeLayout ll_choose;
    private RecyclerView rl_choose;
    private RecyclerView rv_title;
    private TextView tv_right;
    private StudentTitleAdapter studentTitleAdapter;
    /**
     * An empty string means no filter has been chosen yet; post then fills it from the selected
     * jurisdiction entry, or sets "0" when there are none, and a title tap overwrites it.
     */
    private String adminId = "";

    private PostQueryByIntentionBean postQueryByIntentionBean;
    /**
     * Page numbers start at 1. Refresh, search, resume and a title tap reset it to 1, load-more
     * raises it, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * This is the page size sent to the server; a response shorter than this marks the end of the
     * data.
     */
    private int limit = 10;
    /**
     * Holds the last search text, so refresh and load-more repeat the same query.
     */
    private String search = "";
    /**
     * The click handlers look up items by adapter position in this list, so it must stay in the
     * same order as the rows shown.
     */
    private List<QueryByIntentionBean.UserListBean> intention = new ArrayList<>();
    private QueryByIntentionBean queryByIntentionBean;
    private RecyclerView rv_liebiaoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_yx);
        extras = getIntent().getExtras();
        // bean may be null; post and the success handler both check for that before reading its
        // jurisdiction list.
        bean = (StudentAggregateBean) extras.getSerializable("bean");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_all = findViewById(R.id.tv_all);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("正式学员");
        et_search = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        ll_choose = findViewById(R.id.ll_choose);
        rv_title = findViewById(R.id.rv_title);
        // A one-span grid turned horizontal lays the jurisdiction titles out in a single scrolling
        // row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(gridLayoutManager);
        studentTitleAdapter = new StudentTitleAdapter(R.layout.item_student_title_adapter);
        rv_title.setAdapter(studentTitleAdapter);

        rv_liebiaoId = findViewById(R.id.rv_liebiao);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(layoutManager);
        studentPeopleZSAdapter = new StudentPeopleZSAdapter(R.layout.item_student_zs_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleZSAdapter);

        // position is used directly as an index into intention, so a tap is only valid after a
        // response has filled it.
        studentPeopleZSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击整体，学员列表跳转到 学员详情 页面
                startActivity(new Intent(StedentPeopleZSActiivty.this, StudentXQActivity.class)
                        .putExtra("StudentId", intention.get(position).getUserId() + ""));

            }
        });

        studentPeopleZSAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The renew screen receives the name and mobile joined by five spaces, plus
                    // the raw userId.
                    case R.id.tv_xufei:
                        //续费，点击跳转 发起缴费页面
                        startActivity(new Intent(StedentPeopleZSActiivty.this, GiveMoneyActivity.class)
                                .putExtra("name", intention.get(position).getRealname() + "     " + intention.get(position).getMobile())
                                .putExtra("studentId", intention.get(position).getUserId()));
                        break;
                    // Every extra here is turned into a String by appending "", so a null field
                    // arrives as the text "null".
                    case R.id.tv_add:
                        //添加
                        startActivity(new Intent(StedentPeopleZSActiivty.this, AddStudentPeopleActivity.class)
                                .putExtra("name", intention.get(position).getRealname() + "")
                                .putExtra("phone",intention.get(position).getMobile()+"")
                                .putExtra("userid",intention.get(position).getUserId()+"")
                                .putExtra("type","1"));
                        break;
                }
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //整体刷新
                StedentPeopleZSActiivty.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post(search);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                page++;
                post(search);
            }
        });
    }

    private void post(String search) {
        postQueryByIntentionBean = new PostQueryByIntentionBean();
        // This picks the filter. With no jurisdiction entries it uses "0". Otherwise, if no filter
        // is set yet, it takes the adminId of the entry with yn true. For example, with entries 5
        // (false) and 7 (true) it picks "7". If several are true, the last one wins.
        if (bean == null || bean.getJurisdiction() == null || bean.getJurisdiction().size() == 0) {
            adminId = "0";
            postQueryByIntentionBean.setAdminId("0");
        } else {
            //判断数组里面选中是条数
            if (adminId.equals("")) {
                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                    if (bean.getJurisdiction().get(i).isYn() == true) {
                        adminId = bean.getJurisdiction().get(i).getAdminId() + "";
                    }
                }
            }
        }
        postQueryByIntentionBean.setAdminId(adminId);
        // Paging values go out as strings; the third page with the default size sends "3" and
        // "10".
        postQueryByIntentionBean.setPage(page + "");
        postQueryByIntentionBean.setLimit(limit + "");
        // The store and user ids come from values stored under "storeId" and "userId", and default
        // to an empty string when missing.
        postQueryByIntentionBean.setStoreId(ShareUtils.getString(StedentPeopleZSActiivty.this, "storeId", ""));//校区id
        postQueryByIntentionBean.setUserId(ShareUtils.getString(StedentPeopleZSActiivty.this, "userId", ""));//用户id
        postQueryByIntentionBean.setCondition(search);//搜索条件
        // The type is fixed to "all", so only adminId and the search condition narrow the results.
        postQueryByIntentionBean.setType("all");//获取所有的学员

        getQueryByIntention(postQueryByIntentionBean);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is first loaded here rather than in onCreate, and it is reloaded from the
        // first page with the current search text each time the screen returns to the foreground.
        page = 1;
        refreshLayout.setNoMoreData(false);
        post(search);
    }

    @Override
    protected void initDate() {

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit restarts at page 1 and sends a new request at once, with no delay
                // between keystrokes.
                page = 1;
                if(s.toString().equals("")){
                    search = "";
                    post(search);
                }else{
                    search = et_search.getText().toString();
                    post(search);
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
                // The rl_right button shows the ll_choose filter panel, or hides it if it is
                // already visible.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void getQueryByIntention(PostQueryByIntentionBean postQueryByIntentionBean) {
        // The request bean is turned into JSON with baseGson and encrypted with
        // RSAUtil.encryptByPublic. It is then passed with this activity to
        // getStartMapUtils.getStart, whose result is the body sent by HttpSubscribe.
        HttpSubscribe.getQueryByIntention(
                getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postQueryByIntentionBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        queryByIntentionBean = baseGson.fromJson(result, QueryByIntentionBean.class);
                        //返回总人数和学员列表
                        List<QueryByIntentionBean.UserListBean> userList = queryByIntentionBean.getUserList();
                        // A first-page response replaces the whole list and refreshes the
                        // total-count label and the filter row. Later pages only append rows.
                        if (page == 1) {
                            tv_all.setText("全部（"+queryByIntentionBean.getUserCount()+"）");

                            // This sets yn true only on the entry whose adminId matches the one
                            // just queried, so the flags match the filter post used. post reads
                            // the same flags on its next call.
                            if (bean != null && bean.getJurisdiction() != null) {
                                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                                    if ((bean.getJurisdiction().get(i).getAdminId() + "").equals(adminId)) {
                                        bean.getJurisdiction().get(i).setYn(true);
                                    } else {
                                        bean.getJurisdiction().get(i).setYn(false);
                                    }
                                }
                            }

                            intention.clear();
                            intention.addAll(userList);
                            studentPeopleZSAdapter.setNewData(intention);
                            // A first page shorter than limit means there is nothing more to load;
                            // with limit 10, seven returned users turn load-more off.
                            if (intention == null || intention.size() == 0 || intention.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                            //设置运营权限
                            studentTitleAdapter.setNewData(bean != null ? bean.getJurisdiction() : null);
                            // The listener is set again on every first-page response. A tap
                            // switches adminId to the tapped entry and reloads from page 1, while
                            // the search text is kept.
                            studentTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    page = 1;
                                    refreshLayout.setNoMoreData(false);
                                    adminId = bean.getJurisdiction().get(position).getAdminId() + "";
                                    post(search);
                                }
                            });
                        } else {
                            // Later pages are appended, and the end-of-data check uses only this
                            // page's size; an empty or short page stops further load-more.
                            studentPeopleZSAdapter.addData(userList);
                            if (userList == null || userList.size() == 0||userList.size()<limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }

                        // Both finish calls run on every response because the same callback serves
                        // refresh and load-more; each is passed a 2000 ms delay.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(StedentPeopleZSActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // This undoes the raise from a failed load-more, so the next pull asks for
                        // the same page again. For example, a failed page 3 returns to 2, while a
                        // failed page 1 stays at 1.
                        if (page - 1 > 0) {
                            page--;
                        }
                    }
                }, this));
    }
}
