/*
 * Shows a paged, searchable list of students of type "intention" from a server, with a horizontal
 * row of jurisdiction titles that pick the admin scope of the query. onCreate reads a
 * StudentAggregateBean from the intent, initView wires both lists and the pull-to-refresh and
 * load-more listeners, and initDate wires the search box. onResume, refresh, load-more, typing and
 * title clicks all set page and call post, which builds the request and hands it to
 * getQueryByIntention. Its callback either replaces the rows in intention (page 1) or appends
 * them, and turns load-more on or off. The fields page, search and adminId are shared by all these
 * paths, and the item click handlers read intention by position.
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
import com.ant.start.adapter.StudentPeopleYXAdapter;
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

//意向学员
public class StedentPeopleYXActiivty extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the total user count from each first-page response.
     */
    private TextView tv_all;
    /**
     * page is 1-based and rises by one per load-more. limit is sent as the page size, and the
     * responses are checked against it.
     */
    private int page = 1, limit = 10;
    private TextView tv_title_name;
    private EditText et_search;
    private RecyclerView rv_liebiaoId;
    private RecyclerView rv_title;
    private StudentTitleAdapter studentTitleAdapter;
    /**
     * Source of the jurisdiction titles; after every first-page response the yn flag of each entry
     * is rewritten so that only the entry matching adminId is true.
     */
    private StudentAggregateBean bean;
    private Bundle extras;
    /**
     * adminId stays empty until post resolves it, and is then kept across calls until a title
     * click replaces it. search holds the last query text so that refresh and load-more repeat the
     * same filter.
     */
    private String adminId = "", search = "";
    private StudentPeopleYXAdapter studentPeopleYXAdapter;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout ll_choose;
    private RecyclerView rl_choose;
    private TextView tv_right;
    private QueryByIntentionBean queryByIntentionBean;
    private PostQueryByIntentionBean postQueryByIntentionBean;
    /**
     * Rows currently shown; the item and child click handlers index it by adapter position.
     */
    private List<QueryByIntentionBean.UserListBean> intention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_yx);
        intention=new ArrayList<>();
        extras = getIntent().getExtras();
        // bean may be null; post and the response callback check for that before using its
        // jurisdictions.
        bean = (StudentAggregateBean) extras.getSerializable("bean");
        initView();
        // initView must run first because initDate attaches its watcher to et_search, which
        // initView looks up.
        initDate();


    }

    @Override
    protected void initView() {
        tv_all=findViewById(R.id.tv_all);
        tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText("意向学员");
        et_search=findViewById(R.id.et_search);
        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        ll_choose=findViewById(R.id.ll_choose);
        rv_title=(RecyclerView) findViewById(R.id.rv_title);

        // One row laid out horizontally, so the jurisdiction titles scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(StedentPeopleYXActiivty.this, 1);//参数 spanCount:列数
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//方向，默认垂直
        gridLayoutManager.setAutoMeasureEnabled(true);//自动测量
        rv_title.setLayoutManager(gridLayoutManager);
        studentTitleAdapter = new StudentTitleAdapter(R.layout.item_student_title_adapter);
        rv_title.setAdapter(studentTitleAdapter);
        rv_liebiaoId=(RecyclerView) findViewById(R.id.rv_liebiao);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(StedentPeopleYXActiivty.this, 1);//参数 spanCount:列数
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);//方向，默认垂直
        gridLayoutManager1.setAutoMeasureEnabled(true);//自动测量
        rv_liebiaoId.setLayoutManager(gridLayoutManager1);
        studentPeopleYXAdapter = new StudentPeopleYXAdapter(R.layout.item_student_yx_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleYXAdapter);
        studentPeopleYXAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * 点击整个Item，进入学员详情
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The student id is sent as a String under "StudentId".
                startActivity(new Intent(StedentPeopleYXActiivty.this,StudentXQActivity.class).putExtra("StudentId",intention.get(position).getUserId()+""));
            }
        });
        studentPeopleYXAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_genjin sends name, phone and user id as Strings with type "2"; tv_shike and
                // tv_xufei send getUserId() as returned, without string conversion.
                switch (view.getId()) {
                    case R.id.tv_genjin:
                        startActivity(new Intent(StedentPeopleYXActiivty.this, AddStudentPeopleActivity.class)
                                .putExtra("name",intention.get(position).getRealname()+"")
                                .putExtra("phone",intention.get(position).getMobile()+"")
                                .putExtra("userid",intention.get(position).getUserId()+"")
                                .putExtra("type","2"));
                        break;
                    case R.id.tv_shike:
                        startActivity(new Intent(StedentPeopleYXActiivty.this, ClassSchedule2TryClassActivity.class)
                                .putExtra("studentId",intention.get(position).getUserId()));
                        break;
                    case R.id.tv_xufei:
                        startActivity(new Intent(StedentPeopleYXActiivty.this, GiveMoneyActivity.class)
                                .putExtra("name",intention.get(position).getRealname()+"     "+intention.get(position).getMobile())
                                .putExtra("studentId", intention.get(position).getUserId() ));
                        break;

                }

            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            /**
             * 刷新操作
             */
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clears the no-more flag that a short last page set, so load-more works again
                // after the refresh.
                refreshLayout.setNoMoreData(false);
                page = 1;
                post(search);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * 上拉加载
             */
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page is advanced before the request is sent; onFault steps it back if the
                // request fails.
                page = page + 1;
                post(search);
            }
        });



    }

    /**
     * Builds the query from the shared page, limit and adminId plus the given search text, then
     * sends it through getQueryByIntention.
     */
    private void post(String search) {
        postQueryByIntentionBean=new PostQueryByIntentionBean();
        //先得到AdminId
        if (bean==null||bean.getJurisdiction()==null||bean.getJurisdiction().size()==0){
            adminId = "0";
            postQueryByIntentionBean.setAdminId("0");
        }else {
            if (adminId.equals("")) {
                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                    if (bean.getJurisdiction().get(i).isYn()) {
                        adminId = bean.getJurisdiction().get(i).getAdminId() + "";
                    }
                }
            }
        }
        postQueryByIntentionBean.setAdminId(adminId+"");
        postQueryByIntentionBean.setPage(page+"");
        postQueryByIntentionBean.setLimit(limit+"");
        // storeId and userId come from ShareUtils and default to "" when they are not stored.
        postQueryByIntentionBean.setStoreId(ShareUtils.getString(StedentPeopleYXActiivty.this,"storeId",""));
        postQueryByIntentionBean.setUserId(ShareUtils.getString(StedentPeopleYXActiivty.this,"userId",""));
        postQueryByIntentionBean.setCondition(search);
        postQueryByIntentionBean.setType("intention");
        getQueryByIntention(postQueryByIntentionBean);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes to the front, which also gives the first load
        // after onCreate and fresh data after returning from the detail, follow-up or payment
        // screens.
        page = 1;
        post(search);
    }

    @Override
    protected void initDate() {
        //搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change resets to page 1 and sends a new request with the current text;
                // clearing the box sends an empty condition.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                // The rl_right button shows or hides the ll_choose panel.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    public void getQueryByIntention(PostQueryByIntentionBean postQueryByIntentionBean) {
        // The request bean is serialised to JSON with baseGson, passed through
        // RSAUtil.encryptByPublic, and wrapped by getStartMapUtils.getStart before it is sent.
        HttpSubscribe.getQueryByIntention(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postQueryByIntentionBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        queryByIntentionBean = baseGson.fromJson(result, QueryByIntentionBean.class);
                        List<QueryByIntentionBean.UserListBean> list = queryByIntentionBean.getUserList();
                        // This reads the current page field when the response arrives, not the
                        // page the request was sent with.
                        if (page == 1) {

                            tv_all.setText( "全部（" + queryByIntentionBean.getUserCount() + "）");
                            if (bean != null && bean.getJurisdiction() != null) {
                                // Marks as selected the jurisdiction whose admin id, as a string,
                                // equals adminId, so the title list and later lookups in post
                                // agree with the scope just loaded.
                                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                                    if ((bean.getJurisdiction().get(i).getAdminId() + "").equals(adminId)) {
                                        bean.getJurisdiction().get(i).setYn(true);
                                    } else {
                                        bean.getJurisdiction().get(i).setYn(false);
                                    }

                                }
                            }
                            // Page 1 replaces the rows in place rather than creating a new list,
                            // so the click handlers keep indexing the same list object.
                            intention.clear();
                            intention.addAll(list);
                            studentPeopleYXAdapter.setNewData(intention);
                            // Fewer rows than limit means this was the last page, so load-more is
                            // switched off.
                            if (intention == null || intention.size() == 0) {
                                refreshLayout.setNoMoreData(true);
                            } else if (intention.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                refreshLayout.setNoMoreData(false);
                            }
                            // The title list and its click listener are set again after every
                            // first-page response.
                            studentTitleAdapter.setNewData(bean.getJurisdiction());
                            studentTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                /**
                                 * 切换权限标题，重新加载第一页
                                 */
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    page = 1;
                                    refreshLayout.setNoMoreData(false);
                                    // A title click sets adminId directly, so post skips its yn
                                    // lookup and queries the clicked scope from page 1.
                                    adminId = bean.getJurisdiction().get(position).getAdminId() + "";
                                    post(search);
                                }
                            });

                        } else {
                            // Load-more appends to the adapter, and then an empty or short page
                            // ends paging. For example, page 3 returning 4 of 10 rows sets
                            // no-more, while a full page leaves the flag as it was.
                            studentPeopleYXAdapter.addData(list);
                            // An empty or short page (fewer rows than limit) ends paging.
                            if (list == null || list.size() == 0) {
                                refreshLayout.setNoMoreData(true);
                            } else if (list.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both finish calls run whichever gesture started the request, each ending
                        // its animation after 2000 ms.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(StedentPeopleYXActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                        // Steps page back so that the next load-more asks for the same page again.
                        // For example, a failed page 3 returns page to 2, and page 1 stays 1.
                        if (page - 1 > 0) {
                            page = page - 1;
                        }
                        // Passing false ends the refresh and load-more animations as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                    }
                }));

    }
}
