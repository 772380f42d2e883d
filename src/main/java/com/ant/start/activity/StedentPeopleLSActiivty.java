/*
 * Shows a paged, searchable list of students of type "lost", filtered by an admin picked from a
 * horizontal selector, and loaded from the server. onCreate reads a StudentAggregateBean from the
 * intent extras, and its jurisdiction list feeds the admin selector. Refresh, load-more, search
 * text changes, admin taps and onResume each set `page` and call post. post builds the request
 * from `page`, `adminId`, `search` and stored ids, and getQueryByIntention encrypts and sends it.
 * A sequence counter drops stale responses, a first page replaces the list while later pages
 * append, and a failure steps the page counter back.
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

import androidx.recyclerview.widget.GridLayoutManager;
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

public class StedentPeopleLSActiivty extends BaseActivity implements View.OnClickListener {
    /**
     * Page number starting at 1. Refresh, search, admin change and onResume reset it to 1,
     * load-more adds one before requesting, and onFault takes one back.
     */
    private int page = 1;
    /**
     * Rows per page. A response with fewer rows than this is treated as the last page.
     */
    private int limit = 10;
    private TextView tv_all;
    private TextView tv_title_name;
    private RelativeLayout ll_choose;
    private TextView tv_right;
    private RecyclerView rl_choose;
    private RecyclerView rv_liebiaoId;
    private StudentTitleAdapter studentTitleAdapter;
    private StudentPeopleZSAdapter studentPeopleZSAdapter;
    private RecyclerView rv_title;
    private Bundle extras;
    private QueryByIntentionBean queryByIntentionBean;
    private StudentAggregateBean bean;
    private SmartRefreshLayout refreshLayout;
    private PostQueryByIntentionBean postQueryByIntentionBean;
    /**
     * An empty string means no admin is chosen yet. post then fills it from the flagged
     * jurisdiction entry, or uses "0" when there are none. Once set, the value is kept for later
     * requests until an admin tap replaces it.
     */
    private String adminId = "";
    private EditText et_search;
    private String search = "";
    /**
     * Rows shown in the main list. The item and child click handlers index into this list by
     * adapter position.
     */
    private List<QueryByIntentionBean.UserListBean> intention = new ArrayList<>();
    /**
     * Incremented once per request, so only the response to the newest request is applied.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_yx);
        extras = getIntent().getExtras();
        bean = (StudentAggregateBean) extras.getSerializable("bean");
        initView();
        initDate();
    }


    @Override
    protected void initView() {
        tv_all = findViewById(R.id.tv_all);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("流失学员");
        et_search = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        ll_choose = findViewById(R.id.ll_choose);
        rv_title = findViewById(R.id.rv_title);
        // One-row horizontal grid, used as a scrolling strip of admin titles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(gridLayoutManager);
        studentTitleAdapter = new StudentTitleAdapter(R.layout.item_student_title_adapter);
        rv_title.setAdapter(studentTitleAdapter);


        rv_liebiaoId = findViewById(R.id.rv_liebiao);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(gridLayoutManager1);
        studentPeopleZSAdapter = new StudentPeopleZSAdapter(R.layout.item_student_zs_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleZSAdapter);
        studentPeopleZSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The user id is sent as a string extra, unlike the renew screen, which gets the
                // raw value.
                StedentPeopleLSActiivty.this.startActivity(new Intent(StedentPeopleLSActiivty.this, StudentXQActivity.class)
                        .putExtra("StudentId", "" + intention.get(position).getUserId()));
            }
        });
        studentPeopleZSAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_add:
                        StedentPeopleLSActiivty.this.startActivity(new Intent(StedentPeopleLSActiivty.this, AddStudentPeopleActivity.class)
                                .putExtra("name", "" + intention.get(position).getRealname())
                                .putExtra("phone", "" + intention.get(position).getMobile())
                                .putExtra("userid", "" + intention.get(position).getUserId()).putExtra("type", "3"));
                        break;
                    case R.id.tv_xufei:
                        StedentPeopleLSActiivty.this.startActivity(new Intent(StedentPeopleLSActiivty.this, GiveMoneyActivity.class)
                                .putExtra("name", intention.get(position).getRealname() + "     " + intention.get(position).getMobile())
                                .putExtra("studentId", intention.get(position).getUserId()));
                        break;
                }
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the last-page flag so load-more works again after an earlier short page.
                StedentPeopleLSActiivty.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post(search);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request is sent. onFault undoes this if the request fails.
                page += 1;
                post(search);
            }
        });
    }

    private void post(String search) {
        postQueryByIntentionBean = new PostQueryByIntentionBean();
        // Without a bean or any jurisdictions, the query falls back to admin "0".
        if (bean == null || bean.getJurisdiction() == null || bean.getJurisdiction().size() == 0) {
            adminId = "0";
            postQueryByIntentionBean.setAdminId("0");
        } else {
            // No admin chosen yet: take the one marked as selected
            if (adminId.equals("")) {
                // If several entries are flagged, the last one wins. If none is flagged, `adminId`
                // stays empty and is sent as an empty string.
                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                    if (bean.getJurisdiction().get(i).isYn()) {
                        adminId = "" + bean.getJurisdiction().get(i).getAdminId();
                    }
                }
            }
        }
        postQueryByIntentionBean.setAdminId("" + adminId);
        postQueryByIntentionBean.setPage("" + page);
        postQueryByIntentionBean.setLimit("" + limit);
        // Store and user ids come from saved preferences, with an empty default.
        postQueryByIntentionBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postQueryByIntentionBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postQueryByIntentionBean.setCondition(search);
        // Fixes the query to the "lost" category. The search box only supplies `condition`.
        postQueryByIntentionBean.setType("lost");
        getQueryByIntention(postQueryByIntentionBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the first page with the current filter each time the screen returns to the front,
        // for example after adding or renewing a student.
        page = 1;
        // onResume also runs right after onCreate, so this call is the screen's first load.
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
                // Every keystroke restarts at page 1 and sends a request. The sequence check in
                // getQueryByIntention keeps only the last reply.
                page = 1;
                if (s.toString().equals("")) {
                    search = "";
                    post(search);
                } else {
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
                // Toggles the filter panel between visible and gone.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    public void getQueryByIntention(PostQueryByIntentionBean bean) {
        // Captured per request so the callbacks can tell whether a newer request has started
        // since.
        final int seq = ++requestSeq;
        // The request bean is turned into JSON with Gson, encrypted with the RSA public key, and
        // wrapped by getStartMapUtils before sending.
        HttpSubscribe.getQueryByIntention(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Example: typing "a" then "ab" sends requests 1 and 2. If reply 1 arrives
                        // after request 2 was sent, 1 != 2, so it is ignored.
                        if (seq != requestSeq) {
                            return;
                        }
                        queryByIntentionBean = baseGson.fromJson(result, QueryByIntentionBean.class);
                        List<QueryByIntentionBean.UserListBean> userList = queryByIntentionBean.getUserList();
                        // `page` is read when the reply arrives, so a reset made after sending
                        // changes how this reply is applied.
                        if (page == 1) {
                            // Shows the server's total count, not the size of this page.
                            tv_all.setText("全部（" + queryByIntentionBean.getUserCount() + "）");
                            // Marks only jurisdiction entries whose admin id matches `adminId` as
                            // selected. Example: with `adminId` "0" and no entry having id 0, all
                            // flags become false.
                            for (int i = 0; i < StedentPeopleLSActiivty.this.bean.getJurisdiction().size(); i++) {
                                if (("" + StedentPeopleLSActiivty.this.bean.getJurisdiction().get(i).getAdminId()).equals(adminId)) {
                                    StedentPeopleLSActiivty.this.bean.getJurisdiction().get(i).setYn(true);
                                } else {
                                    StedentPeopleLSActiivty.this.bean.getJurisdiction().get(i).setYn(false);
                                }
                            }
                            intention.clear();
                            intention.addAll(userList);
                            studentPeopleZSAdapter.setNewData(intention);
                            // Example: with a limit of 10, a first page of 7 rows disables
                            // load-more, and 10 rows leaves it enabled.
                            if (intention == null || intention.size() == 0 || intention.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                refreshLayout.setNoMoreData(false);
                            }
                            studentTitleAdapter.setNewData(StedentPeopleLSActiivty.this.bean.getJurisdiction());
                            // The listener is set again on every first-page reply. A tap switches
                            // the admin, restarts at page 1 and reloads with the current search
                            // text.
                            studentTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    page = 1;
                                    adminId = "" + StedentPeopleLSActiivty.this.bean.getJurisdiction().get(position).getAdminId();
                                    post(search);
                                }
                            });
                        } else {
                            // Later pages are appended. The last-page flag is only ever set here,
                            // never cleared, so an earlier short page keeps load-more off until a
                            // refresh.
                            studentPeopleZSAdapter.addData(userList);
                            if (userList == null || userList.size() == 0 || userList.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both finishers run whatever action started the request. The argument is
                        // a delay in milliseconds before the refresh header or load-more footer
                        // closes.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Shows the server or transport error text; the `+ ""` turns a null
                        // message into the string "null".
                        Toast.makeText(StedentPeopleLSActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                        // Passing false closes the refresh header or load-more footer in the
                        // failed state.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Rolls back the increment from load-more. Example: a failed load of page
                        // 3 sets `page` back to 2, while page 1 stays 1.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                    }
                }));
    }
}
