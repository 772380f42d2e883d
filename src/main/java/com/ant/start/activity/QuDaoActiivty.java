/*
 * Shows a paged, searchable list of channels and opens screens to add, view or follow up a
 * channel. Returning to the screen, pulling to refresh and every edit of the search box set page
 * to 1 and call post(), while loading more increments page first. post() builds the request from
 * the shared page, limit and search fields plus ids read from ShareUtils, and getFindChannel sends
 * it. The success callback then reads page to decide whether to replace or extend channelList. A
 * page shorter than limit marks the end of the data, and a failure steps page back.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.QuDaoAdapter;
import com.ant.start.bean.FindChannelBean;
import com.ant.start.bean.PostFindChannelBean;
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

public class QuDaoActiivty extends BaseActivity implements View.OnClickListener {
    private EditText et_search;
    private TextView tv_title_name;
    private TextView tv_number;
    private RecyclerView rv_liebiaoId;
    private QuDaoAdapter quDaoAdapter;
    private SmartRefreshLayout refreshLayout;
    private FindChannelBean findChannelBean;
    /**
     * Rows backing the list; the click handlers look up rows here by adapter position.
     */
    private List<FindChannelBean.ChannelListBean> channelList;
    /**
     * One-based page number shared by every caller of post() and read again in the response
     * callbacks.
     */
    private int page = 1;
    /**
     * Page size sent with each request and used to detect the last page.
     */
    private int limit = 10;
    /**
     * Keyword sent with every request, including load-more pages; it stays empty until the search
     * box is edited.
     */
    private String search = "";
    private TextView tv_right;
    private PostFindChannelBean postFindChannelBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qu_dao);
        // Created before initView() because the click handlers and the response callback use it.
        channelList = new ArrayList<>();
        initView();
        initDate();

    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("渠道列表");
        et_search = (EditText) findViewById(R.id.et_search);
        tv_number = (TextView) findViewById(R.id.tv_number);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("新增渠道");
        tv_right.setOnClickListener(this);


        findViewById(R.id.rl_back).setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more fires on its own when the list is scrolled to the bottom, unless no-more-data
        // has been set.
        refreshLayout.setEnableAutoLoadMore(true);

        rv_liebiaoId = (RecyclerView) findViewById(R.id.rv_liebiao);
        GridLayoutManager layoutManager = new GridLayoutManager(QuDaoActiivty.this, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);//高度自适应
        rv_liebiaoId.setLayoutManager(layoutManager);
        quDaoAdapter = new QuDaoAdapter(R.layout.item_qu_dao_adapter);
        rv_liebiaoId.setAdapter(quDaoAdapter);
        quDaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            // The tapped row's id is taken from channelList by position, so channelList must hold
            // the same rows in the same order as the adapter.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转页面
                startActivity(new Intent(QuDaoActiivty.this, QuDaoXQActiivty.class).putExtra("id", channelList.get(position).getId()));
            }
        });
        quDaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_add child reacts; it passes id, address and name as strings, so a
                // null field arrives as the text "null".
                if (view.getId() == R.id.tv_add) {
                    startActivity(new Intent(QuDaoActiivty.this, GenJinQuDaoActivity.class)
                            .putExtra("id", channelList.get(position).getId() + "")
                            .putExtra("address", channelList.get(position).getAddress() + "")
                            .putExtra("name", channelList.get(position).getChannelName() + "")
                    );
                }
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        // The no-more-data flag is cleared first so load-more works again after an earlier short
        // page had disabled it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.setNoMoreData(false);
                page = 1;
                post();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request; onFault steps it back if the request
                // fails.
                page++;
                post();

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The list is requested again each time the screen returns, so channels added or edited
        // elsewhere show up. The request starts again from page 1 with the current keyword.
        refreshLayout.setNoMoreData(false);
        page = 1;
        post();
    }

    @Override
    protected void initDate() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //重新搜索时，应回到第一页数据
                refreshLayout.setNoMoreData(false);
                page = 1;
                // Every change, including clearing the box, restarts from page 1 with the current
                // text; an empty box sends an empty keyword.
                if (s.toString().equals("")) {
                    search = "";
                    post();
                } else {
                    search = et_search.getText().toString();
                    post();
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

            case R.id.tv_right:
                // An empty id opens the add screen for a new channel, while the detail screen
                // opens the same activity with a real id.
                startActivity(new Intent(QuDaoActiivty.this, AddQuDaoActivity.class).putExtra("id", ""));
                break;
        }
    }

    /**
     * A fresh request is built on each call; limit and page are sent as strings, and ids not
     * stored in ShareUtils are sent as empty strings.
     */
    private void post() {
        postFindChannelBean = new PostFindChannelBean();
        postFindChannelBean.setKeyword(search);
        postFindChannelBean.setLimit(limit + "");
        postFindChannelBean.setPage(page + "");
        postFindChannelBean.setOrgId(ShareUtils.getString(QuDaoActiivty.this, "orgId", ""));
        postFindChannelBean.setStoreId(ShareUtils.getString(QuDaoActiivty.this, "storeId", ""));
        postFindChannelBean.setUserId(ShareUtils.getString(QuDaoActiivty.this, "userId", ""));
        getFindChannel(postFindChannelBean);
    }

    /**
     * 获取全部渠道
     *
     * @param postFindChannelBean
     */
    public void getFindChannel(PostFindChannelBean postFindChannelBean) {
        // The request is turned into JSON with baseGson, encrypted with RSAUtil.encryptByPublic
        // and passed through getStartMapUtils.getStart before sending; the outcome arrives through
        // the listener below.
        HttpSubscribe.getFindChannel(getStartMapUtils.getStart(QuDaoActiivty.this, RSAUtil.encryptByPublic(baseGson.toJson(postFindChannelBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

                    @Override
                    public void onSuccess(String result) {
                        findChannelBean = baseGson.fromJson(result, FindChannelBean.class);
                        tv_number.setText("渠道数量：" + findChannelBean.getCountChannel());
                        List<FindChannelBean.ChannelListBean> channelListBeans = findChannelBean.getChannelList();

                        // With limit 10, a page-1 reply of 7 rows replaces the list with those 7
                        // and sets no-more-data. A page-3 reply of 10 rows is appended and leaves
                        // load-more enabled.
                        if (page == 1) {
                            channelList.clear();
                            channelList.addAll(channelListBeans);
                            quDaoAdapter.setNewData(channelList);
                            if (channelList == null || channelList.size() == 0||channelList.size()<limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            quDaoAdapter.addData(channelListBeans);
                            if (channelListBeans == null || channelListBeans.size() == 0||channelListBeans.size()<limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }

                        // Both are ended because this one callback serves refresh, load-more,
                        // search and resume requests; each finishes with a 2000 ms delay.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);

                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Prefixing with "" turns a null message into the text "null" instead of
                        // passing null.
                        Toast.makeText(QuDaoActiivty.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                         // If loading page 3 fails, page drops back to 2, so the next load-more
                         // asks for page 3 again. A failed page-1 request leaves page at 1.
                         if (page - 1 > 0) {
                            page--;
                        }
                    }
                }));
    }


}
