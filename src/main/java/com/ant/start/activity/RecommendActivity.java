/*
 * Shows a paged, pull-to-refresh list of teaching videos and opens a player for the tapped item.
 * initView wires the list, the refresh layout and item clicks, and then initDate sends the first
 * request. Refresh and load-more each build a fresh PostHomeIndexBean holding the page counter and
 * call getIndex. getIndex's callback either replaces the list for page 1 or appends to it, and it
 * marks the end when a page brings fewer than 10 items. All three request paths share the page
 * field, which is stepped back when a load fails.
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
import com.ant.start.adapter.JXspAdapter;
import com.ant.start.bean.PostHomeIndexBean;
import com.ant.start.bean.SyBean;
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

public class RecommendActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rl_back;
    private TextView tv_title_name;

    private SyBean syBean;
    private RecyclerView rv_teacher;

    private JXspAdapter jXspAdapter;
    private TextView tv_right;
    private PostHomeIndexBean postHomeIndexBean;
    /**
     * Page number sent as page1 by refresh and load-more. It starts at 1, so the first response
     * replaces the list instead of appending, and the failure paths in getIndex never lower it
     * below 1.
     */
    private int page=1;
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list read by position in the item click handler; it is cleared and refilled whenever
     * page 1 loads.
     */
    private List<SyBean.TeachVideoListBean>teachVideoList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // Views must exist before initDate, because getIndex's callbacks use refreshLayout and
        // jXspAdapter.
        initView();
        initDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
    @Override
    protected void initView() {
        rv_teacher = (RecyclerView) findViewById(R.id.rv_teacher);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(gridLayoutManager);
        jXspAdapter = new JXspAdapter(R.layout.item_jpjx);
        rv_teacher.setAdapter(jXspAdapter);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_right = (TextView) findViewById(R.id.tv_right);

        tv_title_name.setText(getResources().getString(R.string.Jp_teachering));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and clears the no-more-data flag, so
                // load-more works again after an earlier short page. Paging uses page1/limit1 with
                // 10 per page, and the user id falls back to "0".
                page=1;
                refreshLayout.setNoMoreData(false);
                postHomeIndexBean = new PostHomeIndexBean();
                postHomeIndexBean.setPage("1");
                postHomeIndexBean.setLimit("1");
                postHomeIndexBean.setPage1(page+"");
                postHomeIndexBean.setLimit1("10");
                postHomeIndexBean.setUserId(ShareUtils.getString(RecommendActivity.this, "userId", "0"));
                getIndex(postHomeIndexBean);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before sending. On a failure or an empty body, getIndex steps it back:
                // from page 2 this asks for 3, a failure returns it to 2, and the next load-more
                // asks for 3 again.
                page++;
                postHomeIndexBean = new PostHomeIndexBean();
                postHomeIndexBean.setPage("1");
                postHomeIndexBean.setLimit("1");
                postHomeIndexBean.setPage1(page+"");
                postHomeIndexBean.setLimit1("10");
                postHomeIndexBean.setUserId(ShareUtils.getString(RecommendActivity.this, "userId", "0"));
                getIndex(postHomeIndexBean);
            }
        });


        jXspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored userId the plain player gets only url and name. Otherwise the
                // teacher player also gets the item's id as videoLessonId. This check defaults to
                // an empty string, while the requests default to "0".
                if (ShareUtils.getString(RecommendActivity.this,"userId","").equals("")){
                    startActivity(new Intent(RecommendActivity.this,MainPlayerViewActivity.class).putExtra("url",teachVideoList.get(position).getVideoUrl()).putExtra("name",teachVideoList.get(position).getName()));
                }else {
                    startActivity(new Intent(RecommendActivity.this,VideoPlayerTeacherActivity.class).putExtra("url",teachVideoList.get(position).getVideoUrl()).putExtra("name",teachVideoList.get(position).getName()).putExtra("videoLessonId",teachVideoList.get(position).getId()+""));
                }
            }
        });
    }

    @Override
    protected void initDate() {
        // The first load sets only page "1" and limit "10", without the page1/limit1 fields used
        // later. page is still 1, so the response replaces the list.
        postHomeIndexBean = new PostHomeIndexBean();
        postHomeIndexBean.setPage("1");
        postHomeIndexBean.setLimit("10");
        postHomeIndexBean.setUserId(ShareUtils.getString(this, "userId", "0"));
        getIndex(postHomeIndexBean);
    }



    public void getIndex(PostHomeIndexBean postHomeIndexBean) {
        // The bean is sent as JSON encrypted with the public key and wrapped by getStartMapUtils.
        HttpSubscribe.teachIndex(getStartMapUtils.getStart(RecommendActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postHomeIndexBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // An empty body counts as a failed page. The counter drops back only if it is
                // above 1, and both indicators close at once.
                if (result.equals("")){
                    if (page-1>0)
                        page--;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }else {
                    syBean = baseGson.fromJson(result, SyBean.class);
                    List<SyBean.TeachVideoListBean> teachVideoList;
                    // A missing list becomes an empty one, so the code below always has a list to
                    // copy or append.
                    if (syBean.getTeachVideoList() != null) {
                        teachVideoList = syBean.getTeachVideoList();
                    } else {
                        teachVideoList = new ArrayList<>();
                    }
                    // Page 1 replaces everything shown and later pages append. In both cases a
                    // page of fewer than 10 items, such as 7, sets no-more-data so auto load-more
                    // stops.
                    if (page == 1) {
                        RecommendActivity.this.teachVideoList.clear();
                        RecommendActivity.this.teachVideoList.addAll(teachVideoList);
                        jXspAdapter.setNewData(RecommendActivity.this.teachVideoList);
                        if (RecommendActivity.this.teachVideoList==null||RecommendActivity.this.teachVideoList.size()==0||RecommendActivity.this.teachVideoList.size()<10){
                            refreshLayout.setNoMoreData(true);
                        }
                    } else {
                        jXspAdapter.addData(teachVideoList);
                        if (teachVideoList==null||teachVideoList.size()==0||teachVideoList.size()<10){
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                    // Both finish calls run because either refresh or load-more may be in
                    // progress. The indicator closes after a 2000 ms delay.
                    refreshLayout.finishRefresh(2000);
                    refreshLayout.finishLoadMore(2000);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Shows the error text, undoes the page advance when page is above 1, and closes
                // both indicators without delay.
                Toast.makeText(RecommendActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                if (page-1>0)
                    page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }, RecommendActivity.this));
    }

}
