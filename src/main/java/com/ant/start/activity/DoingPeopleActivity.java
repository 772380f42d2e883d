/*
 * Shows the people signed up for one activity as a list you can pull to refresh and that loads
 * more as you scroll. The activity id comes from the "id" extra. Each request is built from that
 * id, the stored "userId" and "storeId", a page number and a page size of 10. It is serialized
 * with Gson, encrypted with the RSA public key and wrapped by getStartMapUtils before
 * HttpSubscribe.queryActiveUser sends it. The page field is shared by the refresh listener, the
 * load-more listener and the response callback. Page 1 replaces the list, later pages are
 * appended, and a failed request steps the page back.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DoingPeoleAdapter;
import com.ant.start.bean.PostQueryActiveUserBean;
import com.ant.start.bean.QueryActiveUserBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DoingPeopleActivity extends BaseActivity{
    private RecyclerView rv_hot;
    private DoingPeoleAdapter doingPeoleAdapter;
    private TextView tv_title_name;
    private SmartRefreshLayout refreshLayout;
    private PostQueryActiveUserBean postQueryActiveUserBean;
    private QueryActiveUserBean queryActiveUserBean;
    /**
     * 1-based page number sent with the next request. The listeners change it before sending, and
     * onFault may undo that change.
     */
    private int page = 1;
    /**
     * Holds only the page-1 rows handed to the adapter. Later pages go straight into the adapter
     * through addData, so this list never holds them.
     */
    private List<QueryActiveUserBean.UserListBean> userList = new ArrayList<>();
    /**
     * Activity id from the "id" extra, sent as activeId. It stays "" when the intent has no
     * extras.
     */
    private String id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doing_people);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("id", "");
        }
        // initView must run before initDate, because the response callback uses doingPeoleAdapter
        // and refreshLayout, which are only created in initView.
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("报名人员");

        rv_hot = findViewById(R.id.rv_hot);
        // A grid with one column lays out as a plain vertical list.
        GridLayoutManager layoutManage = new GridLayoutManager(this, 1);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        layoutManage.setAutoMeasureEnabled(true);
        rv_hot.setLayoutManager(layoutManage);
        doingPeoleAdapter = new DoingPeoleAdapter(R.layout.item_baoming_user);

        rv_hot.setAdapter(doingPeoleAdapter);
        page = 1;
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by an earlier short page, so load-more works
                // again after the refresh.
                DoingPeopleActivity.this.refreshLayout.setNoMoreData(false);
                // Goes back to the first page, so the response takes the replace branch and not
                // the append branch.
                page = 1;
                postQueryActiveUserBean = new PostQueryActiveUserBean();
                postQueryActiveUserBean.setUserId(ShareUtils.getString(DoingPeopleActivity.this,"userId",""));
                postQueryActiveUserBean.setPage(""+page);
                postQueryActiveUserBean.setLimit("10");
                postQueryActiveUserBean.setActiveId(id);
                postQueryActiveUserBean.setShopId(ShareUtils.getString(DoingPeopleActivity.this,"storeId",""));
                queryActiveUser(postQueryActiveUserBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. If the request fails, onFault
                // steps it back so the same page is asked for again next time.
                page++;
                postQueryActiveUserBean = new PostQueryActiveUserBean();
                postQueryActiveUserBean.setUserId(ShareUtils.getString(DoingPeopleActivity.this,"userId",""));
                postQueryActiveUserBean.setPage(""+page);
                postQueryActiveUserBean.setLimit("10");
                postQueryActiveUserBean.setActiveId(id);
                postQueryActiveUserBean.setShopId(ShareUtils.getString(DoingPeopleActivity.this,"storeId",""));
                queryActiveUser(postQueryActiveUserBean);
            }
        });
    }

    @Override
    protected void initDate() {
        postQueryActiveUserBean = new PostQueryActiveUserBean();
        postQueryActiveUserBean.setUserId(ShareUtils.getString(this,"userId",""));
        postQueryActiveUserBean.setPage(""+page);
        postQueryActiveUserBean.setLimit("10");
        postQueryActiveUserBean.setActiveId(id);
        postQueryActiveUserBean.setShopId(ShareUtils.getString(this,"storeId",""));
        queryActiveUser(postQueryActiveUserBean);
    }

    public void queryActiveUser(PostQueryActiveUserBean postQueryActiveUserBean){
        // The bean is turned into JSON, encrypted with the RSA public key and wrapped by
        // getStartMapUtils, then sent. The listener runs with the server's JSON string on success
        // or with an error message on failure.
        HttpSubscribe.queryActiveUser(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postQueryActiveUserBean))),new OnSuccessAndFaultSub(
                new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        queryActiveUserBean = baseGson.fromJson(result, QueryActiveUserBean.class);
                        List<QueryActiveUserBean.UserListBean> list = null;
                        // A missing user list counts as an empty page, so a first page with no
                        // users still clears the adapter.
                        if (queryActiveUserBean.getUserList() == null) {
                            list = new ArrayList<>();
                        } else {
                            list = queryActiveUserBean.getUserList();
                        }
                        // The page field decides the branch. On page 1 the adapter's data is
                        // replaced; on any later page the new rows are appended.
                        if (page == 1) {
                            userList.clear();
                            userList.addAll(list);
                            doingPeoleAdapter.setNewData(userList);
                            // Fewer than the 10 rows asked for means the server has no more. For
                            // example, 7 rows on page 1 turn off load-more at once.
                            if (userList == null || userList.size() == 0 || userList.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            doingPeoleAdapter.addData(list);
                            if (list == null || list.size() == 0 || list.size() < 10) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both are called because the callback cannot tell whether a refresh or a
                        // load-more started the request. Each one is given a 2000 ms delay.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        Toast.makeText(DoingPeopleActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        // Steps back only above page 1. For example, a failed load of page 3 sets
                        // page to 2, while a failed page 1 leaves it at 1.
                        if (page - 1 > 0) {
                            page--;
                        }
                        // Passing false ends the pull or load animation and marks it as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                },this) );
    }
}
