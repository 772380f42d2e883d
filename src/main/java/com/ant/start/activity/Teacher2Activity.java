/*
 * Shows a pageable, searchable list of teachers with three sort tabs and a follow toggle on each
 * row. Every query goes through teacherAllPresenter, which answers through the TeacherView
 * callbacks: getTeacher for list pages and getAttentionUser for follow results. The search text,
 * tab clicks, pull-to-refresh and onResume all request page 1 with the current keyword and tab;
 * load-more requests the next page. Requests and replies share the fields page, keyword, chooseLX,
 * type and storeid. quanjuPosition links a follow tap to its reply.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.Teacher2Adapter;
import com.ant.start.bean.AllTeacher2ListBean;
import com.ant.start.bean.PostAllTeacherBean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.isinterface.TeacherView;
import com.ant.start.presenter.TeacherAllPresenter;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Teacher2Activity extends BaseActivity implements View.OnClickListener, TeacherView {
    private RecyclerView rv_teacher;
    private Teacher2Adapter teacherAdapter;
    private TeacherAllPresenter teacherAllPresenter;
    private RelativeLayout rl_back;
    private TextView tv_title_name, tv_right;
    private PostAllTeacherBean postAllTeacherBean;
    private AllTeacher2ListBean allTeacherBean;
    private List<AllTeacher2ListBean.TeacherListBean> teacherList = new ArrayList<>();
    /**
     * Only storeid gets an initializer; keyword and type start as null. The first onResume request
     * therefore carries a null keyword until the search box is edited, and type is only set once
     * initView reads the launch extras.
     */
    private String keyword, type, storeid = "";
    /**
     * Current 1-based page. Load-more increments it, and getTeacher rolls it back when a page
     * comes back empty.
     */
    private int page = 1;
    private EditText et_search;
    private TextView tv_1, tv_2, tv_3;
    private ImageView iv_1, iv_2, iv_3;
    private SmartRefreshLayout refreshLayout;
    /**
     * Selected tab sent as the request type: "0", "1" or "2" for rl_1, rl_2 and rl_3.
     */
    private String chooseLX = "0";
    private Bundle bundle;
    private PostAttentionUserBean postAttentionUserBean;
    /**
     * Row index of the last follow tap, read by getAttentionUser when the reply arrives. Only one
     * index is kept, so a reply updates the row tapped most recently.
     */
    private int quanjuPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher2);
        // The presenter is attached before initView and initDate because their listeners, and the
        // onResume that follows, call it.
        teacherAllPresenter = new TeacherAllPresenter();
        teacherAllPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teacherAllPresenter.detachView();
    }

    @Override
    protected void initView() {
        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box sends an empty keyword; any other edit sends the full current
                // text. Each keystroke starts a fresh page-1 query. setNoMoreData(false)
                // re-enables load-more that an earlier short page may have switched off.
                if (s.toString().equals("")) {
                    keyword = "";
                } else {
                    keyword = et_search.getText().toString();
                }
                refreshLayout.setNoMoreData(false);
                page = 1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage(page + "");
                postAllTeacherBean.setLimit("10");
                postAllTeacherBean.setKeyword(keyword);
                // Type "0" queries with storeId "0"; any other type re-reads storeId from the
                // launch extras on each request. teacherId is "0" in both cases, and the same
                // block recurs in every request builder below.
                if (type.equals("0")) {
                    postAllTeacherBean.setStoreId("0");
                    postAllTeacherBean.setTeacherId("0");
                } else {
                    storeid = bundle.getString("storeId", "");
                    postAllTeacherBean.setStoreId(storeid);
                    postAllTeacherBean.setTeacherId("0");
                }
                postAllTeacherBean.setType(chooseLX);
                postAllTeacherBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
                teacherAllPresenter.getTeacher2List(postAllTeacherBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more fires on its own when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        rv_teacher = findViewById(R.id.rv_teacher);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_right = findViewById(R.id.tv_right);
        tv_title_name.setText(getResources().getString(R.string.moreTeacher));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(gridLayoutManager);

        teacherAdapter = new Teacher2Adapter(R.layout.item_teacher2);
        rv_teacher.setAdapter(teacherAdapter);

        bundle = this.getIntent().getExtras();
        // type is read after the listeners that use it are registered. That works because they
        // only read it when they fire, after onCreate has finished. bundle is kept so storeId can
        // be re-read per request.
        type = bundle.getString("type", "");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh restarts at page 1 with the current keyword and tab.
                refreshLayout.setNoMoreData(false);
                page = 1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage(page + "");
                postAllTeacherBean.setLimit("10");
                postAllTeacherBean.setKeyword(keyword);
                if (type.equals("0")) {
                    postAllTeacherBean.setStoreId("0");
                    postAllTeacherBean.setTeacherId("0");
                } else {
                    storeid = bundle.getString("storeId", "");
                    postAllTeacherBean.setStoreId(storeid);
                    postAllTeacherBean.setTeacherId("0");
                }
                postAllTeacherBean.setType(chooseLX);
                postAllTeacherBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
                teacherAllPresenter.getTeacher2List(postAllTeacherBean);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page is advanced before the request is built. If that page comes back empty,
                // getTeacher steps it back so the next load-more asks for the same page again.
                page = page + 1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage(page + "");
                postAllTeacherBean.setLimit("10");
                postAllTeacherBean.setKeyword(keyword);
                if (type.equals("0")) {
                    postAllTeacherBean.setStoreId("0");
                    postAllTeacherBean.setTeacherId("0");
                } else {
                    storeid = bundle.getString("storeId", "");
                    postAllTeacherBean.setStoreId(storeid);
                    postAllTeacherBean.setTeacherId("0");
                }
                postAllTeacherBean.setType(chooseLX);
                postAllTeacherBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
                teacherAllPresenter.getTeacher2List(postAllTeacherBean);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initDate only wires listeners, so this is the screen's first load. It also reloads page
        // 1, keeping keyword and tab, each time the screen returns, for example from
        // TeacherMain3Activity.
        page = 1;
        refreshLayout.setNoMoreData(false);
        postAllTeacherBean = new PostAllTeacherBean();
        postAllTeacherBean.setPage("1");
        postAllTeacherBean.setLimit("10");
        postAllTeacherBean.setKeyword(keyword);
        if (type.equals("0")) {
            postAllTeacherBean.setStoreId("0");
            postAllTeacherBean.setTeacherId("0");
        } else {
            storeid = bundle.getString("storeId", "");
            postAllTeacherBean.setStoreId(storeid);
            postAllTeacherBean.setTeacherId("0");
        }
        postAllTeacherBean.setType(chooseLX);
        postAllTeacherBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
        teacherAllPresenter.getTeacher2List(postAllTeacherBean);
    }

    @Override
    protected void initDate() {
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type.equals("0")) {
                    // Types "0" and "1" open TeacherMain3Activity with the same extras; any other
                    // type makes a tap do nothing. Rows are looked up in the teacherList field, so
                    // it must line up with the adapter's rows. storeid is only reassigned for
                    // types other than "0", so for type "0" it keeps its initial value.
                    startActivity(new Intent(Teacher2Activity.this, TeacherMain3Activity.class)
                            .putExtra("teacherId", teacherList.get(position).getTeacherId())
                            .putExtra("storeId", storeid)
                            .putExtra("userId", teacherList.get(position).getUserId()));
                } else if (type.equals("1")) {
                    startActivity(new Intent(Teacher2Activity.this, TeacherMain3Activity.class)
                            .putExtra("teacherId", teacherList.get(position).getTeacherId())
                            .putExtra("storeId", storeid)
                            .putExtra("userId", teacherList.get(position).getUserId()));
                }
            }
        });

        teacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_attention: {
                        postAttentionUserBean = new PostAttentionUserBean();
                        quanjuPosition = position;
                        // An already-followed teacher is unfollowed with type "2", otherwise
                        // followed with "1". The same code goes as the second argument so
                        // getAttentionUser learns which way to flip the row.
                        if (teacherList.get(position).isIsAttention()) {
                            postAttentionUserBean.setAttentionUserId(teacherList.get(position).getUserId() + "");
                            postAttentionUserBean.setType("2");
                            postAttentionUserBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
                            teacherAllPresenter.attentionUser(postAttentionUserBean, "2");
                        } else {
                            postAttentionUserBean.setAttentionUserId(teacherList.get(position).getUserId() + "");
                            postAttentionUserBean.setType("1");
                            postAttentionUserBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
                            teacherAllPresenter.attentionUser(postAttentionUserBean, "1");
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_1:
                refreshLayout.setNoMoreData(false);
                // Each tab sets chooseLX before the bean is built so the new sort is sent, and
                // restarts at page 1. It then colours its own label and arrow yellow and the other
                // two tabs black; rl_2 and rl_3 follow the same pattern with "1" and "2".
                chooseLX = "0";
                page = 1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage(page + "");
                postAllTeacherBean.setLimit("10");
                postAllTeacherBean.setKeyword(keyword);
                if (type.equals("0")) {
                    postAllTeacherBean.setStoreId("0");
                    postAllTeacherBean.setTeacherId("0");
                } else {
                    storeid = bundle.getString("storeId", "");
                    postAllTeacherBean.setStoreId(storeid);
                    postAllTeacherBean.setTeacherId("0");
                }
                postAllTeacherBean.setType(chooseLX);
                postAllTeacherBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
                teacherAllPresenter.getTeacher2List(postAllTeacherBean);

                tv_1.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_1.setBackgroundResource(R.mipmap.updownyellow2);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                iv_2.setBackgroundResource(R.mipmap.updownblack2);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                iv_3.setBackgroundResource(R.mipmap.updownblack2);

                break;
            case R.id.rl_2:
                refreshLayout.setNoMoreData(false);
                chooseLX = "1";
                page = 1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage(page + "");
                postAllTeacherBean.setLimit("10");
                postAllTeacherBean.setKeyword(keyword);
                if (type.equals("0")) {
                    postAllTeacherBean.setStoreId("0");
                    postAllTeacherBean.setTeacherId("0");
                } else {
                    storeid = bundle.getString("storeId", "");
                    postAllTeacherBean.setStoreId(storeid);
                    postAllTeacherBean.setTeacherId("0");
                }
                postAllTeacherBean.setType(chooseLX);
                postAllTeacherBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
                teacherAllPresenter.getTeacher2List(postAllTeacherBean);

                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                iv_1.setBackgroundResource(R.mipmap.updownblack2);
                tv_2.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_2.setBackgroundResource(R.mipmap.updownyellow2);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                iv_3.setBackgroundResource(R.mipmap.updownblack2);

                break;
            case R.id.rl_3:
                refreshLayout.setNoMoreData(false);
                chooseLX = "2";
                page = 1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage(page + "");
                postAllTeacherBean.setLimit("10");
                postAllTeacherBean.setKeyword(keyword);
                if (type.equals("0")) {
                    postAllTeacherBean.setStoreId("0");
                    postAllTeacherBean.setTeacherId("0");
                } else {
                    storeid = bundle.getString("storeId", "");
                    postAllTeacherBean.setStoreId(storeid);
                    postAllTeacherBean.setTeacherId("0");
                }
                postAllTeacherBean.setType(chooseLX);
                postAllTeacherBean.setUserId(ShareUtils.getString(Teacher2Activity.this, "userId", ""));
                teacherAllPresenter.getTeacher2List(postAllTeacherBean);

                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                iv_1.setBackgroundResource(R.mipmap.updownblack2);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                iv_2.setBackgroundResource(R.mipmap.updownblack2);
                tv_3.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_3.setBackgroundResource(R.mipmap.updownyellow2);

                break;
            default:
                break;
        }
    }

    @Override
    public void getTeacher(String teacherBean) {
        // An empty result string means nothing usable came back. page is stepped back only while
        // it is 2 or more: a failed page 3 returns it to 2, while page 1 stays 1. Both finish
        // calls are made because either a refresh or a load-more may be running.
        if (teacherBean.equals("")) {
            if (page - 1 > 0) {
                page = page - 1;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            // This local teacherList shadows the field. A null list in the reply becomes an empty
            // one, and any type other than "0" or "1" always yields an empty page.
            allTeacherBean = baseGson.fromJson(teacherBean, AllTeacher2ListBean.class);
            List<AllTeacher2ListBean.TeacherListBean> teacherList;
            if (type.equals("0")) {
                if (allTeacherBean.getTeacherList() != null) {
                    teacherList = allTeacherBean.getTeacherList();
                } else {
                    teacherList = new ArrayList<>();
                }
            } else if (type.equals("1")) {
                if (allTeacherBean.getTeacherList() != null) {
                    teacherList = allTeacherBean.getTeacherList();
                } else {
                    teacherList = new ArrayList<>();
                }
            } else {
                teacherList = new ArrayList<>();
            }
            // Page 1 replaces the field's contents and hands them to the adapter; later pages are
            // appended. Fewer than 10 rows, the request limit, marks the last page: 7 rows turns
            // load-more off, exactly 10 leaves it on, and an empty following page then turns it
            // off.
            if (page == 1) {
                this.teacherList.clear();
                this.teacherList.addAll(teacherList);
                teacherAdapter.setNewData(this.teacherList);
                if (this.teacherList == null || this.teacherList.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                } else if (this.teacherList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                teacherAdapter.addData(teacherList);
                if (teacherList == null || teacherList.size() == 0) {
                    refreshLayout.setNoMoreData(true);
                } else if (teacherList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // The 2000 argument delays closing the refresh and load-more indicators by that many
            // milliseconds.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }

    @Override
    public void getAttentionUser(String attentionUserBean, String type) {
        // type here is the parameter echoing the code given to attentionUser, not the field of the
        // same name. "1" marks the row followed and "2" unfollowed, and only that row is redrawn;
        // any other code changes nothing.
        if (type.equals("1")) {
            teacherList.get(quanjuPosition).setIsAttention(true);
            teacherAdapter.notifyItemChanged(quanjuPosition);
        } else if (type.equals("2")) {
            teacherList.get(quanjuPosition).setIsAttention(false);
            teacherAdapter.notifyItemChanged(quanjuPosition);
        }
    }
}
