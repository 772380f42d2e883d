/*
 * Shows a searchable, paged list of users returned by the no-class-user query, filtered by an
 * admin tab row and a type tab row. onCreate reads the launch extras, initView wires the three
 * lists, the refresh layout and their click handlers, and initDate sends the first request and
 * starts watching the search box. Every filter change resets page to 1 and calls post, which
 * builds a fresh request from the shared fields page, adminId, packageType and search and passes
 * it to getNoClassUser. The reply is dropped unless it answers the latest request; page 1 replaces
 * the list and re-marks both tab rows, while later pages append.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentNTWSKTitleAdapter;
import com.ant.start.adapter.StudentPeopleNTWSKAdapter;
import com.ant.start.adapter.StudentTitleAdapter;
import com.ant.start.bean.NoClassUserBean;
import com.ant.start.bean.PostQueryNoClassUserBean;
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

import java.util.ArrayList;
import java.util.List;

public class StedentPeopleNTWSKActiivty extends BaseActivity implements View.OnClickListener{
    private RecyclerView rv_title;
    private RecyclerView rv_liebiaoId;
    private RecyclerView rv_type_titile;
    private SmartRefreshLayout refreshLayout;
    private EditText et_search;
    private RelativeLayout ll_choose;
    /**
     * One-based page number: reset to 1 on every filter change, raised by load-more and lowered
     * again by onFault.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Empty means no admin has been chosen yet; post then fills it from the jurisdiction list, and
     * once set it is only replaced by an admin tab click.
     */
    private String adminId = "";
    /**
     * typeStr of the chosen condition tab; empty until one is clicked.
     */
    private String packageType = "";
    private String search = "";
    private StudentTitleAdapter studentTitleAdapter;
    private StudentNTWSKTitleAdapter studentNTWSKTypeTitleAdapter;
    private StudentPeopleNTWSKAdapter studentPeopleZSAdapter;
    /**
     * The most recent request; replies are matched against it by identity to drop answers to older
     * requests.
     */
    private PostQueryNoClassUserBean postQueryNoClassUserBean;
    private TextView tv_title_name;
    private Bundle extras;
    private String name = "";
    private StudentAggregateBean bean;
    /**
     * Last parsed reply; the type tab handler reads its conditionList, so those tabs only make
     * sense after a successful reply.
     */
    private NoClassUserBean noClassUserBean;
    /**
     * List shown on page 1; the item and child click handlers index into it by adapter position.
     */
    List<NoClassUserBean.UserListBean> userList = new ArrayList<>();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_ntwsk);
        extras = getIntent().getExtras();
        // "name" is the first title text and "bean" supplies the admin tabs and the initial
        // adminId.
        name = extras.getString("name", "");
        bean = (StudentAggregateBean) extras.getSerializable("bean");
        initView();
        // Runs after initView because it attaches the watcher to et_search, and the reply handler
        // uses the adapters and refresh layout created there.
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(name);
        et_search = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        ll_choose = findViewById(R.id.ll_choose);
        rv_title = findViewById(R.id.rv_title);
        // A span count of 1 with horizontal orientation lays the admin tabs out as a single
        // scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(gridLayoutManager);
        studentTitleAdapter = new StudentTitleAdapter(R.layout.item_student_title_adapter);
        rv_title.setAdapter(studentTitleAdapter);
        studentTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                page = 1;
                // The position indexes bean's jurisdiction list directly, which matches the
                // adapter because the reply handler gives the adapter that same list.
                adminId = bean.getJurisdiction().get(position).getAdminId() + "";
                post(search, packageType);
            }
        });

        rv_type_titile = findViewById(R.id.rv_type_titile);
        GridLayoutManager gridLayoutManagerTypeTitle = new GridLayoutManager(this, 1);
        gridLayoutManagerTypeTitle.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManagerTypeTitle.setAutoMeasureEnabled(true);
        rv_type_titile.setLayoutManager(gridLayoutManagerTypeTitle);
        studentNTWSKTypeTitleAdapter = new StudentNTWSKTitleAdapter(R.layout.item_student_title_adapter);
        rv_type_titile.setAdapter(studentNTWSKTypeTitleAdapter);
        studentNTWSKTypeTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                page = 1;
                // Reads the condition list from the last reply, and the title becomes that tab's
                // description plus a fixed suffix.
                packageType = noClassUserBean.getConditionList().get(position).getTypeStr();
                tv_title_name.setText(noClassUserBean.getConditionList().get(position).getDesc() + "未上课");
                post(search, packageType);
            }
        });

        rv_liebiaoId = findViewById(R.id.rv_liebiao);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(gridLayoutManager1);
        studentPeopleZSAdapter = new StudentPeopleNTWSKAdapter(R.layout.item_student_ntwsk_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleZSAdapter);
        studentPeopleZSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The student detail screen receives the uid converted to a string.
                startActivity(new Intent(StedentPeopleNTWSKActiivty.this, StudentXQActivity.class)
                        .putExtra("StudentId", userList.get(position).getUid() + ""));
            }
        });

        studentPeopleZSAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_add:
                        // Every extra is sent as a string, with the fixed type "6".
                        startActivity(new Intent(StedentPeopleNTWSKActiivty.this, AddStudentPeopleActivity.class)
                                .putExtra("name", userList.get(position).getRealname() + "")
                                .putExtra("phone",userList.get(position).getMobile()+ "")
                                .putExtra("userid",userList.get(position).getUid()+ "")
                                .putExtra("type", "6"));
                        break;
                    case R.id.tv_xufei:
                        // The name and mobile are joined by five spaces into one label, and the
                        // uid is passed in its own type rather than as a string.
                        startActivity(new Intent(StedentPeopleNTWSKActiivty.this, GiveMoneyActivity.class)
                                .putExtra("name", userList.get(position).getRealname() + "     "+userList.get(position).getMobile())
                                .putExtra("studentId",userList.get(position).getUid()));
                        break;
                }
            }
        });


        // The listeners below attach to this lookup of the same view that initView found earlier.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data flag so load-more works again after a previous page
                // reached the end.
                StedentPeopleNTWSKActiivty.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post(search, packageType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and lowered again by onFault if the
                // request fails.
                page += 1;
                post(search, packageType);
            }
        });
    }
    /**
     * Builds a new request object each time, so getNoClassUser can tell a superseded reply from
     * the current one.
     */
    private void post(String condition, String type) {
        postQueryNoClassUserBean = new PostQueryNoClassUserBean();
        if (bean == null) {
            adminId = "0";
        } else if (bean.getJurisdiction() == null || bean.getJurisdiction().size() == 0) {
            adminId = "0";
        } else {
            // The loop has no break, so the last entry flagged yn wins: with entries A (not
            // flagged), B (flagged) and C (flagged), adminId becomes C's id. If none is flagged,
            // adminId stays empty and is sent that way.
            if (adminId.equals("")) {
                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                    if (bean.getJurisdiction().get(i).isYn()) {
                        adminId = bean.getJurisdiction().get(i).getAdminId() + "";
                    }
                }
            }
        }
        postQueryNoClassUserBean.setAdminId(adminId + "");
        postQueryNoClassUserBean.setCondition(condition);
        postQueryNoClassUserBean.setPage(page + "");
        postQueryNoClassUserBean.setLimit(limit + "");
        // storeId and userId come from shared preferences and fall back to empty strings.
        postQueryNoClassUserBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postQueryNoClassUserBean.setType(type);
        postQueryNoClassUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
        // Requests go out without cancelling earlier ones; replies to superseded requests are
        // ignored.
        getNoClassUser(postQueryNoClassUserBean);
    }

    @Override
    protected void initDate() {
        // The first load runs before the watcher is attached, so filling the box later triggers a
        // new request.
        post(search, packageType);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke resets to page 1 and sends a request; the identity check in
                // getNoClassUser discards replies to the earlier keystrokes.
                page = 1;
                if (s.toString().equals("")){
                    search = "";
                    post(search, packageType);
                }else {
                    search = et_search.getText().toString();
                    post(search, packageType);

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                // Toggles the filter panel between visible and gone.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Serializes the request with Gson, encrypts the JSON with the RSA public key, wraps it
     * through getStartMapUtils and sends it with HttpSubscribe.
     */
    public void getNoClassUser(PostQueryNoClassUserBean postQueryNoClassUserBean) {
        // Captured so both callbacks can compare it with the field and ignore replies that arrive
        // after a newer post.
        final PostQueryNoClassUserBean sent = postQueryNoClassUserBean;
        HttpSubscribe.getNoClassUser(getStartMapUtils.getStart(this,
                RSAUtil.encryptByPublic(baseGson.toJson(postQueryNoClassUserBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                if (sent != StedentPeopleNTWSKActiivty.this.postQueryNoClassUserBean)
                    return;
                noClassUserBean = baseGson.fromJson(result, NoClassUserBean.class);
                List<NoClassUserBean.UserListBean> data = noClassUserBean.getUserList();
                // Page 1 rebuilds everything: each jurisdiction entry is flagged only if its
                // adminId, as a string, equals adminId (for example, adminId "12" flags the entry
                // with id 12), and each condition is flagged only if its typeStr equals
                // packageType.
                if (page == 1) {
                    for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                        if ((bean.getJurisdiction().get(i).getAdminId()+"").equals(adminId)) {
                            bean.getJurisdiction().get(i).setYn(true);
                        }else {
                            bean.getJurisdiction().get(i).setYn(false);
                        }
                    }
                    studentTitleAdapter.setNewData(bean.getJurisdiction());

                    for (int i = 0; i < noClassUserBean.getConditionList().size(); i++) {
                        if ((noClassUserBean.getConditionList().get(i).getTypeStr()+"").equals(packageType)) {
                            noClassUserBean.getConditionList().get(i).setYn(true);
                        }else {
                            noClassUserBean.getConditionList().get(i).setYn(false);
                        }
                    }
                    studentNTWSKTypeTitleAdapter.setNewData(noClassUserBean.getConditionList());

                    // Clears and refills the existing list rather than replacing it, so the click
                    // handlers keep indexing the list shown on screen.
                    userList.clear();
                    userList.addAll(data);
                    studentPeopleZSAdapter.setNewData(userList);
                    // A page shorter than limit means the server has no more rows. For
                    // example, 7 rows on page 1 turns load-more off.
                    if (userList == null || userList.size() == 0 || userList.size() < limit)
                        refreshLayout.setNoMoreData(true);
                    else
                        refreshLayout.setNoMoreData(false);
                } else {
                    // Later pages append and can only turn load-more off when a page comes back
                    // short; they never turn it back on.
                    studentPeopleZSAdapter.addData(data);
                    if (data == null || data.size() == 0 || data.size() < limit)
                        refreshLayout.setNoMoreData(true);
                }
                // Both finish calls run whichever gesture started the request, with a 2000 ms
                // delay before the header or footer closes.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }
            @Override
            public void onFault(String errorMsg) {
                if (sent != StedentPeopleNTWSKActiivty.this.postQueryNoClassUserBean)
                    return;
                // These finish immediately, without the delay used on success.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Toast.makeText(StedentPeopleNTWSKActiivty.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Rolls back the page raised by load-more so a retry asks for the same page, never
                // going below 1: a failed page 3 returns to 2, and a failed page 1 stays 1.
                if (page - 1 > 0)
                    page -= 1;
            }
        }));
    }
}
