/*
 * Shows a paged, single-column list of teachers, either all of them (type "0") or one store's
 * (type "1" with a storeId extra), and lets the user follow or unfollow each one. initView builds
 * the first request and sets up pull-to-refresh and load-more, and each of these rebuilds the
 * request for the current page. The presenter answers through getTeacher with a JSON string: page
 * 1 replaces the list and later pages are appended. A row's child click sends a follow or unfollow
 * request, and getAttentionUser then flips that row's attention flag.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.TeacherAdapter;
import com.ant.start.bean.AllTeacherBean;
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

public class TeacherActivity extends BaseActivity implements View.OnClickListener,TeacherView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_teacher;
    private TeacherAdapter teacherAdapter;
    private PostAttentionUserBean postAttentionUserBean;
    /**
     * Row index of the last follow/unfollow click, kept until getAttentionUser runs; a second
     * click before the first reply arrives overwrites it, so the reply updates the later row.
     */
    private int quanjuPosition;
    private RelativeLayout rl_back;
    private TextView tv_title_name;
    private AllTeacherBean allTeacherBean;
    private List<AllTeacherBean.TeacherListBean> teacherList = new ArrayList<>();
    /**
     * List mode read from the intent: "0" selects all teachers, "1" selects a store's teachers,
     * and any other value yields an empty list.
     */
    private String type;
    private Bundle bundle;
    private PostAllTeacherBean postAllTeacherBean;
    /**
     * Stays "" in type "0", so detail screens opened from that mode receive an empty storeId.
     */
    private String storeid = "";
    /**
     * Page currently requested, starting at 1; load-more raises it before sending, and getTeacher
     * lowers it again when the request fails.
     */
    private int page = 1;
    private TeacherAllPresenter teacherAllPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        teacherAllPresenter = new TeacherAllPresenter();
        // The presenter must be attached before initView, because initView already issues the
        // first teacher request.
        teacherAllPresenter.attachView(this,this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this finished screen.
        teacherAllPresenter.detachView();
    }

    @Override
    protected void initView() {

        refreshLayout = (SmartRefreshLayout)this.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        rv_teacher= (RecyclerView) this.findViewById(R.id.rv_teacher);
        rl_back= (RelativeLayout) this.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title_name= (TextView) this.findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.Recommendedteacher));
        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);//内部布局采用几列展示
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);//设置滑动方向
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(gridLayoutManager);

        //设置适配器
        teacherAdapter = new TeacherAdapter(R.layout.item_teacher);
        rv_teacher.setAdapter(teacherAdapter);

        // Assumes the launching intent carries extras; type falls back to "", which matches
        // neither mode.
        bundle = this.getIntent().getExtras();
        type = bundle.getString("type","");
        postAllTeacherBean = new PostAllTeacherBean();
        postAllTeacherBean.setPage("1");
        // The page size 10 must agree with the "< 10" checks in getTeacher, which treat a short
        // page as the last one.
        postAllTeacherBean.setLimit("10");
        if (type.equals("0")){
            postAllTeacherBean.setStoreId("0");
            // teacherId is always "0" here, so neither mode filters by a single teacher.
            postAllTeacherBean.setTeacherId("0");
        }else {
            storeid = bundle.getString("storeId","");
            postAllTeacherBean.setStoreId(storeid);
            postAllTeacherBean.setTeacherId("0");
        }
        postAllTeacherBean.setType(type);
        postAllTeacherBean.setUserId(ShareUtils.getString(TeacherActivity.this, "userId", ""));
        // First load; page is still 1, so the reply replaces the list.
        teacherAllPresenter.getTeacher(postAllTeacherBean);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getTeacher clear and replace the list instead of appending
                // to it.
                page = 1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage("" + page);
                postAllTeacherBean.setLimit("10");
                if (type.equals("0")){
                    postAllTeacherBean.setStoreId("0");
                    postAllTeacherBean.setTeacherId("0");
                }else {
                    storeid = bundle.getString("storeId","");
                    postAllTeacherBean.setStoreId(storeid);
                    postAllTeacherBean.setTeacherId("0");
                }
                postAllTeacherBean.setType(type);
                postAllTeacherBean.setUserId(ShareUtils.getString(TeacherActivity.this, "userId", ""));
                teacherAllPresenter.getTeacher(postAllTeacherBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments first so the request asks for the next page; for example, after pages
                // 1 and 2 it sends "3", and a failure brings page back to 2.
                page = page+1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage("" + page);
                postAllTeacherBean.setLimit("10");
                if (type.equals("0")){
                    postAllTeacherBean.setStoreId("0");
                    postAllTeacherBean.setTeacherId("0");
                }else {
                    storeid = bundle.getString("storeId","");
                    postAllTeacherBean.setStoreId(storeid);
                    postAllTeacherBean.setTeacherId("0");
                }
                postAllTeacherBean.setType(type);
                postAllTeacherBean.setUserId(ShareUtils.getString(TeacherActivity.this, "userId", ""));
                teacherAllPresenter.getTeacher(postAllTeacherBean);
            }
        });
    }

    @Override
    protected void initDate() {
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both modes open the same detail screen; for any other type a row click does
                // nothing.
                if (type.equals("0")){
                    // Indexes teacherList by adapter position, so the two stay aligned only while
                    // the adapter's rows and teacherList hold the same teachers in the same order.
                    startActivity(new Intent(TeacherActivity.this, TeacherMainActivity.class).putExtra("teacherId", teacherList.get(position).getId()).putExtra("storeId", storeid));
                }else if (type.equals("1")){
                    startActivity(new Intent(TeacherActivity.this,TeacherMainActivity.class).putExtra("teacherId",teacherList.get(position).getId()).putExtra("storeId",storeid));
                }
            }
        });
        teacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                postAttentionUserBean = new PostAttentionUserBean();
                quanjuPosition = position;
                // An attentionId other than "0" means the user already follows this teacher, so
                // the click unfollows; otherwise it follows.
                if (!teacherList.get(position).getAttentionId().equals("0")){
                    //取消关注
                    postAttentionUserBean.setAttentionUserId(teacherList.get(position).getUserId() + "");
                    postAttentionUserBean.setType("2");
                    postAttentionUserBean.setUserId(ShareUtils.getString(TeacherActivity.this,"userId",""));
                    // Code "2" (unfollow) is also passed as the second argument, which
                    // getAttentionUser branches on when the reply comes back.
                    teacherAllPresenter.attentionUser(postAttentionUserBean,"2");
                }else {
                    //关注
                    postAttentionUserBean.setAttentionUserId(teacherList.get(position).getUserId() + "");
                    postAttentionUserBean.setType("1");
                    postAttentionUserBean.setUserId(ShareUtils.getString(TeacherActivity.this,"userId",""));
                    teacherAllPresenter.attentionUser(postAttentionUserBean,"1");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void getAttentionUser(String data,String type) {
        // "1" means the follow succeeded, so the row's attentionId becomes "1"; "2" means the
        // unfollow succeeded, so it becomes "0". Only the clicked row is redrawn.
        if (type.equals("1")) {
            teacherList.get(quanjuPosition).setAttentionId("1");
            teacherAdapter.notifyItemChanged(quanjuPosition);
        }else if (type.equals("2")){
            teacherList.get(quanjuPosition).setAttentionId("0");
            teacherAdapter.notifyItemChanged(quanjuPosition);
        }
    }

    @Override
    public void getTeacher(String teacherBean) {
        // An empty string signals a failed request. The page is rolled back only when it is above
        // 1; for example, page 3 becomes 2 while page 1 stays 1, so the next load-more asks for
        // the same page again. Both indicators stop and show failure.
        if (teacherBean.equals("")) {
            if (page-1>0) {
                page = page - 1;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }else {
            allTeacherBean = baseGson.fromJson(teacherBean, AllTeacherBean.class);
            List<AllTeacherBean.TeacherListBean> teacherListBeans;
            // Each mode reads its own field of the response, and a missing list becomes an empty
            // one so the code below never sees null.
            if (type.equals("0")) {
                if (allTeacherBean.getTeacherList() != null) {
                    teacherListBeans = allTeacherBean.getTeacherList();
                }else{
                    teacherListBeans = new ArrayList<>();
                }
            }else if (type.equals("1")){
                if (allTeacherBean.getStoreTeacherList() != null) {
                    teacherListBeans = allTeacherBean.getStoreTeacherList();
                }else{
                    teacherListBeans = new ArrayList<>();
                }
            }else {
                teacherListBeans = new ArrayList<>();
            }

            if (page == 1) {

                // Clearing and refilling the same list object keeps the reference the item click
                // handlers read from.
                teacherList.clear();
                teacherList.addAll(teacherListBeans);
                teacherAdapter.setNewData(teacherList);
                // A first page with fewer than 10 rows (for example 7, or none) means no more
                // pages, so auto load-more is switched off.
                if (teacherList == null || teacherList.size() == 0 || teacherList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                // Appends to the adapter only; the click handlers still index teacherList.
                teacherAdapter.addData(teacherListBeans);

                // A later page shorter than 10 rows is treated as the last page.
                if (teacherListBeans == null || teacherListBeans.size() == 0 || teacherListBeans.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }

            }
            // Both indicators are stopped after 2000 ms, whichever action started the request.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);

        }
    }
}
