/*
 * Shows a two-column, paged list of hot videos with pull-to-refresh and load-more. getIndex
 * fetches every page and encrypts the request bean before sending it. In the callback, the shared
 * page counter decides whether the reply replaces the list (page 1) or is appended to it. A reply
 * with fewer than 10 items turns off further loading, and a failure steps the counter back, so the
 * next load-more asks for the same page again. Tapping an item opens one of two player screens,
 * depending on whether a user id is stored.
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
import com.ant.start.adapter.HotAdapter;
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

public class HotActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_hot;
    private RelativeLayout rl_back;
    private TextView tv_title_name;
    private HotAdapter hotAdapter;
    /**
     * Current page, counted from 1. Refresh, load-more and the failure rollback write it, and
     * getIndex's callback reads it.
     */
    private int page ;
    private SyBean syBean;
    private PostHomeIndexBean postHomeIndexBean;
    /**
     * Items of every loaded page in order; item clicks index into it by adapter position.
     */
    private List<SyBean.HotVideoListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        // Start at page 1, so the first reply replaces the list instead of being appended.
        page = 1;
        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        rv_hot=findViewById(R.id.rv_hot);
        rl_back=findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.hotcd));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_hot.setLayoutManager(gridLayoutManager);
        hotAdapter=new HotAdapter(R.layout.item_hot2_adapter);
        rv_hot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty stored userId sends the tap to MainPlayerViewActivity with only url and
                // name. Otherwise VideoPlayerHotActivity also receives the lesson id and publisher
                // type, turned into strings by concatenation.
                if (ShareUtils.getString(HotActivity.this,"userId","").equals("")){
                    startActivity(new Intent(HotActivity.this,MainPlayerViewActivity.class)
                            .putExtra("url",list.get(position).getVideoUrl())
                            .putExtra("name",list.get(position).getName()));
                }else {
                    startActivity(new Intent(HotActivity.this, VideoPlayerHotActivity.class)
                            .putExtra("url",list.get(position).getVideoUrl())
                            .putExtra("name",list.get(position).getName())
                            .putExtra("videoLessonId",""+list.get(position).getId())
                            .putExtra("publisherType",""+list.get(position).getPublisherType()));
                }
            }
        });
    }

    @Override
    protected void initDate() {
        // The first load asks for page 1 with 10 items and type "1"; refresh and load-more build
        // their beans with type "0".
        postHomeIndexBean=new PostHomeIndexBean();
        postHomeIndexBean.setPage("1");
        postHomeIndexBean.setLimit("10");
        postHomeIndexBean.setType("1");
        getIndex(postHomeIndexBean);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears an earlier no-more-data state so load-more works again after a refresh,
                // then resets to page 1.
                HotActivity.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postHomeIndexBean=new PostHomeIndexBean();
                postHomeIndexBean.setPage(""+page);
                postHomeIndexBean.setLimit("10");
                postHomeIndexBean.setType("0");
                getIndex(postHomeIndexBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before sending; if the request fails, onFault steps it back.
                page = page+1;
                postHomeIndexBean=new PostHomeIndexBean();
                postHomeIndexBean.setPage(""+page);
                postHomeIndexBean.setLimit("10");
                postHomeIndexBean.setType("0");
                getIndex(postHomeIndexBean);
            }
        });
    }



    public void getIndex(PostHomeIndexBean homeIndexBean) {
        HttpSubscribe.hotIndex(getStartMapUtils.getStart(this,RSAUtil.encryptByPublic(baseGson.toJson(homeIndexBean))),new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                syBean = baseGson.fromJson(result, SyBean.class);
                List<SyBean.HotVideoListBean> hotLists = syBean.getHotVideoList();
                // Page 1 replaces the whole list and the adapter data; later pages are appended
                // through the adapter.
                if (page==1){
                    list.clear();
                    list.addAll(hotLists);
                    hotAdapter.setNewData(list);
                    // The limit is 10, so a shorter page counts as the last one. For example, page
                    // 2 returning 4 items sets no-more-data and stops load-more.
                    if (list==null||list.size()==0||list.size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                }else {
                    hotAdapter.addData(hotLists);
                    if (hotLists==null||hotLists.size()==0||hotLists.size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both run whichever gesture started the request; each ends its own indicator
                // after a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(HotActivity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();
                // Undo the load-more increment without going below 1. A failed page 3 sets page
                // back to 2, so the next load-more asks for page 3 again, and a failed page 1
                // stays 1.
                if (page-1>0){
                    page = page-1;
                }
                // Passing false ends the refresh or load-more indicator as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        },this));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
