/*
 * Lists a teacher's recommended videos in a single-column list with pull-to-refresh and load-more
 * paging. onCreate reads teacherId and storeId from the intent, initView wires the list, refresh
 * layout and item clicks, and initDate sends the first request. Every request goes through
 * getTeacher2, which replaces the rows for page 1 and appends them for later pages. The refresh,
 * load-more and reply handlers share the page field, which steps back when a reply is empty or
 * fails. Tapping a video opens one of two players, chosen by whether a user id is stored.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.TeacherMainJXspAdapter;
import com.ant.start.bean.AllTeacher2Bean;
import com.ant.start.bean.PostAllTeacherBean;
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
 * 老师精品推荐
 */
public class TeacherRecommendActivity extends BaseActivity implements View.OnClickListener {

    private Bundle bundle;
    private String teacherId, storeId;
    private PostAllTeacherBean postAllTeacherBean;
    private RecyclerView rv_teacher;
    private TeacherMainJXspAdapter jXspAdapter;
    /**
     * Last page number requested. It starts at 1 and drops back by one when a page comes back
     * empty or fails.
     */
    private int page = 1;
    private AllTeacher2Bean allTeacher2Bean;
    /**
     * Item clicks look up the tapped position in this list.
     */
    private List<AllTeacher2Bean.TeacherVideoListBean> teacherVideoList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout rl_back;
    private TextView tv_title_name, tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be present, and missing ids fall back to an empty string.
        bundle = getIntent().getExtras();
        bundle = getIntent().getExtras();
        teacherId = bundle.getString("teacherId", "");
        storeId = bundle.getString("storeId", "");
        setContentView(R.layout.activity_recommend);
        initView();
        initDate();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed to this handler.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        rv_teacher = findViewById(R.id.rv_teacher);
        // A one-span grid lays the items out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(layoutManager);

        jXspAdapter = new TeacherMainJXspAdapter(R.layout.item_jpjx);
        rv_teacher.setAdapter(jXspAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more fires on its own when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title_name = findViewById(R.id.tv_title_name);
        tv_right = findViewById(R.id.tv_right);
        tv_title_name.setText(getResources().getString(R.string.Jp_teachering));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and builds the same request as initDate. Page1
                // carries the page number and Limit1 the size 10, which getTeacher2 uses as the
                // full-page threshold. Page and Limit stay "1".
                page = 1;
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage("1");
                postAllTeacherBean.setPage1(page + "");
                postAllTeacherBean.setLimit("1");
                postAllTeacherBean.setLimit1("10");
                postAllTeacherBean.setUserId(ShareUtils.getString(TeacherRecommendActivity.this, "userId", ""));
                // An empty storeId is sent as "0".
                if (storeId.equals("")) {
                    postAllTeacherBean.setStoreId("0");
                } else {
                    postAllTeacherBean.setStoreId(storeId);
                }
                postAllTeacherBean.setTeacherId(teacherId);
                postAllTeacherBean.setType("2");
                getTeacher2(postAllTeacherBean);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request is sent. An empty reply or a failure in getTeacher2
                // steps it back, so the same page is asked for again next time.
                page = page + 1;
                // Same request as a refresh, except that it carries the advanced page number.
                postAllTeacherBean = new PostAllTeacherBean();
                postAllTeacherBean.setPage("1");
                postAllTeacherBean.setPage1(page + "");
                postAllTeacherBean.setLimit("1");
                postAllTeacherBean.setLimit1("10");
                postAllTeacherBean.setUserId(ShareUtils.getString(TeacherRecommendActivity.this, "userId", ""));
                if (storeId.equals("")) {
                    postAllTeacherBean.setStoreId("0");
                } else {
                    postAllTeacherBean.setStoreId(storeId);
                }
                postAllTeacherBean.setTeacherId(teacherId);
                postAllTeacherBean.setType("2");
                getTeacher2(postAllTeacherBean);

            }
        });
        jXspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored user id, the plain player gets only the url and name. A logged-in
                // user gets VideoPlayerTeacherActivity, which also receives the lesson id as a
                // string.
                if (ShareUtils.getString(TeacherRecommendActivity.this, "userId", "").equals("")) {
                    startActivity(new Intent(TeacherRecommendActivity.this, MainPlayerViewActivity.class)
                            .putExtra("url", teacherVideoList.get(position).getVideoUrl())
                            .putExtra("name", teacherVideoList.get(position).getVideoName()));

                } else {
                    startActivity(new Intent(TeacherRecommendActivity.this, VideoPlayerTeacherActivity.class)
                            .putExtra("url", teacherVideoList.get(position).getVideoUrl())
                            .putExtra("name", teacherVideoList.get(position).getVideoName())
                            .putExtra("videoLessonId", teacherVideoList.get(position).getLessonId() + ""));

                }

            }
        });
    }

    @Override
    protected void initDate() {
        // First load. page is still 1 here, so getTeacher2 replaces the list with the reply.
        postAllTeacherBean = new PostAllTeacherBean();
        postAllTeacherBean.setPage("1");
        postAllTeacherBean.setPage1("1");
        postAllTeacherBean.setLimit("1");
        postAllTeacherBean.setLimit1("10");
        postAllTeacherBean.setUserId(ShareUtils.getString(TeacherRecommendActivity.this, "userId", ""));
        if (storeId.equals("")) {
            postAllTeacherBean.setStoreId("0");
        } else {
            postAllTeacherBean.setStoreId(storeId);
        }
        postAllTeacherBean.setTeacherId(teacherId);
        postAllTeacherBean.setType("2");

        getTeacher2(postAllTeacherBean);
    }

    public void getTeacher2(PostAllTeacherBean postAllTeacherBean) {
        // The bean is turned into JSON, passed through RSAUtil.encryptByPublic and wrapped by
        // getStartMapUtils.getStart before HttpSubscribe sends it. The reply comes back in
        // onSuccess or onFault.
        HttpSubscribe.getTeacher2(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postAllTeacherBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // An empty reply counts as a lost page, so page steps back by one but never below
                // 1. Example: load-more raised page from 2 to 3 and the reply is empty, so page
                // returns to 2 and the next load-more asks for 3 again.
                if (result.equals("")) {
                    if (page - 1 > 0) {
                        page = page - 1;
                    }
                } else {
                    allTeacher2Bean = baseGson.fromJson(result, AllTeacher2Bean.class);
                    List<AllTeacher2Bean.TeacherVideoListBean> teacherVideoList1;
                    // A missing video list is treated as an empty page.
                    if (allTeacher2Bean.getTeacherVideoList() != null) {
                        teacherVideoList1 = allTeacher2Bean.getTeacherVideoList();
                    } else {
                        teacherVideoList1 = new ArrayList<>();
                    }
                    // Page 1 replaces the rows, and fewer than 10 rows switches load-more off.
                    // Example: 7 rows on page 1 shows 7 and stops further paging.
                    if (page == 1) {
                        teacherVideoList.clear();
                        teacherVideoList.addAll(teacherVideoList1);
                        jXspAdapter.setNewData(teacherVideoList);
                        if (teacherVideoList == null || teacherVideoList.size() == 0 || teacherVideoList.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // Later pages are appended. A short page also ends paging, for example 4
                        // rows on page 3.
                        jXspAdapter.addData(teacherVideoList1);
                        if (teacherVideoList1 == null || teacherVideoList1.size() == 0 || teacherVideoList1.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }
                // Both indicators are closed because either a refresh or a load-more may be
                // running. 2000 is the delay in milliseconds before each closes.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                // Failures leave the list unchanged and show a toast. The "" + turns a null
                // message into text. As for an empty reply, page steps back so the same page is
                // asked for again, and never goes below 1.
                Toast.makeText(TeacherRecommendActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                if (page - 1 > 0) {
                    page = page - 1;
                }
                // Passing false marks the running refresh or load-more as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, this));
    }
}
