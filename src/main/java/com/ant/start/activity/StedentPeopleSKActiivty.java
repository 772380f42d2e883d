/*
 * Shows a paged, searchable list of students fetched from the server, with a horizontal strip of
 * jurisdiction entries above it that filters the list by admin id. Every load goes through post,
 * which builds a PostQueryByIntentionBean from the shared page, adminId and search fields plus the
 * stored storeId and userId, then hands it to getTryCourseUser. The reply handler replaces the
 * list and redraws the strip when page is 1, and appends rows for later pages. Pull-to-refresh,
 * load-more, typing in the search box, tapping a strip entry and onResume all set or advance page
 * before calling post, so page must be correct before each call.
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
import com.ant.start.adapter.StudentPeopleSKAdapter;
import com.ant.start.adapter.StudentTitleAdapter;
import com.ant.start.bean.PostQueryByIntentionBean;
import com.ant.start.bean.StudentAggregateBean;
import com.ant.start.bean.TryCourseUserBean;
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
 * The launch intent must carry extras, since onCreate reads the StudentAggregateBean under the key
 * "bean" from them directly.
 */
public class StedentPeopleSKActiivty extends BaseActivity implements View.OnClickListener {
    private TextView tv_all, tv_title_name;
    private RelativeLayout ll_choose;
    private TextView tv_right;
    private RecyclerView rv_liebiaoId, rl_choose, rv_title;
    private StudentPeopleSKAdapter studentPeopleZSAdapter;
    private StudentTitleAdapter studentTitleAdapter;
    private Bundle extras;
    private StudentAggregateBean bean;
    private SmartRefreshLayout refreshLayout;
    private EditText et_search;
    private TryCourseUserBean tryCourseUserBean;
    private PostQueryByIntentionBean postQueryByIntentionBean;
    /**
     * page is 1-based and shared by every load path; limit is both the page size sent with each
     * request and the threshold for deciding that no more data exists.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * adminId starts empty so the first post picks it from the jurisdiction list, and once set it
     * is kept across loads until a strip entry is tapped; search holds the current search text and
     * is resent on refresh and load-more.
     */
    private String adminId = "";
    private String search = "";
    /**
     * Holds the rows handed to the list adapter; the row click handlers read the tapped student
     * from it by adapter position.
     */
    private List<TryCourseUserBean.UserListBean> intention = new ArrayList<>();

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
        tv_title_name.setText("已经试课的学员");
        et_search = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);

        ll_choose = findViewById(R.id.ll_choose);
        rv_title = findViewById(R.id.rv_title);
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
        studentPeopleZSAdapter = new StudentPeopleSKAdapter(R.layout.item_student_sk_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleZSAdapter);
        // Tapping a row opens StudentXQActivity with the row's uid, as a string, under
        // "StudentId".
        studentPeopleZSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(StedentPeopleSKActiivty.this, StudentXQActivity.class).putExtra("StudentId",  intention.get(position).getUid() + "")
                );
            }
        });
        // tv_xufei opens GiveMoneyActivity with name and phone joined by spaces plus the uid;
        // tv_add opens AddStudentPeopleActivity with name, phone and uid as strings and type "7".
        studentPeopleZSAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_xufei:
                        startActivity(new Intent(StedentPeopleSKActiivty.this, GiveMoneyActivity.class)
                                .putExtra("name", intention.get(position).getRealname()+"     "+ intention.get(position).getPhone()).putExtra("studentId", intention.get(position).getUid()));
                        break;
                    case R.id.tv_add:
                        startActivity(new Intent(StedentPeopleSKActiivty.this, AddStudentPeopleActivity.class)
                                .putExtra("name", intention.get(position).getRealname() + "")
                                .putExtra("phone",intention.get(position).getPhone() + "")
                                .putExtra("userid", intention.get(position).getUid() + "")
                                .putExtra("type", "7"));
                        break;
                }
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data flag first; otherwise a list that had reached its end
                // would stay unable to load more after reloading from page 1.
                StedentPeopleSKActiivty.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post(search);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request is sent, and onFault steps it back if the
                // request fails.
                page++;
                post(search);
            }
        });
    }

    /**
     * Resolves adminId, then builds the request. With no jurisdiction list, adminId is forced to
     * "0". Otherwise, while adminId is still empty, the loop keeps the admin id of the last entry
     * whose yn flag is set. For example, entries with ids 3 (unset) and 5 (set) give "5". If no
     * entry is set, adminId stays empty and is sent that way. A non-empty adminId is reused
     * without checking the list.
     */
    private void post(String search1) {
        postQueryByIntentionBean = new PostQueryByIntentionBean();
        if (bean == null || bean.getJurisdiction() == null || bean.getJurisdiction().size() == 0) {
            adminId = "0";
            postQueryByIntentionBean.setAdminId("0");
        } else {
            if (adminId.equals("")) {
                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                    if (bean.getJurisdiction().get(i).isYn()) {
                        adminId = bean.getJurisdiction().get(i).getAdminId() + "";
                    }
                }
            }
        }
        // In the no-jurisdiction case this rewrites the same "0" set above.
        postQueryByIntentionBean.setAdminId(adminId + "");
        postQueryByIntentionBean.setPage(page + "");
        postQueryByIntentionBean.setLimit(limit + "");
        postQueryByIntentionBean.setStoreId(ShareUtils.getString(StedentPeopleSKActiivty.this, "storeId", ""));
        postQueryByIntentionBean.setUserId(ShareUtils.getString(StedentPeopleSKActiivty.this, "userId", ""));
        // The search text goes out as the condition, and the type is fixed to "lost".
        postQueryByIntentionBean.setCondition(search1);
        postQueryByIntentionBean.setType("lost");
        getTryCourseUser(postQueryByIntentionBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front, including right after onCreate, so
        // onCreate does not post itself. It starts again from the first page.
        page = 1;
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
                // a new search starts again from the first page
                page = 1;
                // Both branches send the current text; an empty box clears search, so later
                // refreshes and load-mores send an empty condition. Each change to the text
                // triggers its own request.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                // rl_right toggles ll_choose between visible and gone.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Serializes the request with baseGson, encrypts the JSON with RSAUtil.encryptByPublic, and
     * passes it through getStartMapUtils.getStart to HttpSubscribe.getTryCourseUser. The success
     * handler reads the page field when the reply arrives, not when the request was sent.
     */
    public void getTryCourseUser(PostQueryByIntentionBean bean) {
        HttpSubscribe.getTryCourseUser(
                getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        tryCourseUserBean = baseGson.fromJson(result, TryCourseUserBean.class);
                        List<TryCourseUserBean.UserListBean> userList = tryCourseUserBean.getUserList();
                        // First page: shows the total from getTryCourseCount in tv_all. It then
                        // sets yn on each jurisdiction entry whose admin id equals adminId and
                        // clears yn on the rest, so the strip reflects the filter in use and a
                        // later post with an empty adminId would pick that entry.
                        if (page == 1) {
                            tv_all.setText("全部（" + tryCourseUserBean.getTryCourseCount() + "）");
                            for (int i = 0; i < StedentPeopleSKActiivty.this.bean.getJurisdiction().size(); i++) {
                                if ((StedentPeopleSKActiivty.this.bean.getJurisdiction().get(i).getAdminId() + "").equals(adminId)) {
                                    StedentPeopleSKActiivty.this.bean.getJurisdiction().get(i).setYn(true);
                                } else {
                                    StedentPeopleSKActiivty.this.bean.getJurisdiction().get(i).setYn(false);
                                }

                            }
                            // Rows are replaced rather than appended, so a reload from page 1
                            // drops the earlier pages.
                            intention.clear();
                            intention.addAll(userList);
                            studentPeopleZSAdapter.setNewData(intention);
                            // A first page shorter than limit (10) means there is nothing more to
                            // load, so load-more is switched off; a full first page switches it on.
                            refreshLayout.setNoMoreData(intention == null || intention.size() == 0 || intention.size() < limit);
                            studentTitleAdapter.setNewData(StedentPeopleSKActiivty.this.bean.getJurisdiction());
                            // A strip tap resets to page 1, switches adminId to the tapped entry
                            // and reloads; the next first-page reply moves the yn flag to that
                            // entry. The listener is set again on every first-page reply.
                            studentTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    page = 1;
                                    adminId = StedentPeopleSKActiivty.this.bean.getJurisdiction().get(position).getAdminId() + "";
                                    post(search);
                                }
                            });
                        } else {
                            studentPeopleZSAdapter.addData(userList);
                            // With limit 10, a reply of 4 rows marks the end. A reply of exactly
                            // 10 leaves load-more on, and the next empty page then switches it
                            // off.
                            if (userList == null || userList.size() == 0 || userList.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Ends whichever indicator is running, with a 2000 ms delay, on every
                        // successful reply.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Shows the error text, then ends both indicators as failed.
                        Toast.makeText(StedentPeopleSKActiivty.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Steps page back so that a retried load-more asks for the same page
                        // again: if page 3 fails, page becomes 2 and the next load-more asks for
                        // 3. If page 1 fails, page stays at 1.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                    }
                }

                ));


    }
}
