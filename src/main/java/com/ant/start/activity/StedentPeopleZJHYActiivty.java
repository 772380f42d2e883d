/*
 * Shows a store's enrolled members, filtered by an admin tab and a search text, with
 * pull-to-refresh paging, plus a dialog that lists member figures for a chosen year. onCreate
 * reads a StudentAggregateBean from the intent, initView binds the lists and refresh listeners and
 * sends the first query, and initDate adds the search watcher. post builds an encrypted query from
 * page, limit, adminId and search. getOnlineMemberDetailsList then fills memberUserList and the
 * tab row. Refresh, load-more, tab clicks and typing all share page, adminId and search, and each
 * one resets or advances page before it calls post.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.PeopleZJHYAdapter;
import com.ant.start.adapter.PeopleZJHYTimeAdapter;
import com.ant.start.adapter.StudentPeopleZJHYAdapter;
import com.ant.start.adapter.StudentTitleAdapter;
import com.ant.start.bean.JsonOnlineMemberListBean;
import com.ant.start.bean.OnlineMemberDetailsListBean;
import com.ant.start.bean.PostOnlineMemberListBean;
import com.ant.start.bean.PostQueryByIntentionBean;
import com.ant.start.bean.StudentAggregateBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.TitleTimeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 学员维护-在籍会员
 */
public class StedentPeopleZJHYActiivty extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_name;
    private RecyclerView rv_title;
    private RecyclerView rv_liebiao;
    private PeopleZJHYAdapter peopleZJHYAdapter;
    private TextView tv_lishi_time;
    private PeopleZJHYTimeAdapter adapter;
    private TitleTimeDialog titleTimeDialog;
    private TextView time;
    private SmartRefreshLayout refreshLayout;
    private EditText et_search;
    private Bundle extras;
    private StudentAggregateBean bean;
    private RecyclerView rv_liebiaoId;
    private StudentPeopleZJHYAdapter studentPeopleYXAdapter;
    private StudentTitleAdapter studentTitleAdapter;
    private TextView tv_all;
    private Calendar calendar;
    //获取当前时间
    private int year = 0;
    /**
     * Current month as a year-month string, shown in tv_time.
     */
    private String dates;
    private TextView tv_time;
    private DatePickerDialog dialog;
    private PostOnlineMemberListBean postOnlineMemberListBean;
    private JsonOnlineMemberListBean jsonOnlineMemberListBean;
    //搜索框搜索内容
    private String search = "";
    private PostQueryByIntentionBean postQueryByIntentionBean;
    private OnlineMemberDetailsListBean onlineMemberDetailsListBean;

    /**
     * One-based page number. Any new query resets it to 1, load-more increments it, and a failed
     * request steps it back.
     */
    private int page = 1;
    /**
     * Page size. A reply with fewer rows than this marks the end of the list.
     */
    private int limit = 10;
    /**
     * An empty value means no admin has been chosen yet, so post fills it from the jurisdiction
     * list, or uses "0" when that list is absent.
     */
    private String adminId = "";
    /**
     * Item click handlers index this list by adapter position, so it must hold the same rows, in
     * the same order, as the list adapter shows.
     */
    private List<OnlineMemberDetailsListBean.MemberUserListBean> memberUserList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_zjhy);
        extras = getIntent().getExtras();
        // Holds the jurisdiction entries shown as tabs. post checks it for null before reading
        // them.
        bean = (StudentAggregateBean) extras.getSerializable("bean");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_time = findViewById(R.id.tv_time);
        tv_all = findViewById(R.id.tv_all);
        tv_lishi_time = findViewById(R.id.tv_lishi_time);
        tv_title_name = findViewById(R.id.tv_title_name);
        et_search = findViewById(R.id.et_search);
        tv_title_name.setText("在籍会员");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_lishi_time).setOnClickListener(this);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Single-digit months get a leading zero, e.g.
        // MONTH 2 becomes 3 and gives "YYYY-03".
        if ((calendar.get(Calendar.MONTH) + 1) < 10) {// 当前月
            dates = calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            dates = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
        }
        tv_time.setText(dates + "");
        rv_title = findViewById(R.id.rv_title);
        // A one-row grid laid out horizontally, so the admin tabs scroll sideways.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(manager);
        studentTitleAdapter = new StudentTitleAdapter(R.layout.item_student_title_adapter);
        rv_title.setAdapter(studentTitleAdapter);
        rv_liebiao = findViewById(R.id.rv_liebiao);
        GridLayoutManager manager1 = new GridLayoutManager(this, 1);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        manager1.setAutoMeasureEnabled(true);
        rv_liebiao.setLayoutManager(manager1);
        peopleZJHYAdapter = new PeopleZJHYAdapter(R.layout.item_people_zjhy);
        rv_liebiao.setAdapter(peopleZJHYAdapter);
        titleTimeDialog = new TitleTimeDialog(this, R.style.dialog);
        // This looks up the same R.id.rv_liebiao view as rv_liebiao, so this layout manager and
        // adapter are the ones that end up on the list.
        rv_liebiaoId = findViewById(R.id.rv_liebiao);
        GridLayoutManager managerId = new GridLayoutManager(this, 1);
        managerId.setOrientation(LinearLayoutManager.VERTICAL);
        managerId.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(managerId);
        studentPeopleYXAdapter = new StudentPeopleZJHYAdapter(R.layout.item_student_zs_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleYXAdapter);
        studentPeopleYXAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the row's uid as a string under "StudentId".
                startActivity(new Intent(StedentPeopleZJHYActiivty.this, StudentXQActivity.class).putExtra("StudentId", memberUserList.get(position).getUid() + ""));
            }
        });
        //点击事件
        studentPeopleYXAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // The renew screen gets real name and mobile joined by spaces as one display
                    // string, plus the uid unconverted.
                    case R.id.tv_xufei:
                        //续费
                        startActivity(new Intent(StedentPeopleZJHYActiivty.this, GiveMoneyActivity.class)
                                .putExtra("name", memberUserList.get(position).getRealname() + "     " + memberUserList.get(position).getMobile())
                                .putExtra("studentId", memberUserList.get(position).getUid()));
                        break;
                    // The follow-up screen gets name, phone and uid as separate strings, with type
                    // "1".
                    case R.id.tv_genjin:
                        //跟进
                        startActivity(new Intent(StedentPeopleZJHYActiivty.this, AddStudentPeopleActivity.class)
                                .putExtra("name", memberUserList.get(position).getRealname() + "")
                                .putExtra("phone", memberUserList.get(position).getMobile() + "")
                                .putExtra("userid", memberUserList.get(position).getUid() + "").putExtra("type", "1"));
                        break;
                }
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the end-of-list flag so load-more works again after a previous query
                // reached the end.
                StedentPeopleZJHYActiivty.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post(search);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFault steps it back if the load
                // fails.
                page = page + 1;
                post(search);

            }
        });
        // First load, using the empty search text.
        post(search);
    }

    /**
     * Builds the member query from the shared page, limit, adminId and search state and sends it.
     * Results are handled in getOnlineMemberDetailsList.
     */
    private void post(String search) {
        postQueryByIntentionBean = new PostQueryByIntentionBean();
        if (bean != null && bean.getJurisdiction() != null && bean.getJurisdiction().size() != 0) {
            // adminId is resolved only while empty. The loop keeps the last entry whose isYn is
            // true, e.g. flags false, true, true give the third entry's id. If no entry is
            // flagged, adminId stays empty and is sent that way.
            if (adminId.equals("")) {
                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                    if (bean.getJurisdiction().get(i).isYn()) {
                        adminId = bean.getJurisdiction().get(i).getAdminId() + "";
                    }
                }
            }
        } else {
            adminId = "0";
            postQueryByIntentionBean.setAdminId("0");
        }
        postQueryByIntentionBean.setAdminId(adminId + "");
        postQueryByIntentionBean.setPage(page + "");
        postQueryByIntentionBean.setLimit(limit + "");
        // Store and user ids come from shared preferences, with "" when not stored.
        postQueryByIntentionBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postQueryByIntentionBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postQueryByIntentionBean.setCondition(search);
        // The query type is fixed to "intention" for every request from this screen.
        postQueryByIntentionBean.setType("intention");
        getOnlineMemberDetailsList(postQueryByIntentionBean);
    }

    @Override
    protected void initDate() {
        //搜索内容变化时重新查询
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change resets to page 1 and sends a query at once, so each keystroke
                // issues its own request.
                page = 1;
                refreshLayout.setNoMoreData(false);
                if (s.toString().equals("")) {
                    search = "";
                    post(search);
                } else {
                    // Reads the field's current text, which carries the same content as s.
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
            case R.id.tv_lishi_time:
                // The history button toggles the year dialog.
                if (titleTimeDialog.isShowing()) {
                    titleTimeDialog.dismiss();
                } else {
                    titleTimeDialog.show();
                    // The arrow handlers are attached again each time the dialog opens. They
                    // capture its year label and adapter, which get() needs.
                    if (titleTimeDialog != null) {
                        time = titleTimeDialog.getTv_year();
                        adapter = titleTimeDialog.getAdapter();
                        titleTimeDialog.getRl_left().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // year is shared with get() and keeps its value between openings.
                                // Each arrow moves it by one and reloads that year.
                                year = year - 1;
                                time.setText(year + "");
                                get();
                            }
                        });
                        titleTimeDialog.getRl_right().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                year = year + 1;
                                time.setText(year + "");
                                get();
                            }
                        });
                        get();
                    }
                }
                break;
        }
    }

    /**
     * Builds the yearly query from the current year field. The reply is written into the dialog
     * adapter, so this must run after onClick has set adapter.
     */
    protected void get() {
        postOnlineMemberListBean = new PostOnlineMemberListBean();
        postOnlineMemberListBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postOnlineMemberListBean.setYear(year + "");
        postOnlineMemberListBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        getOnlineMemberList(postOnlineMemberListBean);
    }

    /**
     * 在籍会员（按年份）
     *
     * @param postOnlineMemberListBean
     */
    public void getOnlineMemberList(PostOnlineMemberListBean postOnlineMemberListBean) {
        // The request body is serialized with baseGson, encrypted with RSAUtil's public-key
        // method, and wrapped by getStartMapUtils before sending.
        HttpSubscribe.getOnlineMemberList(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postOnlineMemberListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                jsonOnlineMemberListBean = baseGson.fromJson(result, JsonOnlineMemberListBean.class);
                // Yearly results go into the list adapter taken from the dialog, not into this
                // screen's lists.
                adapter.setNewData(jsonOnlineMemberListBean.getOnlineMemberList());
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(StedentPeopleZJHYActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 在籍学员列表（意向 ）
     *
     * @param postQueryByIntentionBean
     */
    public void getOnlineMemberDetailsList(PostQueryByIntentionBean postQueryByIntentionBean) {
        // The same encrypted request path as the yearly query. One callback serves refresh,
        // load-more, tab changes and searches, and it tells them apart by page.
        HttpSubscribe.getOnlineMemberDetailsList(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postQueryByIntentionBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                onlineMemberDetailsListBean = baseGson.fromJson(result, OnlineMemberDetailsListBean.class);
                List<OnlineMemberDetailsListBean.MemberUserListBean> data = onlineMemberDetailsListBean.getMemberUserList();
                // A first page replaces the list, updates the total in tv_all, and re-syncs the
                // tab flags.
                if (page == 1) {
                    tv_all.setText("全部（" + onlineMemberDetailsListBean.getOnlineMemberCount() + "）");
                    for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                        // Marks only entries whose admin id string equals adminId, e.g. adminId
                        // "7" flags the entry with id 7 and clears the rest, so the tab row shows
                        // the current filter.
                        if ((bean.getJurisdiction().get(i).getAdminId() + "").equals(adminId)) {
                            bean.getJurisdiction().get(i).setYn(true);
                        } else {
                            bean.getJurisdiction().get(i).setYn(false);
                        }
                    }
                    memberUserList.clear();
                    memberUserList.addAll(data);
                    studentPeopleYXAdapter.setNewData(memberUserList);
                    // A short first page, e.g. 6 rows with limit 10, means there is nothing
                    // further to load.
                    if (memberUserList == null || memberUserList.size() == 0 || memberUserList.size() < limit) {
                        refreshLayout.setNoMoreData(true);
                    }
                    studentTitleAdapter.setNewData(bean.getJurisdiction());
                    // Tab clicks restart the query at page 1 for the tapped admin. The listener is
                    // replaced on every first-page load.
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
                    // Later pages are appended, and a short or empty page ends paging.
                    studentPeopleYXAdapter.addData(data);
                    if (data == null || data.size() == 0 || data.size() < limit) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finish calls run because the same callback answers refresh and load-more.
                // Each one closes its indicator after a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(StedentPeopleZJHYActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment without going below 1, e.g. a failed page 3
                // returns to 2, while page 1 stays 1.
                if ((page - 1) > 0) {
                    page = page - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

}
